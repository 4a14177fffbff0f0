/*
 * Runs a foreground service that keeps one ongoing notification showing whether the device link is
 * up and, when connected, its battery state. A start intent from the companion helpers creates a
 * silent notification channel on Android O and later, plays a connection sound there, and promotes
 * the service with startForeground. Bound clients get the service instance through the binder and
 * call the update methods; each one rebuilds the whole notification and reposts it under the same
 * id. The beacon info calls only forward to an injected manager, and all dependencies come lazily
 * from Koin.
 */
package com.taldera.melmelor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.sample.DeviceStatus
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.utilities.AppUtils
import com.taldera.base.utilities.playSoundFromUri
import com.taldera.melmelor.settings.BeaconInfoUpdateManager
import org.koin.core.KoinComponent
import org.koin.core.inject

class TaldeRaProForegroundService : Service(), KoinComponent {

    companion object {
        /**
         * onStartCommand acts only on an intent whose action equals startAction; any other action,
         * stopAction included, does nothing there except return START_STICKY.
         */
        var startAction = "com.taldera.TaldeRaConnectionService.START_ACTION"
        var stopAction = "com.taldera.TaldeRaConnectionService.STOP_ACTION"
        /**
         * Every startForeground call uses this id, so each update replaces the same notification
         * instead of adding one.
         */
        var notificationId = 101

        fun createStartActionIntent(context: Context) : Intent {
            val intent = Intent(context, TaldeRaProForegroundService::class.java)
            intent.action = startAction
            return intent
        }
        fun createStopActionIntent(context: Context) : Intent {
            val intent = Intent(context, TaldeRaProForegroundService::class.java)
            intent.action = stopAction
            return intent
        }
    }
    private val notificationBinder = TaldeRaNotificationBinder()
    /**
     * Koin resolves these lazies on first access of value, not when the service is constructed.
     */
    private val connectionViewModelLazy = inject<ConnectionViewModel>()
    private val connectionManagerLazy = inject<GTConnectionManager>()
    private val beaconInfoUpdateManagerLazy = inject<BeaconInfoUpdateManager>()

    private val connectionManager: GTConnectionManager
        get() = connectionManagerLazy.value

    private val beaconInfoUpdateManager: BeaconInfoUpdateManager
        get() = beaconInfoUpdateManagerLazy.value

    /**
     * The channel is registered only in the start branch, and every builder in this class posts to
     * this same channel id.
     */
    private val channelId = "ConnectionStatus"
    private val channelName = "Connection Status"

    /**
     * The same binder instance is returned for every bind, so all clients reach this one service
     * object.
     */
    override fun onBind(intent: Intent): IBinder? {
        return notificationBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart delivers a null intent, which skips all notification work.
        if (intent?.action != null) {
            if (intent.action == startAction) {
                // NotificationChannel exists only from API 26, so both the channel setup and the
                // sound play are limited to that range.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel =
                        NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    // The channel is muted, so the connection sound is played explicitly below
                    // instead of by the notification.
                    channel.setSound(null, null)
                    channel.enableVibration(false)
                    val connectionSoundUri = AppUtils.createUriFromRawResource(R.raw.received)
                    TaldeRa.context.playSoundFromUri(connectionSoundUri)
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Recreating a channel with an existing id does not change its sound or
                    // vibration settings.
                    notificationManager.createNotificationChannel(channel)
                }

                val notificationBuilder =
                    NotificationCompat.Builder(this, channelId).setContentTitle(
                        getString(
                            if (connectionManager.isConnected) R.string.connection_title
                            else R.string.disconnect_alert_message
                        )
                    )
                // Text is set only when connected and the view model already holds a status;
                // otherwise null leaves the notification without a content line.
                val contentText: String? = if (connectionManager.isConnected) {
                    connectionViewModelLazy.value.deviceStatusLiveData.value?.let {
                        batteryStatusText(it)
                    }
                } else null

                val onGoingNotification = notificationBuilder
                    .setContentText(contentText)
                    .setContentIntent(
                        PendingIntent.getActivity(
                            this,
                            0,
                            createSplashIntent(),
                            0
                        )
                    )
                    .setSmallIcon(R.drawable.push_notif_icon)
                    .build()

                startForeground(
                    notificationId,
                    onGoingNotification
                )
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY
    }

    /**
     * Update the foreground notification with the device status
     */
    fun updateSystemInfoNotification(deviceStatus: DeviceStatus) {
        // setOnlyAlertOnce keeps frequent status updates from alerting again, and a disconnected
        // state gives empty text rather than stale battery data.
        val onGoingNotification = NotificationCompat.Builder(
            this,
            channelId
        ).setContentTitle(
            getString(
                if (connectionManager.isConnected) R.string.connection_title
                else R.string.disconnect_alert_message
            )
        ).setSmallIcon(R.drawable.push_notif_icon)
            .setContentText(
                if (connectionManager.isConnected) {
                    batteryStatusText(deviceStatus)
                } else ""
            )
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    createSplashIntent(),
                    0
                )
            )
            .setOnlyAlertOnce(true)
            .build()

        startForeground(
            notificationId,
            onGoingNotification
        )
    }

    /**
     * This notification has a title but no content text, so the battery line disappears until the
     * next system info update.
     */
    fun updateTaldeRaConnectionNotification(isConnected: Boolean) {
        val onGoingNotification = NotificationCompat.Builder(
            this,
            channelId
        )
            .setContentTitle(getString(if (isConnected) R.string.connection_title else R.string.disconnect_alert_message))
            .setSmallIcon(R.drawable.push_notif_icon)
            .setOnlyAlertOnce(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    createSplashIntent(),
                    0
                )
            )
            .build()

        startForeground(notificationId, onGoingNotification)
    }

    /**
     * Create a splash intent to launch the application
     */
    private fun createSplashIntent(): Intent {
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(0)

        return intent
    }

    /**
     * The charging flag wins over the level: with charge state false and level 42, the result is
     * battery_level formatted with 42.
     */
    private fun batteryStatusText(deviceStatus: DeviceStatus): String = if (deviceStatus.batteryChargeState) {
        getString(R.string.battery_charging)
    } else {
        getString(
            R.string.battery_level,
            deviceStatus.batteryLevel
        )
    }

    /**
     * Both teardown paths go through stopAndRemoveAction, so the notification is removed wherever
     * the service ends.
     */
    override fun onDestroy() {
        stopAndRemoveAction()
        super.onDestroy()
    }

    /**
     * Removing the app's task from recents also ends the service.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        stopAndRemoveAction()
        super.onTaskRemoved(rootIntent)
    }

    fun stopAndRemoveAction() {
        // Passing true removes the ongoing notification as the service leaves the foreground,
        // before stopSelf stops it.
        stopForeground(true)
        stopSelf()
    }

    // BeaconInfo feature codes
    suspend fun updateBeaconInfo(message: String, taskAfterUpdated: ((isSuccess: Boolean) -> Unit)? = null) {
        // The callback is passed through unchanged, and the suspension follows the manager's own
        // call.
        beaconInfoUpdateManager.updateBeaconInfo(message, taskAfterUpdated)
    }

    fun restartBeaconInfoUpdate(onUpdate: ((isSuccess: Boolean) -> Unit)? = null) {
        // The wrapper lets callers pass no callback, because a null onUpdate is skipped.
        beaconInfoUpdateManager.startBeaconInfoUpdate { isSuccess -> onUpdate?.invoke(isSuccess) }
    }

    fun stopBeaconInfoUpdate() {
        beaconInfoUpdateManager.stopBeaconInfoUpdate()
    }

    /**
     * Custom binder that gives access to this service
     */
    inner class TaldeRaNotificationBinder : Binder() {
        /**
         * This returns the outer service, so a bound client can call its update methods directly.
         */
        val service: TaldeRaProForegroundService
            get() = this@TaldeRaProForegroundService
    }
}
