/*
 * Provides the navigation action from the frequency QR scan screen to the frequency list settings
 * screen as NavDirections.
 */
package com.taldera.onboarding.frequency.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ScanFrequencyQrFragmentDirections private constructor() {
    companion object {
        fun actionScanFrequencyQrFragmentToFrequencyListSettingFragment(): NavDirections = ActionOnlyNavDirections(com.taldera.melmelor.R.id.action_scanFrequencyQrFragment_to_frequencyListSettingFragment)
    }
}
