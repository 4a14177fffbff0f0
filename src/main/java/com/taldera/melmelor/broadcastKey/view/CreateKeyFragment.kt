package com.taldera.melmelor.broadcastKey.view

import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.taldera.base.ToolbarFragment
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.extensions.showCustomToast
import com.taldera.base.extensions.showLongToast
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.PermissionManager
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.viewmodel.CreateKeyViewModel
import com.taldera.melmelor.broadcastKey.viewmodel.KeyNamingDialog
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * CreateKeyFragment is where users can generate a new broadcast key or scan an existing one from a QR code.
 */

class CreateKeyFragment : ToolbarFragment() {

    /**
     * The activity is passed to AlertManager on first use, not at construction, because `by
     * inject` is lazy. The dialog observer checks that the activity is non-null before that first
     * use.
     */
    private val alertManager:AlertManager by inject { parametersOf(activity) }

    // Provides an instance of the CreateKeyViewModel
    private val viewModel: CreateKeyViewModel by viewModel()

    private val permissionManager: PermissionManager by inject()

    // Use nav controller to navigate through fragments
    private val navController: NavController by lazy {
        // This is resolved on first navigation, after the view exists. findNavController needs the
        // fragment to be inside a navigation host.
        findNavController()
    }

    /**
     * This code links the request in openCameraOrScanQr to onRequestPermissionsResult. Results
     * with any other code are ignored.
     */
    companion object {
        // Custom request code when asking for permissions
        const val REQ_CODE_CAMERA_PERMISSION = 100
    }

    /**
     * System callback - Inflates the screen's layout.
     *
     * @param inflater Used to inflate the fragment
     * @param container The fragment's container
     * @param savedInstanceState Used to restore the state of the fragment from a previous state
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_create_key, container, false)
    }

    /**
     * System callback - When the camera permission is requested and the user has made a selection
     *
     * @param requestCode The request code
     * @param permissions The name of permission that was requested
     * @param grantResults The grant results for the requested permissions
     */

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // grantResults is empty when the request is interrupted, so emptiness counts as a
            // denial. Only the first result is checked.
            REQ_CODE_CAMERA_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                // This re-runs the permission check, which now passes, so the scanner opens.
                openCameraOrScanQr()
            } else {
                // If the fragment is no longer attached, context is null and no toast is shown.
                context?.showLongToast(getString(R.string.qr_require_camera_permission))
            }
        }
    }

    /**
     * When the screen's view has been created, attach listeners to the buttons and observers to the view model
     *
     * @param view The created view
     * @param savedInstanceState Used to restore the state of the fragment from a previous state
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Open the QR scanner when the acquire QR button is clicked
        requireView().findViewById<LinearLayout>(R.id.acquireQrButton).setOnClickListener {
            openCameraOrScanQr()
        }

        // Generate a new key when the generate button is clicked
        requireView().findViewById<LinearLayout>(R.id.keyGenerateLinearLayout).setOnClickListener {
            viewModel.onGenerateKey()
        }

        /**
         * The dialogLiveData represents an object that contains all of the information necessary to display a naming dialog.
         *
         * When dialog information is posted, the [KeyNamingDialog] is used to display an input dialog in this fragment's context.
         * When the user saves, the entered text is passed to the dialog's onPositive callback.
         */

        viewModel.dialogLiveData.observe(viewLifecycleOwner, Observer { dialog ->

            // Ensure the current Fragment is active
            if (activity != null) {

                // Presents the key naming dialog
                alertManager.showAlertDialogWithInputField(
                        dialog.title,
                        inputText = "",
                        messageText = null,
                        hintText = "",
                        maxCharLimit = 10,
                        positiveText = getString(R.string.save_button_text),
                        inputDialogListener = object : AlertManager.InputDialogListener {
                            override fun onSave(inputtedText: String?) {
                                // A null entry is passed on as an empty string, so onPositive
                                // never receives null.
                                dialog.onPositive(inputtedText.orEmpty())
                            }
                        }
                )
            }
        })

        // Observes the toastLiveData and shows the Toast that's posted
        viewModel.toastLiveData.observe(viewLifecycleOwner, Observer { toastInfo ->
            context?.showCustomToast(toastInfo)
        })


        // When the key has been successfully created, this event is fired with the key being passed along.
        // At this point we can use the navController to navigate to the ShareBroadcastKeyFragment
        viewModel.keyCreatedLiveData.observe(viewLifecycleOwner, Observer { key ->
            navController.navigate(CreateKeyFragmentDirections.actionCreateKeyFragmentToShareBroadcastKeyFragment(key))
        })

        // We observe this LiveData but do nothing with it.
        viewModel.keyListLiveData.observe(viewLifecycleOwner, KeyListObserver)
    }

    // Observer that ignores the key list updates
    private object KeyListObserver : Observer<List<CryptoKey>> {
        /**
         * keys may be null. Updates are ignored, but registering this observer keeps
         * keyListLiveData active while the view lives.
         */
        override fun onChanged(keys: List<CryptoKey>?) {
            // Do nothing
        }
    }

    /**
     * When the user hits the acquire QR button on the create key screen
     *
     * If the app has camera permissions enabled, we navigate to the QR scanner
     * Otherwise we request camera permissions
     */

    fun openCameraOrScanQr() {

        if (permissionManager.hasCameraPermission()) {
            // This navigates by destination id, not through the action in
            // CreateKeyFragmentDirections.
            navController.navigate(R.id.scanKeyQrFragment)
        } else {
            // The outcome comes back through onRequestPermissionsResult with
            // REQ_CODE_CAMERA_PERMISSION.
            permissionManager.requestCameraPermission(this, REQ_CODE_CAMERA_PERMISSION)
        }
    }
}
