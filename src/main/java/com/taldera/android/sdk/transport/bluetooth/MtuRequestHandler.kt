package com.taldera.android.sdk.transport.bluetooth

import android.annotation.TargetApi
import android.bluetooth.BluetoothGatt
import android.os.Handler
import androidx.annotation.VisibleForTesting
import com.taldera.android.sdk.GT_CMD_IF_TEST_MODE_ENUM
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTResponse

/**
 * Handles all of the MTU rate logic.
 *
 * @param commandCenter   the command center, used to test the mtu with a query command.
 * @param handler         the handler, used to setup and schedule the MTU request
 */
class MtuRequestHandler(private val commandCenter: GTCommandCenter,
                        private val handler: Handler) {
    /**
     * Five requests one second apart; the decision is made on the sixth run, about five seconds
     * after the first.
     */
    companion object {
        @VisibleForTesting
        const val MAX_ATTEMPTS_FOR_MTU_REQUEST = 5

        // Rate used when a larger MTU cannot be confirmed
        @VisibleForTesting
        const val DEFAULT_MTU_RATE = 20
    }

    // Keep a request listener to know when we handshake on an MTU rate
    private var requestListener: MtuRequestListener? = null

    // Task that repeatedly requests a new MTU
    private var mtuRequest: Runnable? = null

    // MTU Rate
    internal var mtuRate = DEFAULT_MTU_RATE
        private set

    // Counter for how many times we have requested a new MTU
    @VisibleForTesting
    internal var mtuRequestCounter = 0
        private set

    // Listener to notify the caller that we've completed our MTU request.
    interface MtuRequestListener {
        fun onMtuRequestCompleted()
    }

    /**
     * Requests a larger MTU from the given GATT connection, retrying every second
     * until a response arrives or the attempts run out.
     */
    @TargetApi(21)
    internal fun requestMtu(bluetoothGatt: BluetoothGatt,
                            mtuRequestListener: MtuRequestListener) {
        // Reset the MTU rate
        mtuRate = DEFAULT_MTU_RATE
        // Every completion path sets the listener to null, so a late callback cannot report
        // completion twice.
        requestListener = mtuRequestListener

        // Remove any other request tasks
        mtuRequest?.let {
            // Cancel an earlier retry task so two loops never share the counter.
            handler.removeCallbacks(it)
        }

        // Initialize the counter
        mtuRequestCounter = 0

        // Initialize the thread that can request a new MTU size
        mtuRequest = object : Runnable {
            override fun run() {

                // If we have completed the max number of attempts, notify the listener
                if (mtuRequestCounter == MAX_ATTEMPTS_FOR_MTU_REQUEST) {

                    // If the MTU rate is still the default, the request is complete
                    if (mtuRate == DEFAULT_MTU_RATE) {
                        requestListener?.onMtuRequestCompleted()
                        requestListener = null
                        mtuRequest?.let {
                            handler.removeCallbacks(it)
                        }
                    } else {
                        // Test the MTU rate with an MTU test command
                        confirmMtuWithTestCommand()
                    }
                } else {
                    // Asks for 248; if granted, mtuRate becomes 245.
                    Logger.d("Requesting MTU rate of: %d", 248)

                    // Place call to request new mtu rate
                    bluetoothGatt.requestMtu(248)

                    // Increment the request counter
                    mtuRequestCounter++

                    // Call this runnable again in 1 second if we haven't received a response
                    handler.postDelayed(mtuRequest, 1000)
                }
            }
        }
        // The first attempt runs as soon as the handler gets to it, not after a delay.
        handler.post(mtuRequest)
    }

    /**
     * Variant of the MTU request that takes the SDK version as a parameter and
     * does not touch a GATT connection, so it can be tested.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal fun requestMtu(sdkVersion: Int, mtuRequestListener: MtuRequestListener) {
        mtuRate = DEFAULT_MTU_RATE
        // BluetoothGatt.requestMtu needs API 21, so older versions complete at once with the
        // default rate and post nothing.
        if (sdkVersion < 21) {
            Logger.d("On older version of Android. Cannot do MTU request. Using default rate: %d", DEFAULT_MTU_RATE)

            // Mark as successful
            mtuRequestListener.onMtuRequestCompleted()
            return
        }

        requestListener = mtuRequestListener

        // Initialize the counter
        mtuRequestCounter = 0

        // Remove other request tasks
        mtuRequest?.let {
            handler.removeCallbacks(it)
        }

        // Same schedule as the GATT variant, but no request is sent, so it always completes with
        // the default rate after five reruns.
        mtuRequest = object : Runnable {
            override fun run() {

                // If we have completed the max number of attempts, notify the listener
                if (mtuRequestCounter == MAX_ATTEMPTS_FOR_MTU_REQUEST) {
                    requestListener?.onMtuRequestCompleted()
                    requestListener = null
                    mtuRequest?.let {
                        handler.removeCallbacks(it)
                    }
                } else {
                    Logger.d("Requesting MTU rate of: %d", 248)

                    // Increment the request counter
                    mtuRequestCounter++

                    // Call this runnable again in 1 second if we haven't received a response
                    handler.postDelayed(mtuRequest, 1000)
                }
            }
        }
        handler.post(mtuRequest)
    }

    /**
     * Called with the negotiated MTU and GATT status; removing the retry task first stops further
     * requests whatever the status.
     */
    internal fun onMtuChanged(mtu: Int,
                              status: Int) {

        // Remove the request task
        mtuRequest?.let {
            handler.removeCallbacks(it)
        }

        // Handle MTU change success
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The ATT header takes 3 bytes of each MTU, so 248 gives 245 and the BLE minimum of 23
            // gives 20.
            mtuRate = mtu - 3
            Logger.d("MTU Rate updated to: %d", mtuRate)

            // A payload of 20 equals the default, so no test command is needed.
            if (mtuRate == DEFAULT_MTU_RATE) {
                requestListener?.onMtuRequestCompleted()
                requestListener = null
                mtuRequest?.let {
                    handler.removeCallbacks(it)
                }
            } else {
                // Test the MTU rate with an MTU test command
                confirmMtuWithTestCommand()
            }
        } else {
            // The retry task is already removed, so nothing more is requested after a failed
            // change.
            Logger.d("MTU Rate change failed with status: %d. Using default rate: %d", status, DEFAULT_MTU_RATE)
            mtuRate = DEFAULT_MTU_RATE
            requestListener?.onMtuRequestCompleted()
            requestListener = null
        }
    }

    // Test a test command with the new mtu size, to verify that it works
    private fun confirmMtuWithTestCommand() {
        Logger.d("Confirming mtu size works with test command")
        // Only the low byte of the test mode value is sent, in the range 0 to 255.
        commandCenter.sendMtuTestCommand((GT_CMD_IF_TEST_MODE_ENUM.IF_TEST_MODE_RX.value.toInt() and 0xFF), mtuRate,
                object : GTCommandResponseListener {
                    override fun onResponse(response: GTResponse) {
                        Logger.d("MTU Size worked with the test command.")
                        requestListener?.onMtuRequestCompleted()
                        requestListener = null
                        mtuRequest?.let {
                            handler.removeCallbacks(it)
                        }
                    }
                },

                object : GTErrorListener {
                    override fun onError(error: GTError) {
                        // A timeout: the test command failed with the new MTU size
                        if (error.code == GTError.COMMAND_TIME_OUT_ERROR_CODE) {
                            // Try a standard 20 byte mtu rate instead
                            Logger.d("MTU size did not work with test command. Defaulting to mtu of %d", DEFAULT_MTU_RATE)
                            mtuRate = DEFAULT_MTU_RATE
                            requestListener?.onMtuRequestCompleted()
                            requestListener = null
                            mtuRequest?.let {
                                handler.removeCallbacks(it)
                            }
                        } else {
                            Logger.d("MTU Size probably worked with the test command.")
                            requestListener?.onMtuRequestCompleted()
                            requestListener = null
                            mtuRequest?.let {
                                handler.removeCallbacks(it)
                            }
                        }
                    }
                })
    }
}
