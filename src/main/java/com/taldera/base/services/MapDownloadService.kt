package com.taldera.base.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.taldera.base.R

/**
 * Map download foreground service
 **/
class MapDownloadService : Service() {

    //region Properties

    /**
     * Binder
     */
    private val binder = MapDownloadBinder()

    //endregion

    //region Methods

    /**
     * Builds a notification that will be shown when the map is downloading.
     */
    private fun buildNotification(progress: Int): Notification {
        // The bar's max is 100, so progress is a percentage. Only-alert-once keeps repeated
        // updates silent.
        return NotificationCompat.Builder(this, "Firmware Updates")
            .setContentTitle(getString(R.string.downloading_map))
            .setProgress(100, progress, false)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOnlyAlertOnce(true)
            .build()
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onDestroy() {
        stopAndRemoveAction()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, or intents with no action or another action, start nothing, but
        // START_STICKY is still returned.
        if (intent?.action != null) {
            when (intent.action) {
                START_ACTION -> {
                    // The notification's channel exists only from Android O; the firmware service
                    // creates the same one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        getSystemService(NotificationManager::class.java).createNotificationChannel(
                            NotificationChannel("Firmware Updates", "Firmware Updates", NotificationManager.IMPORTANCE_DEFAULT)
                        )
                    }
                    // Posts at 0% with ID 28, the same ID updateProgress reuses, so later updates
                    // replace this notification.
                    startForeground(28, buildNotification(0))
                }
            }
        }
        // Asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        // Removing the app's task ends the download notification and stops the service.
        stopAndRemoveAction()
        super.onTaskRemoved(rootIntent)
    }

    fun stopAndRemoveAction() {
        // true also removes the notification when leaving the foreground state.
        stopForeground(true)
        stopSelf()
    }

    /**
     * Updates the notification progress of the download of the map.
     *
     * @param progress the progress of the download of the map (0-100).
     */
    fun updateProgress(progress: Int) {
        // Reposting under ID 28 replaces the existing notification instead of adding a second one.
        startForeground(28, buildNotification(progress))
    }

    //endregion

    //region Inner Classes

    /**
     * Binder for the MapDownloadService
     */
    inner class MapDownloadBinder : Binder() {
        /**
         * Get the MapDownloadService instance.
         */
        val service: MapDownloadService
            get() = this@MapDownloadService
    }

    //endregion

    companion object {

        //region Constants
        private const val START_ACTION = "com.taldera.MapDownloadService.START_ACTION"

        //endregion

        //region Methods

        /**
         * Creates the `start` intent to start the foreground service.
         *
         * @param context the context to use to create the Intent.
         *
         * @return the prepared Intent.
         */
        @JvmStatic
        fun createStartActionIntent(context: Context?): Intent {
            val intent = Intent(context, MapDownloadService::class.java)
            intent.action = START_ACTION
            return intent
        }

        //endregion
    }
}
