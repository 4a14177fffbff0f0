/*
 * Scans a QR code and validates its text against the key from the fragment arguments, using the
 * same shared ValidateKeyViewModel as the PIN screen. When the view is created, it requests camera
 * permission with request code 110 if needed. A grant restarts the camera, and a denial shows a
 * toast. An Invalid validation result shows a toast and restarts the camera, so another code can
 * be scanned.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.zxing.Result
import com.taldera.base.ScanQrFragment
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.extensions.showLongToast
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.PermissionManager
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.viewmodel.ValidateKeyViewModel
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class ValidateKeyByQrFragment : ScanQrFragment() {

    private val viewModel by sharedViewModel<ValidateKeyViewModel>()
    private val permissionManager by inject<PermissionManager>()
    private val alertManager: AlertManager by inject { parametersOf(activity) }

    private var cryptoKey: CryptoKey? = null

    /**
     * Scan results arrive from ScanQrFragment. A null result, or a null key, triggers no
     * validation.
     */
    override fun handleResult(rawResult: Result?) {
        if (rawResult != null) {
            cryptoKey?.let {
                viewModel.validateKey(rawResult.text, it)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 110 must match the code passed to requestCameraPermission below. Results for any other
        // request code are ignored.
        if (requestCode == 110) {
            // An empty grantResults array, as when the request is interrupted, is handled the same
            // as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                restartCamera()
            } else {
                context?.showLongToast(getString(R.string.qr_require_camera_permission))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!permissionManager.hasCameraPermission()) {
            permissionManager.requestCameraPermission(this, 110)
        }
        qrMessage.text = getString(R.string.validate_key_qr_message)
        cryptoKey = arguments?.getParcelable("key_arg")

        viewModel.pinValidationSate.observe(viewLifecycleOwner, Observer {
            if (it is ValidateKeyViewModel.KeyDataValidity.Invalid) {
                activity?.showToast(R.string.qr_invalid_pin)
                restartCamera()
            }
        })
    }

    companion object
}
