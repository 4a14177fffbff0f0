/*
 * Shows device settings bound through data binding to an activity-shared DeviceSettingViewModel.
 * onActivityCreated sets the title, observes toast, snackbar and dialog LiveData, and attaches a
 * ToggleClickListener to each of the three switches. Each listener maps its index to one toggle
 * call on the view model. Dialog requests go through DialogObserver, which shows an alert whose
 * buttons are SettingDialogAction handlers. onResume asks the view model to fetch settings again
 * each time the screen returns to the foreground.
 */
package com.taldera.melmelor.settings.view

import unnamed.SettingDialogAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.taldera.base.ToolbarFragment
import com.taldera.base.extensions.showLongSnackbar
import com.taldera.base.extensions.showQuickToast
import com.taldera.base.managers.AlertManager
import com.taldera.base.setting.DeviceSettingRepository
import com.taldera.base.setting.DeviceSettingViewModel
import com.taldera.base.setting.model.SettingDialogInfo
import com.taldera.base.setting.model.isLegalDialog
import com.taldera.melmelor.R
import com.taldera.melmelor.databinding.FragmentDeviceSettingsBinding
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class DeviceSettingFragment : ToolbarFragment() {

    private val deviceSettingViewModel: DeviceSettingViewModel by sharedViewModel()

    private val alertManager: AlertManager by inject { parametersOf(activity) }

    private val toolbarTitle = "Device Setting"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentDeviceSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_settings, container, false)
        binding.viewModel = deviceSettingViewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(toolbarTitle)

        deviceSettingViewModel.toastMessage.observe(viewLifecycleOwner, Observer {
            // If the fragment has no context, the toast is skipped.
            context?.run { showQuickToast(it) }
        })

        deviceSettingViewModel.snackBarInfo.observe(viewLifecycleOwner, Observer {
            // The emitted snackbar info is changed in place: its action listener is replaced with
            // one that ignores both arguments.
            showLongSnackbar(it.apply {
                onActionListener = { _, _ -> }
            })
        })

        deviceSettingViewModel.dialogInfo.observe(viewLifecycleOwner, DialogObserver(deviceSettingViewModel, this))

        requireView().apply {
            // Indices 0, 1 and 2 must match the branches in ToggleClickListener: LED, listen-only
            // and relay mode, in that order.
            findViewById<Switch>(R.id.ledSwitch).setOnClickListener(ToggleClickListener(0, deviceSettingViewModel))
            findViewById<Switch>(R.id.listenOnlySwitch).setOnClickListener(ToggleClickListener(1, deviceSettingViewModel))
            findViewById<Switch>(R.id.relayModeSwitch).setOnClickListener(ToggleClickListener(2, deviceSettingViewModel))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume keeps the switches current after returning from another
        // screen.
        deviceSettingViewModel.fetchDeviceSettings()
    }

    class DialogObserver(internal val model: DeviceSettingViewModel, internal val fragment: DeviceSettingFragment) : Observer<SettingDialogInfo> {
        override fun onChanged(it: SettingDialogInfo) {
            // Dialog info that fails isLegalDialog is dropped and no dialog is shown.
            if (it.isLegalDialog()) {
                // prepare buttonClickListener: positive sets the mode, negative restores its switch
                val positiveButtonListener = SettingDialogAction(0, this, it)
                // Index 0 or 1 selects the button role in SettingDialogAction; passing the
                // observer itself gives the action the model and fragment through its internal
                // fields.
                val negativeButtonListener = SettingDialogAction(1, this, it)

                // The arguments after the positive listener are named, so any parameters between
                // them keep their defaults.
                fragment.alertManager.showGenericAlertDialog(
                    it.dialogType!!,
                    it.title,
                    it.message,
                    it.cancelAble,
                    it.positiveText,
                    positiveButtonListener,
                    negativeText = it.negativeText,
                    onNegative = negativeButtonListener)
            }
        }
    }

    /**
     * The view must be a Switch, or the cast throws. Any mode other than 0, 1 or 2 throws.
     */
    class ToggleClickListener(private val mode: Int, private val model: DeviceSettingViewModel) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (mode) {
                // By the time the click listener runs, the Switch has already toggled, so
                // isChecked is the state the user just chose.
                0 -> model.toggleLedSetting((v as Switch).isChecked)
                1 -> model.toggleListenOnlyMode((v as Switch).isChecked)
                2 -> model.toggleRelayMode((v as Switch).isChecked)
                else -> throw NullPointerException()
            }
        }
    }

}
