package com.taldera.android.sdk.firmware

import android.os.Handler

import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.session.GTCommand
import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.GTConnectionNotification
import com.taldera.android.sdk.transport.GTDeviceType
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode
import com.taldera.android.sdk.transport.responses.GTSystemInfoResponseListener
import com.taldera.android.sdk.transport.responses.SystemInfoResponseData
import com.taldera.android.sdk.transport.usb.GTUSBDataHandler
import com.taldera.android.sdk.utils.ByteUtils

import java.util.LinkedList

/**
 * Forces a firmware update on a taldeRa device, given the firmware file data and the firmware version information.
 *
 * The update is driven by [FirmwareUpdateState]s: the firmware is initialized, written in chunks, finalized, and
 * after the device reboots and reconnects its firmware version is checked.
 */
class GTFirmwareUpdater
/**
 * Main constructor.
 *
 * @param connectionManager the [GTConnectionManager] that's in charge of handling our connections
 * to the taldeRa
 * @param newFirmwareVersion the [GTFirmwareVersion] that corresponds to the firmware we want to update to
 * @param firmwareUpdateData the byte[] data that represents the firmware that we want to update
 * @param firmwareUpdateListener the listener notified of state and progress changes
 * @throws GTFirmwareFileDataException if the firmware data is over 750000 bytes
 */
constructor(private val connectionManager: GTConnectionManager, private val newFirmwareVersion: GTFirmwareVersion, private val firmwareUpdateData: ByteArray, var firmwareUpdateListener: GTFirmwareUpdateListener?
) {
    private val commandCenter: GTCommandCenter
    private val handler: Handler
    var successfulSystemInfoData: SystemInfoResponseData? = null
    @get:Synchronized
    var firmwareUpdateState: FirmwareUpdateState = FirmwareUpdateState.INACTIVE
        private set
    private val outgoingWriteFirmwareCommandQueue = LinkedList<GTCommand>()
    private var totalWriteCommands: Int = 0
    private var initiateFirmwareCommand: GTCommand? = null
    private var currentWriteCommand: GTCommand? = null
    private var finalizeFirmwareCommand: GTCommand? = null

    init {
        this.commandCenter = connectionManager.commandCenter
        this.handler = connectionManager.handler

        // Only an upper limit is checked here; empty data is accepted but will not start.
        if (this.firmwareUpdateData.size > 750000) {
            throw GTFirmwareFileDataException("Invalid firmware file")
        }
    }

    /**
     * An interface used to notify the current listener of firmware update events such as a state
     * change or a progress change.
     */
    interface GTFirmwareUpdateListener {
        /**
         * A callback method that is triggered on state changes.
         *
         * @param firmwareUpdateState the new state
         */
        fun onFirmwareUpdateStateChanged(firmwareUpdateState: FirmwareUpdateState)

        /**
         * A callback method that is triggered as the firmware update process continues.
         *
         * @param firmwareUpdateProgress the current progress of the firmware update
         */
        fun onFirmwareUpdateProgressChanged(firmwareUpdateProgress: Float)
    }

    /**
     * A simple utility Runnable that is passed along to [Handler.postDelayed] to track timeouts
     * when waiting for the Pro to reboot upon successful firmware installation.
     */
    private val waitingForRebootTimeoutRunnable = Runnable { updateFirmwareState(FirmwareUpdateState.WAITING_FOR_REBOOT_TIMEOUT) }

    /**
     * Drops the update listener and returns the updater to the `INACTIVE` state.
     */
    fun dispose() {
        // The posted callbacks read this field when they run. Clearing it first means pending
        // notifications, including this INACTIVE one, reach no listener.
        this.firmwareUpdateListener = null
        updateFirmwareState(FirmwareUpdateState.INACTIVE)
    }

    /**
     * Transitions to the `INITIALIZING` state and starts the firmware update sequence.
     */
    fun startFirmwareUpdate() {
        // Ignored unless the data is non-empty and the updater is idle, so a running update cannot
        // be restarted.
        if (firmwareUpdateData.isNotEmpty() && firmwareUpdateState == FirmwareUpdateState.INACTIVE) {
            updateFirmwareState(FirmwareUpdateState.INITIALIZING)
        }
    }

    /**
     * Transitions to the `ABORT` state and stops a firmware update.
     */
    fun stopFirmwareUpdate() {
        updateFirmwareState(FirmwareUpdateState.ABORT)
    }

    /**
     * Transition the firmware update process to the given [FirmwareUpdateState]
     *
     * @param newFirmwareUpdateState the new firmware update state
     */
    fun updateFirmwareState(newFirmwareUpdateState: FirmwareUpdateState) {
        // Transition rules: INACTIVE accepts only INITIALIZING, ABORT only UPDATE_FAILED, and
        // UPDATE_FAILED and UPDATE_SUCCEEDED only INACTIVE. Any other request from those states is
        // ignored without notice.
        if (firmwareUpdateState == FirmwareUpdateState.INACTIVE && newFirmwareUpdateState != FirmwareUpdateState.INITIALIZING) {
            return
        } else if (firmwareUpdateState == FirmwareUpdateState.ABORT && newFirmwareUpdateState != FirmwareUpdateState.UPDATE_FAILED) {
            return
        } else if (firmwareUpdateState == FirmwareUpdateState.UPDATE_FAILED && newFirmwareUpdateState != FirmwareUpdateState.INACTIVE) {
            return
        } else if (firmwareUpdateState == FirmwareUpdateState.UPDATE_SUCCEEDED && newFirmwareUpdateState != FirmwareUpdateState.INACTIVE) {
            return
        }

        // Update our state
        this.firmwareUpdateState = newFirmwareUpdateState

        // Log
        Logger.i("FIRMWARE UPDATER STATE CHANGED TO: " + firmwareUpdateState)

        // Notify the update listener on the main thread
        TaldeRa.taldeRaMainHandler.post(Runnable { firmwareUpdateListener?.onFirmwareUpdateStateChanged(newFirmwareUpdateState) })
        when (firmwareUpdateState) {
            FirmwareUpdateState.INITIALIZING -> {
                connectionManager.addGTNotificationListener(connectionNotificationListener)
                // Cleared for the whole update and set back only in the INACTIVE branch.
                GTUSBDataHandler.SHOULD_PULL_DATA = false
                // Chunking and command building run on the connection manager's handler, not on
                // the caller's thread.
                handler.post(Runnable {
                    if (firmwareUpdateState != FirmwareUpdateState.INITIALIZING) {
                        return@Runnable
                    }
                    Logger.i("Starting Firmware Initialize Thread")

                    // Split the firmware data into chunks of 250 bytes, one per write command.
                    val allDataBytes = ByteUtils.splitDataIntoChunks(firmwareUpdateData, 250)
                    // This count goes to the device in the initiate command and is the denominator
                    // for progress. For example, 500000 bytes in 250-byte chunks is 2000 commands.
                    totalWriteCommands = allDataBytes.size
                    outgoingWriteFirmwareCommandQueue.clear()

                    Logger.i("Firmware Update Initializing %s File Byte Count: %d WriteCommandCount: %d", newFirmwareVersion.toString(), firmwareUpdateData.size, totalWriteCommands)

                    // The initiate command moves us on to writing once the device answers it
                    val initializeFirmwareCommand = commandCenter.commandBuilder.buildInitiateFirmwareCommand(totalWriteCommands, firmwareUpdateData.size)
                    initializeFirmwareCommand.responseListener = object : GTCommandResponseListener {
                        override fun onResponse(response: GTResponse) {
                            if (response.responseCode == GTResponseCode.POSITIVE) {
                                updateFirmwareState(FirmwareUpdateState.WRITING)
                            } else {
                                updateFirmwareState(FirmwareUpdateState.ABORT)
                            }
                        }
                    }
                    initializeFirmwareCommand.errorListener = object : GTErrorListener {
                        override fun onError(error: GTError) {
                            updateFirmwareState(FirmwareUpdateState.ABORT)
                        }
                    }

                    // Every write command is queued before the initiate command is sent. Its
                    // response starts WRITING at once, and writeFirmwareData aborts on an empty
                    // queue.
                    for (dataBytes in allDataBytes) {
                        outgoingWriteFirmwareCommandQueue.add(commandCenter.commandBuilder.buildWriteFirmwareCommand(dataBytes))
                    }

                    commandCenter.queueCommand(initializeFirmwareCommand)
                    // Kept so ABORT can cancel its timeout.
                    this@GTFirmwareUpdater.initiateFirmwareCommand = initializeFirmwareCommand
                })
            }
            FirmwareUpdateState.WRITING -> writeFirmwareData()
            FirmwareUpdateState.ABORT -> {
                // Every in-flight command is marked answered and has its timeout cancelled. This
                // stops a late timeout from reaching its error listener after the abort.
                initiateFirmwareCommand?.responseReceived = true
                initiateFirmwareCommand?.let { commandCenter.commandTimeoutTracker.invalidateTimeout(it) }

                currentWriteCommand?.responseReceived = true
                currentWriteCommand?.let { commandCenter.commandTimeoutTracker.invalidateTimeout(it) }

                finalizeFirmwareCommand?.responseReceived = true
                finalizeFirmwareCommand?.let { commandCenter.commandTimeoutTracker.invalidateTimeout(it) }

                // Remaining chunks are dropped so no further write can be sent after the abort
                // command.
                outgoingWriteFirmwareCommandQueue.clear()
                commandCenter.queueCommand(commandCenter.commandBuilder.buildAbortFirmwareCommand(newFirmwareVersion))
                Logger.w("FIRMWARE UPDATE WAS ABORTED")
                // ABORT is never a resting state. It always hands off to UPDATE_FAILED, the only
                // move the guard allows out of ABORT.
                updateFirmwareState(FirmwareUpdateState.UPDATE_FAILED)
            }
            FirmwareUpdateState.FINALIZING -> {
                val finalizeFirmwareCommand = commandCenter.commandBuilder.buildFinalizeFirmwareCommand(newFirmwareVersion)

                // A non-positive response or an error aborts from here.
                finalizeFirmwareCommand.responseListener = object : GTCommandResponseListener {
                    override fun onResponse(response: GTResponse) {
                        if (response.responseCode == GTResponseCode.POSITIVE) {
                            updateFirmwareState(FirmwareUpdateState.WAITING_FOR_REBOOT)
                        } else {
                            updateFirmwareState(FirmwareUpdateState.ABORT)
                        }
                    }
                }
                finalizeFirmwareCommand.errorListener = object : GTErrorListener {
                    override fun onError(error: GTError) {
                        updateFirmwareState(FirmwareUpdateState.ABORT)
                    }
                }

                commandCenter.queueCommand(finalizeFirmwareCommand)
                this@GTFirmwareUpdater.finalizeFirmwareCommand = finalizeFirmwareCommand
                Logger.i("SENDING FINALIZE FIRMWARE UPDATE!")
            }
            FirmwareUpdateState.WAITING_FOR_REBOOT -> {
                // The device reboots; once it reconnects the connection notification listener checks the firmware version.

                handler.postDelayed(waitingForRebootTimeoutRunnable, 120000)
                connectionManager.addGTNotificationListener(connectionNotificationListener)
                connectionManager.stopScan()

                // Reconnects to the last device address, over USB when a USB taldeRa is attached.
                val connectDeviceType = if (connectionManager.isTaldeRaUSBAttached) GTDeviceType.PRO_USB else GTDeviceType.PRO
                connectionManager.scanAndConnect(connectDeviceType, connectionManager.lastConnectedDeviceAddress)
            }
            // The timeout state passes straight to INACTIVE, which removes the connection listener
            // and the pending timeout.
            FirmwareUpdateState.WAITING_FOR_REBOOT_TIMEOUT -> updateFirmwareState(FirmwareUpdateState.INACTIVE)
            FirmwareUpdateState.UPDATE_FAILED -> {
            }
            FirmwareUpdateState.INACTIVE -> {
                connectionManager.removeGTNotificationListener(connectionNotificationListener)
                // Cancels any pending reboot timeout so it cannot fire after the update has ended.
                handler.removeCallbacks(waitingForRebootTimeoutRunnable)

                GTUSBDataHandler.SHOULD_PULL_DATA = true
            }
            FirmwareUpdateState.UPDATE_SUCCEEDED -> {
            }
            else -> {
            }
        }
    }

    /**
     * A listener that is used to manage taldeRa client state changes like a reconnect or a
     * disconnect.
     */
    private val connectionNotificationListener = object : GTConnectionManager.GTConnectionNotificationListener {
        override fun onConnectionNotification(connectionNotification: GTConnectionNotification) {
            if (connectionNotification == GTConnectionNotification.CONNECTION_LOST) {
                when (firmwareUpdateState) {
                    // A lost connection aborts only while data is being sent. During
                    // WAITING_FOR_REBOOT a disconnect is expected and ignored.
                    FirmwareUpdateState.INITIALIZING, FirmwareUpdateState.WRITING, FirmwareUpdateState.FINALIZING -> updateFirmwareState(FirmwareUpdateState.ABORT)
                    else -> {
                    }
                }
            } else if (connectionNotification == GTConnectionNotification.CONNECTION_ESTABLISHED) {
                when (firmwareUpdateState) {
                    FirmwareUpdateState.WAITING_FOR_REBOOT, FirmwareUpdateState.WAITING_FOR_REBOOT_TIMEOUT -> {
                        Logger.d("Getting System info for Firmware version check with " + newFirmwareVersion.toString())

                        commandCenter.sendGetSystemInfoCommand(object : GTSystemInfoResponseListener {
                            // An error only logs; the state stays put, so the reboot timeout ends
                            // the wait.
                            override fun onError(error: GTError) {
                                Logger.w(error.toString())
                            }

                            override fun onResponse(systemInfoResponseData: SystemInfoResponseData) {
                                // Versions are matched by their major.minor.build strings, not by
                                // the rounded double.
                                if (systemInfoResponseData.firmwareVersion.toString() == newFirmwareVersion.toString()) {
                                    successfulSystemInfoData = systemInfoResponseData
                                    Logger.d("Firmware version matched")
                                    updateFirmwareState(FirmwareUpdateState.UPDATE_SUCCEEDED)
                                } else {
                                    Logger.d("Firmware version did not match.")
                                    updateFirmwareState(FirmwareUpdateState.UPDATE_FAILED)
                                }
                            }
                        })
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Sends the next command from [outgoingWriteFirmwareCommandQueue], or aborts if the queue is empty.
     * Once the last write command succeeds, the update moves on to [FirmwareUpdateState.FINALIZING].
     */
    fun writeFirmwareData() {
        if (outgoingWriteFirmwareCommandQueue.isEmpty()) {
            Logger.w("Outgoing firmware commands queue was empty. Aborting!")
            updateFirmwareState(FirmwareUpdateState.ABORT)
            return
        }
        // pollFirst removes the chunk, so the queue size now equals the chunks still to send.
        val currentCommandToSend = outgoingWriteFirmwareCommandQueue.pollFirst()!!
        val updateFailedOrTimedOutRunnable = {
            if (currentCommandToSend.shouldRetry) {
                currentCommandToSend.prepareForNextAttempt()
                commandCenter.abortCurrentCommand()
                outgoingWriteFirmwareCommandQueue.addFirst(currentCommandToSend)
                writeFirmwareData()
            } else {
                updateFirmwareState(FirmwareUpdateState.ABORT)
            }
        }
        currentCommandToSend.responseListener = object : GTCommandResponseListener {
            override fun onResponse(response: GTResponse) {
                if (response.responseCode == GTResponseCode.POSITIVE) {
                    // An empty queue after a positive answer means this was the last chunk.
                    if (outgoingWriteFirmwareCommandQueue.isEmpty()) {
                        updateFirmwareState(FirmwareUpdateState.FINALIZING)
                    } else {
                        Logger.v("RESPONSE : %s", response.toString())
                        writeFirmwareData()
                    }
                } else {
                    Logger.w("FIRMWARE UPDATE FAILED!")
                    updateFailedOrTimedOutRunnable()
                }
            }
        }
        currentCommandToSend.errorListener = object : GTErrorListener {
            override fun onError(error: GTError) {
                updateFailedOrTimedOutRunnable()
            }
        }
        // Zero-based index of the chunk just polled. With 3000 chunks, the first poll leaves 2999
        // queued, giving 0; the last leaves 0 queued, giving 2999.
        val firmwareWriteCommandCount: Int = totalWriteCommands - outgoingWriteFirmwareCommandQueue.size - 1
        currentCommandToSend.name = "FIRMWARE DATA: $firmwareWriteCommandCount"

        // Progress is the share of chunks already acknowledged, so it runs from 0 to (total - 1) /
        // total and never reaches 1.0 here. A retried chunk is put back first, so it reports the
        // same value again.
        val firmwareUpdateProgress = firmwareWriteCommandCount.toFloat() / totalWriteCommands
        Logger.i("FIRMWARE PROGRESS: %f WRITE COMMAND: %d/%d", firmwareUpdateProgress, firmwareWriteCommandCount + 1, totalWriteCommands)

        TaldeRa.taldeRaMainHandler.post(Runnable { firmwareUpdateListener?.onFirmwareUpdateProgressChanged(firmwareUpdateProgress) })

        commandCenter.queueCommand(currentCommandToSend)
        // Kept so ABORT can cancel its timeout.
        currentWriteCommand = currentCommandToSend
    }

    companion object
}
