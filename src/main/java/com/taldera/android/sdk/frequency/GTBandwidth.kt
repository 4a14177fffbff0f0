/*
 * Lists the three supported channel bandwidths, each giving its width in Hz, the deviation code
 * that FrequencySlot matches against, and its channel spacing. Display text and the
 * acknowledgement timeout are derived from these.
 */
package com.taldera.android.sdk.frequency

import java.util.ArrayList
import java.util.Locale

enum class GTBandwidth {
    BANDWIDTH_4_54 {
        override fun getHz(): Int {
            return 4540
        }
        override fun getValue(): Int {
            return 0
        }

        override fun getSpacing(): Int {
            return 6250
        }
    },
    BANDWIDTH_7_28 {
        override fun getHz(): Int {
            return 7280
        }
        override fun getValue(): Int {
            return 1
        }

        override fun getSpacing(): Int {
            return 12500
        }

    },
    BANDWIDTH_11_8 {
        override fun getHz(): Int {
            return 11800
        }

        override fun getValue(): Int {
            return 2
        }

        override fun getSpacing(): Int {
            return 25000
        }
    };

    abstract fun getHz(): Int
    abstract fun getValue(): Int
    abstract fun getSpacing(): Int

    fun getKhz(): Double {
        // For example, 4540 Hz gives 4.54.
        return (getHz()*1.0)/1000.0
    }

    internal fun getAckTimeoutInSeconds(): Int {
        // Narrower bandwidths get longer timeouts; the else branch covers only BANDWIDTH_11_8.
        return when (this) {
            BANDWIDTH_4_54 -> 120 // 2 minutes
            BANDWIDTH_7_28 -> 60 // 1 minute
            else -> 30 // 30 seconds
        }
    }

    override fun toString(): String {
        // Always two decimals with a dot, so 11800 Hz becomes "11.80 kHz".
        return "%.2f kHz".format(Locale.US, getKhz())
    }

    companion object{
        @JvmStatic
        fun getBandwidthStringList(): List<String> {
            val bandwidths = ArrayList<String>(values().size)
            for (bandwidth in values()) {
                bandwidths.add(bandwidth.toString())
            }
            return bandwidths
        }
    }
}
