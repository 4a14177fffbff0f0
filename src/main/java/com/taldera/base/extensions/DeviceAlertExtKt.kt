/*
 * An alert is present when any listed field is set; null and empty lists both count as no alert.
 */
package com.taldera.base.extensions

import com.taldera.android.sdk.transport.responses.DeviceAlertData

fun DeviceAlertData.containsAlertsExceptAntenna(): Boolean {
    return (droppedMessages?.isNotEmpty() ?: false)
            ||  backPressure != null
            || (jammedChannels?.isNotEmpty() ?: false)
            || operationMode != null
            || emergencyBeacon != null
}
