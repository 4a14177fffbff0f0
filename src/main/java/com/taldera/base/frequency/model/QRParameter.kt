package com.taldera.base.frequency.model

/**
 * Helper class for QR codes for frequency features
 */
data class QRParameter (
        /**
         * The list of [ProFrequencySlot] this QR object can hold
         */
        var frequencySlotList: MutableList<ProFrequencySlot>,

        /**
         * Use-only flag of this QR object
         */
        var isUseOnly: Boolean
)
