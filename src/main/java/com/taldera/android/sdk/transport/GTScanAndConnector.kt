/*
 * Drives the post-connection handshake shared by device connectors, leaving scanning, writing and
 * disconnecting to subclasses. checkAndPerformSetApplicationToken sends a set-app-token command.
 * Its success listener sends an echo command, and the echo's success reports CONNECTED, posts
 * CONNECTION_ESTABLISHED and calls onReadyToPullData. Before each of the two sends,
 * lastConfirmationId is stamped with the current time and the error listener captures that stamp,
 * so onConfirmationNegativeResponse acts only on failures of the latest step. If the link is down
 * at either step while isActive is set, the connector scans for deviceType again instead.
 */
package com.taldera.android.sdk.transport

import android.os.Handler
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.session.GTCommand
import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTResponse

abstract class GTScanAndConnector(val commandCenter: GTCommandCenter,
                                  val handler: Handler,
                                  open val listener: ConnectorListener) {

    /**
     * Must be assigned before the handshake can fall back to scanAndConnect, because reading this
     * lateinit field while unset throws UninitializedPropertyAccessException.
     */
    lateinit var deviceType: GTDeviceType

    /**
     * Millisecond timestamp naming the newest handshake command; error callbacks carrying any
     * other value are treated as stale. It is 0 until the first command is sent.
     */
    private var lastConfirmationId: Long = 0

    @Synchronized
    fun getLastConfirmationId(): Long {
        return lastConfirmationId
    }

    @Synchronized
    fun setLastConfirmationId(confirmationId: Long) {
        lastConfirmationId = confirmationId
    }

    /**
     * When false, a handshake step that finds the device disconnected simply stops instead of
     * scanning again.
     */
    internal var isActive: Boolean = false

    /**
     * Disconnects from the device.
     *
     *  @param error Optional: error that caused closure
     */
    internal abstract fun disconnect(error: GTConnectionError? = null)

    /**
     * Disconnects from the device and retries the connection.
     */
    internal abstract fun disconnectWithRetry()

    /**
     * Check if a device is connected
     *
     * @return device currently connected or not
     */
    abstract fun isDeviceConnected(): Boolean

    /**
     * Scans and connects to the desired device type
     *
     * @param deviceType: The desired device type to find and connect to
     */
    internal abstract fun scanAndConnect(deviceType: GTDeviceType)

    fun checkAndPerformSetApplicationToken() {
        if (isDeviceConnected()) {
            // The current time doubles as the command id, and the error listener built below
            // captures it for later comparison.
            val confirmationId = System.currentTimeMillis()
            lastConfirmationId = confirmationId

            commandCenter.sendSetAppToken(ApplicationTokenResponseListener(this@GTScanAndConnector), ApplicationTokenErrorListener(this@GTScanAndConnector, confirmationId))
        } else if (isActive) {
            scanAndConnect(deviceType)
        }
    }

    open fun onConfirmationNegativeResponse(error: GTError, confirmationId: Long) {
        // Example: a token command stamped 1000 succeeds and the echo is then stamped 1500. A late
        // error carrying 1000 lands in the else branch and is only logged.
        if (lastConfirmationId == confirmationId) {
            Logger.w("ECHO RESPONSE NOT POSITIVE. DISCONNECTING.")

            // An invalid app token disconnects without retry. Every other code disconnects and retries.
            if (error.code == GTError.INVALID_APP_TOKEN_CODE) {
                disconnect()
            } else {
                disconnectWithRetry()
            }
        } else {
            Logger.w("RECEIVED ECHO RESPONSE FOR OLD CONFIRMATION COMMAND")
        }
    }

    /**
     * Forwards straight to the listener without keeping any state here.
     */
    fun updateConnectionState(connectionState: GTConnectionState, errorState: GTConnectionError?) {
        listener.updateConnectionState(connectionState, errorState)
    }

    abstract fun onReadyToPullData()

    internal abstract fun stopScan()

    internal abstract fun writeCommand(command: GTCommand)

    private class ApplicationTokenErrorListener(private val connector: GTScanAndConnector, private val confirmationId: Long) : GTErrorListener {
        override fun onError(error: GTError) {
            Logger.w(error.toString())
            connector.onConfirmationNegativeResponse(error, confirmationId)
        }
    }

    private class ApplicationTokenResponseListener(private val connector: GTScanAndConnector) : GTCommandResponseListener {
        override fun onResponse(response: GTResponse) {
            Logger.d("Application token set")

            if (connector.isDeviceConnected()) {
                val confirmationId = System.currentTimeMillis()
                connector.lastConfirmationId = confirmationId

                // The echo is the second handshake step, and only its success marks the connection
                // as established.
                connector.commandCenter.sendEchoCommand(
                        ConfirmationResponseListener(connector),
                        ConfirmationErrorListener(connector, confirmationId))
            } else if (connector.isActive) {
                connector.scanAndConnect(connector.deviceType)
            }
        }
    }

    private class ConfirmationErrorListener(private val connector: GTScanAndConnector, private val confirmationId: Long) : GTErrorListener {
        override fun onError(error: GTError) {
            Logger.w(error.toString())
            connector.onConfirmationNegativeResponse(error, confirmationId)
        }
    }

    private class ConfirmationResponseListener(private val connector: GTScanAndConnector) : GTCommandResponseListener {
        override fun onResponse(response: GTResponse) {
            // The state update comes before the notification, and data pulling starts last, once
            // listeners already see CONNECTED.
            connector.updateConnectionState(GTConnectionState.CONNECTED, null)
            connector.listener.onConnectionNotification(GTConnectionNotification.CONNECTION_ESTABLISHED)

            connector.onReadyToPullData()
        }
    }

    internal abstract fun getDeviceName(): String?

    interface ConnectorListener {

        /**
         * Notifies device connection state.
         *
         * @param connectionNotification The current connection state
         */
        fun onConnectionNotification(connectionNotification: GTConnectionNotification)

        /**
         * Updates the connection state
         *
         * @param connectionState The current connection state
         * @param error The current connection error
         */
        fun updateConnectionState(connectionState: GTConnectionState, error: GTConnectionError?)
    }
}
