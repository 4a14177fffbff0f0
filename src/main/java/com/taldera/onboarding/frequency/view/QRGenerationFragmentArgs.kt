/*
 * Holds the single slot id argument for the QR generation screen and converts it to and from a
 * Bundle under the "slot_id" key. A missing key reads as 0, the same as the constructor default,
 * so toBundle followed by fromBundle gives back an equal object.
 */
package com.taldera.onboarding.frequency.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class QRGenerationFragmentArgs(
        val slotId: Int = 0) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("slot_id", this.slotId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QRGenerationFragmentArgs {
            bundle.classLoader = QRGenerationFragmentArgs::class.java.classLoader
            val __slotId : Int
            if (bundle.containsKey("slot_id")) {
                __slotId = bundle.getInt("slot_id")
            } else {
                __slotId = 0
            }
            return QRGenerationFragmentArgs(__slotId)
        }
    }
}
