/*
 * Drives the progress dialogs and the foreground-service notification of a firmware update from
 * the FirmwareUpdateState values passed to updateFirmwareState. INITIALIZING starts
 * FirmwareUpdateService in the foreground and binds it through the application context. Later
 * states reach the service only once onServiceConnected has stored it. stopAllProcesses dismisses
 * the dialogs and unbinds; if the bind is still pending, it defers itself until connect through
 * isStopPending. retryCount and isWriting persist across attempts, so a retry shows different
 * writing wording and each attempt shows the writing dialog once.
 */
package com.taldera.base.firmware

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.taldera.android.sdk.firmware.FirmwareUpdateState
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.R
import com.taldera.base.async.services.startForegroundService
import com.taldera.base.firmware.data.FirmwareRepository
import com.taldera.base.firmware.viewmodel.FirmwareVersion
import com.taldera.base.firmware.viewmodel.updateTypeTitle
import com.taldera.base.managers.AlertManager

/**
 * This class manages all of the alerts for updating firmware.
 *
 * @property activity The activity
 * @property firmwareVersion The version we're updating to
 * @property alertManager An instance of [AlertManager] to let you manage dialogs
 */
class FirmwareUpdateNotification(
    private val activity: AppCompatActivity,
    private val firmwareVersion: FirmwareVersion,
    private val alertManager: AlertManager,
    firmwareRepository: FirmwareRepository
) : LifecycleObserver {

    /**
     * Counts failed attempts (reboot timeout or UPDATE_FAILED); only UPDATE_SUCCEEDED resets it to
     * 0. Any value above 0 selects the retry wording of the writing dialog.
     */
    private var retryCount = 0
    /**
     * Keeps repeated WRITING states within one attempt from reopening the definite dialog.
     * Timeout, failure and success clear it so the next attempt shows the dialog again.
     */
    private var isWriting = false
    /**
     * Non-null only between onServiceConnected and unbind or disconnect; isServiceBound is derived
     * from it.
     */
    private var service: FirmwareUpdateService? = null
    /**
     * True from bindService until stopAllProcesses unbinds, whether or not onServiceConnected has
     * been delivered yet.
     */
    private var isBindRequested = false
    /**
     * Set when stopAllProcesses runs before onServiceConnected: the stop then runs on connect, as
     * stopping the service before it has gone to the foreground would fail.
     */
    private var isStopPending = false

    /**
     * Held as a field because the same instance must be passed to both bindService and
     * unbindService.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, binder: IBinder?) {
            // The cast relies on this connection only ever being bound with
            // FirmwareUpdateService's start intent.
            val firmwareBinder = binder as FirmwareUpdateService.FirmwareUpdateBinder
            service = firmwareBinder.getService()
            // Finishes a stop requested while the bind was pending. service is now set, so
            // stopAllProcesses takes the unbind path and does not defer again.
            if (isStopPending) {
                isStopPending = false
                stopAllProcesses()
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            service = null
        }
    }

    // State

    private val isServiceBound: Boolean
        get() {
            // Means the connection has been delivered, not merely requested; isBindRequested
            // covers the gap between the two.
            return service != null
        }

    // Life Cycle

    /**
     * Firmware Update will start with progress bar
     */
    fun start() {
        val title = activity.getString(R.string.firmware_update)
        val message = activity.getString(R.string.firmware_retrieving)
        alertManager.showIndefiniteProgressDialog(title, message, false)
    }

    /**
     * Firmware Update will end destroying the progress bar
     */
    fun stop() {
        // Both dialog kinds are dismissed because the caller may be in either the indefinite or
        // the definite phase. The service is left untouched.
        alertManager.dismissIndefiniteProgressDialog()
        alertManager.dismissDefiniteProgressDialog()
    }

    /**
     * Runs when the observed lifecycle reaches ON_DESTROY, and is also called directly for
     * INACTIVE and reboot timeout.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopAllProcesses() {
        stop()

        // Three cases: if connected, stop the notification, unbind and reset; if requested but not
        // yet connected, defer to onServiceConnected; otherwise only the dialogs are dismissed.
        if (isServiceBound) {
            service?.stopAndRemoveAction()
            try {
                // The service was bound through the application context, so it is unbound there too
                activity.applicationContext.unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
                Logger.d("Service was not bound.")
            }
            // Cleared here because unbindService does not deliver onServiceDisconnected.
            service = null
            isBindRequested = false
        } else if (isBindRequested) {
            isStopPending = true
        }
    }

    // Update Progress

    /**
     * Use this method to update the progress of the firmware update.
     */
    fun updateFirmwareProgress(progress: Int) {
        // The dialog always updates, but the notification updates only once connected, so early
        // progress appears in the dialog alone.
        alertManager.updateDefiniteProgressDialogProgress(progress)

        if (isServiceBound) {
            service?.updateProgress(progress)
        }
    }

    /**
     * Use this method to update your dialogs and notifications when the firmware update
     * updates it's state i.e. (starting, writing, waiting, etc)
     */
    fun updateFirmwareState(firmwareUpdateState: FirmwareUpdateState) {
        when (firmwareUpdateState) {
            FirmwareUpdateState.INACTIVE -> {
                stopAllProcesses()
            }

            FirmwareUpdateState.INITIALIZING -> {
                val alertTitle = activity.getString(
                    R.string.firmware_action_title,
                    firmwareVersion.updateTypeTitle.capitalize()
                )
                val alertMessage = activity.getString(
                    R.string.firmware_initializing,
                    firmwareVersion.updateTypeTitle
                )

                alertManager.showIndefiniteProgressDialog(
                    alertTitle,
                    alertMessage,
                    false
                )

                // The service is started in the foreground before binding, using the same intent
                // for both.
                val startIntent = FirmwareUpdateService.createStartActionIntent(activity.applicationContext);
                startForegroundService(activity.applicationContext, startIntent);
                // Cleared before binding so a stale stop left from an earlier attempt does not
                // stop this new service on connect.
                isStopPending = false
                activity.applicationContext.bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE)
                isBindRequested = true
            }

            FirmwareUpdateState.WRITING -> {
                if (isWriting.not()) {
                    isWriting = true
                    val alertTitle = activity.getString(
                        R.string.firmware_update_progress_dialog_version_title,
                        firmwareVersion.version.toString(),
                        firmwareVersion.updateTypeTitle
                    )
                    // For example, a first attempt has retryCount 0 and shows the plain writing
                    // message; after one UPDATE_FAILED, retryCount is 1 and the retry message is
                    // shown.
                    val alertMessage = if (retryCount > 0) {
                        activity.getString(R.string.firmware_update_progress_dialog_writing_retry)
                    } else {
                        activity.getString(R.string.firmware_update_progress_dialog_writing)
                    }
                    alertManager.showDefiniteProgressDialog(
                        alertTitle,
                        alertMessage
                    )
                }
            }

            FirmwareUpdateState.ABORT -> {
                // ABORT only dismisses dialogs; the service stays bound and its notification is
                // unchanged.
                stop()
            }

            FirmwareUpdateState.FINALIZING -> {
                // Dismissing first removes the definite writing dialog before the indefinite
                // finalizing dialog replaces it.
                stop()
                val alertTitle = activity.getString(
                    R.string.firmware_action_title,
                    firmwareVersion.updateTypeTitle.capitalize()
                )
                val alertMessage = activity.getString(
                    R.string.firmware_update_progress_dialog_finalizing,
                    firmwareVersion.updateTypeTitle
                )
                alertManager.showIndefiniteProgressDialog(
                    alertTitle,
                    alertMessage,
                    false
                )

                if (isServiceBound) {
                    service?.showFinalizingAction()
                }
            }

            FirmwareUpdateState.WAITING_FOR_REBOOT -> {
                val alertTitle = activity.getString(
                    R.string.firmware_action_title,
                    firmwareVersion.updateTypeTitle.capitalize()
                )
                val alertMessage = activity.getString(R.string.firmware_update_progress_dialog_waiting)
                alertManager.showIndefiniteProgressDialog(
                    alertTitle,
                    alertMessage,
                    false
                )
                if (isServiceBound) {
                    service?.showWaitingRebootAction()
                }
            }

            FirmwareUpdateState.WAITING_FOR_REBOOT_TIMEOUT -> {
                // A timeout counts as a failed attempt and also tears down the service and
                // notification. UPDATE_FAILED instead keeps the service so it can show the error
                // action.
                retryCount++
                isWriting = false
                stopAllProcesses()

                val updateExceptionTitle = activity.getString(R.string.firmware_update_went_wrong_title)
                val updateExceptionMessage = activity.getString(R.string.firmware_update_went_wrong_message)
                alertManager.showGenericAlertDialog(updateExceptionTitle, updateExceptionMessage)
            }

            FirmwareUpdateState.UPDATE_FAILED -> {
                // Unlike the timeout, this path calls only stop(), so the bound service remains
                // available for showErrorAction below.
                retryCount++
                isWriting = false
                stop()

                val updateFailedTitle = activity.getString(
                    R.string.firmware_update_failure_title,
                    firmwareVersion.version.toString()
                )
                val updateFailedMessage = activity.getString(R.string.firmware_update_failed_retry_now_message)
                alertManager.showGenericAlertDialog(updateFailedTitle, updateFailedMessage)

                if (isServiceBound) {
                    service?.showErrorAction()
                }
            }

            FirmwareUpdateState.UPDATE_SUCCEEDED -> {
                // Success restarts counting, so the next update's writing dialog uses the
                // first-attempt wording.
                retryCount = 0
                isWriting = false
                // The service stays bound here so its notification can show the success action.
                stop()

                val successTalderaUpdateTitle = activity.getString(
                    R.string.firmware_update_completed_success_title,
                    firmwareVersion.updateTypeTitle
                )
                val successTalderaUpdateMessage = activity.getString(
                    R.string.firmware_update_completed_success_message,
                    firmwareVersion.version.toString()
                )

                alertManager.showGenericAlertDialog(successTalderaUpdateTitle, successTalderaUpdateMessage)

                // Shows the success action only if the service is connected; nothing here unbinds
                // it, which is left to INACTIVE or lifecycle destruction.
                if (isServiceBound) {
                    service?.showSuccessAction()
                }
            }
        }
    }
}
