/*
 * Prepares the whole process once at launch: it initializes the SDK, starts Koin, configures
 * Mapbox and offline regions, starts GPS tracking and geofence monitoring, sets up notification
 * channels, acquires a wake lock and starts the byte counter. It also tracks whether the app is in
 * the background through a delayed runnable, which each activity pause schedules and each resume
 * cancels. The flag therefore turns true only when no activity resumes within CHECK_DELAY after a
 * pause.
 */
package com.taldera.melmelor

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import app.home.callbacks.KoinSetup
import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.AppProtocol
import com.taldera.base.managers.MapBoxOfflineRegionManager
import com.taldera.base.portal.ProConfigRepositoryImpl
import com.taldera.base.utilities.appUserAgentString
import com.taldera.map.managers.GPSLocationManager
import com.taldera.map.managers.GeoFenceManager
import com.taldera.modules.encryption.utils.GlobalByteCounter
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.offline.OfflineManager
import org.koin.android.ext.android.inject
import org.koin.core.context.startKoin

class TaldeRaApplication : Application(), AppProtocol {

    /**
     * Starts false, so the app counts as foreground until some activity pauses without a quick
     * resume.
     */
    private var isAppInBackgroundFlag = false

    /**
     * Created on the main thread during onCreate, so the runnable and the lifecycle callbacks both
     * touch the flag on that thread.
     */
    private val handler = Handler()
    private val geoFenceManager: GeoFenceManager by inject()
    private val proConfigRepository: ProConfigRepositoryImpl by inject()

    // Marks the app as backgrounded once no activity resumed within CHECK_DELAY
    private val backgroundCheckRunnable = Runnable {
        isAppInBackgroundFlag = true
    }

    /**
     * Lazy, so PowerManager is looked up only when onCreate reaches acquire; a partial lock keeps
     * the CPU running with the screen off.
     */
    private val wakeLock: PowerManager.WakeLock by lazy {
        (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
            newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TaldeRaApplication::MyWakelockTag")
        }
    }

    override fun isAppInBackground(): Boolean = isAppInBackgroundFlag

    override fun onCreate() {
        super.onCreate()

        Logger.d("Setting up User Agent String $appUserAgentString")

        //initialize the SDK with the app token
        TaldeRa.initialize(applicationContext, "YOUR_APP_TOKEN", appUserAgentString)

        startKoin(appDeclaration = KoinSetup(this))

        Mapbox.getInstance(applicationContext, "YOUR_MAPBOX_ACCESS_TOKEN")
        OfflineManager.getInstance(applicationContext).setOfflineMapboxTileCountLimit(proConfigRepository.mapboxTileLimit.toLong())
        // The ?. skips the call when Mapbox returns no telemetry object.
        Mapbox.getTelemetry()?.setUserTelemetryRequestState(false)
        MapBoxOfflineRegionManager.getInstance(applicationContext).refreshOfflineRegions()
        GPSLocationManager.startGpsTracking()
        GPSLocationManager.pause(false)
        geoFenceManager.loadGeoFenceMonitors()

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
                // For example, moving from activity A to B pauses A and resumes B within
                // milliseconds, cancelling the check. Pressing home leaves no resume, so the flag
                // turns true after 500 ms.
                handler.postDelayed(backgroundCheckRunnable, CHECK_DELAY)
            }

            override fun onActivityResumed(activity: Activity) {
                handler.removeCallbacks(backgroundCheckRunnable)
                isAppInBackgroundFlag = false
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26; on older devices this whole block is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channels = mutableListOf<NotificationChannel>()
            val deprecatedOrNotUsedChannels =
                notificationManager.notificationChannels

            // Delete deprecated channels.
            for (channel in deprecatedOrNotUsedChannels) {
                // Only channels whose IDs match the three old constants are deleted; any other
                // existing channel is kept.
                if (channel.id in listOf(
                        OLD_CONNECTION_STATUS_CHANNEL_ID,
                        OLD_GEOFENCE_CHANNEL_ID,
                        OLD_MESSAGE_CHANNEL_ID
                    )) {
                    notificationManager.deleteNotificationChannel(channel.id)
                }
            }
            // The two message channels are both silent and differ only in vibration. Creating them
            // again on later launches does not reset settings the user changed.
            val messagesChannel = NotificationChannel(
                "MessagesNotification", "Messages (vibration off)",
                NotificationManager.IMPORTANCE_DEFAULT)
            messagesChannel.setSound(null, null)
            messagesChannel.enableVibration(false)
            messagesChannel.description = "Do not disable this if you want notifications in app."
            val messagesChannelVibrate = NotificationChannel(
                "MessagesNotificationVibrate",
                "Messages (vibration on)",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            messagesChannelVibrate.setSound(null, null)
            messagesChannelVibrate.enableVibration(true)
            messagesChannelVibrate.description = "Do not disable this if you want notifications in app."

            channels.add(messagesChannel)
            channels.add(messagesChannelVibrate)

            notificationManager.createNotificationChannels(channels)
        }

        // Acquire the wake lock
        wakeLock.acquire()

        //Initialize global byte counter
        GlobalByteCounter.init(baseContext)
    }

    companion object {
        // Channel IDs used by older versions of the app
        const val OLD_CONNECTION_STATUS_CHANNEL_ID = "Connection Status"
        const val OLD_GEOFENCE_CHANNEL_ID = "GeoFence Alerts"
        const val OLD_MESSAGE_CHANNEL_ID = "Messages"
        /**
         * Milliseconds between an activity pause and the moment the app is marked as in the
         * background.
         */
        const val CHECK_DELAY = 500L
    }
}
