/*
 * Combines each new toggle value with the view model's selected key into an EncryptionStatus and
 * posts it to the mediator result.
 */
package app.broadcastkey.viewmodel.observers

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.broadcastKey.viewmodel.BroadcastEncryptionSettingViewModel

internal class EncryptionToggleObserver(
    private val resultLiveData: MediatorLiveData<BroadcastEncryptionSettingViewModel.EncryptionStatus>,
    private val viewModel: BroadcastEncryptionSettingViewModel
) : Observer<Boolean> {

    override fun onChanged(toggleStatus: Boolean) {
        // The key is read at the moment of each toggle change and may be null.
        val selectedKey: CryptoKey? = viewModel.selectedKeyLiveData.value
        BroadcastEncryptionSettingViewModel.EncryptionStatus(toggleStatus, selectedKey)
            .also { resultLiveData.postValue(it) }
    }
}
