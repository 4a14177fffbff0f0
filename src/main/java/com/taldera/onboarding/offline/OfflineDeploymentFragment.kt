/*
 * Lets the user start an offline deployment in one of three ways: a BelteMex deploy when connected
 * to BelteMex, scanning a frequency QR code, or entering a frequency by hand. Each button leads to
 * navigation, a permission request or a dialog. Permission results and activity results come back
 * through the request codes in the companion object and re-enter the QR and BelteMex flows.
 * Optional counting idling resources are decremented as each flow navigates away, so tests can
 * wait on them.
 */
package com.taldera.onboarding.offline

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.test.espresso.idling.CountingIdlingResource
import app.onboarding.offline.listeners.OpenWifiSettingsListener
import com.taldera.base.CoroutineFragment
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.PermissionManager
import com.taldera.base.portal.ProConfigViewModel
import com.taldera.base.user.UserViewModel
import com.taldera.modules.core.user.OnboardingMode
import com.taldera.modules.portal.proconfig.ProConfig
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.view.ScanFrequencyQrFragment
import kotlinx.android.synthetic.main.fragment_offline_deployment.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment for offline deployment mode.
 */
class OfflineDeploymentFragment : CoroutineFragment() {

    /**
     * Shared with the hosting activity; it answers the connection check and fetches the latest
     * ProConfig for the BelteMex flow.
     */
    private val configViewModel: ProConfigViewModel by sharedViewModel()

    /**
     * Resolved on first use, which happens inside the ProConfig callback when a config is found.
     */
    private val navController: NavController by lazy { findNavController() }

    /**
     * Decremented only when navigating to manual frequency entry; while it is null, the safe call
     * skips it.
     */
    internal var countingIdlingResource: CountingIdlingResource? = null

    private val permissionManager: PermissionManager by inject()

    /**
     * The hosting activity is passed as a Koin parameter when the manager is first accessed.
     */
    private val alertManager: AlertManager by inject {
        parametersOf(activity)
    }

    private val userViewModel: UserViewModel by sharedViewModel()

    /**
     * Decremented on every navigation to the QR scanner, whether it starts from the click or from
     * a granted permission result.
     */
    internal var qrCountingIdlingResource: CountingIdlingResource? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_offline_deployment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beltemexDeployButton.setOnClickListener {
            // When not connected, the user gets a dialog instead of a deploy; its positive button
            // hands this fragment to OpenWifiSettingsListener.
            val isConnectedToBelteMex = configViewModel.isConnectedToBelteMex()
            if (isConnectedToBelteMex) {
                startBelteMexDeploy()
            } else if (!isConnectedToBelteMex) {
                activity?.let { activity ->
                    val confirmDialog = AlertDialog.Builder(activity)
                            .setTitle(R.string.deploy_offline_not_connected)
                            .setMessage(R.string.deploy_offline_not_connected_message)
                            .setPositiveButton(R.string.deploy_offline_view_wifi_settings, OpenWifiSettingsListener(this))
                            .setNegativeButton(android.R.string.ok, null)
                    confirmDialog.show()
                }
            }
        }
        scanQrButton.setOnClickListener {
            // Without camera permission, the request result is handled in
            // onRequestPermissionsResult under the same code.
            if (permissionManager.hasCameraPermission()) {
                navigateToScanQr()
            } else {
                permissionManager.requestCameraPermission(this@OfflineDeploymentFragment, QR_CODE_SCAN_SUCCESS_REQUEST_CODE)
            }
        }
        manualFreqButton.setOnClickListener {
            // The origin string tells the manual frequency screen that it was opened from
            // onboarding.
            val bundle = bundleOf("origin" to getString(R.string.from_onboarding))
            findNavController().navigate(R.id.action_offlineDeploymentFragment_to_addManualFrequencyFragment, bundle)
            countingIdlingResource?.decrement()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the QR code is handled, and it rechecks the permission rather than reading
        // grantResults, so a denial leaves the user on this screen.
        when (requestCode) {
            QR_CODE_SCAN_SUCCESS_REQUEST_CODE -> {
                if (permissionManager.hasCameraPermission()) {
                    navigateToScanQr()
                }
            }
        }
    }

    private fun startBelteMexDeploy() = uiScope.launch {
        // The mode is recorded before the config fetch, so it stays BELTEMEX even if no config is
        // found.
        userViewModel.setOnBoardingMode(OnboardingMode.BELTEMEX)
        // Not cancelable, so the user waits until the config callback dismisses it.
        alertManager.showIndefiniteProgressDialog(message = activity!!.getString(R.string.please_wait_message), isCancelable = false)
        // A non-null config shows a success toast and moves on to terms of service, while null
        // shows an error toast and stays here.
        configViewModel.getLatestProConfig { proConfig: ProConfig? ->
            alertManager.dismissIndefiniteProgressDialog()
            if (proConfig != null) {
                activity?.let {
                    it.showToast(it.getString(R.string.beltemex_found))
                }
                navController.navigate(R.id.action_offlineDeploymentFragment_to_termsOfServiceFragment)
            } else {
                activity?.let {
                    it.showToast(it.getString(R.string.beltemex_find_error))
                }
            }
        }
    }

    private fun navigateToScanQr() {
        qrCountingIdlingResource?.decrement()
        findNavController().navigate(R.id.action_offlineDeploymentFragment_to_scanFrequencyQrFragment,
                ScanFrequencyQrFragment.newBundle(true))
    }

    /**
     * Runs on any result code, including a cancelled one, so coming back from the Wi-Fi settings
     * screen always retries the BelteMex deploy.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LAUNCH_WIFI_SETTINGS_REQUEST_CODE) {
            startBelteMexDeploy()
        }
    }

    /**
     * These codes tell permission and activity results apart, so that each result resumes the
     * right flow.
     */
    companion object {
        const val QR_CODE_SCAN_SUCCESS_REQUEST_CODE = 704
        const val LAUNCH_WIFI_SETTINGS_REQUEST_CODE = 977
    }
}
