package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.taldera.base.ToolbarFragment
import com.taldera.base.extensions.showCustomToast
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.viewmodel.BroadcastKeyInfoShareViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.android.viewmodel.ext.android.getViewModel

/**
 * This fragment is displayed after a user sends the key.
 *
 * They can send again or they can drill down to retrieve the PIN code.
 */
class KeySentSuccessFragment: ToolbarFragment() {

    /**
     * Lazily retrieve NavController
     */
    private val navController = lazy { findNavController() }

    /**
     * Retrieve any arguments passed via navigation
     */
    private val navArgs: KeySentSuccessFragmentArgs by navArgs()

    /**
     * Lazily retrieve view model.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<BroadcastKeyInfoShareViewModel>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false lets the fragment manager attach the view to the container itself.
        return inflater.inflate(R.layout.fragment_broadcast_key_sent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the toast messages from the view model
        viewModel.toastLiveData.observe(viewLifecycleOwner, Observer {
            // The observer is tied to viewLifecycleOwner, so it stops with the view. While the
            // fragment is detached, context is null and the toast is skipped.
            context?.showCustomToast(it)    // Show the toast message emitted by the view model
        })

        // Set the "Resend" button click listener
        requireView().findViewById<Button>(R.id.resendButton).setOnClickListener {
            // Each tap rebroadcasts the same key this screen received through its navigation
            // arguments.
            viewModel.sendKeyThroughBroadcast(navArgs.key)
        }
    }

    // Show the QR display menu in the toolbar
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This adds action_next, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_broadcast_qr_display, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_next -> {   // Drill down to the pin code display screen
                // If the view model returns no PIN for this key's uuid, nothing navigates. The
                // trigger and key from this screen's arguments go to the PIN screen unchanged.
                viewModel.getPinCode(navArgs.key.uuid)?.let { pin ->
                    navController.value.navigate(KeySentSuccessFragmentDirections.actionKeySentSuccessFragmentToPinShareFragment(pin, navArgs.trigger, navArgs.key))
                }

                // The item is reported as handled even when no PIN was found, so the superclass
                // never sees action_next.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
