package com.taldera.melmelor.settings.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import com.taldera.android.sdk.session.properties.Properties
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.BaseFragment
import com.taldera.base.managers.AlertManager
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.viewmodel.EmergencyViewModel
import kotlinx.android.synthetic.main.fragment_emergency_beacon_setting.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class EmergencySettingFragment : BaseFragment(),TextWatcher {
    /**
     * Shared with the activity, so the beacon state outlives this fragment's view, and
     * onViewCreated reads its current value.
     */
    val viewModel: EmergencyViewModel by sharedViewModel()
    private val connectionManager: GTConnectionManager by inject()
    /**
     * Lazy injection resolves the activity parameter on first use, once the fragment is attached.
     */
    private val alertManager: AlertManager by inject { parametersOf(activity) }
    private val maxMessageLength = 120

    private val emergencyStateObserver = Observer<EmergencyViewModel.EmergencySettingState> {
        when (it) {
            EmergencyViewModel.EmergencySettingState.SAVE_EMERGENCY_SUCCESS -> {
                showToast(getString(R.string.save_successful_toast_text))
                alertManager.dismissIndefiniteProgressDialog()
            }
            EmergencyViewModel.EmergencySettingState.SAVE_EMERGENCY_FAILURE -> {
                showToast(getString(R.string.save_unsuccessful_toast_text))
                alertManager.dismissIndefiniteProgressDialog()
            }
            EmergencyViewModel.EmergencySettingState.START_EMERGENCY_STATE -> {
                // Beacon updates run only while the beacon is on, and stop when it is switched
                // off.
                viewModel.restartBeaconUpdate()
                activateBeaconButton.text = getString(R.string.deactivate_beacon_button_text)
            }
            EmergencyViewModel.EmergencySettingState.STOP_EMERGENCY_STATE -> {
                viewModel.stopBeaconUpdate()
                activateBeaconButton.text = getString(R.string.activate_beacon_button_text)
            }
            EmergencyViewModel.EmergencySettingState.EMERGENCY_BEACON_FAILED_ERROR -> {
                showToast(getString(R.string.emergency_beacon_failed_start_toast_text))
            }
        }
    }

    private val emergencyMessageObserver = Observer<String> {
        updateEmergencyText(it)
    }

    /** Shows the message in the edit text and updates the character counter */
    private fun updateEmergencyText(message: String) {
        // An empty or null message leaves the edit text as it is, yet the counter is reset to 0.
        if(!message.isNullOrEmpty()){
            emergencyMessageEditText.setText(message)
            //Update the character counter with how many characters are in the cached emergency message
            updateCharacterCounter(message.length)
        } else {
            updateCharacterCounter(0)
        }

    }

    private fun showToast(message: String) {
        activity?.let { it.showToast(message, Toast.LENGTH_SHORT) }
    }

    /** Updates the view to display how many characters have been typed vs total allowed */
    private fun updateCharacterCounter(currentCount: Int){
        // Locale.US keeps the digits ASCII on any device locale, e.g. 37 typed characters shows
        // "(37/120)".
        characterCounterTextView.text = String.format(Locale.US, "(%d/%d)", currentCount, maxMessageLength)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_emergency_beacon_setting, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.emergerncySettingState.removeObserver(emergencyStateObserver)
        viewModel.emergencyMessage.removeObserver(emergencyMessageObserver)
    }

    override fun onResume(){
        super.onResume()

        //First, restore the cached message (if there is one) in the edit text
        viewModel.getCachedEmergencyMessage(true)

        //Next, update the blurb
        emergencyInfoBlurbTextView.text = getString(R.string.emergency_beacon_blurb, maxMessageLength)

        //Now, finally connect the observers once the data has been restored
        viewModel.emergerncySettingState.observe(this, emergencyStateObserver)
        viewModel.emergencyMessage.observe(this, emergencyMessageObserver)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Counts every character, including whitespace; the limit is only displayed, not enforced
        // here.
        updateCharacterCounter(s.length)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is added before the setText below, so restoring the stored message also
        // refreshes the counter.
        emergencyMessageEditText.addTextChangedListener(this)
        //Update the button's text in case the emergency beacon is already running
        if(viewModel.isBeaconOn || viewModel.emergerncySettingState.value == EmergencyViewModel.EmergencySettingState.START_EMERGENCY_STATE){
            activateBeaconButton.text = getString(R.string.deactivate_beacon_button_text)
        } else {
            activateBeaconButton.text = getString(R.string.activate_beacon_button_text)
        }
        //Apply the stored emergency message if there is one
        emergencyMessageEditText.setText(viewModel.emergencyMessage.value)

        //Register click listeners
        saveButton.setOnClickListener { saveEmergencyMessage() }
        activateBeaconButton.setOnClickListener { startOrStopEmergencyBeacon() }
    }

    /** Persists the message and sends it to the connected device. Shows toasts for a blank message or no connection */
    private fun saveEmergencyMessage() {
        val emergencyMessageString = emergencyMessageEditText.text.toString()
        // A whitespace-only message is rejected, but an accepted message is stored untrimmed.
        if (emergencyMessageString.trim().isEmpty()) {
            showToast(getString(R.string.invalid_info_toast_text))
        } else {
            // The message is persisted even when no device is connected; only the device update
            // waits for a connection.
            viewModel.persistEmergencyMessage(emergencyMessageString)
            if (connectionManager.isConnected) {
                // The dialog cannot be cancelled, so it closes only when the state observer
                // receives SAVE_EMERGENCY_SUCCESS or SAVE_EMERGENCY_FAILURE.
                alertManager.showIndefiniteProgressDialog(message = getString(R.string.saving_info), isCancelable = false)
                viewModel.updateBeaconInfoOnTaldeRaDevice()
            } else {
                showToast(getString(R.string.connect_to_set_message))
            }
        }
    }

    /** Starts or stops the emergency beacon depending on the button's current text. Shows a toast when not connected */
    private fun startOrStopEmergencyBeacon() {
        if(!connectionManager.isConnected){
            showToast(getString(R.string.connect_to_set_message))
        } else if (activateBeaconButton.text == getString(R.string.activate_beacon_button_text)) {
            viewModel.setEmergencyBeaconState(Properties.GTOnOffState.ON)
        } else if (activateBeaconButton.text == getString(R.string.deactivate_beacon_button_text)) {
            viewModel.setEmergencyBeaconState(Properties.GTOnOffState.OFF)
        }
    }

    override fun afterTextChanged(s: Editable) {
        // no-op
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }
}
