/*
 * Shows the connected device's firmware version, its connection state and whether a newer firmware
 * can be installed, using view models shared with the host activity. Observers registered when the
 * view is created feed connection changes, status updates and firmware events into the methods
 * below. A CONNECTED state triggers an availability check, whose result arrives through the status
 * observer and toggles the upgrade section. Each view-touching method calls requireView(), so it
 * must only run while the view exists, which the viewLifecycleOwner observers ensure. The host
 * activity must implement FirmwareUpgradeStarter.
 */
package com.taldera.melmelor.settings.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.melmelor.settings.listeners.ConnectionStatusObserver
import app.melmelor.settings.listeners.FirmwareDetailsSetter
import app.melmelor.settings.listeners.FirmwareEventObserver
import app.melmelor.settings.listeners.FirmwareUpdateClickListener
import com.google.android.material.button.MaterialButton
import com.taldera.android.sdk.firmware.GTFirmwareVersion
import com.taldera.android.sdk.transport.GTConnectionState
import com.taldera.base.BaseFragment
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.firmware.FirmwareUpgradeStarter
import com.taldera.base.firmware.viewmodel.FirmwareViewModel
import com.taldera.melmelor.R
import org.koin.android.viewmodel.ext.android.getSharedViewModel

class FirmwareUpdateFragment : BaseFragment() {

    /**
     * Lazy without locking: it is only touched from main-thread lifecycle callbacks and listeners.
     */
    val firmwareViewModel: FirmwareViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<FirmwareViewModel>()
    }

    private val connectionViewModel: ConnectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<ConnectionViewModel>()
    }

    /**
     * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var firmwareUpgrader: FirmwareUpgradeStarter
    private val firmwareStatusObserver = object : Observer<FirmwareViewModel.FirmwareUpgradeStatus> {
        override fun onChanged(status: FirmwareViewModel.FirmwareUpgradeStatus?) {
            if (status == null) return
            when (status) {
                is FirmwareViewModel.FirmwareUpgradeStatus.Available,
                is FirmwareViewModel.FirmwareUpgradeStatus.AvailableAlert -> {
                    // Both status kinds carry firmwareVersion, so the safe cast takes Available's
                    // and the hard cast is only reached for AvailableAlert.
                    val latest = (status as? FirmwareViewModel.FirmwareUpgradeStatus.Available)?.firmwareVersion
                        ?: (status as FirmwareViewModel.FirmwareUpgradeStatus.AvailableAlert).firmwareVersion
                    requireView().findViewById<TextView>(R.id.firmwareUpgradeVersionTextView).text =
                        getString(R.string.firmware_version_format, latest.version.toString())
                    // The details are requested through a FirmwareDetailsSetter built on this
                    // fragment.
                    firmwareViewModel.getLatestFirmwareDetails(FirmwareDetailsSetter(this@FirmwareUpdateFragment))
                    // VISIBLE shows the upgrade layout and hides the up-to-date text.
                    setUpToDateVisibility(View.VISIBLE)
                }
                else -> {
                    setUpToDateVisibility(View.GONE)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time instead of at the first install click.
        firmwareUpgrader = when (context) {
            is FirmwareUpgradeStarter -> context
            else -> throw IllegalArgumentException("Activity has to implement FirmwareUpgradeStarter")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_firmware_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.installNowButton).setOnClickListener(FirmwareUpdateClickListener(this))

        // Bound to the view lifecycle so callbacks stop after onDestroyView and requireView()
        // cannot fail inside them.
        this.firmwareViewModel.firmwareUpgradeStatus.observe(viewLifecycleOwner, firmwareStatusObserver)
        this.connectionViewModel.deviceStatusLiveData.observe(viewLifecycleOwner, ConnectionStatusObserver(this))
        this.firmwareViewModel.firmwareEvent.observe(viewLifecycleOwner, FirmwareEventObserver(this))
    }

    fun onConnectionStateUpdated(state: GTConnectionState) {
        when (state) {
            GTConnectionState.CONNECTED -> {
                setConnectionStatusVisibility(View.VISIBLE)
                this.firmwareViewModel.checkUpdateAvailability()
            }
            else -> {
                setConnectionStatusVisibility(View.GONE)
                // Must follow the line above: hiding the connection status calls
                // setUpToDateVisibility(GONE), which shows the up-to-date text, so it is hidden
                // again here.
                requireView().findViewById<TextView>(R.id.firmwareUpToDateTextView).visibility = View.GONE
            }
        }
    }

    fun onCurrentFirmwareUpdated(version: GTFirmwareVersion) {
        requireView().findViewById<TextView>(R.id.firmwareVersionTextView).text =
            getString(R.string.firmware_version_format, version.toString())
    }

    fun setUpToDateVisibility(visibility: Int) {
        // The two views are inverse: GONE shows the up-to-date text and hides the upgrade layout;
        // any other value, including INVISIBLE, hides the text.
        requireView().findViewById<TextView>(R.id.firmwareUpToDateTextView).visibility = if (visibility == View.GONE) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.firmwareUpgradeLayout).visibility = visibility
    }

    fun setConnectionStatusVisibility(visibility: Int) {
        // Same inverse pairing: GONE shows the no-connection text and hides the version text.
        requireView().findViewById<TextView>(R.id.firmwareNoConnectionTextView).visibility = if (visibility == View.GONE) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.firmwareVersionTextView).visibility = visibility

        // When disconnected the upgrade layout is hidden too, since no upgrade can start without a
        // device.
        if (visibility == View.GONE) {
            setUpToDateVisibility(visibility)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
