/*
 * Splits an error bitmask into seven flags, bits 0 to 6, each tested once at construction;
 * hasError combines them and toString prints them all.
 */
package com.taldera.android.sdk.transport.responses

import com.taldera.android.sdk.utils.ByteUtils

import java.util.Locale

class SystemErrorCodes(errorValue: Int) {

    /**
     * Bits 7 and up are never tested, so they cannot set any flag.
     */
    val isBackendBad: Boolean = ByteUtils.hasActiveBit(errorValue, 0)
    val isTxBad: Boolean = ByteUtils.hasActiveBit(errorValue, 1)
    val isAntennaBad: Boolean = ByteUtils.hasActiveBit(errorValue, 2)
    val isFlashBad: Boolean = ByteUtils.hasActiveBit(errorValue, 3)
    val isBleBad: Boolean = ByteUtils.hasActiveBit(errorValue, 4)
    val isSystemTooHot: Boolean = ByteUtils.hasActiveBit(errorValue, 5)
    val hasThermalThrottled: Boolean = ByteUtils.hasActiveBit(errorValue, 6)


    /**
     * Recomputed on each read; a value of 0x20 sets only bit 5, making isSystemTooHot and hasError
     * true.
     */
    val hasError: Boolean
        get() = isBackendBad
                || isTxBad
                || isAntennaBad
                || isFlashBad
                || isBleBad
                || isSystemTooHot
                || hasThermalThrottled

    override fun toString(): String {
        return java.lang.String.format(
            Locale.US, "isBackendBad: %b isTxBad: %b isAntennaBad: %b isFlashBad: %b isBleBad: %b isSystemTooHot: %b hasThermalThrottled: %b",
            isBackendBad, isTxBad, isAntennaBad, isFlashBad, isBleBad, isSystemTooHot, hasThermalThrottled
        )
    }
}
