/*
 * Receives the outcome of fetching belteMex frequencies for the settings fragment, dismissing the
 * progress dialog first in both cases. A non-null config has its frequency slot list added through
 * the view model, followed by the success state; null leads only to an error toast.
 */
package app.onboarding.frequency.listeners

import com.taldera.modules.portal.proconfig.ProConfig
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.view.FrequencyListSettingsFragment

class BeltemexFrequenciesCallback(private val fragment: FrequencyListSettingsFragment) : (ProConfig?) -> Unit {

    override fun invoke(proConfig: ProConfig?) {
        fragment.alertManager.dismissIndefiniteProgressDialog()
        if (proConfig != null) {
            val activity = fragment.activity
            // Here it is the activity, so the toast text is read from the activity's resources.
            activity?.let { with(fragment) { activity.showToast(it.getString(R.string.beltemex_found)) } }
            fragment.frequencyViewModel.addFrequenciesFromBeltemex(proConfig.frequencySlotList)
            fragment.showFetchingBeltemexFrequenciesSuccess()
        } else {
            // A null config means no belteMex frequencies were received; each toast is skipped when
            // the fragment has no activity.
            val activity = fragment.activity
            activity?.let { with(fragment) { activity.showToast(it.getString(R.string.beltemex_find_error)) } }
        }
    }
}
