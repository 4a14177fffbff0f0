/*
 * Adds the portal configuration's frequency slot list to the activity's frequency view model as
 * default slots, together with the onboarding mode read from the user repository.
 */
package app.startup

import com.taldera.base.BaseActivity
import com.taldera.modules.portal.proconfig.ProConfig

class DefaultFrequencySlotsLoader(
    private val proConfig: ProConfig,
    private val activityHolder: BaseActivity.ProConfigObserver
) {
    suspend fun load() {
        val frequencyViewModel = activityHolder.activity.frequencyViewModel
        frequencyViewModel.addDefaultFrequencySlotsListFromPortal(
            proConfig.frequencySlotList,
            activityHolder.activity.userRepository.getOnboardingMode()
        )
    }
}
