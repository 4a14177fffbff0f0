/*
 * Provides the only navigation action from QR generation to QR display. It takes no arguments, so
 * only the action id is passed to the navigation controller.
 */
package com.taldera.onboarding.frequency.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.melmelor.R

class QRGenerationFragmentDirections private constructor() {
    companion object {
        fun actionQrGenerationFragmentToQrDisplayFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_qrGenerationFragment_to_qrDisplayFragment)
    }
}
