/*
 * Ignores the Boolean result and has the owner's view model retrieve the emergency beacon status
 * again.
 */
package settings.callbacks

import com.taldera.melmelor.settings.viewmodel.EmergencyViewModel

class RetrieveBeaconStatusCallback(private val owner: EmergencyViewModel.BeaconStatusRefreshAction) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        owner.viewModel.retrieveEmergencyBeaconStatus()
    }
}
