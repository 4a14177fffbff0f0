/*
 * Pairs each newly selected key with the view model's current encryption toggle value and posts
 * the resulting EncryptionStatus to the mediator result.
 */
package app.broadcastkey.viewmodel.observers

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.broadcastKey.viewmodel.BroadcastEncryptionSettingViewModel

internal class SelectedKeyObserver(
    private val resultLiveData: MediatorLiveData<BroadcastEncryptionSettingViewModel.EncryptionStatus?>,
    private val viewModel: BroadcastEncryptionSettingViewModel
) : Observer<CryptoKey?> {

    override fun onChanged(cryptoKey: CryptoKey?) {
        // The toggle LiveData and its value may both be null, and either case leaves the toggle
        // state unknown.
        val isEncryptionActive: Boolean? = viewModel.encryptionToggleLiveData?.value
        // Posts null when the toggle state is not known yet
        resultLiveData.postValue(
            isEncryptionActive?.let { BroadcastEncryptionSettingViewModel.EncryptionStatus(it, cryptoKey) }
        )
    }
}
