/*
 * Holds whether the scan screen was opened from onboarding and converts it to and from a Bundle
 * under the "isFromOnboarding" key. A missing key reads as false, the same as the constructor
 * default, so a round trip through toBundle and fromBundle gives back an equal object.
 */
package com.taldera.onboarding.frequency.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScanFrequencyQrFragmentArgs(
        val isFromOnboarding: Boolean = false) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromOnboarding", this.isFromOnboarding)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanFrequencyQrFragmentArgs {
            bundle.classLoader = ScanFrequencyQrFragmentArgs::class.java.classLoader
            val __isFromOnboarding : Boolean
            if (bundle.containsKey("isFromOnboarding")) {
                __isFromOnboarding = bundle.getBoolean("isFromOnboarding")
            } else {
                __isFromOnboarding = false
            }
            return ScanFrequencyQrFragmentArgs(__isFromOnboarding)
        }
    }
}
