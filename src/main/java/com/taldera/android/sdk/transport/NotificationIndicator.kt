/*
 * Decodes a device notification value into six pull flags and turns each set flag into a command
 * on GTCommandCenter. The constructor computes the flags once from bit indexes 0 through 5.
 * handleIfNeeded then checks them in that order, so one value can queue several commands. The
 * debug, fault and both system-info requests are sent at low priority, while the message and alert
 * pulls use whatever the command center's methods default to.
 */
package com.taldera.android.sdk.transport

import androidx.annotation.VisibleForTesting
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.session.QueuePriority
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTSystemInfoResponseListener
import com.taldera.android.sdk.transport.responses.SystemInfoResponseData
import com.taldera.android.sdk.utils.ByteUtils
import java.util.Locale

class NotificationIndicator(notificationValue: Int) {

    /**
     * True only when the whole value is exactly 0, independent of which of the six indexes below
     * are read.
     */
    internal val isEmpty: Boolean = notificationValue == 0

    /**
     * Each flag reads one bit index of the value through ByteUtils.hasActiveBit; index 0 leads to
     * a get-message command.
     */
    @VisibleForTesting
    internal val hasMessageToPull = ByteUtils.hasActiveBit(notificationValue, 0)

    @VisibleForTesting
    internal val hasAlertToPull = ByteUtils.hasActiveBit(notificationValue, 1)

    @VisibleForTesting
    internal val hasErrorToPull = ByteUtils.hasActiveBit(notificationValue, 2)

    @VisibleForTesting
    internal val hasDetailedDebuggingInfoToPull = ByteUtils.hasActiveBit(notificationValue, 3)

    @VisibleForTesting
    internal val hasBasicDebuggingInfoToPull = ByteUtils.hasActiveBit(notificationValue, 4)

    @VisibleForTesting
    internal val hasChargingStateChanged = ByteUtils.hasActiveBit(notificationValue, 5)

    internal fun handleIfNeeded(commandCenter: GTCommandCenter) {
        // depending on the bit mask, we will send the proper "pull" commands based on the mask
        if (hasMessageToPull) {
            Logger.d("ATTEMPTING TO SEND GET MESSAGE via Notification")
            commandCenter.sendGetMessageCommand()
        }

        if (hasAlertToPull) {
            Logger.d("SENDING PULL DEVICE ALERT via Notification")
            commandCenter.sendGetDeviceAlert()
        }

        if (hasErrorToPull) {
            Logger.d("SENDING SYSTEM INFO via Notification FOR ERROR")
            // The error flag does not fetch an error record; it requests system info and only logs
            // the dump.
            commandCenter.sendGetSystemInfoCommand(object : GTSystemInfoResponseListener {
                override fun onResponse(systemInfoResponseData: SystemInfoResponseData) {
                    Logger.d("SYSTEM INFO DUMP:\n%s", systemInfoResponseData.toString())
                }

                // Failures are dropped here, with no retry and no log.
                override fun onError(error: GTError) {
                }
            },
                    QueuePriority.LOW)
        }

        if (hasDetailedDebuggingInfoToPull) {
            Logger.d("SENDING GET DDI via Notification")
            commandCenter.sendGetDdi(queuePriority = QueuePriority.LOW)
        }

        if (hasBasicDebuggingInfoToPull) {
            Logger.d("SENDING GET FAULT via Notification")
            commandCenter.sendGetFaultInfo(queuePriority = QueuePriority.LOW)
        }

        // Example: if both the error and charging flags are set, two separate system info requests
        // are queued, and only this second one forwards the battery state.
        if (hasChargingStateChanged) {
            Logger.d("SENDING SYSTEM INFO via Notification FOR CHARGING STATE")
            commandCenter.sendGetSystemInfoCommand(object : GTSystemInfoResponseListener {
                override fun onResponse(systemInfoResponseData: SystemInfoResponseData) {
                    Logger.d("SYSTEM INFO DUMP:\n%s", systemInfoResponseData.toString())
                    // Only this path reports the charging state back to the command center, using
                    // the battery charge state just fetched.
                    commandCenter.onChargingStateChanged(systemInfoResponseData.batteryChargeState)
                }

                override fun onError(error: GTError) {
                }
            },
                    QueuePriority.LOW)
        }
    }

    /**
     * Locale.US keeps the formatting independent of the device locale.
     */
    override fun toString(): String {
        return String.format(Locale.US, "hasMessageToPull: %b hasAlertToPull: %b hasErrorToPull: " +
                "%b hasDetailedDebuggingInfoToPull: %b hasBasicDebuggingInfoToPull: %b hasChargingStateChanged: %b",
                hasMessageToPull, hasAlertToPull, hasErrorToPull,
                hasDetailedDebuggingInfoToPull, hasBasicDebuggingInfoToPull, hasChargingStateChanged)
    }
}
