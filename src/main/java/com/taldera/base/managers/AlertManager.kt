/*
 * Wraps the AlertDialog builder for one Activity to show one-off alerts, list pickers, text-input
 * prompts, progress dialogs and a location-permission prompt. Most methods build and show a dialog
 * in one call and keep no reference to it. The two progress dialogs are the only shared state:
 * each has a nullable field, its show method dismisses any previous one before storing the new
 * one, the update and dismiss methods act only while a dialog is stored, and dismissing clears the
 * field. The generic dialogs choose their buttons from DialogType: a positive button is always
 * set, DOUBLE_BUTTONS and TRIPLE_BUTTONS add a negative one, and only TRIPLE_BUTTONS adds a
 * neutral one. The input dialogs enable their save buttons only while the text field is non-empty.
 */
package com.taldera.base.managers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.taldera.base.R
import com.taldera.onboarding.testing.OpenForTesting
import com.taldera.base.utilities.AppUtils

/**
 * Helper class to perform user alerts.
 */
@OpenForTesting
class AlertManager(context: Activity) {

    /**
     * Used as the context of every builder, for every resource lookup, and to start the settings
     * screens.
     */
    private val activity: Activity
    /**
     * Taken once from the activity in init and used only by the progress dialogs;
     * showTextInputDialog gets its own inflater instead.
     */
    private val layoutInflater: LayoutInflater
    /**
     * Holds the definite progress dialog on screen, or null when there is none;
     * updateDefiniteProgressDialogProgress reads this field, so an update sent before a show or
     * after a dismiss does nothing.
     */
    private var definiteProgressDialog: AlertDialog? = null
    /**
     * Holds the indefinite progress dialog on screen, or null; showing a new one replaces it and
     * dismissing clears it.
     */
    private var indefiniteProgressDialog: AlertDialog? = null

    /**
     * activity must be assigned first because layoutInflater is read from it.
     */
    init {
        activity = context
        layoutInflater = activity.layoutInflater
    }

    /**
     * Shows a user alert for a bad antenna with an "Ignore Forever" button
     */
    fun showBadAntennaAlert(onIgnoreForeverListener: () -> Unit): AlertDialog {
        // Delegates to the DialogType overload of showGenericAlertDialog, which shows the dialog
        // and returns it. Only the positive "Ignore Forever" button gets a callback; the negative
        // "OK" button is given a label only, so onNegative stays at its null default.
        return showGenericAlertDialog(
            dialogType = DialogType.DOUBLE_BUTTONS,
            title = activity.resources.getString(R.string.antenna_bad_title),
            message = activity.resources.getString(R.string.antenna_bad_message),
            positiveText = activity.resources.getString(R.string.alert_ignore_forever),
            onPositive = { onIgnoreForeverListener() },
            negativeText = activity.resources.getString(R.string.alert_ok)
        )
    }

    // region Firmware Dialogs

    /**
     * Shows the Firmware Update Available dialog with "Install Now" and "Later" buttons.
     */
    fun showFirmwareUpdateAvailableDialog(
        onPositive: () -> Unit,
        onNegative: (() -> Unit)? = null
    ) {

        // Strings are read through the builder's own context rather than through the activity.
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(builder.context.getString(R.string.firmware_update_available_title))
        builder.setMessage(builder.context.getString(R.string.firmware_new_available))
        // Not cancelable, so back presses and outside touches leave it open and the user must
        // press one of the two buttons.
        builder.setCancelable(false)

        // Set the positive button
        builder.setPositiveButton(builder.context.getString(R.string.firmware_install_now)) { dialog, _ ->
            dialog.dismiss()
            // The callback runs after the dialog has been dismissed.
            onPositive()
        }

        // Set the negative button
        builder.setNegativeButton(builder.context.getString(R.string.alert_later)) { dialog, _ ->
            dialog.dismiss()
            // For example, a caller that passes only onPositive gets a dialog where both "Install
            // Now" and "Later" run that same action.
            if (onNegative != null) {
                onNegative()
            } else {
                onPositive() // If no "Later" action is passed here, assume the "Install Now" action
            }
        }

        // The dialog is not returned, so callers cannot dismiss it themselves.
        builder.create().show()
    }

    /**
     * Firmware Version is Mandatory alert dialog.
     */
    fun showFirmwareUpdateIsMandatory(onPositive: () -> Unit) {
        // Has a single button and cannot be cancelled, so the install action is the only way to
        // close it.
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(builder.context.getString(R.string.firmware_mandatory))
        // The app's version name from AppUtils is the format argument of the message string.
        builder.setMessage(
            builder.context.getString(
                R.string.firmware_update_mandatory,
                AppUtils.getVersionName(builder.context)
            )
        )
        builder.setCancelable(false)

        // Set Positive button
        builder.setPositiveButton(builder.context.getString(R.string.firmware_install_now)) { dialog, _ ->
            dialog.dismiss()
            onPositive()
        }

        builder.create().show()
    }

    // endregion Firmware Dialogs

    /**
     * Shows a wrapped Alert Dialog to simplify calling.
     */
    fun showGenericAlertDialog(
        title: String? = null,
        message: String,
        onPositive: (() -> Unit)? = null
    ) {
        // When title is null, setTitle is skipped and the dialog has no title area.
        val builder = AlertDialog.Builder(activity)

        // Title Message
        title?.let {
            builder.setTitle(it)
        }
        builder.setMessage(message)
        // Not cancelable, so the OK button is the only way out; onPositive is optional and is
        // invoked only if it was given.
        builder.setCancelable(false)

        // Set the button
        builder.setPositiveButton(builder.context.getString(R.string.alert_ok)) { dialog, _ ->
            dialog.dismiss()
            onPositive?.invoke()
        }

        // builder.show() creates and shows the dialog in one step, and the dialog is not returned.
        builder.show()
    }

    /**
     * Shows an alert dialog with a title and list of items. Triggers a listener that passes in the user-selected item.
     *
     * @param title The title to set for the dialog.
     * @param items The list of items (`String` values).
     * @param onItemSelected Callback to emit the user-chosen item (index in the `items` list).
     */
    fun showGenericAlertDialog(
        title: String = "",
        items: Array<String>,
        onItemSelected: (Int) -> Unit
    ) {
        // Create the AlertDialog builder
        val alertDialogBuilder = AlertDialog.Builder(activity)

        // Set dialog title
        alertDialogBuilder.setTitle(title)

        // Add items as a list view and handle item selection
        alertDialogBuilder.setItems(items) { _, which ->
            // Emit the selected item index through the callback
            onItemSelected(which)
        }

        // Show the dialog
        alertDialogBuilder.show()
    }

    // region Progress Dialogs

    /**
     * Shows an indefinite progress dialog with a message
     */
    fun showIndefiniteProgressDialog(
        title: String? = null,
        message: String,
        isCancelable: Boolean
    ) {
        // Layouts are inflated with a null parent because the dialog supplies the container
        // through setView.
        val builder = AlertDialog.Builder(activity)

        val view = layoutInflater.inflate(R.layout.dialog_indefinite_progress, null)
        builder.setView(view)

        // Dismiss any existing indefinite progress dialog before re-assigning
        dismissIndefiniteProgressDialog()

        // The previous dialog is dismissed first. Overwriting the field without that would leave
        // the old dialog on screen with no reference left to close it.
        indefiniteProgressDialog = builder.create()
        title?.let {
            indefiniteProgressDialog?.setTitle(title)
        }

        // The one flag controls both back-press cancelling and cancelling on an outside touch.
        indefiniteProgressDialog?.setCancelable(isCancelable)
        indefiniteProgressDialog?.setCanceledOnTouchOutside(isCancelable)

        // The message view is looked up in the inflated view, which exists before the dialog is
        // shown.
        val descriptionTextView = view.findViewById<TextView>(R.id.progressMessage)
        descriptionTextView.text = message

        indefiniteProgressDialog?.show()
    }

    /**
     * Shows a definite progress dialog with a message
     */
    fun showDefiniteProgressDialog(
        title: String? = null,
        message: String
    ) {
        // Follows the same steps as the indefinite dialog but uses its own layout and field.
        val builder = AlertDialog.Builder(activity)

        val view = layoutInflater.inflate(R.layout.dialog_definite_progress, null)
        builder.setView(view)

        // Dismiss any existing definite progress dialog before re-assigning
        dismissDefiniteProgressDialog()

        definiteProgressDialog = builder.create()
        title?.let {
            definiteProgressDialog?.setTitle(title)
        }

        // Always non-cancelable. The user cannot close it, so callers must end it with
        // dismissDefiniteProgressDialog.
        definiteProgressDialog?.setCancelable(false)
        definiteProgressDialog?.setCanceledOnTouchOutside(false)

        // Only the message is set here; the bar and the percent text change only through
        // updateDefiniteProgressDialogProgress.
        val descriptionTextView = view.findViewById<TextView>(R.id.updateDescriptionTextView)
        descriptionTextView.text = message

        definiteProgressDialog?.show()
    }

    /**
     * Updates the definite progress dialog progress bar.
     */
    fun updateDefiniteProgressDialogProgress(progress: Int) {
        // The views are looked up in the shown dialog, and the null-checked calls make a missing
        // view a no-op. For example, progress 42 sets the bar to 42 and formats firmware_percent
        // with 42. The value is passed through unchanged, and ProgressBar itself keeps the
        // progress within its min and max.
        definiteProgressDialog?.let { dialog ->
            val progressBar = dialog.findViewById<ProgressBar>(R.id.updateProgressBar)
            progressBar?.progress = progress

            val percentTextView = dialog.findViewById<TextView>(R.id.updatePercentTextView)
            percentTextView?.let {
                it.text = activity.getString(R.string.firmware_percent, progress)
            }
        }
    }

    /**
     * Dismisses the indefinite progress dialog.
     */
    fun dismissIndefiniteProgressDialog() {
        // Clearing the field after dismissing means a second dismiss call does nothing.
        indefiniteProgressDialog?.dismiss()
        indefiniteProgressDialog = null
    }

    /**
     * Dismisses the definite progress dialog.
     */
    fun dismissDefiniteProgressDialog() {
        // Clearing the field also makes later progress updates no-ops until a new definite dialog
        // is shown.
        definiteProgressDialog?.dismiss()
        definiteProgressDialog = null
    }

    // endregion Progress Dialogs

    fun showAlertDialogWithInputField(
        title: String,
        inputText: String?,
        hintText: String?,
        messageText: String?,
        maxCharLimit: Int,
        positiveText: String = activity.getString(R.string.save_button_text),
        negativeText: String = activity.getString(R.string.alert_cancel),
        inputDialogListener: InputDialogListener?
    ) {
        // The EditText sits inside a FrameLayout so that the horizontal margins from its layout
        // params take effect inside the dialog's content area.
        val horizontalMargin = activity.resources.getDimensionPixelSize(R.dimen.edit_text_margin)
        val frameLayout = FrameLayout(activity)
        val editText = EditText(activity).apply {
            setText(inputText)
            setSingleLine(true)
            // Puts the cursor after any prefilled text; null input text skips this step.
            inputText?.length?.let { setSelection(it) }
            hint = hintText
            imeOptions = EditorInfo.IME_ACTION_DONE
            // A limit of 0 means no length filter. A limit of 20, for example, installs a
            // LengthFilter that stops typed or pasted text at 20 characters.
            if (maxCharLimit != 0)
                filters = arrayOf<InputFilter>(LengthFilter(maxCharLimit))
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = horizontalMargin
                rightMargin = horizontalMargin
            }
        }
        frameLayout.addView(editText)

        // An empty title becomes null so that no title area is shown; a null or empty message
        // likewise shows none. The negative button has no listener, so pressing it only closes the
        // dialog. The positive button passes the current text to onSave.
        val alertDialog = AlertDialog.Builder(activity)
            .setTitle(if(title.isEmpty()) null else title)
            .setView(frameLayout)
            .setMessage(
                if (messageText.isNullOrEmpty())
                    null
                else
                    messageText
            )
            .setNegativeButton(negativeText, null)
            .setPositiveButton(positiveText) { dialog, which ->
                inputDialogListener?.onSave(editText.text.toString())
            }
            .create()

        // Dialog buttons exist only once the dialog is shown, so the initial disabling has to wait
        // for this listener. If there is no prefilled text, saving starts disabled.
        alertDialog.setOnShowListener {
            if (inputText.isNullOrEmpty()) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
            }
        }
        // Enables or disables the buttons on every edit. Only emptiness is checked: clearing the
        // field disables saving, and typing "a" or a single space enables it again.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                alertDialog?.let {
                    if (text?.isEmpty() == true) {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).isEnabled = false
                    } else {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).isEnabled = true
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        // Showing the dialog triggers the on-show listener above.
        alertDialog.show()
    }

    /**
     * Works like showAlertDialogWithInputField but has three buttons. The positive button calls
     * onSave, the negative button, labelled save-and-broadcast, calls onSaveAndBroadcast, and the
     * neutral button, labelled cancel, has no listener, so it only closes the dialog.
     */
    fun showAlertDialogWithInputFieldForMapObject(
        title: String,
        inputText: String?,
        hintText: String?,
        messageText: String?,
        maxCharLimit: Int,
        positiveText: String = activity.getString(R.string.save_button_text),
        neutralText: String? = activity.getString(R.string.alert_cancel),
        negativeText: String = activity.getString(R.string.map_shape_save_and_broadcast),
        inputDialogListener: InputDialogListener?
    ) {
        // The same horizontal margin resource as the plain input dialog, plus a vertical margin
        // used for the top and bottom.
        val mapObjectCalloutMargin = activity.resources.getDimensionPixelSize(R.dimen.edit_text_margin)
        val verticalMargin = activity.resources.getDimensionPixelSize(R.dimen.edit_text_vertical_margin)
        val frameLayout = FrameLayout(activity)
        val editText = EditText(activity).apply {
            setText(inputText)
            setSingleLine(true)
            inputText?.length?.let { setSelection(it) }
            // setTextSize(float) takes scaled pixels, so this is 17sp.
            textSize = 17f
            hint = hintText
            imeOptions = EditorInfo.IME_ACTION_DONE
            if (maxCharLimit != 0)
                filters = arrayOf<InputFilter>(LengthFilter(maxCharLimit))
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = mapObjectCalloutMargin
                rightMargin = mapObjectCalloutMargin
                topMargin = verticalMargin
                bottomMargin = verticalMargin
            }
        }
        frameLayout.addView(editText)

        val alertDialog = AlertDialog.Builder(activity)
            .setTitle(if(title.isEmpty()) null else title)
            .setView(frameLayout)
            .setMessage(
                if (messageText.isNullOrEmpty())
                    null
                else
                    messageText
            )
            .setNegativeButton(negativeText) { dialogInterface: DialogInterface, which: Int ->
                inputDialogListener?.onSaveAndBroadcast(editText.text.toString())
            }
            .setPositiveButton(positiveText) { dialog, which ->
                inputDialogListener?.onSave(editText.text.toString())
            }
            .setNeutralButton(neutralText, null)
            .create()

        // Only the positive button is disabled when the dialog first shows.
        alertDialog.setOnShowListener {
            if (inputText.isNullOrEmpty()) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
            }
        }
        // Keeps both saving actions, positive and negative, enabled together and only while the
        // field is non-empty.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                alertDialog?.let {
                    if (text?.isEmpty() == true) {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled = false
                    } else {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled = true
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        alertDialog.show()
    }

    /**
     * Receives text from the two input dialogs. onSave must be implemented, while
     * onSaveAndBroadcast has an empty default body and is called only by the map-object dialog.
     */
    interface InputDialogListener {
        fun onSave(inputtedText: String?)
        /**
         * Because the default body is empty, listeners used only with the plain input dialog need
         * not override this method.
         */
        fun onSaveAndBroadcast(inputtedText: String?) {

        }
    }

    /**
     * The AlertDialog is created first and its buttons are then set directly on the dialog through
     * setButton.
     */
    fun showLocationPermissionsDisabledAlert() {
        val dialog = AlertDialog.Builder(activity).create()
        // The title is passed as a resource id, while the message is resolved to a string first.
        dialog.setTitle(R.string.required_location_permission_alert_title)
        dialog.setMessage(activity.getString(R.string.required_location_permission_alert_message))
        // Not cancelable, so the user has to press either Cancel or Settings.
        dialog.setCancelable(false)

        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            activity.getString(R.string.alert_cancel),
            LocationCancelListener
        )

        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            activity.getString(R.string.settings_button_text),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    // The dialog is cancelled before the settings screen is started.
                    dialog.cancel()
                    // Tries to open the app-details settings page for the package named in the
                    // URI. If no activity handles that intent, startActivity throws
                    // ActivityNotFoundException and the catch opens the general
                    // manage-applications screen instead.
                    try {
                        val intent =
                            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.parse("package:com.taldera.pro")
                        intent.data = uri
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        val intent =
                            Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                        activity.startActivity(intent)
                    }
                }
            }
        )

        dialog.show()
    }

    /**
     * Builds the dialog through buildGenericAlertDialog and shows it at once, without returning
     * it.
     */
    fun showGenericAlertDialog(dialogInfo: DialogInfo) {
        buildGenericAlertDialog(dialogInfo).show()
    }

    /**
     * Returns the builder unshown, so callers can change it before calling show or create. Every
     * listener receives the DialogInfo and this manager.
     */
    fun buildGenericAlertDialog(dialogInfo: DialogInfo): AlertDialog.Builder {

        // Create a dialog builder
        val builder = AlertDialog.Builder(activity)

        // Title Message
        builder.setTitle(dialogInfo.title)
        // Cancelability comes from dialogInfo.cancelAble.
        builder.setMessage(dialogInfo.message)
        builder.setCancelable(dialogInfo.cancelAble)

        // The positive button is always set, whatever the dialog type.
        builder.setPositiveButton(
            dialogInfo.positiveText,
            DialogInfoPositiveListener(dialogInfo, this, dialogInfo)
        )

        // Set Button click listener
        builder.setOnDismissListener(DialogInfoDismissListener(dialogInfo, this, dialogInfo))

        // Set the negative button for a double-button or triple button alert
        if (dialogInfo.dialogType == DialogType.DOUBLE_BUTTONS || dialogInfo.dialogType == DialogType.TRIPLE_BUTTONS) {
            // Added only for DOUBLE_BUTTONS and TRIPLE_BUTTONS; every other type gets only the
            // positive button.
            builder.setNegativeButton(
                dialogInfo.negativeText,
                DialogInfoNegativeListener(dialogInfo, this, dialogInfo)
            )
        }

        // Set the neutral button for a triple button alert
        if (dialogInfo.dialogType == DialogType.TRIPLE_BUTTONS) {
            // Added only for TRIPLE_BUTTONS.
            builder.setNeutralButton(
                dialogInfo.neutralText,
                DialogInfoNeutralListener(dialogInfo, this, dialogInfo)
            )
        }

        return builder
    }

    /**
     * Displays a text input dialog.
     * @param title The title of the dialog.
     * @param onConfirm Callback function that receives the text entered by the user when they confirm.
     */
    fun showTextInputDialog(
        title: String,
        onConfirm: (String) -> Unit
    ) {
        val builder = AlertDialog.Builder(activity)
        // Uses an inflater from the activity rather than the layoutInflater field; the inflated
        // view is handed to the confirm listener together with onConfirm.
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(R.layout.dialog_text_input, null)
        // The chain ends in show(), so the dialog is built and shown at once and is not returned.
        builder.setTitle(title)
            .setView(dialogView)
            .setPositiveButton(R.string.done, TextInputConfirmListener(onConfirm, dialogView))
            .setNegativeButton(R.string.cancel, TextInputCancelListener)
            .show()
    }

    /**
     * Builds a generic alert dialog without showing it.
     */
    fun createGenericAlertDialog(
        dialogType: DialogType,
        title: String? = null,
        message: String? = null,
        cancelAble: Boolean = false,
        positiveText: String? = activity.getString(R.string.alert_ok),
        onPositive: (() -> Unit)? = null,
        neutralText: String? = activity.getString(R.string.alert_ignore),
        onNeutral: (() -> Unit)? = null,
        negativeText: String? = activity.getString(R.string.alert_cancel),
        onNegative: (() -> Unit)? = null
    ): AlertDialog {
        // Create a dialog builder
        val builder = AlertDialog.Builder(activity)

        // Title Message
        builder.setTitle(title)
        // A null title or message leaves that part of the dialog empty. The default button labels
        // are read from string resources when the default values are evaluated.
        builder.setMessage(message)
        // Defaults to false, so unless the caller asks otherwise, back presses and outside touches
        // do not close the dialog.
        builder.setCancelable(cancelAble)

        // Set the positive button
        builder.setPositiveButton(
            positiveText,
            CreateDialogPositiveListener(
                title,
                message,
                cancelAble,
                positiveText,
                onPositive,
                dialogType,
                negativeText,
                onNegative,
                neutralText,
                onNeutral
            )
        )

        // Set the negative button for a double-button or triple button alert
        if (dialogType == DialogType.DOUBLE_BUTTONS || dialogType == DialogType.TRIPLE_BUTTONS) {
            // Added only for DOUBLE_BUTTONS and TRIPLE_BUTTONS. Every listener gets the full set
            // of arguments.
            builder.setNegativeButton(
                negativeText,
                CreateDialogNegativeListener(
                    title,
                    message,
                    cancelAble,
                    positiveText,
                    onPositive,
                    dialogType,
                    negativeText,
                    onNegative,
                    neutralText,
                    onNeutral
                )
            )
        }

        // Set the neutral button for a triple button alert
        if (dialogType == DialogType.TRIPLE_BUTTONS) {
            // Added only for TRIPLE_BUTTONS, so neutralText and onNeutral have no effect for any
            // other type.
            builder.setNeutralButton(
                neutralText,
                CreateDialogNeutralListener(
                    title,
                    message,
                    cancelAble,
                    positiveText,
                    onPositive,
                    dialogType,
                    negativeText,
                    onNegative,
                    neutralText,
                    onNeutral
                )
            )
        }

        // Returns the created dialog without showing it, so the caller must call show().
        return builder.create()
    }

    /**
     * Takes the same parameters as createGenericAlertDialog and picks buttons by the same
     * DialogType rule, but uses the DialogType listener classes and shows the dialog before
     * returning it.
     */
    fun showGenericAlertDialog(
        dialogType: DialogType,
        title: String? = null,
        message: String? = null,
        cancelAble: Boolean = false,
        positiveText: String? = activity.getString(R.string.alert_ok),
        onPositive: (() -> Unit)? = null,
        neutralText: String? = activity.getString(R.string.alert_ignore),
        onNeutral: (() -> Unit)? = null,
        negativeText: String? = activity.getString(R.string.alert_cancel),
        onNegative: (() -> Unit)? = null
    ): AlertDialog {
        // Create a dialog builder
        val builder = AlertDialog.Builder(activity)

        // Title Message
        builder.setTitle(title)
        // Null title and message behave as in createGenericAlertDialog.
        builder.setMessage(message)
        builder.setCancelable(cancelAble)

        // Set the positive button
        builder.setPositiveButton(
            positiveText,
            DialogTypePositiveListener(
                title,
                message,
                cancelAble,
                positiveText,
                onPositive,
                dialogType,
                negativeText,
                onNegative,
                neutralText,
                onNeutral
            )
        )

        // Set the negative button for a double-button or triple button alert
        if (dialogType == DialogType.DOUBLE_BUTTONS || dialogType == DialogType.TRIPLE_BUTTONS) {
            // The negative button is added for DOUBLE_BUTTONS and TRIPLE_BUTTONS.
            builder.setNegativeButton(
                negativeText,
                DialogTypeNegativeListener(
                    title,
                    message,
                    cancelAble,
                    positiveText,
                    onPositive,
                    dialogType,
                    negativeText,
                    onNegative,
                    neutralText,
                    onNeutral
                )
            )
        }

        // Set the neutral button for a triple button alert
        if (dialogType == DialogType.TRIPLE_BUTTONS) {
            // The neutral button is added only for TRIPLE_BUTTONS.
            builder.setNeutralButton(
                neutralText,
                DialogTypeNeutralListener(
                    title,
                    message,
                    cancelAble,
                    positiveText,
                    onPositive,
                    dialogType,
                    negativeText,
                    onNegative,
                    neutralText,
                    onNeutral
                )
            )
        }

        // builder.show() returns the dialog already on screen, so callers such as
        // showBadAntennaAlert can keep it and dismiss it later.
        return builder.show()
    }

}
