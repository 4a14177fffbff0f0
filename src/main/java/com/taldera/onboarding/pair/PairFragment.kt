/*
 * Drives the device pairing onboarding screen from a pair state shared through the connection view
 * model. An observer turns each state into a screen setup or a navigation, and the next button
 * reads the current state to ask for Bluetooth, open location settings or start pairing. State
 * moves forward by posting values to the view model's LiveData, either from the button's checks or
 * from the Bluetooth enable result. Entering the pairing state arms a delayed timeout on a
 * main-looper handler, which each navigation away and onDestroy cancel. onResume and onPause both
 * reset the state to TURN_ON_PRO; onResume starts observing and onPause stops.
 */
package com.taldera.onboarding.pair

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.taldera.base.CoroutineFragment
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.managers.PermissionManager
import com.taldera.base.onboarding.DevicelessOnboardingCenter
import com.taldera.base.user.UserViewModel
import com.taldera.base.utilities.ImageLoader
import com.taldera.base.views.CustomTextView
import com.taldera.modules.core.connection.AndroidBleChecker
import com.taldera.modules.core.user.OnboardingMode
import com.taldera.onboarding.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Passed to startActivityForResult for the Bluetooth enable prompt, so onActivityResult can ignore
 * results meant for other requests.
 */
private const val REQUEST_CODE_ENABLE = 454

// Delay in milliseconds before the scan timeout is reported to the view model
private const val SCAN_TIMEOUT = 20000

class PairFragment : CoroutineFragment() {

    private val userViewModel: UserViewModel by sharedViewModel()
    private val connectionViewModel: ConnectionViewModel by sharedViewModel()
    private val permissionManager: PermissionManager by inject()
    /**
     * Kept as a single instance so removeCallbacks matches the exact object given to postDelayed;
     * a fresh lambda at each call site would never be removed.
     */
    private val scanTimeoutRunnable = Runnable { connectionViewModel.onScanTimeoutTriggered() }
    /**
     * Held in a field so onPause removes the same observer that onResume registered; a null state
     * changes nothing on screen.
     */
    private val pairStateObserver =
        Observer<ConnectionViewModel.PairState?> { pairState ->
            when (pairState) {
                ConnectionViewModel.PairState.TURN_ON_BLUETOOTH -> showTurnOnBluetoothUi()
                ConnectionViewModel.PairState.TURN_ON_LOCATION_SERVICES -> showTurnOnLocationServices()
                ConnectionViewModel.PairState.TURN_ON_PRO -> showTurnOnProUi()
                ConnectionViewModel.PairState.PAIRING -> showPairingUi()
                ConnectionViewModel.PairState.PAIRING_SUCCESSFUL -> showPairingSuccessfulScreen()
                ConnectionViewModel.PairState.PAIRING_FAILED -> showHavingTroubleConnectingScreen()
                ConnectionViewModel.PairState.DEVICELESS_ONBOARDING -> navigateToGidPage()
                null -> {}
            }
        }

    /**
     * Bound to the main looper, so the timeout runnable calls the view model on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The pending timeout is cancelled before leaving, so it cannot report a scan timeout after
     * the user has chosen to onboard without a device.
     */
    private fun navigateToGidPage() {
        connectionViewModel.setDevicelessChosen()
        handler.removeCallbacks(scanTimeoutRunnable)
        findNavController().navigate(R.id.action_pairFragment_to_setGidFragment)
    }

    /**
     * After the Bluetooth prompt: on RESULT_OK the state moves to the location step if permission
     * is missing, otherwise back to TURN_ON_PRO so the next tap can pair. Any other result only
     * shows a toast and leaves the state as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                if (!permissionManager.hasLocationPermission()) {
                    connectionViewModel.pairStateLiveData.postValue(ConnectionViewModel.PairState.TURN_ON_LOCATION_SERVICES)
                } else {
                    connectionViewModel.pairStateLiveData.postValue(ConnectionViewModel.PairState.TURN_ON_PRO)
                }
            } else {
                activity!!.showToast(activity!!.resources.getString(R.string.disabled_bluetooth_message))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_pair, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // Stops a still-pending timeout from reaching the view model after this fragment is gone.
        handler.removeCallbacks(scanTimeoutRunnable)
    }

    override fun onPause() {
        super.onPause()
        // postValue applies the value later on the main thread, and the observer is removed right
        // away, so this reset is not drawn here. Whoever observes next starts from TURN_ON_PRO.
        connectionViewModel.pairStateLiveData.postValue(ConnectionViewModel.PairState.TURN_ON_PRO)
        connectionViewModel.pairStateLiveData.removeObserver(pairStateObserver)
    }

    override fun onResume() {
        super.onResume()
        // Each resume, for example on returning from location settings, restarts at the pair
        // prompt, so the Bluetooth and permission checks run again on the next tap.
        connectionViewModel.pairStateLiveData.postValue(ConnectionViewModel.PairState.TURN_ON_PRO)
        connectionViewModel.pairStateLiveData.observe(this, pairStateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text and its surrounding frame share one handler, so a tap on either does the same
        // thing.
        requireView().findViewById<TextView>(R.id.nextButtonTextView).setOnClickListener { onNextClicked() }
        requireView().findViewById<FrameLayout>(R.id.nextButtonClickableLayout).setOnClickListener { onNextClicked() }
        // The view model handles this tap; the observer navigates only once the state becomes
        // DEVICELESS_ONBOARDING.
        requireView().findViewById<TextView>(R.id.devicelessOnboardingTextView)
            .setOnClickListener { connectionViewModel.onDevicelessOnboarding() }
    }

    /**
     * Acts on the state last applied to the LiveData, which may not yet include a value still
     * pending from postValue. In PAIRING or any state not listed, a tap does nothing.
     */
    private fun onNextClicked() {
        when (connectionViewModel.pairStateLiveData.value) {
            ConnectionViewModel.PairState.TURN_ON_BLUETOOTH -> {
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    REQUEST_CODE_ENABLE)
            }
            ConnectionViewModel.PairState.TURN_ON_LOCATION_SERVICES -> {
                activity!!.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            ConnectionViewModel.PairState.TURN_ON_PRO -> {
                val androidChecker = AndroidBleChecker(activity!!)
                // The Bluetooth step is chosen only when BLE is off and no USB device is attached.
                // With BLE off but USB attached, the flow skips straight to the permission check,
                // and pairing starts only when that check also passes.
                if (!androidChecker.isBleEnabled() && !connectionViewModel.isTaldeRaUsbAttached) {
                    connectionViewModel.pairStateLiveData.postValue(ConnectionViewModel.PairState.TURN_ON_BLUETOOTH)
                } else if (!permissionManager.hasLocationPermission()) {
                    connectionViewModel.pairStateLiveData.postValue(
                        ConnectionViewModel.PairState.TURN_ON_LOCATION_SERVICES)
                } else {
                    connectionViewModel.pairToTaldeRa()
                }
            }
            else -> {}
        }
    }

    private fun showTurnOnBluetoothUi() {
        requireView().findViewById<CustomTextView>(R.id.titleTextView).setText(R.string.turn_on_bluetooth_title)
        requireView().findViewById<CustomTextView>(R.id.descriptionTextView).setText(R.string.turn_on_bluetooth_description)
        ImageLoader(this).safeLoadLargeResource(R.drawable.ic_bluetooth_settings,
            requireView().findViewById<ImageView>(R.id.contentImageView))
        requireView().findViewById<FrameLayout>(R.id.nextButtonClickableLayout).isClickable = true
        requireView().findViewById<ProgressBar>(R.id.pairingProgressBar).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.nextButtonTextView).setText(R.string.pair_turn_on_bluetooth)
        // This state hides the deviceless option and bottom text; showTurnOnProUi is the only one
        // that shows them again.
        requireView().findViewById<LinearLayout>(R.id.devicelessOnboardingLayout).visibility = View.GONE
        requireView().findViewById<CustomTextView>(R.id.bottomDescription).visibility = View.GONE
    }

    /**
     * Leaves the deviceless layout and bottom text as the previous state set them.
     */
    private fun showTurnOnLocationServices() {
        requireView().findViewById<CustomTextView>(R.id.titleTextView).setText(R.string.turn_on_location_services_title)
        requireView().findViewById<CustomTextView>(R.id.descriptionTextView)
            .setText(R.string.turn_on_location_services_description)
        ImageLoader(this).safeLoadLargeResource(R.drawable.ic_turn_on_pro,
            requireView().findViewById<ImageView>(R.id.contentImageView))
        requireView().findViewById<FrameLayout>(R.id.nextButtonClickableLayout).isClickable = true
        requireView().findViewById<ProgressBar>(R.id.pairingProgressBar).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.nextButtonTextView)
            .setText(R.string.pair_turn_on_location_services)
    }

    private fun showTurnOnProUi() {
        requireView().findViewById<CustomTextView>(R.id.titleTextView).text = getString(R.string.turn_off_pro_title)
        requireView().findViewById<CustomTextView>(R.id.descriptionTextView).text =
            getString(R.string.turn_off_pro_description)
        ImageLoader(this).safeLoadLargeResource(R.drawable.instructions,
            requireView().findViewById<ImageView>(R.id.contentImageView))
        requireView().findViewById<FrameLayout>(R.id.nextButtonClickableLayout).isClickable = true
        requireView().findViewById<TextView>(R.id.nextButtonTextView).setText(R.string.pair)
        requireView().findViewById<ProgressBar>(R.id.pairingProgressBar).visibility = View.GONE
        requireView().findViewById<CustomTextView>(R.id.bottomDescription).visibility = View.VISIBLE

        // Deviceless visibility is set only in PORTAL mode; in other modes the layout keeps
        // whatever visibility it already had. INVISIBLE hides the option but keeps its space in
        // the layout.
        if (userViewModel.getOnBoardingMode() == OnboardingMode.PORTAL) {
            if (DevicelessOnboardingCenter.isDevicelessOnboardingAllowed) {
                requireView().findViewById<TextView>(R.id.devicelessOnboardingTextView).text = getString(R.string.deviceless_onboarding_prompt)
                requireView().findViewById<LinearLayout>(R.id.devicelessOnboardingLayout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.devicelessOnboardingLayout).visibility = View.INVISIBLE
            }
        }
    }

    private fun showPairingUi() {
        // Only the frame is made unclickable; the text view keeps its own listener, and
        // onNextClicked ignores the PAIRING state.
        requireView().findViewById<FrameLayout>(R.id.nextButtonClickableLayout).isClickable = false
        requireView().findViewById<ProgressBar>(R.id.pairingProgressBar).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.nextButtonTextView).setText(R.string.pairing)
        requireView().findViewById<LinearLayout>(R.id.devicelessOnboardingLayout).visibility = View.INVISIBLE
        // Removing before posting keeps at most one timeout pending, so each delivery of PAIRING
        // restarts the full 20000 ms window.
        handler.removeCallbacks(scanTimeoutRunnable)
        handler.postDelayed(scanTimeoutRunnable, SCAN_TIMEOUT.toLong())
    }

    private fun showHavingTroubleConnectingScreen() {
        // Cancels the timeout so it does not fire after the failure screen has taken over.
        handler.removeCallbacks(scanTimeoutRunnable)
        findNavController().navigate(R.id.pairingFailureFragment)
    }

    private fun showPairingSuccessfulScreen() {
        // A successful pairing clears the deviceless choice and cancels the timeout before moving
        // to the success screen.
        connectionViewModel.setDevicelessNotChosen()
        handler.removeCallbacks(scanTimeoutRunnable)
        findNavController().navigate(R.id.pairingSuccessFragment)
    }
}
