/*
 * Manages sharing of the device location as PLI pins, sent either once on demand or in a repeating
 * coroutine. User actions feed two sources, selectedPliState and pliActivateStateLiveData, and
 * three MediatorLiveData objects derive the checked state, the button label and the interval list
 * from them. Every send goes through sendPli, which checks the connection, the manual cooldown,
 * relay and listen-only modes and location before handing a Pin to MessageSender. Enabled flag,
 * interval and target conversation are saved in AutomaticLocationSharingRepository, so the init
 * block can restart a running automatic loop from saved state. Errors are posted as single-shot
 * events, split between a manual stream and the outgoing-messages stream.
 */
package com.taldera.melmelor.pli

import app.pli.location.PliDisabledNotifier
import android.content.Context
import android.location.Location
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.base.jaldevel.JaldevelRequestCenter
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.conversation.MessageFactory
import com.taldera.base.conversation.MessageSender
import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.conversation.models.PliFrequency
import com.taldera.base.conversation.models.isListenOnlyError
import com.taldera.base.conversation.models.isRelayError
import com.taldera.base.extensions.newSingleThread
import com.taldera.base.location.AutomaticLocationSharingRepository
import com.taldera.base.managers.PermissionManager
import com.taldera.base.map.model.Pin
import com.taldera.base.onboarding.DevicelessOnboardingCenter
import com.taldera.base.setting.DeviceSettingRepository
import com.taldera.base.setting.model.ModeState
import com.taldera.base.utilities.isLocationEnabled
import com.taldera.map.managers.GPSLocationManager
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent

/**
 * Holds the one running automatic loop in pliJob and the manual cooldown counter; every loop is
 * launched in viewModelScope, so all of them stop when the ViewModel is cleared.
 */
class AutomaticLocationUpdatesViewModel(
    private val context: Context,
    private val connectionManager: GTConnectionManager,
    private val locationRepository: AutomaticLocationSharingRepository,
    private val deviceSettingRepository: DeviceSettingRepository,
    private val messageSender: MessageSender,
    private val messageFactory: MessageFactory,
    internal val meshNodeRepository: MeshNodeRepository,
    private val permissionManager: PermissionManager
) : ViewModel(), KoinComponent {

    /**
     * Written into locationFrequencySharingIndex for manual and comms-check pins, where automatic
     * pins carry their interval instead.
     */
    private val MILLISECONDS_TO_THROTTLE: Int = 60000
    /**
     * Fixed gid that manual pins are always sent to, together with ConversationType.BROADCAST.
     */
    private val BROADCAST_GID: Long = 1111111111L

    /**
     * These two values are read only by updateDevicelessPliState, which reactivates automatic
     * sharing with them after a reconnect.
     */
    private var conversationType = ConversationType.BROADCAST
    private var broadcastGid = BROADCAST_GID
    /**
     * Length of the manual cooldown: 30 one-second ticks of the countdown in sendPli.
     */
    internal val manualPliCooldownSeconds = 30
    /**
     * Replaced with a fresh AtomicInteger at the start of each cooldown; rejected manual sends
     * read it to report the remaining seconds.
     */
    internal var secondsUntilNextManualPli: AtomicInteger = AtomicInteger(0)

    // PLI job
    private var pliJob: Job? = null

    /**
     * Seeds selectedPliState, so before any user choice the list selection and button text refer
     * to this frequency.
     */
    private val defaultFrequency: PliFrequency = PliFrequency.DEFAULT_PLI_FREQUENCY

    /**
     * Updated when user selects new capture frequency
     */
    private val selectedPliState = MutableLiveData(
        PLISelectedState(
            defaultFrequency
        )
    )

    /**
     * Posted only by updateFragmentArgs.
     */
    val updateAutoLocationSharingFragmentBundleToBroadcastType = SingleLiveEvent<Boolean>()

    val navigateToPliFragmentEvent = SingleLiveEvent<NavigateToPliStatus>()

    val outgoingMessagesState = SingleLiveEvent<OutgoingMessagesViewModel.ConversationState>()

    val manualPLIErrorLiveData = SingleLiveEvent<OutgoingMessagesViewModel.ConversationState>()

    /**
     * Receives Wait when a cooldown starts or a manual send is refused, and Send when the cooldown
     * ends.
     */
    val manualPliThrottleEvent = SingleLiveEvent<ManualPliThrottle>()

    /**
     * Starts true; sendPli sets it false for the cooldown and back to true when the countdown
     * reaches zero.
     */
    val canSendManualPli = MutableLiveData(true)

    /**
     * Updated when auto PLI is activated or deactivated
     */
    val pliActivateStateLiveData = MutableLiveData<PLIActivateState>()

    val toastLiveData = SingleLiveEvent<ShowToast>()

    /**
     * Holds the repository's warning for the selected frequency; it is null whenever the
     * repository returns null.
     */
    val maxNodeWarningLiveData = MutableLiveData<String?>()

    /**
     * Indicates current state and drives displayed text
     */
    val pliSelectedStateLiveData = MediatorLiveData<PLISelectedState>().apply {
        // The PLISelectedState object is changed in place: isChecked becomes true only if
        // automatic sharing is on at this same frequency, so picking another interval while active
        // shows it unchecked.
        addSource(selectedPliState) { selectedState ->
            pliActivateStateLiveData.value?.let {
                val activatedPli = (it.isActivate && selectedState.pliFrequency == it.pliFrequency)
                selectedState.isChecked = activatedPli
            }
            maxNodeWarningLiveData.postValue(locationRepository.getMaxNodeWarning(selectedState.pliFrequency))
            this.postValue(selectedState)
        }

        // Re-evaluates the current selection when activation changes; if selectedPliState has no
        // value, null is posted.
        addSource(pliActivateStateLiveData) { activateState ->
            val selectedState = selectedPliState.value
            selectedState?.let {
                it.isChecked =
                    (activateState.isActivate && it.pliFrequency == activateState.pliFrequency)
            }
            this.postValue(selectedState)
        }
    }

    /**
     * Drives text for button
     */
    val pliButtonStateLiveData = MediatorLiveData<PLIButtonState>().apply {
        // With automatic sharing on, choosing an interval other than the saved one offers CHANGE,
        // and choosing the saved one offers DEACTIVATE; with it off, ACTIVATE is offered for the
        // chosen interval.
        addSource(selectedPliState) { selectedState ->
            if (isAutoPliEnabled()) {

                // The saved frequency is stored as milliseconds, so it is mapped back to a
                // PliFrequency before comparing.
                if (selectedState.pliFrequency != PliFrequency.fromFrequency(getPliFrequency())) {
                    this.postValue(
                        PLIButtonState(
                            PLIEventType.CHANGE,
                            locationRepository.getChangeIntervalButtonText(selectedState.pliFrequency)
                        )
                    )
                } else {
                    this.postValue(
                        PLIButtonState(
                            PLIEventType.DEACTIVATE,
                            locationRepository.getDeactivateButtonText()
                        )
                    )
                }
            } else {
                this.postValue(
                    PLIButtonState(
                        PLIEventType.ACTIVATE,
                        locationRepository.getActivateButtonText(selectedState.pliFrequency)
                    )
                )
            }
        }

        // Activation state alone decides the label here; when off, the activate text uses the
        // current selection, which may be null.
        addSource(pliActivateStateLiveData) { activateState ->
            if (activateState.isActivate) {
                this.postValue(
                    PLIButtonState(
                        PLIEventType.DEACTIVATE,
                        locationRepository.getDeactivateButtonText()
                    )
                )
            } else {
                val frequency = selectedPliState.value?.pliFrequency
                this.postValue(
                    PLIButtonState(
                        PLIEventType.ACTIVATE,
                        locationRepository.getActivateButtonText(frequency)
                    )
                )
            }
        }
    }

    /**
     * PLI toggle list view
     */
    val pliIntervalListLiveData = MediatorLiveData<List<PLIIntervalItem>>().apply {
        // The first emission finds no list (size 0), so a full list of all frequencies, unchecked,
        // is built. Later emissions reuse and re-check the same items.
        addSource(pliActivateStateLiveData) { activeState ->
            val currentList = this.value?.toMutableList()

            var workingList: MutableList<PLIIntervalItem>? = currentList
            if (workingList.orEmpty().size < PliFrequency.values().size) {
                workingList = PliFrequency.values().map {
                    PLIIntervalItem(it, false)
                }.toMutableList()
            }

            // Exactly the item matching the active frequency is checked; on deactivation every
            // item is cleared.
            if (activeState.isActivate) {
                workingList?.forEach {
                    it.isChecked = it.pliFrequency == activeState.pliFrequency
                }
            } else {
                workingList?.forEach {
                    it.isChecked = false
                }
            }
            this.postValue(workingList)
        }
    }

    /**
     * Rebuilds the UI state and the automatic loop from the repository, because a new ViewModel
     * starts with no running job.
     */
    init {
        val activePliFrequency: PliFrequency? =
            if (isAutoPliEnabled()) {
                // fromFrequency may yield null for a saved value, in which case the state is
                // posted but no loop is started.
                PliFrequency.fromFrequency(getPliFrequency())
            } else {
                null
            }

        pliActivateStateLiveData.postValue(PLIActivateState(activePliFrequency, isAutoPliEnabled()))

        if (isAutoPliEnabled()) {
            selectedPliState.postValue(PLISelectedState(PliFrequency.fromFrequency(getPliFrequency())))
            if (activePliFrequency != null) {
                pliJob?.cancel()
                // The first pin is sent at once and the next after one interval, e.g. saved
                // frequency F sends at 0, F, 2F milliseconds; delay and isActive both end the loop
                // on cancel.
                pliJob = viewModelScope.launch(Dispatchers.newSingleThread) {
                    while (isActive) {
                        sendPli(isManual = false, pinType = Pin.PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED)
                        delay(activePliFrequency.millisecondsTimeValue)
                    }
                }
            }
        }

        // A PLI or comms check pin entering SENDING requests jaldevel. Relay and listen-only nacks
        // are reported on the auto stream, never as manual errors.
        messageSender.addMessageStatusListener(object : MessageSender.MessageStatusListener {
            override fun onMessageStatusUpdate(message: Message) {
                if (message.status == MessageStatus.SENDING) {
                    val pin = message.content as? Pin
                    if (pin?.isPliOrComm == true) {
                        JaldevelRequestCenter.requestJaldevel()
                    }
                }
                when {
                    // when takes the first match, so a nack that is both a relay and a listen-only
                    // error is reported as relay.
                    message.nackError?.isRelayError() == true -> {
                        updateConversationStates(true, false)
                    }
                    message.nackError?.isListenOnlyError() == true -> {
                        updateConversationStates(false, false)
                    }
                    else -> {
                    }
                }
            }

            // Send errors are not handled by this listener.
            override fun onMessageError(message: Message, error: GTError) {
            }
        })
    }

    fun isAutoPliEnabled(): Boolean = locationRepository.isAutoPliEnabled()

    fun getPliConversationType(): ConversationType = locationRepository.getPliConversationType()

    fun getPliConversationGid(): Long = locationRepository.getPliConversationGID()

    fun getPliFrequency(): Long = locationRepository.getPliFrequency()

    fun isPaired(): Boolean = connectionManager.isConnected

    /**
     * Same as isAutoPliEnabled; the name is used by the navigation and deviceless checks.
     */
    fun isPliInProgress(): Boolean = isAutoPliEnabled()

    fun navigateToPliPageIfNoOtherPliTypeEnabled(
        isNavigateFromSideBar: Boolean = false,
        isOtherPliTypeEnabled: Boolean? = null,
        currentConversationType: ConversationType? = null
    ) {
        // An explicit flag from the caller wins; otherwise the flag is true when automatic sharing
        // runs for a different conversation type than the current one, including when
        // currentConversationType is null.
        if (isOtherPliTypeEnabled != null) {
            navigateToPliFragmentEvent.postValue(
                NavigateToPliStatus(
                    isOtherPliTypeEnabled,
                    isNavigateFromSideBar
                )
            )
        } else {
            navigateToPliFragmentEvent.postValue(
                NavigateToPliStatus(
                    isPliInProgress() && currentConversationType != getPliConversationType(),
                    isNavigateFromSideBar
                )
            )
        }
    }

    fun updateFragmentArgs() {
        updateAutoLocationSharingFragmentBundleToBroadcastType.postValue(true)
    }

    /**
     * Cancelling happens in setAutoPliActive. The join runs in its own coroutine, so the caller
     * never waits for the loop to stop; once it has, the "disabled" toast is posted.
     */
    fun onPLIDeactivate() {
        // Persists the disabled flag, posts the inactive state and cancels pliJob before the join
        // below is started.
        setAutoPliActive(false)
        viewModelScope.launch {
            pliJob?.join()
            PliDisabledNotifier(this@AutomaticLocationUpdatesViewModel).notifyDisabled()
        }
    }

    /**
     * All checks in enableAutoPli run inside the coroutine, so failures arrive later as
     * outgoingMessagesState events, not as a return value.
     */
    fun onPLIActivate(gid: Long, conversationType: ConversationType) {
        viewModelScope.launch {
            enableAutoPli(gid, conversationType)
        }
    }

    /**
     * Restores the selection to the active frequency; with sharing inactive the active frequency
     * is null and nothing is posted.
     */
    fun onPLIChangeCancel() {
        pliActivateStateLiveData.value?.pliFrequency?.let {
            this.selectedPliState.postValue(PLISelectedState(it))
        }
    }

    /**
     * A null item or frequency leaves the selection unchanged.
     */
    fun onPLIIntervalSelected(pliIntervalItem: PLIIntervalItem?) {
        pliIntervalItem?.pliFrequency?.let {
            this.selectedPliState.postValue(PLISelectedState(it))
        }
    }

    /**
     * Sends a manual PLI
     */
    fun sendManualPLI(): Job =
        viewModelScope.launch { sendPli(true, Pin.PinType.MANUAL_PLI) }

    /**
     * Refresh the state of the selected PLI frequency and button text
     */
    fun refreshPliStatus() {
        // setValue with the same object makes LiveData dispatch again, so all three mediators
        // recompute. setValue must be called on the main thread.
        if (pliActivateStateLiveData.value != null) {
            pliActivateStateLiveData.value = (pliActivateStateLiveData.value)
        }
    }

    /**
     * Sends a comms check
     */
    fun sendCommsCheck(): Job =
        viewModelScope.launch { sendPli(true, Pin.PinType.COMMS_CHECK_PIN) }

    /**
     * On reconnect, automatic sharing is restarted only if a disconnect had stopped it; on
     * disconnect a running loop is stopped and the flag recorded for that reconnect. Both paths
     * require deviceless onboarding to be allowed.
     */
    fun updateDevicelessPliState(connectionState: Boolean) {
        if (connectionState) {
            refreshPliStatus()
            if (DevicelessOnboardingCenter.isDevicelessOnboardingAllowed) {
                if (locationRepository.wasAutoPliEnabled() == true) {
                    // Reactivates with the broadcast gid and type held in the fields, not the
                    // previously saved conversation.
                    onPLIActivate(broadcastGid, conversationType)
                    locationRepository.setWasAutoPliEnabled(false)
                }
            }
        } else if (!connectionState && DevicelessOnboardingCenter.isDevicelessOnboardingAllowed) {
            if (isPliInProgress()) {
                locationRepository.setWasAutoPliEnabled(true)
                onPLIDeactivate()
            }
        }
    }

    /**
     * Suspends until MessageSender has accepted the message; conversationType must match the one
     * the message was built for.
     */
    suspend fun sendPliMessage(gid: Long, conversationType: ConversationType, pin: Pin) {
        val pliMessage = messageFactory.createMessageFrom(gid, conversationType, pin)
        messageSender.sendMessage(pliMessage, conversationType)
    }

    /**
     * Checks run in a fixed order: connection, manual cooldown, relay mode, listen-only mode,
     * location setting, then an actual fix. The first four post an event; the last two return
     * without notice.
     */
    internal suspend fun sendPli(isManual: Boolean, pinType: Pin.PinType) {
        if (!connectionManager.isConnected) {
            if (isManual)
                manualPLIErrorLiveData.postValue(OutgoingMessagesViewModel.ConversationState.TALDERA_NOT_CONNECTED)
            else
                outgoingMessagesState.postValue(OutgoingMessagesViewModel.ConversationState.TALDERA_NOT_CONNECTED)
            return
        }

        // The cooldown applies only to manual and comms-check sends; automatic sends pass even
        // during a cooldown.
        if (canSendManualPli.value != null) {
            val canSendManual = canSendManualPli.value!!
            if (isManual && !canSendManual) {
                // isFullWaitTime false marks a refused attempt, with the seconds still left in the
                // current cooldown.
                manualPliThrottleEvent.postValue(
                    ManualPliThrottle.Wait(
                        secondsUntilNextManualPli.get(),
                        false,
                        pinType.isCommsCheck
                    )
                )
                return
            }
        }

        when {
            // Relay mode is tested before listen-only, so with both on only RELAY_ON is posted.
            deviceSettingRepository.getModeState(DeviceSettingRepository.SettingType.RELAY) == ModeState.ON -> {
                updateConversationStates(isRelay = true, isManual = isManual)
                return
            }
            deviceSettingRepository.getModeState(DeviceSettingRepository.SettingType.LISTEN_ONLY) == ModeState.ON -> {
                updateConversationStates(isRelay = false, isManual = isManual)
                return
            }
            else -> {
            }
        }

        if (!context.isLocationEnabled()) {
            return
        }

        var currentLocation: Location? = null

        // A current fix is preferred and the last known one used as fallback; an
        // IllegalStateException leaves both unused and the send is skipped.
        try {
            currentLocation =
                GPSLocationManager.currentLocation ?: GPSLocationManager.lastKnownLocation
        } catch (e: IllegalStateException) {
            // No location available from GPSLocationManager
        }
        currentLocation ?: return

        // Manual pins always go to broadcast; automatic pins use the gid and type saved by
        // enableAutoPli.
        val gid = if (isManual) BROADCAST_GID else getPliConversationGid()
        val conversationType =
            if (isManual) ConversationType.BROADCAST else getPliConversationType()

        val pin = Pin().apply {
            longitude = currentLocation.longitude
            latitude = currentLocation.latitude
            locationFrequencySharingIndex =
                if (!isManual) getPliFrequency().toInt() else MILLISECONDS_TO_THROTTLE
            // Accuracy is truncated, e.g. 7.9 metres becomes 7.
            accuracy = currentLocation.accuracy.toInt()
            // The timestamp is the send time on the device clock, not the time of the fix.
            gpsTimestamp = System.currentTimeMillis()
            this.pinType = pinType
            Logger.d("Sending PLI with Latitude ${currentLocation.latitude} and Longtitude  ${currentLocation.longitude}")
        }

        sendPliMessage(gid, conversationType, pin)
        // The cooldown starts only after sendPliMessage returns, so a send that never reaches this
        // point starts no cooldown.
        if (isManual) {
            val commsCheck = pinType.isCommsCheck
            viewModelScope.launch {
                // Block further manual PLIs until the cooldown has elapsed
                canSendManualPli.postValue(false)
                // A new counter is set to 30, and the loop below brings it to 0 in 30 one-second
                // steps before manual sends are allowed again.
                secondsUntilNextManualPli = AtomicInteger(manualPliCooldownSeconds)
                manualPliThrottleEvent.postValue(
                    ManualPliThrottle.Wait(manualPliCooldownSeconds, true, commsCheck)
                )
                while (secondsUntilNextManualPli.get() > 0) {
                    delay(1000)
                    secondsUntilNextManualPli.decrementAndGet()
                }
                canSendManualPli.postValue(true)
                manualPliThrottleEvent.postValue(ManualPliThrottle.Send)
            }
        }
    }

    /**
     * Toggles auto PLI activated flag
     * updates data binding flow on views
     */
    private fun setAutoPliActive(isAutoPliActive: Boolean) {
        // Persisted first, so isAutoPliEnabled and the button mediator see the new flag when they
        // run.
        locationRepository.setAutoPliEnabled(isAutoPliActive)
        pliActivateStateLiveData.postValue(
            PLIActivateState(
                if (isAutoPliActive) selectedPliState.value?.pliFrequency else null,
                isAutoPliActive
            )
        )
        // Only deactivation cancels here; enableAutoPli cancels the old job itself before starting
        // a new one.
        if (!isAutoPliActive) {
            pliJob?.cancel()
        }
    }

    /**
     * Posts the relay or listen-only error to the manual or the outgoing messages stream
     */
    private fun updateConversationStates(isRelay: Boolean, isManual: Boolean) {
        // Four outcomes: relay or listen-only, each posted to the manual error stream or to
        // outgoingMessagesState.
        when {
            isRelay -> {
                when {
                    isManual -> {
                        manualPLIErrorLiveData.postValue(OutgoingMessagesViewModel.ConversationState.RELAY_ON)
                    }
                    else -> {
                        outgoingMessagesState.postValue(OutgoingMessagesViewModel.ConversationState.RELAY_ON)
                    }
                }
            }
            else -> {
                when {
                    isManual -> {
                        manualPLIErrorLiveData.postValue(OutgoingMessagesViewModel.ConversationState.LISTEN_ONLY_ON)
                    }
                    else -> {
                        outgoingMessagesState.postValue(OutgoingMessagesViewModel.ConversationState.LISTEN_ONLY_ON)
                    }
                }
            }
        }
    }

    /**
     * Wait carries the seconds left, whether a full cooldown just began, and whether the send was
     * a comms check so the UI can word it; Send means manual sending is allowed again.
     */
    sealed class ManualPliThrottle {
        data class Wait(
            val waitTimeInSeconds: Int,
            val isFullWaitTime: Boolean,
            val isCommsCheck: Boolean
        ) :
            ManualPliThrottle()

        object Send : ManualPliThrottle()
    }

    private suspend fun enableAutoPli(gid: Long, conversationType: ConversationType) {
        // Location availability and permission are checked before the connection, so with both
        // missing only NO_LOCATION is posted.
        if (!context.isLocationEnabled() || !permissionManager.hasLocationPermission()) {
            outgoingMessagesState.postValue(OutgoingMessagesViewModel.ConversationState.NO_LOCATION)
            return
        }
        if (!connectionManager.isConnected) {
            outgoingMessagesState.postValue(OutgoingMessagesViewModel.ConversationState.TALDERA_NOT_CONNECTED)
            return
        }
        when {
            deviceSettingRepository.getModeState(DeviceSettingRepository.SettingType.RELAY) == ModeState.ON -> {
                updateConversationStates(isRelay = true, isManual = false)
                return
            }
            deviceSettingRepository.getModeState(DeviceSettingRepository.SettingType.LISTEN_ONLY) == ModeState.ON -> {
                updateConversationStates(isRelay = false, isManual = false)
                return
            }
            else -> {
            }
        }

        // Cancels any existing loop before saving new settings, so at most one loop runs after
        // this call.
        pliJob?.cancel()

        // With no selected frequency nothing is saved or started, while the earlier loop stays
        // cancelled.
        selectedPliState.value?.pliFrequency?.let { pliFrequency ->
            locationRepository.savePliInfo(
                pliFrequency.millisecondsTimeValue,
                gid,
                conversationType
            )
            // Clears the reconnect flag; updateDevicelessPliState sets it when a running auto PLI is stopped by a disconnect.
            locationRepository.setWasAutoPliEnabled(false)
            // Called after savePliInfo, so the loop's first sendPli reads the new gid, type and
            // interval.
            setAutoPliActive(true)

            // Same loop as in init, paced by the newly selected interval captured in pliFrequency.
            pliJob = viewModelScope.launch(Dispatchers.newSingleThread) {
                while (isActive) {
                    sendPli(isManual = false, pinType = Pin.PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED)
                    delay(pliFrequency.millisecondsTimeValue)
                }
            }
        }
    }

}
