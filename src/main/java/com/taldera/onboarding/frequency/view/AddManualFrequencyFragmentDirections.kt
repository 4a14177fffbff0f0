/*
 * Builds the navigation actions that leave the manual frequency screen. One carries an integer
 * slot id in its argument Bundle, and the other carries no arguments.
 */
package com.taldera.onboarding.frequency.view

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.melmelor.R

class AddManualFrequencyFragmentDirections private constructor() {
    private data class ActionAddManualFrequencyFragmentToQrGenerationFragment(
        val slotId: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_addManualFrequencyFragment_to_qrGenerationFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Stored under "slot_id"; callers that omit slotId send 0.
            result.putInt("slot_id", this.slotId)
            return result
        }
    }

    companion object {
        fun actionAddManualFrequencyFragmentToQrGenerationFragment(slotId: Int = 0): NavDirections {
            return ActionAddManualFrequencyFragmentToQrGenerationFragment(slotId)
        }

        /**
         * Wraps only the action id, so the destination receives an empty argument set.
         */
        fun actionChatListFragmentToDeviceSettingFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_chatListFragment_to_deviceSettingFragment)
        }
    }
}
