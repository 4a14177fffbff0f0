/*
 * Saves the emergency message through the view model's service. It reports the outcome as an
 * EmergencySettingState and through the optional onResult. When the service is null, nothing is
 * saved or reported.
 */
package settings.callbacks

import com.taldera.melmelor.settings.viewmodel.EmergencyViewModel

class SaveEmergencyMessageCoroutine(private val action: EmergencyViewModel.UpdateBeaconInfoAction) {
    suspend fun saveEmergencyMessage() {
        action.viewModel.service?.let {
            // Uses action.message first, then the view model's current emergencyMessage, then an
            // empty string.
            val message =
                if (action.message != null) action.message else action.viewModel.emergencyMessage.value
                    ?: ""
            it.updateBeaconInfo(message) { result ->
                    if (result) {
                        // A silent save suppresses only the success state; a failure is always
                        // posted.
                        if (!action.silent) {
                            action.viewModel.emergerncySettingState.postValue(EmergencyViewModel.EmergencySettingState.SAVE_EMERGENCY_SUCCESS)
                        }
                    } else {
                        action.viewModel.emergerncySettingState.postValue(EmergencyViewModel.EmergencySettingState.SAVE_EMERGENCY_FAILURE)
                    }
                    if (action.onResult != null) {
                        action.onResult.invoke(result)
                    }
                }
        }
    }
}
