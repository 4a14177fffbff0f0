/*
 * Shows a key's encrypted content as a QR image, keeps the window marked secure while the screen
 * is started, and offers a menu action that moves on to sharing a PIN. The key and a trigger
 * arrive through navigation arguments. Once the activity exists, the injected generator turns the
 * encrypted content into a bitmap, which is placed as a square image view in the layout's frame
 * container. Choosing the next action asks the view model for a PIN by the key's uuid and, if one
 * comes back, navigates with the PIN, trigger and key.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.taldera.base.ToolbarFragment
import com.taldera.base.frequency.QrGenerator
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.viewmodel.BroadcastKeyInfoShareViewModel
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class DisplayKeyQrFragment : ToolbarFragment() {

    /**
     * Read from this fragment's arguments bundle through DisplayKeyQrFragmentArgs.fromBundle on
     * first access.
     */
    private val args: DisplayKeyQrFragmentArgs by navArgs()
    private val viewModel: BroadcastKeyInfoShareViewModel by viewModel()
    /**
     * Lazy so the controller is looked up only when first used, after the fragment sits in a
     * navigation host.
     */
    private val navController by lazy { findNavController() }
    private val qrGenerator by inject<QrGenerator>()

    // region Override methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_key_qr_share, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no encrypted content the method returns early and the frame container stays empty.
        val encryptedKeyContent = args.key.encryptedKeyContent ?: return

        // A null bitmap from the generator also leaves the screen without an image.
        val qrCodeImage = qrGenerator.convertQrCodeToBitmap(encryptedKeyContent) ?: return

        // The QR code block size is taken from resources; without a context nothing is shown
        val qrCodeBlockSizePortrait = context?.resources?.getDimensionPixelSize(R.dimen.qr_code_image_size)

        val imageView = ImageView(context)

        if (qrCodeBlockSizePortrait != null) {
            imageView.layoutParams =
                FrameLayout.LayoutParams(qrCodeBlockSizePortrait, qrCodeBlockSizePortrait).apply {
                    gravity = Gravity.CENTER
                }
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageBitmap(qrCodeImage)

            requireView().findViewById<FrameLayout>(R.id.qrContainerFrameLayout).addView(imageView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_broadcast_qr_display, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_next -> {
                // When no PIN is found nothing navigates, yet the click is still reported as
                // handled.
                viewModel.getPinCode(args.key.uuid)?.let {
                    val navAction = DisplayKeyQrFragmentDirections.actionDisplayKeyQrFragmentToPinShareFragment(
                        pinCode = it,
                        trigger = args.trigger,
                        key = args.key
                    )
                    navController.navigate(navAction)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    override fun onStart() {
        super.onStart()
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // this screen is started.
        setSecureFlag(true)
    }

    override fun onStop() {
        super.onStop()
        // Cleared on stop because the flag sits on the activity's window and would otherwise stay
        // on for the other screens in that activity.
        setSecureFlag(false)
    }

    /**
     * setFlags with the flag as both value and mask turns on only that bit and leaves other window
     * flags alone.
     */
    fun setSecureFlag(isEnabled: Boolean) {
        val currentWindow = requireActivity().window
        if (isEnabled) {
            currentWindow.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            currentWindow.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
