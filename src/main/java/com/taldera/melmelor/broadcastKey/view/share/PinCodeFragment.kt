package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.taldera.base.ToolbarFragment
import com.taldera.base.frequency.QrGenerator
import com.taldera.melmelor.R
import org.koin.android.ext.android.getKoin

class PinCodeFragment: ToolbarFragment()  {

    val navController by lazy { findNavController() }
    private val navArgs: PinCodeFragmentArgs by navArgs()
    private fun getArgs(): PinCodeFragmentArgs {
        return navArgs
    }
    /**
     * NONE skips locking because the lookup runs only from lifecycle callbacks on the main thread;
     * the instance comes from Koin on first use.
     */
    private val qrGenerator: QrGenerator by lazy(mode = LazyThreadSafetyMode.NONE) {
        getKoin().get<QrGenerator>()
    }

    /**
     * Creates the pin share view surface.
     *
     * @param inflater Layout inflater used to build the fragment hierarchy.
     * @param container Optional parent container used for attaching view.
     * @param savedInstanceState Optional saved state bundle.
     * @return Inflated root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_key_validation_generate, container, false)
    }

    /**
     * Renders generated pin as QR content and includes a text-only tab mode.
     *
     * @param savedInstanceState Optional saved state bundle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs after onCreateView, so requireView returns the inflated layout for every lookup
        // below.
        super.onActivityCreated(savedInstanceState)

        // 1. Show the PIN as a QR code
        qrGenerator.convertQrCodeToBitmap(getArgs().pinCode)?.let { bitmap ->
            val qrCodeSize = context?.resources?.getDimensionPixelSize(R.dimen.qr_code_image_size)
            // No image is added when conversion returns null or the context is gone, leaving the
            // QR container empty.
            val qrImageView = ImageView(context)
            qrCodeSize?.let { size ->
                val layoutParams = FrameLayout.LayoutParams(size, size).apply {
                    gravity = Gravity.CENTER
                }

                qrImageView.layoutParams = layoutParams
                qrImageView.scaleType = ImageView.ScaleType.FIT_XY
                qrImageView.setImageBitmap(bitmap)
                requireView().findViewById<FrameLayout>(R.id.qrContainerFrameLayout).addView(qrImageView)
            }
        }
        // 2. Show an 8-digit PIN as two groups of four in the TextView
        if (getArgs().pinCode.length == 8) {
            val pinTextView = requireView().findViewById<TextView>(R.id.pinTextView)
            // For example "12345678" is shown as "1234 5678"; PINs of any other length keep the
            // layout's text.
            val firstHalf = getArgs().pinCode.substring(0, 4)
            val secondHalf = getArgs().pinCode.substring(4, getArgs().pinCode.length)
            pinTextView.text = "$firstHalf $secondHalf"
        }

        // Hide PIN TextView initially
        val pinTextView = requireView().findViewById<TextView>(R.id.pinTextView)
        // INVISIBLE keeps the layout space. If tab 0 is already selected, select() reports a
        // reselection, which the empty handler ignores, so this line sets the starting state.
        pinTextView.visibility = View.INVISIBLE

        // 3. Handle the tabs
        val tabsPinTabLayout = requireView().findViewById<TabLayout>(R.id.pinTabLayout)
        // Registered before the first tab is selected so that selection can apply the visibility
        // rules.
        tabsPinTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or a position other than 0 or 1 leaves both views unchanged.
                when (tab?.position) {
                    0 -> {
                        // QR Code Tab
                        // Turn on qr code view, turn off pin view
                        requireView().findViewById<FrameLayout>(R.id.qrContainerFrameLayout).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.pinTextView).visibility = View.INVISIBLE
                    }
                    1 -> {
                        // Pin Code Tab
                        // Turn on Pin view
                        // Turn off QR Code view
                        requireView().findViewById<FrameLayout>(R.id.qrContainerFrameLayout).visibility = View.INVISIBLE
                        requireView().findViewById<TextView>(R.id.pinTextView).visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // 4. Select the first tab
        requireView().findViewById<TabLayout>(R.id.pinTabLayout).getTabAt(0)?.select()
    }

    /**
     * Inflates menu actions for pin-share context.
     *
     * @param menu The option menu being inflated.
     * @param inflater Menu inflater provided by Android.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_pin_code_share, menu)
    }

    /**
     * Handles selection of done action from menu.
     *
     * @param item Menu item selected by the user.
     * @return `true` when a supported action was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                // A reshare returns to the key details with the same key; every other trigger goes
                // to the encryption settings.
                if (getArgs().trigger == ShareBroadcastKeyFragment.ShareTrigger.KEY_RESHARE) {
                     navController.navigate(PinCodeFragmentDirections.actionPinShareFragmentToKeyDetailsFragment3(getArgs().key))
                } else {
                     navController.navigate(R.id.action_pinShareFragment_to_encryptionSettingFragment)
                }
                // True marks done as consumed, so the parent handler is skipped.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
