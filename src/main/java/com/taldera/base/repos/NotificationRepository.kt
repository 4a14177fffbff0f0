/*
 * Stores notification and sound preferences in GTCache under fixed string keys, and reads them
 * back with defaults. The boolean flags for notifications, vibration and sounds read as true until
 * a value is first saved. The sound getters parse the stored string into a Uri, or fall back to a
 * bundled raw resource when the key is missing or holds null. Each save/get pair works only
 * because both sides use the same key literal. The companion holds message channel ids and names
 * for the vibration on and off cases, plus a warning text.
 */
package com.taldera.base.repos

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import com.taldera.base.R
import com.taldera.base.utilities.AppUtils
import com.taldera.modules.core.io.GTCache

class NotificationRepository(private val cache: GTCache, context: Context) {

    init {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }


    // region Notifications
    fun saveNotificationEnabledFlag(flag: Boolean) {
        cache.putBoolean("kNotificationsEnabled", flag)
    }

    /**
     * A key that was never written reads as true, so notifications count as on until
     * saveNotificationEnabledFlag stores a value; after that, a stored false is returned.
     */
    fun isNotificationEnabled(): Boolean {
        return if (cache.contains("kNotificationsEnabled")) {
            cache.getBoolean("kNotificationsEnabled")
        } else true
    }

    fun saveNotificationVibrateEnabledFlag(flag: Boolean) {
        cache.putBoolean("kNotificationsVibrate", flag)
    }

    /**
     * Vibration has the same default-true rule, and it is kept apart from the main notification
     * flag, so it can be true while notifications are off.
     */
    fun isNotificationVibrateEnabled(): Boolean {
        return if (cache.contains("kNotificationsVibrate")) {
            cache.getBoolean("kNotificationsVibrate")
        } else true
    }
    // endregion

    // region Sounds
    fun saveTaldeRaConnectionSound(name: String) {
        cache.putString("kConnectedToTalderaSound", name)
    }

    fun saveSendingMessageSound(name: String) {
        cache.putString("kSendingMessageSound", name)
    }

    fun saveReceivingMessageSound(name: Uri) {
        cache.putString("kReceivingMessageSound", name.toString())
    }

    fun saveGofenceSound(name: String) {
        cache.putString("kGeoFenceSound", name)
    }

    fun saveSoundEnabledFlag(flag: Boolean) {
        cache.putBoolean("kSoundsEnabled", flag)
    }

    /**
     * Sounds have the same default-true rule: a missing key means enabled.
     */
    fun isSoundEnabled(): Boolean {
        return if (cache.contains("kSoundsEnabled")) {
            cache.getBoolean("kSoundsEnabled")
        } else true
    }

    /**
     * saveReceivingMessageSound stores Uri.toString(), so Uri.parse here gives back an equivalent
     * Uri. Both fallback branches give the bundled received sound. The inner return leaves the
     * function at once, with the same result the if-expression would produce.
     */
    fun getReceivingMessageSound(): Uri {
        return if (cache.contains("kReceivingMessageSound")) {
            var stringUri: String? = cache.getString("kReceivingMessageSound", null)
            if (stringUri != null) {
                return Uri.parse(stringUri)
            } else {
                AppUtils.createUriFromRawResource(R.raw.received)
            }
        } else {
            AppUtils.createUriFromRawResource(R.raw.received)
        }
    }

    /**
     * saveSendingMessageSound stores a plain String, and it is parsed here as a Uri, so the name
     * given there has to be a Uri string.
     */
    fun getSendingMessageSound(): Uri {
        return if (cache.contains("kSendingMessageSound")) {
            var stringUri: String? = cache.getString("kSendingMessageSound", null)
            if (stringUri != null) {
                return Uri.parse(stringUri)
            } else {
                AppUtils.createUriFromRawResource(R.raw.sent)
            }
        } else {
            AppUtils.createUriFromRawResource(R.raw.sent)
        }
    }

    /**
     * With no stored value, the geofence sound falls back to the same received resource as
     * incoming messages, because there is no separate default for geofences.
     */
    fun getGeoFenceSound(): Uri {
        return if (cache.contains("kGeoFenceSound")) {
            var stringUri: String? = cache.getString("kGeoFenceSound", null)
            if (stringUri != null) {
                return Uri.parse(stringUri)
            } else {
                AppUtils.createUriFromRawResource(R.raw.received)
            }
        } else {
            AppUtils.createUriFromRawResource(R.raw.received)
        }
    }
    // endregion

    companion object {
        const val MESSAGE_NOTIFICATION_CHANNEL_ID = "MessagesNotification"
        const val MESSAGE_NOTIFICATION_CHANNEL_NAME = "Messages (vibration off)"
        const val MESSAGE_NOTIFICATION_VIBRATE_CHANNEL_ID = "MessagesNotificationVibrate"
        const val MESSAGE_NOTIFICATION_VIBRATE_CHANNEL_NAME = "Messages (vibration on)"
        const val NOTIFICATION_CHANNEL_WARNING =
            "Do not disable this if you want notifications in app."
    }
}
