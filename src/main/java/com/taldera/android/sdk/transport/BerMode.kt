/*
 * Declares three modes, RESET, TX and RX, with no attached values.
 */
package com.taldera.android.sdk.transport

enum class BerMode {
    RESET,
    TX,
    RX
}
