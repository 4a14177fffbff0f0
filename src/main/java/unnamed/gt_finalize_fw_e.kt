package unnamed

/**
 * Value 0 means failure. VERIFY_RESET uses -1, which as a Byte has the bit pattern 0xFF.
 */
enum class gt_finalize_fw_e(val value: Byte) {
    GT_FINALIZE_FW_FAILURE(value = 0),

    /**
     * Do not reset the device
     */
    GT_FINALIZE_FW_VERIFY_NOT_RESET(value = 1),

    /**
     * Reset the device
     */
    GT_FINALIZE_FW_RESET_DEVICE(value = 2),

    /**
     * Prompt the user to reset the device
     */
    GT_FINALIZE_FW_USER_PROMPT_RESET(value = 3),

    /**
     * Verify that the reset was successful
     */
    GT_FINALIZE_FW_VERIFY_RESET(value = -1)
}
