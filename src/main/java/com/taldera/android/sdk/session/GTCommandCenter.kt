package com.taldera.android.sdk.session

import android.os.Handler

import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.NativeInterface
import com.taldera.android.sdk.extensions.toBoolean
import com.taldera.android.sdk.frequency.GTBandwidth
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.logs.bdi.FaultInfoResponse
import com.taldera.android.sdk.logs.bdi.GTFaultInfoResponseListener
import com.taldera.android.sdk.logs.ddi.DdiResponse
import com.taldera.android.sdk.logs.ddi.GTDdiResponseListener
import com.taldera.android.sdk.logs.stat.GTStatResponseListener
import com.taldera.android.sdk.logs.stat.StatCommadType
import com.taldera.android.sdk.logs.stat.StatInfoResponse
import com.taldera.android.sdk.session.messages.GTMessageMetaData
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.android.sdk.session.properties.GTNetMode
import com.taldera.android.sdk.session.properties.Properties
import com.taldera.android.sdk.transport.CommandMode
import com.taldera.android.sdk.transport.GTCSdkVersion
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.GTDeviceType
import com.taldera.android.sdk.transport.responses.DeviceAlertData
import com.taldera.android.sdk.transport.responses.GTCSdkVersionResponseListener
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTFrequencyChannelResponseListener
import com.taldera.android.sdk.transport.responses.GTMessageData
import com.taldera.android.sdk.transport.responses.GTNetworkModeResponseListener
import com.taldera.android.sdk.transport.responses.GTOperationModeResponseListener
import com.taldera.android.sdk.transport.responses.GTPowerBandwidthResponseListener
import com.taldera.android.sdk.transport.responses.GTPropertyStateListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode
import com.taldera.android.sdk.transport.responses.GTResponseDispatcher
import com.taldera.android.sdk.transport.responses.GTResponseFactory
import com.taldera.android.sdk.transport.responses.GTSystemInfoResponseListener
import com.taldera.android.sdk.transport.responses.RssiChannelScanListener
import com.taldera.android.sdk.transport.responses.RssiScanResult
import com.taldera.android.sdk.transport.responses.SystemInfoResponseData

import java.nio.ByteBuffer
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Encapsulation of the different commands and responses that a user can send to the taldeRa.
 * As commands are added they should be added to the [commandQueue] to the device.
 */
class GTCommandCenter internal constructor(private val nativeInterface: NativeInterface,
                                           internal val handler: Handler, private val listener: CommandCenterListener) {

    /**
     * Set when a "Get Message" command is queued and cleared by its response or error listener. It
     * is read and written from the calling thread, the handler thread and the listeners, so both
     * accessors are synchronized.
     */
    internal var shouldBlockNotificationGet: Boolean = false
        @Synchronized get
        @Synchronized set


    /**
     * Builds commands to send to the taldeRa.
     */
    internal val commandBuilder = GTCommandBuilder(nativeInterface)

    /**
     * Tracks how long its been since a command has been executed
     * to handle timing out commands.
     */
    internal val commandTimeoutTracker: GTCommandTimeoutTracker = GTCommandTimeoutTracker(this, handler)

    /**
     * Tracks the initial acknowledgement received when sending mesh messages (if any)
     * and recreates GTResponseDispatchers from there to continue the normal command flow.
     */
    internal val ackTracker = MessageAckTracker()

    /**
     * Holds the command queue.
     */
    @JvmField
    internal val commandQueue = GTCommandQueue(commandTimeoutTracker, object : GTCommandQueue.GTCommandQueueListener {
        // The queue decides when a command goes out, and the session listener does the actual
        // write.
        override fun onWriteCommandPacket(commandToWrite: GTCommand) {
            listener.writeCommand(commandToWrite)
        }
    })
    /**
     * The back pressure drain runs here on the Default dispatcher, not on the handler thread, so
     * its delays never hold up the handler.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)


    /**
     * While back pressure is active we store commands here and work through them after the back pressure directive.
     * Only applies to messaging commands for now.
     */
    private val backPressureQueue: Queue<GTCommand> = LinkedList()

    /**
     * Whether back pressure is currently active.
     */
    internal val backPressureActive = AtomicBoolean(false)

    /**
     * The most recently started back pressure drain, if any.
     */
    private var backPressureJob: Job? = null


    /**
     * Only PRO_USB switches the native layer to USB framing. Every other device type, including
     * any added later, falls back to Bluetooth.
     */
    internal val deviceTypeChangedListener = object : GTConnectionManager.GTDeviceTypeChangedListener {
        override fun onDeviceTypeChanged(deviceType: GTDeviceType) {
            nativeInterface.commandMode = when (deviceType) {
                GTDeviceType.PRO_USB -> CommandMode.USB
                else -> CommandMode.BLUETOOTH
            }
        }
    }

    // region Send commands
    /**
     * Deletes a gID of the given type from the taldeRa.
     */
    fun sendDeleteGidCommand(gid: Long, type: GTMessageType = GTMessageType.PRIVATE, listener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        // Every send method builds and queues on the handler thread, so commands enter the queue
        // in the order their posts run. The message type is sent as its enum ordinal, so
        // reordering GTMessageType changes the value the device receives.
        handler.post {
            val command = commandBuilder.buildDeleteGidCommand(gid = gid, messageType = type.ordinal, responseListener = listener, errorListener = errorListener)
            commandQueue.queueCommand(command)
        }
    }

    fun sendDoChannelScanCommand(scanBandTarget: RssiScanResult.ScanBand, scanWidth: RssiScanResult.ScanWidth, listener: GTCommandResponseListener?, gtErrorListener: GTErrorListener) {
        handler.post {
            val command = commandBuilder.buildDoChannelScanCommand(
                    scanBandTarget, scanWidth, listener, gtErrorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Builds an echo command and queues it to be sent to the taldeRa.
     */
    fun sendEchoCommand(responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildEchoCommand(responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Sends a C SDK version request command to the device.
     */
    fun sendGetCSdkVersionCommand(cSdkVersionResponseListener: GTCSdkVersionResponseListener) {
        handler.post {
            val command = commandBuilder.buildGetCSdkVersionProperty(
                    commandResponseListener = { response ->
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            response.data?.let {
                                // The payload is read as major, minor and patch from bytes 0, 1
                                // and 2. A payload shorter than 3 bytes throws
                                // IndexOutOfBoundsException.
                                val gtCSdkVersionData = GTCSdkVersion(major = it[0].toInt(), minor = it[1].toInt(), build = it[2].toInt())
                                cSdkVersionResponseListener.onResponse(gtCSdkVersionData)
                            } ?: cSdkVersionResponseListener.onError(GTError.nackError())
                        } else {
                            cSdkVersionResponseListener.onError(GTError.taldeRaFailedToProcessCommand())
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        cSdkVersionResponseListener.onError(error)
                    }}
            )

            // HIGH priority places this request ahead of queued normal commands.
            commandQueue.queueCommand(command, QueuePriority.HIGH)
        }
    }

    @ExperimentalUnsignedTypes
    fun sendGetChannelScanDataCommand(listener: RssiChannelScanListener?) {
        handler.post {
            val command = commandBuilder.buildGetChannelScanDataCommand(
                    commandResponseListener = { response ->
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            // A positive response is parsed as a whole into RssiScanResult.
                            // Because the error listener below is empty, transport errors reach no
                            // listener at all.
                            val rssiScanResult = RssiScanResult(response.data!!)
                            listener?.onRssiResultRetrieved(rssiScanResult)
                        } else {
                            listener?.onRetrievalFailure(response)
                        }
                    },
                    errorListener = object : GTErrorListener {}
            )
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Sends a "Get Ddi" command to the taldeRa in order to receive the latest Ddi from the device.
     *
     * @param listener call back listener for the response
     * @param queuePriority determines whether or not to add the command to the head or tail of the queue
     */
    internal fun sendGetDdi(listener: GTDdiResponseListener? = null, queuePriority: QueuePriority) {
        handler.post {
            val command = commandBuilder.buildGetDdiCommand(
                    commandResponseListener = { response ->
                        when (response.responseCode) {
                            GTResponseCode.POSITIVE -> {
                                response.data?.let {
                                    val ddiResponse = DdiResponse(it)
                                    // The session listener gets every DDI, even when the caller
                                    // passed no listener. A positive response with no data
                                    // notifies neither listener.
                                    this@GTCommandCenter.listener.onDetailDebugInfoAvailable(ddiResponse)
                                    listener?.onSuccess(ddiResponse)
                                }
                            }
                            else -> listener?.onFailure(GTError.invalidDataError())
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        listener?.onFailure(error)
                    }}
            )

            commandQueue.queueCommand(command, queuePriority)
        }
    }

    /**
     * Sends a "Get Device Alerts" command to the taldeRa in order to receive the latest device state flags, such as low battery
     */
    internal fun sendGetDeviceAlert() {
        handler.post {
            val command = commandBuilder.buildGetDeviceAlertCommand(
                    commandResponseListener = { response ->
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            val data = response.data
                            if (data != null) {
                                try {
                                    // The extract step returns a status code, and the alerts are
                                    // only read when that code equals POSITIVE's ordinal.
                                    val extractResult = nativeInterface.deviceAlerts.getPropExtractAlerts(data, data.size)
                                    if (extractResult == GTResponseCode.POSITIVE.ordinal) {
                                        val deviceAlertData = nativeInterface.deviceAlerts.getDeviceAlerts(data)
                                        Logger.d("Device Alert Data:\n$extractResult")
                                        listener.onDeviceAlertAvailable(deviceAlertData)

                                        // Each alert that reports back pressure starts a timer
                                        // with the pacing the device gives.
                                        deviceAlertData.backPressure?.run {
                                            if (hasBackPressure) {
                                                startBackPressureTimer(backPressurePacing)
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                    // Parse failures are logged and swallowed, so no alert or back
                                    // pressure state comes out of a bad payload.
                                    Logger.w("Error parsing device alert data: ${ex.localizedMessage}")
                                }
                            } else {
                                Logger.w("No data getting Device Alert")
                            }
                        } else {
                            Logger.w("Error getting Device Alert: ${response.responseCodeValue}")
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        Logger.w("Error getting Device Alert: $error")
                    }}
            )

            commandQueue.queueCommand(command)
        }
    }

    /**
     * Builds a request to read the Emergency Beacon state from the taldeRa.
     */
    fun sendGetEmergencyBeaconState(beaconModeListener: GTPropertyStateListener) {
        handler.post {
            val command = commandBuilder.buildGetEmergencyBeaconStateProperty(
                    commandResponseListener = { response ->
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            response.data?.let {
                                // The first data byte must match a GTOnOffState value. An unknown
                                // byte makes first() throw NoSuchElementException, and an empty
                                // array throws as well.
                                Properties.GTOnOffState.values().first { beaconState ->
                                    beaconState.value == it.first().toInt()
                                }.let { beaconState ->
                                    beaconModeListener.onResponse(beaconState)
                                }
                            }
                                    ?: beaconModeListener.onError(GTError.nackError())
                        } else {
                            beaconModeListener.onError(GTError.taldeRaFailedToProcessCommand())
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        beaconModeListener.onError(error)
                    }})

            commandQueue.queueCommand(command)
        }
    }

    /**
     * Builds a request to read the fault info from the taldeRa.
     *
     * @param listener listener to be called on success or failure
     * @param queuePriority determines whether or not to add the command to the head or tail of the queue
     */
    internal fun sendGetFaultInfo(listener: GTFaultInfoResponseListener? = null, queuePriority: QueuePriority) {
        handler.post {

            val command = commandBuilder.buildGetFaultInfoCommand(
                    commandResponseListener = { response ->
                        when (response.responseCode) {
                            GTResponseCode.POSITIVE -> {
                                response.data?.let {
                                    val faultInfoResponse = FaultInfoResponse(it)
                                    this@GTCommandCenter.listener.onFaultInfoAvailable(faultInfoResponse)
                                    listener?.onSuccess(faultInfoResponse)
                                }
                            }
                            else -> {
                                listener?.onFailure(GTError(response.toString(), response.responseCodeValue))
                            }
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        listener?.onFailure(error)
                    }}
            )

            commandQueue.queueCommand(command, queuePriority)
        }
    }

    /**
     * Builds a command to read the channels currently available on the taldeRa.
     */
    fun sendGetFrequencyChannels(channelListener: GTFrequencyChannelResponseListener) {
        handler.post {
            val command = commandBuilder.buildGetChannelSpecProperty(
                    commandResponseListener = { response ->
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            response.data?.let {
                                // The layout is a one-byte count followed by, for each channel, a
                                // 4-byte big-endian frequency and a 1-byte enabled flag. For
                                // example, a count of 2 needs 1 + 2 × 5 = 11 bytes.
                                val buffer = ByteBuffer.wrap(it)
                                val count = buffer.get()
                                val frequencyList = ArrayList<GTFrequencyChannel>(count.toInt())
                                (0 until count).forEach { _ ->
                                    val freq = buffer.int
                                    val isEnable = buffer.get().toBoolean()
                                    frequencyList.add(GTFrequencyChannel(freq, isEnable))
                                }
                                channelListener.onResponse(frequencyList)
                            } ?: channelListener.onError(GTError.nackError())
                        } else {
                            channelListener.onError(GTError.taldeRaFailedToProcessCommand())
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        channelListener.onError(error)
                    }}
            )

            commandQueue.queueCommand(command)
        }
    }

    /**
     * Builds a command to read the current state of the "is LED on" property from the taldeRa.
     */
    fun sendGetLedState(ledResponseListener: GTPropertyStateListener) {
        handler.post {
            val command = commandBuilder.buildGetLedState(
                    commandResponseListener = { response ->
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            response.data?.let {
                                Properties.GTOnOffState.values().first { beaconState ->
                                    beaconState.value == it.first().toInt()
                                }.let { ledState ->
                                    ledResponseListener.onResponse(ledState)
                                }
                            }
                                    ?: ledResponseListener.onError(GTError.nackError())
                        } else {
                            ledResponseListener.onError(GTError.taldeRaFailedToProcessCommand())
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        ledResponseListener.onError(error)
                    }})

            commandQueue.queueCommand(command)
        }
    }

    /**
     * This sends a "Get Message" command to the taldeRa to pull the messages it has received.
     *
     * Note: while a previous get is still marked as pending, another get is blocked if the last one
     * was sent within the last 24 seconds.
     */
    @Synchronized
    internal fun sendGetMessageCommand() {
        // Milliseconds are derived from the monotonic nanoTime, so changes to the wall clock do
        // not affect the 24 s window.
        val currentTime = System.nanoTime() / 1000000
        val timeSinceLastGet = currentTime - commandQueue.lastGetCommandTimestamp
        // While a get is still pending, a new one is allowed only after more than 24000 ms. For
        // example, with the last get at 10000 ms, a call at 30000 ms (20000 elapsed) is blocked
        // and a call at 34001 ms is queued.
        if (shouldBlockNotificationGet) {
            // milliseconds since the last get
            if (timeSinceLastGet > 24000) {
                commandQueue.lastGetCommandTimestamp = currentTime
                Logger.d("ADDING GET TO PULL MESSAGE")

                shouldBlockNotificationGet = true
                handler.post { commandQueue.queueCommand(buildGetMessageCommand()) }
            } else {
                Logger.d("BLOCKING GET. ALREADY PULLED RECENTLY.")
            }
        } else {
            Logger.d("ADDING GET TO PULL MESSAGE")

            // The flag is raised before posting, so a second call made before the post runs is
            // already blocked.
            shouldBlockNotificationGet = true
            handler.post { commandQueue.queueCommand(buildGetMessageCommand()) }
        }
    }

    /**
     * Get the property from the radio to determine the network mode
     */
    fun sendGetNetworkMode(networkModeListener: GTNetworkModeResponseListener) {
        handler.post {
            val command = commandBuilder.buildGetNetworkModeProperty(
                    commandResponseListener = { response ->
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            response.data?.let {
                                // The network mode is built from the first byte alone.
                                val gtMode = GTNetMode(it[0].toInt())
                                networkModeListener.onResponse(gtMode)
                            }
                                    ?: networkModeListener.onError(GTError.nackError())
                        } else {
                            networkModeListener.onError(GTError.taldeRaFailedToProcessCommand())
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        networkModeListener.onError(error)
                    }}
            )

            commandQueue.queueCommand(command)
        }
    }

    /**
     * Builds a "Get Notification" command and queues it.
     */
    internal fun sendGetNotificationCommand(responseListener: GTCommandResponseListener, errorListener: GTErrorListener) {
        handler.post {
            val command = commandBuilder.buildGetNotificationCommand(responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Builds a command to read the current operation mode of the taldeRa.
     */
    fun sendGetOperationMode(operationModeListener: GTOperationModeResponseListener) {
        handler.post {
            val command = commandBuilder.buildGetOperationModeProperty(
                    commandResponseListener = { response ->
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            response.data?.let {
                                Properties.GTOperationMode.values().first { gtOperationMode ->
                                    gtOperationMode.value == it.first().toInt()
                                }.let { gtOperationMode ->
                                    operationModeListener.onResponse(gtOperationMode)
                                }
                            }
                                    ?: operationModeListener.onError(GTError.nackError())
                        } else {
                            operationModeListener.onError(GTError.taldeRaFailedToProcessCommand())
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        operationModeListener.onError(error)
                    }})

            commandQueue.queueCommand(command)
        }
    }

    /**
     * Builds a command to read the taldeRa's power and bandwith property.
     */
    fun sendGetPowerAndBandwidth(powerBandwidthListener: GTPowerBandwidthResponseListener) {
        handler.post {
            val command = commandBuilder.buildGetPowerAndBandwithProperty(
                    commandResponseListener = { response ->
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            response.data?.let {
                                // Byte 0 holds the power level and byte 1 holds the bandwidth. A
                                // value that matches no enum entry throws NoSuchElementException.
                                GTPowerLevel.values().first { powerLevel ->
                                    powerLevel.value == it[0].toInt()
                                }.let { powerLevel ->
                                    GTBandwidth.values().first { bandwidth ->
                                        bandwidth.getValue() == it[1].toInt()
                                    }.let { bandwith ->
                                        powerBandwidthListener.onResponse(powerLevel, bandwith)
                                    }
                                }
                            }
                                    ?: powerBandwidthListener.onError(GTError.nackError())
                        } else {
                            powerBandwidthListener.onError(GTError.taldeRaFailedToProcessCommand())
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        powerBandwidthListener.onError(error)
                    }})

            commandQueue.queueCommand(command)
        }
    }

    /**
     * Builds a command to read system info from the taldeRa.
     */
    fun sendGetSystemInfoCommand(systemInfoResponseListener: GTSystemInfoResponseListener) {
        // The public overload always uses HIGH priority. The internal overload lets callers
        // choose.
        sendGetSystemInfoCommand(systemInfoResponseListener, QueuePriority.HIGH)
    }

    /**
     * Builds a command to read system info from the taldeRa.
     */
    internal fun sendGetSystemInfoCommand(systemInfoResponseListener: GTSystemInfoResponseListener, queuePriority: QueuePriority) {
        handler.post {
            val command = commandBuilder.buildGetSystemInfoCommand(
                    commandResponseListener = { response ->
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            response.data?.let {
                                val systemInfoResponseData = SystemInfoResponseData(it)
                                systemInfoResponseListener.onResponse(systemInfoResponseData)
                            }
                                    ?: systemInfoResponseListener.onError(GTError.nackError())
                        } else {
                            systemInfoResponseListener.onError(GTError.taldeRaFailedToProcessCommand())
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        systemInfoResponseListener.onError(error)
                    }})

            commandQueue.queueCommand(command, queuePriority)
        }
    }


    /**
     * Builds a request to read extended capabilities (X-cap) from the taldeRa.
     */
    fun sendGetXCapability(xCapabilityListener: GTPropertyStateListener) {
        handler.post {
            val command = commandBuilder.buildGetXcap(
                    commandResponseListener = { response ->
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            response.data?.let {
                                Properties.GTOnOffState.values().first { xcapState ->
                                    xcapState.value == it.first().toInt()
                                }.let { xcapState ->
                                    xCapabilityListener.onResponse(xcapState)
                                }
                            }
                                    ?: xCapabilityListener.onError(GTError.nackError())
                        } else {
                            xCapabilityListener.onError(GTError.taldeRaFailedToProcessCommand())
                        }
                    },
                    errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        xCapabilityListener.onError(error)
                    }}
            )

            commandQueue.queueCommand(command)
        }
    }

    /**
     * Sends a message to the taldeRa, holding it back while back pressure is active.
     */
    fun sendMessage(metaData: GTMessageMetaData,
                    data: ByteArray,
                    responseListener: GTCommandResponseListener?,
                    errorListener: GTErrorListener?) {
        // The when is exhaustive over the four message types. Group traffic uses the private
        // message command, and emergency traffic uses the broadcast command.
        val commandType = when (metaData.messageType) {
            GTMessageType.PRIVATE, GTMessageType.GROUP -> GTCommandType.PRIVATE_MESSAGE
            GTMessageType.BROADCAST, GTMessageType.EMERGENCY -> GTCommandType.BROADCAST_MESSAGE
        }

        // Validation runs on the calling thread before anything is posted. An invalid payload is
        // reported through errorListener, and nothing is queued.
        if (!GTCommandValidator.validatePayloadAndReportError(metaData.messageType, data, metaData.destination, errorListener)) {
            return
        }

        handler.post {
            val command = commandBuilder.buildSendMessageCommand(
                    commandType,
                    metaData,
                    data,
                    responseListener, errorListener)
            // Back pressure is checked when the post runs, not when sendMessage is called. Held
            // messages are queued later by the drain loop.
            if (backPressureActive.get()) {
                backPressureQueue.add(command)
            } else {
                commandQueue.queueCommand(command)
            }
        }
    }

    /**
     * For internal testing purposes only.
     */
    internal fun sendMtuTestCommand(minSize: Int, maxSize: Int, responseListener: GTCommandResponseListener, errorListener: GTErrorListener) {
        handler.post {
            val command = commandBuilder.buildMtuTestCommand(minSize, maxSize, responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Resets the current gIDs that the taldeRa is registered to.
     */
    fun sendResetGidsCommand(responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildResetGidsCommand(responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Sets the app token on the taldeRa.
     */
    internal fun sendSetAppToken(responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            // The token is read when the posted block runs on the handler.
            val command = commandBuilder.buildSetTokenCommand(TaldeRa.sdkToken, responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Sets the bandwidth and power on the taldeRa.
     */
    fun sendSetBandwidthAndPowerLevel(bandwidth: GTBandwidth, powerLevel: GTPowerLevel, responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildSetBandwidthAndPowerCommand(bandwidth, powerLevel, responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Sends a request to the taldeRa to update the state of the Emergency Beacon property.
     */
    fun sendSetEmergencyBeaconState(beaconState: Properties.GTOnOffState, responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildSetEmergencyBeaconStateProperty(beaconState, responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Builds a command to write an updated list of channels to the taldeRa.
     *
     * @param frequencyChannels - The list of channels to write.
     * @param responseListener - Response listener from the callback.
     * @param errorListener - Error listener from the callback.
     */
    fun sendSetFrequencyChannels(frequencyChannels: List<GTFrequencyChannel>, responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildSetFrequencyChannelsCommand(frequencyChannels, responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Sets the region (country) on the taldeRa.
     */
    fun sendSetGeographicRegion(region: Int, responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildSetRegionProperty(region, responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Sets the gID (a 64-bit number that represents who this taldeRa is) on the taldeRa.
     */

    fun sendSetGidCommand(gid: Long, type: GTMessageType, responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildSetGidCommand(
                    gid = gid, messageType = type.ordinal, commandResponseListener = responseListener, errorListener = errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Builds and sends a command to the taldeRa to set the state the of the LED.
     */
    fun sendSetLEDState(ledState: Properties.GTOnOffState, responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildSetLedState(ledState, responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    fun sendSetNetworkMode(netMode: GTNetMode, responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildSetNetworkModeProperty(netMode, responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Sets the operation mode on taldeRa.
     */
    fun sendSetOperationMode(operationMode: Properties.GTOperationMode, responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildSetOperationModeProperty(operationMode, responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }

    /**
     * Sets the state of extended capabilities (X-cap) on the taldeRa.
     */
    fun sendSetXCapability(state: Properties.GTOnOffState, responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildSetXcap(state, responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }


    /**
     * Builds a "Stat" command and queues it.
     */
    fun sendStatCommand(statCommandTypeType: StatCommadType, listener: GTStatResponseListener? = null) {
        handler.post {
            val command = commandBuilder.buildStatCommand(
                    statCommandType = statCommandTypeType,
                    commandResponseListener = { response ->
                        when (response.responseCode) {
                            GTResponseCode.POSITIVE -> {
                                response.data?.let {
                                    listener?.onSuccess(StatInfoResponse(it))
                                }
                            }
                            else -> {
                                listener?.onFailure()
                            }
                        }
                    }, errorListener = object : GTErrorListener { override fun onError(error: GTError) {
                        listener?.onFailure()
                    }}
            )

            commandQueue.queueCommand(command)
        }
    }

    /**
     * Stores an emergency beacon message on the taldeRa.
     */

    fun sendStoreEmergencyBeaconMessage(metaData: GTMessageMetaData, data: ByteArray, responseListener: GTCommandResponseListener?, errorListener: GTErrorListener?) {
        handler.post {
            val command = commandBuilder.buildStoreEmergencyBeaconMessage(metaData, data, responseListener, errorListener)
            commandQueue.queueCommand(command)
        }
    }


    //endregion

    // region Get message handling
    /**
     * Builds a "Get Message" command whose listeners clear the blocking flag once the get is done.
     */
    internal fun buildGetMessageCommand(): GTCommand {
        // Both listeners share this callback, so whichever finishes the get lowers the flag and
        // lets the next get through.
        val onGetFinished = { shouldBlockNotificationGet = false }
        val responseListener = GetMessageResponseListener(this, onGetFinished)
        val errorListener = GetMessageErrorListener(this, onGetFinished)
        return commandBuilder.buildGetMessageCommand(responseListener, errorListener)
    }

    /**
     * Handles the data of a "Get Message" response: either a mesh ack for a waiting command or an incoming message.
     */
    internal fun handleGetMessageResponse(response: GTResponse) {
        // No data means there is nothing left to handle
        val responseData = response.data ?: return
        // Data that cannot be deserialized is logged and dropped. No listener hears about it.
        val messageData = try {
            nativeInterface.messages.deserializeMessage(responseData)
        } catch (e: IllegalArgumentException) {
            Logger.w("Received invalid message data")
            return
        }
        // An ack completes a send that is waiting for its mesh ack. Anything else is delivered as
        // a received message.
        if (messageData.header.isAck) {
            val msgId = messageData.messageId

            // Find the response for this ID
            val containerOrNull = ackTracker.getCommandResponseContainerForAck(msgId)

            // An ack with no matching waiting command is only logged, and onMessageAcknowledged is
            // not called for it.
            if (containerOrNull == null) {
                Logger.d("ERROR: RECEIVED MESH ACK WITH ID HASH " + msgId + " BUT COULD NOT FIND MATCHING WAITING COMMAND")
            } else {
                // creationTime is on the nanoTime clock, so the difference is converted to ms by
                // dividing by 1000000.
                val waitTimeNano = (System.nanoTime() - containerOrNull.creationTime)
                Logger.d("WAITED FOR ACK " + (waitTimeNano / 1000000L) + " ms")

                // Now forward this response as if we got the mesh ack now
                Logger.i("RECEIVED MESH ACK WITH ID HASH " + msgId + " AND HOP COUNT " + messageData.hopCount + ". FORWARDING RESPONSE NOW")
                val waitingCommand = containerOrNull.command
                val waitingCommandResponse = containerOrNull.response
                val msgAckData = response.sendMessageResponseData
                msgAckData?.hopCount = messageData.hopCount
                msgAckData?.rssi = messageData.rssi

                // The stored response is dispatched now, as though it had just arrived, so the
                // send completes at mesh-ack time.
                GTResponseDispatcher.processMessageAckResponse(waitingCommandResponse,
                        waitingCommand, commandTimeoutTracker)

                // Also need to return the mesh ack now
                listener.onMessageAcknowledged(msgId)
            }
        } else {
            // This is a normal message
            listener.onIncomingMessageData(messageData)
        }
    }
    //endregion

    // region Dispatch commands and responses
    suspend fun drainBackPressureQueue(backpressureTimeInSeconds: Int) {
        Logger.d("BackPressure Queue size ${backPressureQueue.size}")
        // The queue is checked again on every pass, so messages that arrive during the drain are
        // paced too. The delay comes after each command, including the last. For example, 3 held
        // messages with a pacing of 2 are queued at about 0, 2 and 4 s, and back pressure ends at
        // about 6 s.
        while (pollBackPressureQueue()) {
            delay(backpressureTimeInSeconds * 1000L)
        }

    }

    /**
     * On the handler thread, moves the next held command into the command queue. Returns false when none was held.
     */
    private suspend fun pollBackPressureQueue(): Boolean = suspendCoroutine { continuation ->
        handler.post {
            val command = backPressureQueue.poll()
            if (command != null) {
                commandQueue.queueCommand(command)
            }
            continuation.resume(command != null)
        }
    }

    /**
     * Holds back messages while the queued ones are sent with the given pacing in seconds.
     */
    private fun startBackPressureTimer(backPressurePacing: Int): Job {
        val previousJob = backPressureJob
        return coroutineScope.launch {
            previousJob?.cancelAndJoin()
            // The flag is raised before draining, so sendMessage holds new messages until the drain
            // finishes.
            backPressureActive.set(true)
            drainBackPressureQueue(backPressurePacing)
            backPressureActive.set(false)
        }.also { backPressureJob = it }
    }

    /**
     * Attempts to move to the next command in the queue.
     */
    internal fun nudgeQueue() {
        commandQueue.nudgeToNextCommand()
    }

    /**
     * Clears the current command.
     */
    internal fun abortCurrentCommand() {
        // This only drops the current command and does not nudge, so nothing further is sent until
        // something nudges the queue.
        commandQueue.currentCommand = null
    }

    /**
     * Pauses the queue so the next command isn't sent.
     */
    internal fun pauseQueue() {
        commandQueue.pauseQueue()
    }

    /**
     * Adds the command to the queue.
     */
    internal fun queueCommand(command: GTCommand) {
        commandQueue.queueCommand(command)
    }

    /**
     * Parses the taldeRa response into the proper data type and process the response into a friendly
     * format for the user.
     */
    internal fun dispatchResponse(data: ByteArray, commandMode: CommandMode) {
        handler.post {

            // The current command is captured once so that the check and the dispatch use the same
            // command.
            val currentCommand = commandQueue.currentCommand
            // The response is built even when no command is current, because the factory needs to
            // know the command to parse it.
            val response = GTResponseFactory.buildResponse(nativeInterface, data, currentCommand, commandMode)
            // A response that arrives with no current command is logged and dropped.
            if (currentCommand == null) {
                Logger.w("Current command was null. Cannot dispatch response ${data.size}")
            } else if (currentCommand.sequenceNumber == response.sequenceNumber) {
                // The queue waits on the current command being null and a nudge to send a new command.
                commandQueue.currentCommand = null
                // The current command is cleared and the queue nudged before the response is
                // processed, so the next command can go out no matter what the response handling
                // does.
                commandQueue.nudgeToNextCommand()

                GTResponseDispatcher.processResponse(response, currentCommand,
                        this@GTCommandCenter,
                        commandTimeoutTracker, ackTracker)
            } else {
                // A response whose sequence number does not match is logged and dropped, and the
                // current command keeps waiting for its own response or a timeout.
                Logger.w("RESPONSE SEQ ID %d DID NOT MATCH CURRENT COMMAND SEQ ID %d",
                        response.sequenceNumber, currentCommand.sequenceNumber)
            }
        }
    }

    internal fun onChargingStateChanged(isDeviceCharging: Boolean) {
        listener.onDeviceChargingStateChanged(isDeviceCharging)
    }

    /**
     * Callbacks from the command center to the session. They cover writing command packets and
     * delivering incoming messages, acks, alerts, debug info and charging state.
     */
    interface CommandCenterListener {
        fun writeCommand(command: GTCommand)
        fun onIncomingMessageData(messageData: GTMessageData)
        fun onDeviceChargingStateChanged(isDeviceCharging: Boolean)
        fun onMessageAcknowledged(messageId: String)
        fun onDeviceAlertAvailable(deviceAlertData: DeviceAlertData)
        fun onDetailDebugInfoAvailable(ddiResponse: DdiResponse)
        fun onFaultInfoAvailable(faultInfoResponse: FaultInfoResponse)
    }

    companion object

//endregion
}
