/*
 * Mutable holder for the notification switch, vibrate and enabled flags and the sending, receiving
 * and geofence sound URIs.
 */
package com.taldera.melmelor.settings.data

import android.net.Uri

data class NotificationSound(
    var notificationSwitchState: Boolean,
    var notificationVibrateState: Boolean,
    var isEnabled: Boolean,
    var sendingSound: Uri,
    var receivingSound: Uri,
    var geoFenceSound: Uri
)
