/*
 * Builds a broadcast message from a key's hex-encoded encrypted content and sends it through
 * MessageSender, registering this view model as a status listener just before each send. Status
 * callbacks react only to BROADCAST_QR messages: a first successful send fires
 * keySentSuccessLiveData, a later successful send posts a resent toast, and an error posts a
 * failure toast. Each of these cases removes the listener, and onCleared removes it as well.
 */
package com.taldera.melmelor.broadcastKey.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.conversation.MessageSender
import com.taldera.base.conversation.models.BroadcastKeyContent
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.extensions.ToastInfo
import com.taldera.base.user.UserRepository
import kotlinx.coroutines.launch

/**
 * The ViewModel for Broadcast key Info Share screen
 */
class BroadcastKeyInfoShareViewModel(
    private val broadcastKeyRepository: BroadcastKeyRepository,
    private val userRepository: UserRepository,
    private val messageSender: MessageSender
) : ViewModel(), MessageSender.MessageStatusListener {
    // Fires when the key was sent for the first time successfully
    private val keySentEvent = SingleLiveEvent<Boolean>()
    val keySentSuccessLiveData: LiveData<Boolean> = keySentEvent

    // Fires when needs to display a toast to user
    private val toastEvent = SingleLiveEvent<ToastInfo>()
    val toastLiveData: LiveData<ToastInfo> = toastEvent

    /**
     * Returns broadcast key message with encrypted content, or null when there is no current user
     */
    suspend fun broadcastKeyMessage(encryptedKeyContent: String): Message? {
        // Returning null here means sendKeyThroughBroadcast sends nothing and registers no
        // listener.
        val currentUser = userRepository.getCurrentUser() ?: return null

        // The content must be a hex string; it is decoded to bytes for BroadcastKeyContent.
        val message = Message(BroadcastKeyContent(ByteUtils.hexStringToByteArray(encryptedKeyContent)))

        message.conversationId = 1111111111L
        // The recipient gid is set to the same fixed conversation id.
        message.recipientGid = message.conversationId
        message.senderGid = currentUser.gid
        message.callSign = currentUser.callSign
        // Milliseconds since the epoch, stored as a Double.
        message.timestamp = System.currentTimeMillis().toDouble()
        message.conversationType = ConversationType.BROADCAST

        return message
    }

    override fun onCleared() {
        messageSender.removeMessageStatusListener(this)
        super.onCleared()
    }

    fun getPinCode(uuid: String): String? {
        return broadcastKeyRepository.getPinCode(uuid)
    }

    override fun onMessageError(message: Message, error: GTError) {
        if (message.type == MessageType.BROADCAST_QR) {
            toastEvent.postValue(ToastInfo(broadcastKeyRepository.keySentFailedWarning))
            messageSender.removeMessageStatusListener(this)
        }
    }

    override fun onMessageStatusUpdate(message: Message) {
        if (message.type == MessageType.BROADCAST_QR) {
            // A timesSent of 0 or 1 counts as the first send; a value of 2, for example, is a
            // resend and gets the toast instead.
            if (message.timesSent <= 1) {
                keySentEvent.postValue(true)
            } else {
                toastEvent.postValue(ToastInfo(broadcastKeyRepository.keyResentSuccessInfo))
            }

            // The listener is dropped after the first matching update, so a later send must
            // register it again.
            messageSender.removeMessageStatusListener(this)
        }
    }

    /**
     * Sends the key's encrypted content through broadcast
     */
    fun sendKeyThroughBroadcast(key: CryptoKey) {
        // A key without encrypted content is skipped silently, with no toast.
        val encryptedKeyContent = key.encryptedKeyContent ?: return

        viewModelScope.launch {
            broadcastKeyMessage(encryptedKeyContent)?.let { message ->
                messageSender.addMessageStatusListener(this@BroadcastKeyInfoShareViewModel)
                messageSender.sendMessage(message, ConversationType.BROADCAST)
            }
        }
    }
}
