/*
 * Lists the five error states that GTConnectionError's errorState field can hold.
 */
package com.taldera.android.sdk.transport

enum class GTConnectionErrorState {
    NOT_DFU_FIRMWARE,
    X_UPGRADE_CHECK_FAILED,
    NOT_X_DEVICE_ERROR,
    X_UPGRADE_FAILED,
    UNSUPPORTED_USB_DEVICE
}
