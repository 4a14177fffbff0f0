/*
 * Builds and posts a geofence entry or exit notification, with an optional sound and on-screen
 * toast. One shared instance comes from getInstance, and it reads user and notification settings
 * from repositories fetched through Koin on first use. showGeoFenceNotification does all its work
 * on the main dispatcher inside a coroutine. It words the message for the current user or for
 * another pin owner, picks a vibrate or plain channel, and posts the notification if notifications
 * are enabled. It then plays the geofence sound if sound is enabled, and shows a toast when the
 * app is in the foreground.
 */
package com.taldera.base.managers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.taldera.android.sdk.TaldeRa
import com.taldera.base.AppProtocol
import com.taldera.base.R
import com.taldera.base.extensions.showLongToast
import com.taldera.base.map.model.Pin
import com.taldera.base.map.model.geofence.Fencable
import com.taldera.base.map.model.geofence.GeoFenceAlertType
import com.taldera.base.repos.NotificationRepository
import com.taldera.base.user.UserRepository
import com.taldera.base.utilities.playSoundFromUri
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent

class PushNotificationManger private constructor(private val context: Context) : KoinComponent {

    /**
     * Resolved on first access without locking; the only access shown runs on the main dispatcher.
     */
    private val userRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<UserRepository>() }
    private val notificationRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<NotificationRepository>() }


    fun showGeoFenceNotification(pin: Pin, fencable: Fencable, alertType: GeoFenceAlertType) {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                val message: String
                val user = userRepository.getCurrentUser()
                // Self-wording is used only when a user is present and its gid equals the pin's
                // userGid; a null user gets the message naming the pin.
                if (user != null && user.gid.equals(pin.userGid)) {
                    val entered = alertType === GeoFenceAlertType.ENTRY
                    message = context.getString(if (entered) R.string.geofence_entered_self else R.string.geofence_exited_self, fencable.name)
                } else {
                    val enter = alertType === GeoFenceAlertType.ENTRY
                    message = context.getString(if (enter) R.string.geofence_entered else R.string.geofence_exited, pin.displayName, fencable.name)
                }


                // The vibrate setting only selects which channel ID the builder targets.
                val mBuilder = if (notificationRepository.isNotificationVibrateEnabled()) {
                    NotificationCompat.Builder(context, MESSAGE_NOTIFICATION_VIBRATE_CHANNEL_ID)
                } else {
                    NotificationCompat.Builder(context, MESSAGE_NOTIFICATION_CHANNEL_ID)
                }
                mBuilder.setSmallIcon(R.drawable.push_notif_icon)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setOngoing(false)

                var notification: Notification? = null
                notification = mBuilder.build()

                // Each call takes the next ID from the shared counter, so three calls post IDs 0,
                // 1 and 2 rather than replacing one another.
                val notificationId = notificationCount++
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                // The notification is always built, and only posting is skipped when disabled; the
                // sound and toast below follow their own settings.
                if (notificationRepository.isNotificationEnabled() && manager != null) {
                    manager.notify(notificationId, notification!!)
                }

                if (notificationRepository.isSoundEnabled()) {
                    val uri = notificationRepository.getGeoFenceSound()
                    if (uri != Uri.EMPTY && uri != null) {
                        playSoundFromUri(TaldeRa.context, uri)
                    }
                }

                (context as? AppProtocol)?.let {
                    if (!it.isAppInBackground()) {
                        context.showLongToast(message)
                    }
                }
            }
        }

    }

    companion object {

        // Notification Channel Names
        const val MESSAGE_NOTIFICATION_CHANNEL_ID = "MessagesNotification"

        const val MESSAGE_NOTIFICATION_VIBRATE_CHANNEL_ID = "MessagesNotificationVibrate"

        const val MAP_DOWNLOADS_NOTIFICATION_CHANNEL_ID = "Map Downloads"

        const val FIRMWARE_UPDATES_NOTIFICATION_CHANNEL_ID = "Firmware Updates"

        const val CONNECTIVITY_NOTIFICATION_CHANNEL_ID = "Connection Status"

        private var notificationCount = 0

        @Volatile
        private var INSTANCE: PushNotificationManger? = null

        /**
         * The volatile read skips the lock once set; the context from the first call is kept for
         * every later call.
         */
        fun getInstance(context: Context): PushNotificationManger {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PushNotificationManger(context).also { INSTANCE = it }
            }
        }
    }

    enum class CurrentVisibleScreen {
        CONVERSATIONS_LIST,
        CHAT,
        OTHER
    }

}
