/*
 * Builds the three navigation actions that leave the frequency list settings screen, each pairing
 * a fixed action id with an argument Bundle built on demand. The action classes are private, so
 * callers obtain them only through the companion's factory functions, which return them as
 * NavDirections. Each factory's default matches the default of its data class.
 */
package com.taldera.onboarding.frequency.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.taldera.melmelor.R

class FrequencyListSettingsFragmentDirections private constructor() {
    private data class ActionFrequencyListSettingFragmentToAddManualFrequencyFragment(
        val origin: String = "from_setting"
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_frequencyListSettingFragment_to_addManualFrequencyFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Uses the same "origin" key and "from_setting" default that
            // AddManualFrequencyFragmentArgs.fromBundle reads, so omitting the argument gives the
            // same value on both sides.
            result.putString("origin", this.origin)
            return result
        }
    }


    private data class ActionFrequencyListSettingFragmentToQrGenerationFragment(
        val slotId: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_frequencyListSettingFragment_to_qrGenerationFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Uses the same "slot_id" key and default of 0 as the route from the manual frequency
            // screen.
            result.putInt("slot_id", this.slotId)
            return result
        }
    }

    private data class ActionFrequencyListSettingFragmentToScanFrequencyQrFragment(
        val isFromOnboarding: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_frequencyListSettingFragment_to_scanFrequencyQrFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Defaults to false, so callers need not pass it when opening the scan screen from
            // settings.
            result.putBoolean("isFromOnboarding", this.isFromOnboarding)
            return result
        }
    }

    companion object {
        fun actionFrequencyListSettingFragmentToAddManualFrequencyFragment(origin: String = "from_setting"): NavDirections {
            return ActionFrequencyListSettingFragmentToAddManualFrequencyFragment(origin)
        }

        fun actionFrequencyListSettingFragmentToQrGenerationFragment(slotId: Int = 0): NavDirections {
            return ActionFrequencyListSettingFragmentToQrGenerationFragment(slotId)
        }

        fun actionFrequencyListSettingFragmentToScanFrequencyQrFragment(isFromOnboarding: Boolean = false): NavDirections {
            return ActionFrequencyListSettingFragmentToScanFrequencyQrFragment(isFromOnboarding)
        }
    }
}
