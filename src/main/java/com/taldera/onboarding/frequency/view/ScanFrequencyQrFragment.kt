/*
 * Scans frequency QR codes and reacts to the scan state that a shared FrequencyViewModel reports.
 * Each decoded text goes to parseScanResults together with the onboarding flag. The view model
 * then posts a QRSCANSTATE value, and qrScanStateObserver turns that value into toasts, alerts,
 * camera resumption or navigation. The observer is only attached between onResume and onPause. In
 * onPause the state is reset to IDLE and the importer is cleared, so scanning progress is not kept
 * once the screen is left.
 */
package com.taldera.onboarding.frequency.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.zxing.Result
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.ScanQrFragment
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.frequency.model.QRSCANSTATE
import com.taldera.base.managers.AlertManager
import com.taldera.base.user.UserViewModel
import com.taldera.modules.core.user.OnboardingMode
import com.taldera.modules.core.user.UserType
import com.taldera.onboarding.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class ScanFrequencyQrFragment : ScanQrFragment() {

    private val frequencyViewModel: FrequencyViewModel by sharedViewModel()
    private val userViewModel: UserViewModel by sharedViewModel()

    private val alertManager: AlertManager by inject { parametersOf(activity) }

    private fun navigateBack() = findNavController().popBackStack()

    /**
     * Reads the key that newBundle writes; it is false when the fragment has no arguments.
     */
    private val onBoardingFlag get() = arguments?.getBoolean("from_onboarding") ?: false

    /**
     * Lets the camera preview deliver codes again, e.g. after an alert about the last scan.
     */
    fun resumeScanning() = qrCodeReaderView.resumeCameraPreview(this)

    private fun navigateToTermsOfService() {
        userViewModel.setOnBoardingMode(OnboardingMode.OFFLINE_QR_SCAN)
        userViewModel.setUser(userType = UserType.OFFLINE)
        findNavController().navigate(R.id.action_scanFrequencyQrFragment_to_termsOfServiceFragment)
    }

    // Action run when a generic alert dialog is closed
    private fun alertCloseAction(resumeScanAfterClose: Boolean, close: Boolean): () -> Unit = {
        if (close) {
            navigateBack()
        } else if (resumeScanAfterClose) {
            // Resuming goes through the state observer, so it only takes effect while that
            // observer is attached.
            frequencyViewModel.qrScanStateLiveData.postValue(QRSCANSTATE.RESUME_SCANING)
        }
    }

    //region Result handling

    override fun handleResult(rawResult: Result?) = rawResult?.let { result ->
        result.text?.let { body ->
            frequencyViewModel.parseScanResults(body, onBoardingFlag)
        }
    }.run { Unit }

    //endregion

    //region QR Scan state handler

    private val qrScanStateObserver =
        Observer<QRSCANSTATE> { state ->
            when (state) {
                QRSCANSTATE.INVALID_QR_SCAN -> {
                    activity?.let { it.showToast(getString(R.string.qr_scan_error_message)) }
                    // Resumes the preview so the user can scan again right away.
                    frequencyViewModel.qrScanStateLiveData.postValue(QRSCANSTATE.RESUME_SCANING)
                }
                QRSCANSTATE.SHOW_QR_ADDED -> {
                    activity?.let {
                        it.showToast(
                                "${getString(R.string.frequency_slot_added)}${frequencyViewModel.scannedFrequency?.name}"
                        )
                    }
                    // During onboarding the scanned slot continues to terms of service, as an
                    // offline configuration does.
                    if (onBoardingFlag)
                        // Outside onboarding, the screen stays open after a slot is added.
                        navigateToTermsOfService()
                }
                QRSCANSTATE.FREQUENCY_SLOT_EXIST -> {
                    // The dialog cannot be cancelled, so the preview resumes only when the OK
                    // button is pressed.
                    AlertDialog.Builder(activity)
                            .setMessage(R.string.qr_mismatched_error_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.alert_ok) { _, _ ->
                                qrCodeReaderView.resumeCameraPreview(this)
                            }
                            .show()
                }
                QRSCANSTATE.FREQUENCY_SCAN_COMPLETED -> {

                    // The whole block is skipped when the reader view is null.
                    qrCodeReaderView?.let { reader ->
                        if (frequencyViewModel.frequencyDataImporter == null) {
                            scannedTextView.visibility = View.GONE
                        } else {
                            scannedTextView.visibility = View.VISIBLE
                            // The format receives totalScanned first and totalCount second. When
                            // no importer is in progress, the counter is hidden instead.
                            scannedTextView.text = getString(R.string.qr_code_scanned_format,
                                    frequencyViewModel.totalScanned,
                                    frequencyViewModel.totalCount)
                        }

                        // If restarting the camera fails, the error is logged and the screen is
                        // left rather than showing a dead preview.
                        try {
                            reader.startCamera()
                            reader.resumeCameraPreview(this)
                        } catch (e: Exception) {
                            Logger.d(e.localizedMessage)
                            navigateBack()
                        }
                    }

                }
                QRSCANSTATE.SEQUENCE_NUMBER_MISMATCH -> {
                    // Unlike INVALID_QR_SCAN, this case does not resume the preview.
                    activity?.let { it.showToast(getString(R.string.qr_mismatched_error_message)) }
                }
                QRSCANSTATE.RESUME_SCANING -> {
                    qrCodeReaderView.resumeCameraPreview(this)
                }
                QRSCANSTATE.OFFLINE_CONFIGURATION_SCANNED -> {
                    activity?.let { it.showToast("Offline Configuration Scanned") }
                    // During onboarding the flow continues to terms of service; otherwise the
                    // screen is popped.
                    if (onBoardingFlag)
                        navigateToTermsOfService()
                    else
                        navigateBack()
                }
                QRSCANSTATE.DEPLOY_FREQUENCY_EXISTS -> {
                    // For example, totalCountAdded 3 and ignoredSlotsTotal 2 give "3 frequencies
                    // added and 2 existing frequencies ignored".
                    val message =
                            "${frequencyViewModel.totalCountAdded} frequencies added and ${frequencyViewModel.ignoredSlotsTotal} existing frequencies ignored"
                    // Because close is true, dismissing this alert leaves the screen.
                    alertManager.showGenericAlertDialog(
                            getString(R.string.menu_scan_qr_code_error),
                            message,
                            alertCloseAction(resumeScanAfterClose = true, close = true)
                    )
                }
                QRSCANSTATE.OFFLINE_FREQUENCY_ADDED -> {
                    val message =
                            "${frequencyViewModel.totalCountAdded} frequencies added"
                    // Because close is false, dismissing this alert posts RESUME_SCANING and
                    // scanning continues.
                    alertManager.showGenericAlertDialog(
                            getString(R.string.menu_scan_qr_code_error),
                            message,
                            alertCloseAction(resumeScanAfterClose = true, close = false)
                    )
                }
                QRSCANSTATE.SEQUENCE_ALREADY_PROCESSED -> {
                    // Because close is true, dismissing this alert leaves the screen.
                    alertManager.showGenericAlertDialog(
                            getString(R.string.menu_scan_qr_code_error),
                            "This sequence is already processed.",
                            alertCloseAction(resumeScanAfterClose = true, close = true)
                    )
                }
                else -> {
                }
            }
        }


    override fun onPause() {
        super.onPause()
        // postValue is delivered later on the main thread, after removeObserver below has run. As
        // a result this observer never sees IDLE itself. On the next onResume, however, it
        // receives IDLE as the latest value instead of replaying a stale state such as
        // SHOW_QR_ADDED, which would navigate again.
        frequencyViewModel.qrScanStateLiveData.postValue(QRSCANSTATE.IDLE)
        frequencyViewModel.frequencyDataImporter = null
        frequencyViewModel.qrScanStateLiveData.removeObserver(qrScanStateObserver)
    }

    override fun onResume() {
        super.onResume()
        // Using the fragment as the lifecycle owner also stops delivery once the fragment is
        // destroyed.
        frequencyViewModel.qrScanStateLiveData.observe(this, qrScanStateObserver)
    }

    //endregion

    // region Companion

    companion object {

        /**
         * This bundle is shared by all instances and holds the one most recently created by
         * newBundle.
         */
        private lateinit var bundle: Bundle

        /**
         * Reading this before newBundle has been called throws
         * UninitializedPropertyAccessException.
         */
        val onBoardingFlag get() = bundle.getBoolean("from_onboarding")

        fun newBundle(fromOnboarding: Boolean) : Bundle {
            // The bundle is stored as well as returned, so the companion flag reflects the latest
            // call.
            bundle = bundleOf("from_onboarding" to fromOnboarding)
            return bundle
        }
    }
    //endregion

}
