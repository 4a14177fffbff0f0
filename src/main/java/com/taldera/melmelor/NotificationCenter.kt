/*
 * Decides how an incoming message is announced. When the observed lifecycle is paused it posts a
 * system notification and may play a sound; when it is resumed it shows an in-app banner. The
 * ON_PAUSE and ON_RESUME callbacks flip appInBackground, which showMessageNotification reads on
 * the main-thread scope. startTaldeRaService starts and binds a foreground service, and the
 * binding fills foregroundService. The status update methods forward to that service only while it
 * is bound, and onDestroy tears it down.
 */
package com.taldera.melmelor

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.NavDeepLinkBuilder

import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.sample.DeviceStatus
import com.taldera.base.alerts.InAppMessageNotification
import com.taldera.base.alerts.InAppMessageNotificationAction
import com.taldera.base.async.services.startForegroundService
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.data.GidMode
import com.taldera.base.conversation.models.Message
import com.taldera.base.repos.NotificationRepository
import com.taldera.base.utilities.playSoundFromUri
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationCenter(
    private var activity: AppCompatActivity,
    private val inAppMessageNotification: InAppMessageNotification,
    private val notificationRepository: NotificationRepository,
    private val conversationRepository: ConversationRepository,
) : LifecycleObserver {
    /**
     * Used when vibration is off; buildNotification picks between this and vibrateChannelId on
     * every call.
     */
    private val messagesChannelId = "MessagesNotification"
    private val vibrateChannelId = "MessagesNotificationVibrate"
    /**
     * Runs on the main dispatcher, so the reads of appInBackground and the notify calls happen on
     * the same thread as the lifecycle callbacks that write it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Starts false, so messages that arrive before the first ON_PAUSE go to the in-app banner.
     */
    private var appInBackground = false
    /**
     * Null until onServiceConnected runs, so status updates made earlier are silently dropped.
     */
    private var foregroundService: TaldeRaProForegroundService? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // This cast relies on the service's onBind returning TaldeRaNotificationBinder.
            val binder = service as TaldeRaProForegroundService.TaldeRaNotificationBinder
            foregroundService = binder.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            foregroundService = null
        }
    }

    suspend fun buildNotification(message: Message): Notification {
        val channelId = if (notificationRepository.isNotificationVibrateEnabled()) {
            vibrateChannelId
        } else {
            messagesChannelId
        }
        // An empty title from the repository falls back to the app name.
        val builder = NotificationCompat.Builder(activity, channelId)
            .setSmallIcon(R.drawable.push_notif_icon)
            .setContentTitle(
                conversationRepository.decideTitleForConversation(
                    message.conversationType,
                    message.conversationId
                ).takeIf { it.isNotEmpty() } ?: activity.getString(R.string.app_name)
            )
            .setContentText(message.content.displayMessage)
            .setAutoCancel(true)
        // The tap opens chatFragment in main_graph, with the message's conversation id packed as a
        // GidMode argument.
        val intent = NavDeepLinkBuilder(activity)
            .setGraph(R.navigation.main_graph)
            .setDestination(R.id.chatFragment)
            .setArguments(ConversationFragment.pendingBundle(GidMode(message.conversationId)))
            .createPendingIntent()
        builder.setContentIntent(intent)
        return builder.build()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops the service's action before unbinding, while the reference is still set.
        foregroundService?.stopAndRemoveAction()
        try {
            // unbindService throws IllegalArgumentException when no binding is active, for example
            // if startTaldeRaService never ran, so that case is only logged.
            activity.applicationContext.unbindService(serviceConnection)
        } catch (e: IllegalArgumentException) {
            Logger.d("Service was not bound.")
        }
        // Cleared here because a deliberate unbind does not trigger onServiceDisconnected, so
        // later updates become no-ops.
        foregroundService = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        appInBackground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        appInBackground = false
    }

    fun showMessageNotification(message: Message): Job = scope.launch {
        if (appInBackground) {
            // Keyed by conversation, so a second message in the same conversation replaces the
            // first notification instead of adding another.
            val notificationId = message.conversationId.hashCode()
            val notification = buildNotification(message)

            if (notificationRepository.isNotificationEnabled()) {
                val notificationManager =
                    activity.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                notificationManager.notify(notificationId, notification)
            }
            // Checked separately from isNotificationEnabled, so the sound can play even when the
            // notification itself is suppressed; a null or Uri.EMPTY sound is skipped.
            if (notificationRepository.isSoundEnabled()) {
                notificationRepository.getReceivingMessageSound()
                    ?.takeIf { it != Uri.EMPTY }
                    ?.let {
                        playSoundFromUri(TaldeRa.context, it)
                    }
            }
        } else {
            inAppMessageNotification.show(message)
        }
    }

    fun startTaldeRaService() {
        val startIntent =
            TaldeRaProForegroundService.createStartActionIntent(activity.applicationContext)
        // The same intent is started as a foreground service and then bound below, so the binding
        // attaches to the running instance.
        startForegroundService(activity.applicationContext, startIntent)
        activity.applicationContext.startService(
            ClearStickyService.createStartActionIntent(activity.applicationContext)
        )
        // BIND_AUTO_CREATE creates the service if it is not already running; the cast in
        // onServiceConnected then supplies foregroundService.
        activity.applicationContext.bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    fun stopTaldeRaService() {
        val stopIntent = TaldeRaProForegroundService.createStopActionIntent(activity)
        activity.applicationContext.stopService(stopIntent)
    }

    fun updateActivity(activity: AppCompatActivity, inAppMessageNotification: InAppMessageNotificationAction) {
        this.activity = activity
        // The shared banner is pointed at the new activity too, so later in-app messages appear in
        // it.
        this.inAppMessageNotification.activity = activity
        this.inAppMessageNotification.inAppMessageNotificationAction = inAppMessageNotification
    }

    fun updateTaldeRaConnectionNotification(isConnected: Boolean) {
        foregroundService?.updateTaldeRaConnectionNotification(isConnected)
    }

    fun updateSystemInfoNotification(deviceStatus: DeviceStatus) {
        foregroundService?.updateSystemInfoNotification(deviceStatus)
    }
}
