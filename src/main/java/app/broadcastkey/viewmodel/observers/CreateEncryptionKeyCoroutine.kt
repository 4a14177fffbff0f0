/*
 * Generates an encryption key from the seed, the name and the current user's gid, then saves it
 * and posts it to the view model's created-key event.
 */
package app.broadcastkey.viewmodel.observers

import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.broadcastKey.viewmodel.CreateKeyViewModel

internal class CreateEncryptionKeyCoroutine(
    private val viewModel: CreateKeyViewModel,
    private val seed: String,
    private val keyName: String
) {

    suspend fun run() {
        viewModel.userRepository.getCurrentUser()
            ?.gid
            .let { gid: Long? ->
                gid ?: 0L
            }
            .let { gid: Long ->
                viewModel.paramsGenerator.generateEncryptionKey(seed, keyName, gid)
            }
            .let { broadcastKey: CryptoKey? ->
                broadcastKey ?: return
            }
            .also { broadcastKey: CryptoKey ->
                viewModel.broadcastKeyRepository.saveBroadcastKey(broadcastKey, keyName)

                // Also, post the created key to our event
                viewModel.keyCreatedEvent.postValue(broadcastKey)
            }
    }
}
