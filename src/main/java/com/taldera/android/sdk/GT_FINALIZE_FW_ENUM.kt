/*
 * Firmware finalize outcomes as byte codes: 0 to 3, plus -1 for VERIFY_RESET.
 */
package com.taldera.android.sdk

enum class GT_FINALIZE_FW_ENUM(val value: Byte) {

    GT_FINALIZE_FW_FAILURE(0) ,

    GT_FINALIZE_FW_VERIFY_NOT_RESET(1),

    GT_FINALIZE_FW_RESET_DEVICE(2),

    GT_FINALIZE_FW_USER_PROMPT_RESET(3),

    GT_FINALIZE_FW_VERIFY_RESET (-1)
}
