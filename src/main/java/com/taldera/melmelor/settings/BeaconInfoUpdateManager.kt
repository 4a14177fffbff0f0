/*
 * Builds an emergency beacon from the cached user's call sign, the stored emergency text and the
 * latest GPS fix. It addresses the beacon to EMERGENCY_GID and sends it through the connection
 * manager's command center, reporting whether the reply was positive. updateBeaconInfo changes the
 * text and can send once, while startBeaconInfoUpdate repeats the send on a background job until
 * stopBeaconInfoUpdate cancels it. currentUser and emergencyText are shared state that every send
 * reads.
 */
package com.taldera.melmelor.settings

import com.taldera.android.sdk.session.messages.GTMessageMetaData
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode
import com.taldera.base.conversation.MessageSender
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.map.model.Pin
import com.taldera.base.user.UserRepository
import com.taldera.map.managers.GPSLocationManager
import com.taldera.modules.core.user.User
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.taldera.base.EMERGENCY_GID

class BeaconInfoUpdateManager constructor(
    val gtConnectionManager: GTConnectionManager,
    val locationManager: GPSLocationManager,
    val messageSender: MessageSender,
    val userRepository: UserRepository
) {

    /**
     * Holds the repeating send loop and is null once stopped.
     */
    var job: Job? = null
    /**
     * With no user, the pin name is empty and the message's sender fields stay unset.
     */
    var currentUser: User? = null
    /**
     * Read at send time, so a change reaches the next repeated send without restarting the loop.
     */
    var emergencyText: String = ""
    var onUpdateListener: ((Boolean) -> Unit)? = null
    /**
     * The wait in milliseconds after each pass, so passes start about 30 s plus one send's
     * duration apart.
     */
    val updatePeriod: Long = 30000 // 30 seconds

    suspend fun loadCurrentUser() {
        // Once a user is cached it is kept, so the repository is queried at most once per cached
        // value.
        if (currentUser == null)
            currentUser = userRepository.getCurrentUser()
    }

    suspend fun issueBeaconUpdateCommand(): Boolean {
        // Convert to pin
        val pin = Pin().apply {
            name = currentUser?.callSign ?: ""
            emergencyBeaconText = emergencyText

            val currentLocation = locationManager.getLocation()
            // Without a fix, the location fields keep whatever values Pin() starts with.
            currentLocation?.let {
                longitude = it.longitude
                latitude = it.latitude
                // The accuracy is truncated toward zero, so 4.7 becomes 4.
                accuracy = it.accuracy.toInt()
            }
            gpsTimestamp = System.currentTimeMillis()
            pinType = Pin.PinType.EMERGENCY_BEACON
        }

        // Emergency beacons are addressed to the broadcast GID
        val beaconMessage = Message(pin, MessageStatus.SENDING).apply {
            conversationId = EMERGENCY_GID
            currentUser?.let {
                callSign = it.callSign
                senderGid = it.gid
            }
            timestamp = System.currentTimeMillis().toDouble()
            recipientGid = EMERGENCY_GID
            conversationType = ConversationType.EMERGENCY
        }
        val payload = messageSender.buildPayload(beaconMessage)
        val messageMetaData = GTMessageMetaData(GTMessageType.EMERGENCY, EMERGENCY_GID)
        // Bridges the callback transport into a suspend call: only a POSITIVE response code gives
        // true, and any other code or an error gives false.
        return suspendCancellableCoroutine { continuation ->
            gtConnectionManager.commandCenter.sendStoreEmergencyBeaconMessage(messageMetaData, payload,
                object : GTCommandResponseListener {
                    override fun onResponse(response: GTResponse) {
                        continuation.resume(response.responseCode == GTResponseCode.POSITIVE)
                    }
                }, object : GTErrorListener {
                    override fun onError(error: GTError) {
                        continuation.resume(false)
                    }
                })
        }
    }


    suspend fun sendBeaconInfoToDevice(): Boolean = suspendCancellableCoroutine { continuation ->
        if (gtConnectionManager.isConnected) {
            // Connectivity is checked once up front, and the user load and send then run on the IO
            // dispatcher.
            GlobalScope.launch(Dispatchers.IO) {
                loadCurrentUser()
                val result = issueBeaconUpdateCommand()
                continuation.resume(result)
            }
        } else {
            // When offline it returns false without loading the user or sending.
            continuation.resume(false)
        }
    }

    fun startBeaconInfoUpdate(onUpdate: ((Boolean) -> Unit)? = null) {
        // Cancels a running loop and clears its listener before installing the new one.
        if (job?.isActive == true) stopBeaconInfoUpdate()
        onUpdateListener = onUpdate

        job = GlobalScope.launch(Dispatchers.IO) {
            while (isActive) {
                // The listener is re-read on every pass; when it is null, a pass only waits.
                onUpdateListener?.let {
                    // The loop suspends until this send completes before it waits again.
                    val result = sendBeaconInfoToDevice()
                    it.invoke(result)
                }
                delay(updatePeriod)
            }
        }
    }

    fun stopBeaconInfoUpdate() {
        job?.cancel()
        job = null
        onUpdateListener = null
    }

    suspend fun updateBeaconInfo(message: String, taskAfterUpdated: ((Boolean) -> Unit)? = null) {
        // The text is stored even when no callback is given, and in that case nothing is sent
        // here.
        emergencyText = message
        loadCurrentUser()

        taskAfterUpdated?.let {
            val result = issueBeaconUpdateCommand()
            it.invoke(result)
        }
    }
}
