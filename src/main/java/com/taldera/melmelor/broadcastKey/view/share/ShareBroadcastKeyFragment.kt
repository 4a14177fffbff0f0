/*
 * Shows the share-key screen and offers two ways to share the key and trigger taken from its
 * navigation arguments: sending the key through the view model's broadcast call, or opening a QR
 * display screen. It observes the view model's LiveData, moving to the success screen once a send
 * reports true and showing toast messages as they arrive. The navigation controller, arguments and
 * view model are all lazy, so they are first resolved inside onActivityCreated or its callbacks,
 * after the view exists.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.taldera.base.ToolbarFragment
import com.taldera.base.extensions.showCustomToast
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.viewmodel.BroadcastKeyInfoShareViewModel
import org.koin.android.viewmodel.ext.android.getViewModel

class ShareBroadcastKeyFragment : ToolbarFragment() {

    /**
     * Deferred because findNavController only works once the fragment is attached to a navigation
     * host; it is first read inside an observer or click listener.
     */
    private val navControllerLazy = lazy { findNavController() }

    private val keyArgsLazy = navArgs<ShareBroadcastKeyFragmentArgs>()

    /**
     * No synchronization is used; every shown read happens in onActivityCreated or in observer and
     * click callbacks on the main thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BroadcastKeyInfoShareViewModel>()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed; only
        // true navigates, while false or null does nothing.
        viewModelLazy.value.keySentSuccessLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) navControllerLazy.value.navigate(
                ShareBroadcastKeyFragmentDirections.actionShareBroadcastKeyFragmentToKeySentSuccessFragment(
                    keyArgsLazy.value.key,
                    keyArgsLazy.value.trigger
                )
            )
        })

        viewModelLazy.value.toastLiveData.observe(viewLifecycleOwner, Observer {
            // If the fragment is detached when a message arrives, context is null and the toast is
            // dropped.
            context?.let { context ->
                context.showCustomToast(it)
            }
        })

        // requireView succeeds because onCreateView has already returned the inflated layout.
        requireView().findViewById<LinearLayout>(R.id.ll_send_through_broadcast).setOnClickListener {
            viewModelLazy.value.sendKeyThroughBroadcast(keyArgsLazy.value.key)
        }
        requireView().findViewById<LinearLayout>(R.id.acquireQrButton).setOnClickListener {
            navControllerLazy.value.navigate(
                ShareBroadcastKeyFragmentDirections.actionShareBroadcastKeyFragmentToDisplayKeyQrFragment(
                    keyArgsLazy.value.key,
                    keyArgsLazy.value.trigger
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_share_key, container, false)
    }

    /**
     * Passed unchanged to the success and QR screens; the arguments default it to KEY_CREATE.
     */
    enum class ShareTrigger {
        KEY_CREATE,
        KEY_RESHARE
    }
}
