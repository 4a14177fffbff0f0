/*
 * Connects the connection manager's callbacks to LiveData the UI observes, and drives pairing,
 * scanning and disconnecting. The view model registers itself for six kinds of listener in init
 * and removes the same six in onCleared. State updates and connection errors both pass through
 * handleConnectionState, which changes the shared DeviceStatus in place and posts that same
 * instance again. Once a connection is established, system info is requested through
 * executePeriodicTask. A disconnect starts a timer that posts a dialog event unless a CONNECTED
 * state cancels it first.
 */
package com.taldera.base.connection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taldera.android.sdk.alert.AntennaQuality
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.logs.ddi.DdiResponse
import com.taldera.android.sdk.sample.DeviceStatus
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.android.sdk.transport.GTConnectionError
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.GTConnectionNotification
import com.taldera.android.sdk.transport.GTConnectionState
import com.taldera.android.sdk.transport.GTDeviceType
import com.taldera.android.sdk.transport.responses.DeviceAlertData
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTSystemInfoResponseListener
import com.taldera.android.sdk.transport.responses.SystemInfoResponseData
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.models.Group
import com.taldera.base.debug_tools.data.DiagnosticLogRepository
import com.taldera.base.debug_tools.model.DiagnosticLog
import com.taldera.base.extensions.executePeriodicTask
import com.taldera.base.user.UserRepository

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements every listener interface itself, so the same instance can be passed to each add and
 * remove call.
 */
class ConnectionViewModel(
    internal val connectionManager: GTConnectionManager,
    private val deviceStatus: DeviceStatus,
    private val conversationRepository: ConversationRepository,
    private val diagnosticLogRepository: DiagnosticLogRepository,
    internal val userRepository: UserRepository,
) : ViewModel(),
    GTConnectionManager.GTConnectionListener,
    GTConnectionManager.GTConnectionNotificationListener,
    GTConnectionManager.GTUSBConnectionListener,
    GTConnectionManager.GTChargingStateListener,
    GTConnectionManager.GTDeviceAlertListener,
    GTConnectionManager.GTDdiListener {

    enum class PairState {
        TURN_ON_BLUETOOTH,
        TURN_ON_LOCATION_SERVICES,
        TURN_ON_PRO,
        PAIRING,
        PAIRING_SUCCESSFUL,
        PAIRING_FAILED,
        DEVICELESS_ONBOARDING,
    }

    /**
     * Starts at IDLE, and the two USB callbacks move it to USB_ATTACHED or USB_CONNECTION_FAILED;
     * nothing here sets it back to IDLE.
     */
    enum class USBConnectionState {
        USB_ATTACHED,
        IDLE,
        USB_CONNECTION_FAILED
    }

    /**
     * Holds the disconnect-dialog timer, not the system-info loop. It stays non-null after the
     * timer fires and is cleared only on CONNECTED.
     */
    private var periodicTaskJob: Job? = null

    /**
     * 300000 ms, passed as delayMillis to executePeriodicTask after CONNECTION_ESTABLISHED.
     */
    private val periodicIntervalMs: Long = 300000

    /**
     * Fallbacks for formattedReflectedPowerRatio: 8 when alert data exists without antenna
     * qualities, 255 when no alert has arrived yet.
     */
    private val defaultQualityByte: Byte = 8
    private val unknownQualityValue = 255

    internal val scanTimeoutMs = 60000L

    /**
     * Always carries the single deviceStatus object, so observers see its latest in-place changes
     * on each post.
     */
    val deviceStatusLiveData: MutableLiveData<DeviceStatus> = MutableLiveData()
    /**
     * Set only from alerts with a non-empty antenna quality list, and read by antennaQuality and
     * formattedReflectedPowerRatio.
     */
    val deviceAlertsLiveData: MutableLiveData<DeviceAlertData> = MutableLiveData()

    /**
     * Posted only for CONNECTION_ESTABLISHED and CONNECTION_LOST.
     */
    val connectionNotificationLiveData: SingleLiveEvent<GTConnectionNotification> = SingleLiveEvent()

    /**
     * postValue hands the value to the main thread, so the initial TURN_ON_PRO is delivered
     * asynchronously, not at construction.
     */
    val pairStateLiveData: MutableLiveData<PairState> = MutableLiveData<PairState>().also {
        it.postValue(PairState.TURN_ON_PRO)
    }

    /**
     * Receives each state from onConnectionStateUpdated; states that arrive through
     * onConnectionError are not posted here.
     */
    val connectionState: MultiLiveEvent<GTConnectionState> = MultiLiveEvent()

    /**
     * Posted true once scanTimeoutMs has passed after a DISCONNECTED state with no CONNECTED in
     * between.
     */
    val showDisconnectedDialogEvent = SingleLiveEvent<Boolean>()

    /**
     * Carries the pacing value, posted only when back pressure is flagged and pacing is positive.
     */
    val showBackPressureAlertLiveData = SingleLiveEvent<Int>()

    /**
     * Mirrors the persisted "connected at least once" flag. It is set on the first CONNECTED and
     * keeps deviceless users who have never connected from automatic scans.
     */
    private var hasConnectedOnce = false

    private var usbConnectionStateLiveData = MutableLiveData<USBConnectionState>().also {
        it.postValue(USBConnectionState.IDLE)
    }

    /**
     * Only the first antenna quality entry counts, narrowed with toByte before the lookup; a
     * missing alert or empty list gives UNKNOWN.
     */
    val antennaQuality: AntennaQuality
        get() {
            return with(deviceAlertsLiveData.value?.antennaQualities) {
                if (isNullOrEmpty()) {
                    AntennaQuality.UNKNOWN
                } else {
                    AntennaQuality.Companion.getAntennaQuality(this[0].quality.toByte())
                }
            }
        }

    /**
     * "#.#" with CEILING keeps at most one decimal and rounds up, e.g. 2.31 gives "2.4" and 2.0
     * gives "2".
     */
    val formattedReflectedPowerRatio: String?
        get() {
            val df = DecimalFormat("#.#")
            df.roundingMode = RoundingMode.CEILING
            val deviceAlertData = deviceAlertsLiveData.value
            return if (deviceAlertData != null) {
                val antennaQualities = deviceAlertData.antennaQualities
                if (!antennaQualities.isNullOrEmpty()) {
                    df.format(antennaQualities[0].quality)
                } else {
                    df.format(defaultQualityByte)
                }
            } else {
                df.format(unknownQualityValue)
            }
        }

    val isConnectedToTaldeRa: Boolean
        get() = connectionManager.isConnected

    val isTaldeRaUsbAttached: Boolean
        get() = connectionManager.isTaldeRaUSBAttached

    init {
        connectionManager.run {
            // Registered once in init, removed in onCleared.
            addGTConnectionListener(this@ConnectionViewModel)
            addGTNotificationListener(this@ConnectionViewModel)
            addGTUSBConnectionListener(this@ConnectionViewModel)
            addGTChargingStateListener(this@ConnectionViewModel)
            addGTDeviceAlertListener(this@ConnectionViewModel)
            addGTDetailDebugInfoListener(this@ConnectionViewModel)
        }

        // Asked once at construction, whatever the connection state. A response copies the battery
        // fields into deviceStatus and posts it; errors go to the interface's default onError.
        getSystemInfo(object : GTSystemInfoResponseListener {
            override fun onError(error: GTError) {
                super.onError(error)
            }

            override fun onResponse(systemInfoResponseData: SystemInfoResponseData) {
                deviceStatus.run {
                    this.systemInfoResponseData = systemInfoResponseData
                    batteryChargeState = systemInfoResponseData.batteryChargeState
                    batteryLevel = systemInfoResponseData.batteryLevel.toString()
                }
                deviceStatusLiveData.postValue(deviceStatus)
            }
        })

        // The stored value is taken over once the repository read returns
        var hasConnected = false
        viewModelScope.launch {
            hasConnected = userRepository.hasConnectedToDeviceAtLeastOnce()
            hasConnectedOnce = hasConnected
        }
        hasConnectedOnce = hasConnected
    }

    /**
     * Removes the same six registrations made in init, so the manager stops calling into a cleared
     * view model.
     */
    override fun onCleared() {
        connectionManager.run {
            removeGTConnectionListener(this@ConnectionViewModel)
            removeGTNotificationListener(this@ConnectionViewModel)
            removeGTUSBConnectionListener(this@ConnectionViewModel)
            removeGTChargingStateListener(this@ConnectionViewModel)
            removeGTDeviceAlertListener(this@ConnectionViewModel)
            removeGTDetailDebugInfoListener(this@ConnectionViewModel)
        }
        super.onCleared()
    }

    /**
     * Used both by init and by the periodic loop started on CONNECTION_ESTABLISHED.
     */
    fun getSystemInfo(listener: GTSystemInfoResponseListener) {
        connectionManager.commandCenter.sendGetSystemInfoCommand(listener)
    }

    /**
     * Applies a state to deviceStatus and posts it. CONNECTED and DISCONNECTED also manage the
     * dialog timer and the persisted first-connection flag; other states only update deviceStatus.
     */
    private fun handleConnectionState(connectionState: GTConnectionState) {
        when (connectionState) {
            GTConnectionState.CONNECTED -> {
                // Persists the flag only on the first CONNECTED seen, so later connections skip
                // the repository write.
                if (!hasConnectedOnce) {
                    hasConnectedOnce = true
                    viewModelScope.launch {
                        userRepository.setHasConnectedToDeviceAtLeastOnce(true)
                    }
                }
                // Stops a pending dialog after a reconnect; setting null lets the next
                // DISCONNECTED start a new timer.
                periodicTaskJob?.cancel()
                periodicTaskJob = null

                // Keeps the previous address when the manager has none, so a later pairToTaldeRa
                // can still target it.
                connectionManager.lastConnectedDeviceAddress?.let {
                    deviceStatus.lastConnectedDeviceAddress = it
                }
            }

            // Repeated DISCONNECTED calls do not stack timers. After the timer fires the job stays
            // set, so no second dialog appears until a CONNECTED.
            GTConnectionState.DISCONNECTED -> if (periodicTaskJob == null) {
                periodicTaskJob = viewModelScope.launch {
                    delay(scanTimeoutMs)
                    showDisconnectedDialogEvent.postValue(true)
                }
            }

            else -> {
                // no-op
            }
        }

        // Runs for every state, including those the when above ignores.
        deviceStatus.connectionState = connectionState
        deviceStatusLiveData.postValue(deviceStatus)
    }

    override fun onChargingStateChanged(isDeviceCharging: Boolean) {
        deviceStatus.batteryChargeState = isDeviceCharging
        deviceStatusLiveData.postValue(deviceStatus)
    }

    /**
     * Errors are logged and then handled like a state update, so DISCONNECTED here also starts the
     * dialog timer.
     */
    override fun onConnectionError(connectionState: GTConnectionState, error: GTConnectionError) {
        Logger.w(
            "Connection Error: %s %s", connectionState, error.errorState
        )
        handleConnectionState(connectionState)
    }

    override fun onConnectionNotification(connectionNotification: GTConnectionNotification) {
        when (connectionNotification) {
            GTConnectionNotification.CONNECTION_ESTABLISHED -> {
                connectionNotificationLiveData.postValue(GTConnectionNotification.CONNECTION_ESTABLISHED)

                pairStateLiveData.postValue(PairState.PAIRING_SUCCESSFUL)
                // Each pass requests system info; the periodic response also feeds the charge
                // state back to the manager, which the init response does not.
                executePeriodicTask(delayMillis = periodicIntervalMs, loopTask = {
                    Logger.d("Getting Periodic System Info...")
                    getSystemInfo(object : GTSystemInfoResponseListener {
                        override fun onError(error: GTError) {
                            super.onError(error)
                        }

                        override fun onResponse(systemInfoResponseData: SystemInfoResponseData) {
                            connectionManager.setDeviceChargeStatus(systemInfoResponseData.batteryChargeState)
                            deviceStatus.run {
                                this.systemInfoResponseData = systemInfoResponseData
                                batteryChargeState = systemInfoResponseData.batteryChargeState
                                batteryLevel = systemInfoResponseData.batteryLevel.toString()
                            }
                            deviceStatusLiveData.postValue(deviceStatus)
                        }
                    })
                })
            }

            GTConnectionNotification.WRITE_ERROR_OCCURRED -> {
                pairStateLiveData.postValue(PairState.PAIRING_FAILED)
            }

            GTConnectionNotification.CONNECTION_LOST -> {
                connectionNotificationLiveData.postValue(GTConnectionNotification.CONNECTION_LOST)
            }

            else -> {
                // no-op
            }
        }
    }

    override fun onConnectionStateUpdated(connectionState: GTConnectionState) {
        this.connectionState.postValue(connectionState)
        handleConnectionState(connectionState)
    }

    /**
     * Antenna data and back pressure are handled independently, so an alert without antenna
     * qualities can still raise a back-pressure alert and log.
     */
    override fun onDeviceAlert(deviceAlertData: DeviceAlertData) {
        deviceAlertData?.let { alertData ->
            if (!alertData.antennaQualities.isNullOrEmpty()) {
                deviceAlertsLiveData.postValue(alertData)
            }
            alertData.backPressure?.let { backPressureInfo ->
                if (backPressureInfo.hasBackPressure && backPressureInfo.backPressurePacing > 0) {
                    showBackPressureAlertLiveData.postValue(backPressureInfo.backPressurePacing)
                    // The diagnostic log is saved in a coroutine, so the alert posts without
                    // waiting for the repository.
                    viewModelScope.launch {
                        diagnosticLogRepository.saveDiagnosticLog(
                            DiagnosticLog(
                                "Back Pressure Alert - Back Pressure Level: 1, with pacing:  ${deviceAlertData.backPressure!!.backPressurePacing}"
                            )
                        )
                    }
                }
            }
        }
    }

    fun onDevicelessOnboarding() {
        pairStateLiveData.postValue(PairState.DEVICELESS_ONBOARDING)
    }

    /**
     * Each DDI is stored as a diagnostic log using its toString text.
     */
    override fun onIncomingDdi(ddiResponse: DdiResponse) {
        viewModelScope.launch {
            diagnosticLogRepository.saveDiagnosticLog(DiagnosticLog(ddiResponse.toString()))
        }
    }

    /**
     * Disconnects and marks pairing failed; unlike stopScanAndDisconnect it leaves the saved
     * address and does not call stopScan.
     */
    fun onScanTimeoutTriggered() {
        connectionManager.disconnect()
        pairStateLiveData.postValue(PairState.PAIRING_FAILED)
    }

    override fun onUSBConnectionFailed() {
        usbConnectionStateLiveData.postValue(USBConnectionState.USB_CONNECTION_FAILED)
    }

    override fun onUSBDeviceAttached() {
        usbConnectionStateLiveData.postValue(USBConnectionState.USB_ATTACHED)
    }

    /**
     * DISCONNECTED starts pairing; any other state, including in-progress ones, stops the scan and
     * disconnects. Returns the launched Job.
     */
    fun pairOrDisconnect() = viewModelScope.launch {
        when (deviceStatus.connectionState) {
            GTConnectionState.DISCONNECTED -> {
                pairToTaldeRa()
            }

            else -> {
                stopScanAndDisconnect()
            }
        }
    }

    /**
     * Does nothing while connected. isAutomaticScan is used only to decide whether a deviceless
     * user is skipped.
     */
    fun pairToTaldeRa(isAutomaticScan: Boolean = false) {
        if (!connectionManager.isConnected) {
            connectionManager.run {
                // Read before stopScanAndDisconnect, because that call clears
                // lastConnectedDeviceAddress to an empty string.
                val savedAddress = deviceStatus.lastConnectedDeviceAddress
                stopScanAndDisconnect()
                // Posted after stopScanAndDisconnect posts TURN_ON_PRO; the later value wins, so
                // observers end on PAIRING.
                pairStateLiveData.postValue(PairState.PAIRING)

                deviceStatus.run {
                    // A USB-attached device selects PRO_USB; otherwise PRO.
                    deviceType =
                        if (isTaldeRaUSBAttached) GTDeviceType.PRO_USB else GTDeviceType.PRO
                }

                deviceStatusLiveData.postValue(deviceStatus)
                var devicelessChoice = false

                viewModelScope.launch {
                    // The choice reaches the local variable through the callback before the check
                    // below reads it.
                    userRepository.getDevicelessChoice { devicelessChoice = it }

                    // Skips scanning only when all three hold: deviceless chosen, automatic scan,
                    // never connected. In that case the UI returns to TURN_ON_PRO; a manual pair
                    // always scans.
                    if (devicelessChoice && isAutomaticScan && !hasConnectedOnce) {
                        stopScanAndDisconnect()
                    } else {
                        // A non-empty saved address scans for that device; an empty or null
                        // address uses the untargeted scan.
                        savedAddress?.let {
                            if (it.isNotEmpty()) {
                                connectionManager.scanAndConnect(
                                    deviceStatus.deviceType,
                                    it
                                )
                            } else {
                                connectionManager.scanAndConnect(
                                    deviceStatus.deviceType
                                )
                            }
                        } ?: run {
                            connectionManager.scanAndConnect(
                                deviceStatus.deviceType
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Sent with no response or error listeners; PRIVATE unless the caller passes another type.
     */
    fun sendGidCommand(gid: Long, gidType: GTMessageType = GTMessageType.PRIVATE) {
        connectionManager.commandCenter.sendSetGidCommand(gid, gidType, null, null)
    }

    fun sendTestCommand() {
        // Both listeners drop the result, so the call only sends the echo command.
        connectionManager.commandCenter.sendEchoCommand(
            object : GTCommandResponseListener {
                override fun onResponse(response: GTResponse) {
                }
            },
            object : GTErrorListener {
                override fun onError(error: GTError) {
                }
            }
        )
    }

    /**
     * Read back in pairToTaldeRa through getDevicelessChoice.
     */
    fun setDevicelessChosen() {
        viewModelScope.launch {
            userRepository.setDevicelessChoice(choice = true)
        }
    }

    fun setDevicelessNotChosen() {
        viewModelScope.launch {
            userRepository.setDevicelessChoice(choice = false)
        }
    }

    /**
     * Sends one GROUP gid command per stored group; a null group list sends nothing.
     */
    fun setGroupGids() = viewModelScope.launch {
        conversationRepository.getGroups()?.forEach { group: Group ->
            sendGidCommand(group.conversationGid, GTMessageType.GROUP)
        }
    }

    /**
     * Clearing the address makes the next pair an untargeted scan, unless a CONNECTED first
     * restores it from the manager.
     */
    fun stopScanAndDisconnect() {
        deviceStatus.lastConnectedDeviceAddress = ""
        pairStateLiveData.postValue(PairState.TURN_ON_PRO)
        connectionManager.run {
            stopScan()
            disconnect()
        }
    }
}
