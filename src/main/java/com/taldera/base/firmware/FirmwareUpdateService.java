/*
 * A bound and started Android service that keeps a single firmware-update notification in the
 * foreground while an update runs. Callers start it with the intent from createStartActionIntent,
 * which creates the channel where needed and posts an indeterminate "initializing" notification.
 * They then bind, take the instance from FirmwareUpdateBinder.getService and call the show and
 * update methods. Each of those builds a new notification and reposts it through startForeground
 * under the same ID, replacing the previous one. stopAndRemoveAction ends foreground state,
 * removes the notification and stops the service, and also runs on destroy and on task removal.
 */
package com.taldera.base.firmware;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.taldera.base.R;

public class FirmwareUpdateService extends Service {

    /**
     * Doubles as the user-visible channel name when the channel is created. Every notification
     * here posts to it, so on Android O and later the START_ACTION branch must have run before any
     * show or update method is called.
     */
    public static final String FIRMWARE_UPDATES_NOTIFICATION_CHANNEL_ID = "Firmware Updates";

    public final FirmwareUpdateBinder binder = new FirmwareUpdateBinder();

    // Actions
    private static final String START_ACTION = "com.taldera.FirmwareUpdateService.START_ACTION";

    /**
     * One shared ID, so each show or update call replaces the visible notification rather than
     * adding a second one.
     */
    private static final int NOTIFICATION_ID = 27;

    /**
     * Create the intent for starting the background service
     *
     * @param context the context to use when creating the intent
     * @return an intent for starting the background service
     */
    public static Intent createStartActionIntent(Context context) {
        Intent intent = new Intent(context, FirmwareUpdateService.class);
        // onStartCommand acts only on this action; a start intent without it only keeps the
        // service alive.
        intent.setAction(START_ACTION);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stopAndRemoveAction();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system redelivers a null intent when it restarts a START_STICKY service, so this
        // guard keeps the switch from dereferencing null.
        if (intent == null || intent.getAction() == null) {
            return START_STICKY;
        }

        switch (intent.getAction()) {
            case START_ACTION:
                // NotificationChannel exists only from API 26; older versions post without a
                // channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel defaultChannel =
                            new NotificationChannel(FIRMWARE_UPDATES_NOTIFICATION_CHANNEL_ID, FIRMWARE_UPDATES_NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                    NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.createNotificationChannel(defaultChannel);
                    }
                }

                // setProgress with indeterminate true shows a moving bar, and the max and current
                // values are ignored.
                Notification notification = new NotificationCompat.Builder(this, FIRMWARE_UPDATES_NOTIFICATION_CHANNEL_ID)
                        .setContentTitle(getString(R.string.initializing_firmware))
                        .setProgress(100, 0, true)
                        .setSmallIcon(R.drawable.push_notif_icon)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        .build();
                startForeground(NOTIFICATION_ID, notification);
                break;
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopAndRemoveAction();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Updates notification when the firmware update encounters an error
     */
    public void showErrorAction() {
        // Not ongoing and auto-cancel, so the user can dismiss the result. It still goes through
        // startForeground, so the service stays in the foreground until stopAction or
        // stopAndRemoveAction.
        Notification notification = new NotificationCompat.Builder(this, FIRMWARE_UPDATES_NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.firmware_update_failed))
                .setOngoing(false)
                .setAutoCancel(true)
                .setOnlyAlertOnce(false)
                .setSmallIcon(R.drawable.push_notif_icon)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Updates notification when the firmware update is finalizing
     */
    public void showFinalizingAction() {
        Notification notification = new NotificationCompat.Builder(this, FIRMWARE_UPDATES_NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.firmware_finalizing))
                .setProgress(100, 0, true)
                .setSmallIcon(R.drawable.push_notif_icon)
                .setOnlyAlertOnce(false)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Updates notification when the firmware update is successful
     */
    public void showSuccessAction() {
        Notification notification = new NotificationCompat.Builder(this, FIRMWARE_UPDATES_NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.firmware_update_success))
                .setAutoCancel(true)
                .setOngoing(false)
                .setOnlyAlertOnce(false)
                .setSmallIcon(R.drawable.push_notif_icon)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Updates notification when the update is waiting for the device to reboot
     */
    public void showWaitingRebootAction() {
        // Uses the builder's default alert behaviour, unlike the other states, which set
        // setOnlyAlertOnce explicitly.
        Notification notification = new NotificationCompat.Builder(this, FIRMWARE_UPDATES_NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.firmware_waiting_reboot))
                .setProgress(100, 0, true)
                .setSmallIcon(R.drawable.push_notif_icon)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    public void stopAction() {
        // Passing false leaves the last notification showing and keeps the service running; only
        // foreground status is dropped.
        stopForeground(false);
    }

    /**
     * Stops the service and removes it from the system
     */
    public void stopAndRemoveAction() {
        // Passing true removes the notification, and stopSelf ends the started state so the
        // service can be destroyed.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Sets the progress of the update in the notification
     *
     * @param progress the progress value to display
     */
    public void updateProgress(int progress) {
        // The bar is determinate out of 100, so progress is a percentage; for example,
        // updateProgress(45) fills 45% of the bar. setOnlyAlertOnce(true) keeps frequent updates
        // from sounding or vibrating each time.
        Notification notification = new NotificationCompat.Builder(this, FIRMWARE_UPDATES_NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.firmware_updating))
                .setProgress(100, progress, false)
                .setSmallIcon(R.drawable.push_notif_icon)
                .setOnlyAlertOnce(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * A local binder: getService hands back the live instance, so it only works for clients in the
     * same process.
     */
    public class FirmwareUpdateBinder extends Binder {

        public FirmwareUpdateService getService() {
            return FirmwareUpdateService.this;
        }
    }
}
