/*
 * Screen shown once pairing succeeds, offering to test the link, continue to the next setup step,
 * or pair again. From view creation it watches the activity-shared connection view model's
 * connection state. On DISCONNECTED it runs the same pair-again path as the link: stop scanning,
 * disconnect, then unwind the back stack past the pairing screen.
 */
package com.taldera.onboarding.pair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.taldera.android.sdk.transport.GTConnectionState
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.onboarding.R
import kotlinx.android.synthetic.main.fragment_pairing_successful.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Displays in a state where pairing has succeeded; goes back to pairing
 * once the connection is lost.
 */
class PairingSuccessFragment : Fragment() {

    private val connectionViewModel by sharedViewModel<ConnectionViewModel>()

    /**
     * Any connection state other than DISCONNECTED is ignored.
     */
    private val connectionStateObserver = Observer<GTConnectionState> { connectionState ->
        if (connectionState == GTConnectionState.DISCONNECTED) {
            onPairAgain()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pairing_successful, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        testButton.setOnClickListener {
            findNavController().navigate(R.id.action_pairingSuccessFullyFragment_to_testLOSFragment)
        }
        pairAgainTextView.setOnClickListener {
            onPairAgain()
        }
        nextButtonTextView.setOnClickListener {
            // The next text and its surrounding layout both navigate straight to this destination
            // id rather than through an action.
            findNavController().navigate(R.id.setGidFragment)
        }
        nextLayout.setOnClickListener {
            findNavController().navigate(R.id.setGidFragment)
        }
        // LiveData delivers its current value once the observer becomes active, so a connection
        // already DISCONNECTED here sends the screen back at once.
        connectionViewModel.connectionState.observe(this, connectionStateObserver)
    }

    private fun onPairAgain() {
        connectionViewModel.stopScanAndDisconnect()
        // The inclusive flag pops the pairing screen as well, so the destination beneath it is
        // what shows afterward.
        findNavController().popBackStack(R.id.pairFragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
