/*
 * A settings screen that mirrors the activity-shared NotificationSoundViewModel state into three
 * switches and three sound-choice layouts, and writes tone choices back to it. The state is
 * observed from onResume to onPause, and each emission is applied through setUIValues. On Android
 * O and later, onResume also reads the system-wide notification setting and the importance of
 * three channels. It then enables or greys out controls, shows or hides a warning, and writes the
 * resulting enabled flags to the view model. Picking a tone uses soundToModify:
 * showTalderaSoundsDialog reads it to preselect an entry, and uriWasSelected uses it to choose the
 * setter and then clears it.
 */
package com.taldera.melmelor.settings.view

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.taldera.base.BaseFragment
import com.taldera.base.utilities.AppUtils
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.data.NotificationSound
import com.taldera.melmelor.settings.viewmodel.NotificationSoundViewModel

import kotlinx.android.synthetic.main.fragment_notification_settings.*

import org.koin.android.viewmodel.ext.android.sharedViewModel

import unnamed.NotificationClickListener
import unnamed.NotificationSoundDialogListener
import unnamed.SwitchCheckedListener

import app.melmelor.settings.listeners.NotificationCancelListener

class NotificationFragment : BaseFragment() {

    @JvmField var selectedSoundIndex : Int = 0
    /**
     * Says which of the three tones a pick applies to. When it is null, the dialog preselects the
     * none entry and uriWasSelected stores nothing.
     */
    internal var soundToModify: NotificationSoundViewModel.SelectedSound? = null
    /**
     * Koin's sharedViewModel takes the instance from the host activity, so other fragments of that
     * activity see the same state.
     */
    internal val viewModel: NotificationSoundViewModel by sharedViewModel()
    /**
     * Channel ids whose importance onResume checks through isNotificationChannelEnabled.
     */
    private val messagesChannelId = "MessagesNotification"
    private val vibrateChannelId = "MessagesNotificationVibrate"
    private val connectionStatusChannelId = "ConnectionStatus"

    /**
     * Null emissions are skipped, so the controls keep their last values until a real state
     * arrives.
     */
    private var soundObserver: Observer<NotificationSound> = Observer {
        it?.let { setUIValues(it) }
    }

    /**
     * The vibrate row is enabled only while the master notification switch state is on. The three
     * sound layouts follow isEnabled, so with isEnabled false and notifications on, vibrate stays
     * usable while sound picking is disabled.
     */
    private fun setUIValues(notificationSound: NotificationSound) {
        if (notificationSound.notificationSwitchState) {
            vibrateTitleTextView.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            vibrateSwitch.isEnabled = true
        } else {
            disableVibrateControls()
        }
        enableNotificationsSwitch.isChecked = notificationSound.notificationSwitchState
        vibrateSwitch.isChecked = notificationSound.notificationVibrateState
        enableSoundsSwitch.isChecked = notificationSound.isEnabled
        sendingMessagesSoundChoiceLayout.setSelectedSound(notificationSound.sendingSound)
        receivingMessagesSoundChoiceLayout.setSelectedSound(notificationSound.receivingSound)
        geoFenceMessagesSoundChoiceLayout.setSelectedSound(notificationSound.geoFenceSound)
        val isEnabled = notificationSound.isEnabled

        sendingMessagesSoundChoiceLayout.isEnabled = isEnabled
        receivingMessagesSoundChoiceLayout.isEnabled = isEnabled
        geoFenceMessagesSoundChoiceLayout.isEnabled = isEnabled
    }

    /**
     * The checked entry is found by comparing the stored tone's string form with the raw-resource
     * URIs. For example, a stored value equal to the raw received URI gives index 2, and any other
     * custom URI gives -1, so no entry is checked. The dialog is not cancelable, so only its
     * buttons dismiss it.
     */
    internal fun showTalderaSoundsDialog() {
        val builder = AlertDialog.Builder(activity!!)
        val noneTitle = getString(R.string.none)
        val sentSoundTitle = getString(R.string.sent_sound_title)
        val receivedSoundTitle = getString(R.string.received_sound_title)
        val soundArray: Array<CharSequence> = arrayOf(
            noneTitle,
            sentSoundTitle,
            receivedSoundTitle
        )
        lateinit var dialog: Dialog
        val currentSound = when (soundToModify) {
            NotificationSoundViewModel.SelectedSound.SENDING ->viewModel.getNotificationSoundState().value?.sendingSound
            NotificationSoundViewModel.SelectedSound.RECEIVING -> viewModel.getNotificationSoundState().value?.receivingSound
            NotificationSoundViewModel.SelectedSound.GEOFENCE -> viewModel.getNotificationSoundState().value?.geoFenceSound
            else -> null
        }
        selectedSoundIndex = -1
        // Preselect the list entry that matches the currently stored tone
        val checkedItem = currentSound.run {
            if (this == null || this.toString() == Uri.EMPTY.toString()) 0
            else if (toString() == AppUtils.createUriFromRawResource(R.raw.sent).toString())
                1
            else if (toString() == AppUtils.createUriFromRawResource(R.raw.received).toString())
                2
            else -1
        }

        // The same listener class handles item taps with code 0 and the OK button with code 1. It
        // receives the fragment and the titles to work with.
        builder
            .setTitle(R.string.select_a_sound)
            .setCancelable(false)
            .setSingleChoiceItems(
                soundArray,
                checkedItem,
                NotificationSoundDialogListener(0, this, soundArray, sentSoundTitle, receivedSoundTitle)
            )
            .setNegativeButton(R.string.alert_cancel, NotificationCancelListener(this))
            .setPositiveButton(R.string.alert_ok, NotificationSoundDialogListener(1, this, soundArray, sentSoundTitle, receivedSoundTitle))
        dialog = builder.create()
        dialog.show()
    }

    /**
     * Refreshes only the three sound layouts from the current value without waiting for an
     * emission. It does nothing while the state holds no value.
     */
    internal fun updateUI() {
        viewModel.getNotificationSoundState().value?.let {
            sendingMessagesSoundChoiceLayout.isEnabled = it.isEnabled
            receivingMessagesSoundChoiceLayout.isEnabled = it.isEnabled
            geoFenceMessagesSoundChoiceLayout.isEnabled = it.isEnabled
            sendingMessagesSoundChoiceLayout.setSelectedSound(it.sendingSound)
            receivingMessagesSoundChoiceLayout.setSelectedSound(it.receivingSound)
            geoFenceMessagesSoundChoiceLayout.setSelectedSound(it.geoFenceSound)
        }
    }

    internal fun uriWasSelected(uri: Uri?) {
        // A null pick is stored as the Uri.EMPTY string, which showTalderaSoundsDialog maps back
        // to the none entry.
        val selectedUri = uri ?: Uri.EMPTY
        // The tone is stored as a URI string through the setter that matches the target. For
        // example, RECEIVING with a null pick stores Uri.EMPTY's string.
        soundToModify?.let {
            when (it) {
                NotificationSoundViewModel.SelectedSound.SENDING ->
                    viewModel.setSendingMessageTone(selectedUri.toString())
                NotificationSoundViewModel.SelectedSound.RECEIVING ->
                    viewModel.setReceivingMessageTone(selectedUri.toString())
                NotificationSoundViewModel.SelectedSound.GEOFENCE ->
                    viewModel.setGeoFenceMessageTone(selectedUri.toString())
            }
        }
        // Cleared after each pick, so a later call without a new target writes nothing.
        soundToModify = null
    }

    /**
     * Greys the title and blocks the master switch. enableNotificationsControls reverses both.
     */
    fun disableNotificationsControls() {
        enableNotificationTitle.setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.grey
            )
        )
        enableNotificationsSwitch.isEnabled = false
    }

    fun disableVibrateControls() {
        vibrateTitleTextView.setTextColor(ContextCompat.getColor(activity!!, R.color.grey))
        vibrateSwitch.isEnabled = false
    }

    fun enableNotificationsControls() {
        enableNotificationTitle.setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.white
            )
        )
        enableNotificationsSwitch.isEnabled = true
    }

    fun hideNotificationWarning() {
        notification_warning.visibility = View.GONE
        notification_warning_enable_prompt.visibility = View.GONE
    }

    /**
     * Returns true on O and later when the channel's importance is anything but IMPORTANCE_NONE.
     * It returns false for a null or empty id. Below O there are no channels, so it falls back to
     * the app-wide setting.
     */
    fun isNotificationChannelEnabled(context: Context, channelId: String?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(channelId)) {
                val manager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                val channel = manager.getNotificationChannel(channelId)
                channel.importance != NotificationManager.IMPORTANCE_NONE
            } else {
                false
            }
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // LIFECYCLE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_notification_settings, container, false)

    override fun onPause() {
        super.onPause()
        // Pairs with the observe call in onResume, so updates stop while the screen is paused.
        viewModel.getNotificationSoundState().removeObserver(soundObserver)
    }

    override fun onResume() {
        super.onResume()
        viewModel.getNotificationSoundState().observe(this, soundObserver)
        val notificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Resets the warning text on each resume, because the connection-status branch replaces
        // it.
        notification_warning.setText(R.string.notifications_disabled_warning)
        // Below O none of these checks run, and the controls and view model flags are left as they
        // were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With notifications off for the whole app, both rows are disabled and both flags are
            // written false.
            if (!notificationManager.areNotificationsEnabled()) {
                showNotificationWarning()
                disableNotificationsControls()
                disableVibrateControls()
                viewModel.setVibrationEnabled(false)
                viewModel.setNotificationsEnabled(false)
            } else if (!isNotificationChannelEnabled(
                    context!!,
                    messagesChannelId
                ) || !isNotificationChannelEnabled(
                    context!!,
                    vibrateChannelId
                )
            ) {
                // The messages or vibrate channel is switched off, so notifications count as
                // disabled. The vibrate switch itself is not greyed here.
                disableNotificationsControls()
                showNotificationWarning()
                viewModel.setNotificationsEnabled(false)
                viewModel.setVibrationEnabled(false)
            } else if (!isNotificationChannelEnabled(
                    context!!,
                    connectionStatusChannelId
                )
            ) {
                // Only the connection-status channel is off. Controls stay usable and the warning
                // gets its own text, but neither flag is written.
                enableNotificationsControls()
                showNotificationWarning()
                notification_warning.setText(
                    R.string.notifications_connection_status_warning)
            } else {
                enableNotificationsControls()
                hideNotificationWarning()
                // When everything is on, only the notifications flag is written. The vibration
                // flag keeps its stored value.
                viewModel.setNotificationsEnabled(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The integer code tells the shared listener which control fired: switches use 0 to 2, and
        // clicks use 0 to 2 for the sound layouts and 3 for the enable prompt.
        enableNotificationsSwitch.setOnCheckedChangeListener(SwitchCheckedListener(0, this))
        vibrateSwitch.setOnCheckedChangeListener(SwitchCheckedListener(1,this))
        enableSoundsSwitch.setOnCheckedChangeListener(SwitchCheckedListener(2,this))
        sendingMessagesSoundChoiceLayout.setOnClickListener(NotificationClickListener(0, this))
        receivingMessagesSoundChoiceLayout.setOnClickListener(NotificationClickListener(1, this))
        geoFenceMessagesSoundChoiceLayout.setOnClickListener(NotificationClickListener(2, this))
        notification_warning_enable_prompt.setOnClickListener(NotificationClickListener(3, this))
    }

    /**
     * Shows both the warning text and its enable prompt, whose click listener uses code 3.
     */
    fun showNotificationWarning() {
        notification_warning.visibility = View.VISIBLE
        notification_warning_enable_prompt.visibility = View.VISIBLE
    }
}
