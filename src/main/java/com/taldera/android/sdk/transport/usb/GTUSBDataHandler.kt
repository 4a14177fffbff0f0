/*
 * Polls a USB device for notifications and rebuilds incoming USB reads into responses.
 * markIsAllowedToPullData clears the chunk processor and posts pollingRunnable on the handler.
 * Each run sends a get-notification command, and that command's response or error callback posts
 * the runnable again after 1500 ms while polling is allowed. Raw reads from onDataRead go to
 * chunkProcessor, which hands each complete response to commandCenter.dispatchResponse.
 * writeCommand hands command payloads to the listener on the handler thread, and pause stops the
 * polling loop.
 */
package com.taldera.android.sdk.transport.usb

import android.os.Handler
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.session.GTCommand
import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.session.GTCommandType
import com.taldera.android.sdk.transport.CommandMode
import com.taldera.android.sdk.transport.NotificationIndicator
import com.taldera.android.sdk.transport.packets.ChunkProcessor
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode
import com.taldera.android.sdk.utils.ByteUtils

class GTUSBDataHandler(
    private val commandCenter: GTCommandCenter,
    private val handler: Handler,
    private val listener: CommandDataPrepareListener
) {

    /**
     * SHOULD_PULL_DATA is shared by every instance and has synchronized accessors. While it is
     * false, pollingRunnable keeps posting itself without sending anything, so polling picks up
     * again once it is set back to true.
     */
    companion object {
        /**
         * Determines whether or not we should be pulling data
         */
        @get:Synchronized
        @set:Synchronized
        internal var SHOULD_PULL_DATA: Boolean = true
    }

    /**
     * Defines whether or not we're allowed to pull data
     */
    private var allowedToPullData: Boolean = false

    /**
     * A class to handle incoming chunks of data and construct a response from them
     */
    private val chunkProcessor = ChunkProcessor(CommandMode.USB,
        object : ChunkProcessor.ChunkProcessorListener {
            // Runs only after the chunk processor has a complete response, which is forwarded in
            // USB mode.
            override fun onResponseReady(responseData: ByteArray, commandMode: CommandMode) {
                commandCenter.dispatchResponse(responseData, commandMode)
            }
        }
    )

    /**
     * Polls the device for notifications via USB
     */
    private val pollingRunnable = object : Runnable {
        override fun run() {
            // Both flags true sends a command, and rescheduling is then left to that command's
            // callbacks. Any other combination posts this runnable again after 1500 ms.
            if (SHOULD_PULL_DATA && allowedToPullData) {
                sendGetNotificationCommand()
            } else {
                if (!allowedToPullData) {
                    Logger.v("Not allowed to pull data yet. Waiting for echo to process.")
                }
                handler.postDelayed(this, 1500)
            }
        }
    }

    /**
     * The first byte decides the notification state. Null or empty data is ignored.
     */
    private fun handleNotificationData(data: ByteArray?) {
        if (data != null && data.isNotEmpty()) {
            val notificationIndicator = NotificationIndicator(data[0].toInt())
            if (!notificationIndicator.isEmpty) {
                Logger.i("RECEIVED Notification VIA USB: %s", ByteUtils.bytesToHexString(data))
                Logger.d(notificationIndicator.toString())
            }
            // Runs even when the indicator is empty, since only the logging above is skipped.
            notificationIndicator.handleIfNeeded(commandCenter)
        }
    }

    private fun sendGetNotificationCommand() {
        Logger.d("ATTEMPTING TO SEND Notification via USB POLLING")
        commandCenter.sendGetNotificationCommand(
            object : GTCommandResponseListener {
                override fun onResponse(response: GTResponse) {
                    // A non-positive response skips handling but still reaches the rescheduling
                    // step below.
                    if (response.responseCode == GTResponseCode.POSITIVE) {
                        handleNotificationData(response.data)
                    }
                    // The flag is read when the callback fires, so a pause() made while the
                    // command was in flight ends the loop here.
                    if (allowedToPullData) {
                        handler.postDelayed(pollingRunnable, 1500)
                    }
                }
            },
            object : GTErrorListener {
                override fun onError(error: GTError) {
                    Logger.w("Error polling for Notification: %s", error)
                    // Errors also reschedule, so one failed poll does not stop polling.
                    if (allowedToPullData) {
                        handler.postDelayed(pollingRunnable, 1500)
                    }
                }
            })
    }

    /**
     * Pending runnables are removed before posting, so repeated calls do not queue extra copies.
     * Clearing the chunk processor drops any partly assembled data.
     */
    internal fun markIsAllowedToPullData() {
        Logger.d("Echo was processed. Allowed to pull data now.")
        allowedToPullData = true
        Logger.d("Stopping USB polling")
        handler.removeCallbacks(pollingRunnable)
        chunkProcessor.clear()
        Logger.d("Starting USB polling")
        handler.post(pollingRunnable)
    }

    /**
     * Every raw read goes straight to the chunk processor, which decides where each response ends.
     */
    internal fun onDataRead(data: ByteArray) {
        Logger.d("RECEIVED PACKET: %s", ByteUtils.bytesToHexString(data))
        chunkProcessor.registerIncomingReadChunk(data)
    }

    /**
     * The flag is cleared first, so any callback still in flight will not post the runnable again.
     */
    internal fun pause() {
        allowedToPullData = false
        Logger.d("Stopping USB polling")
        handler.removeCallbacks(pollingRunnable)
        chunkProcessor.clear()
    }

    /**
     * Runs on the handler thread. GET_MESSAGE commands log at verbose level and all others log at
     * debug.
     */
    internal fun writeCommand(command: GTCommand) {
        handler.post(object: Runnable {
            override fun run() {
                if (command.commandType == GTCommandType.GET_MESSAGE) {
                    Logger.v("\n\n****** Writing Command ******\n\n%s\n************************************",
                        command.toString())
                } else {
                    Logger.d("\n\n****** Writing Command ******\n\n%s\n************************************",
                        command.toString())
                }
                val data: ByteArray = command.payload
                listener.onCommandDataPrepared(data)
            }
        })
    }

    interface CommandDataPrepareListener {
        fun onCommandDataPrepared(data: ByteArray)
    }
}
