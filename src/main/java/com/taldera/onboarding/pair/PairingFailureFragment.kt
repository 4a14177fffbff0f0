/*
 * Screen shown after a failed pairing attempt, letting the user retry, cancel, or be carried
 * forward automatically. It watches the activity-shared connection view model's pair state only
 * while resumed, subscribing in onResume and unsubscribing in onPause. When that state becomes
 * PAIRING_SUCCESSFUL, it navigates to the success screen. Retry goes to the pairing screen and
 * cancel unwinds the back stack.
 */
package com.taldera.onboarding.pair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.onboarding.noop.listeners.NoOpClickListener
import com.taldera.base.CoroutineFragment
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.connection.ConnectionViewModel.PairState
import com.taldera.base.managers.AlertManager
import com.taldera.onboarding.R
import kotlinx.android.synthetic.main.fragment_pairing_failed.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Shown when pairing has failed; moves on to the success screen
 * once the pair state reports a successful pairing.
 */
class PairingFailureFragment : CoroutineFragment() {

    /**
     * Kept in a field so the same instance can be removed in onPause; every state other than
     * PAIRING_SUCCESSFUL falls through the when and is ignored.
     */
    private val pairStateObserver = Observer<PairState> { pairState ->
        when (pairState) {
            PairState.PAIRING_SUCCESSFUL -> showPairingSuccessfulScreen()
        }
    }

    /**
     * Resolved lazily on first use, after the fragment is attached to its navigation host.
     */
    private val navController by lazy { findNavController() }

    /**
     * Scoped to the host activity, so the pair state read here is the same one the success
     * screen's view model instance holds.
     */
    private val connectionViewModel by sharedViewModel<ConnectionViewModel>()

    private val alertManager by inject<AlertManager>() { parametersOf(activity) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pairing_failed, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Because the observer is removed here, a successful pairing that arrives while the screen
        // is paused does not navigate at that moment.
        connectionViewModel.pairStateLiveData.removeObserver(pairStateObserver)
    }

    override fun onResume() {
        super.onResume()
        // LiveData hands a newly active observer its latest value, so a PAIRING_SUCCESSFUL set
        // while paused still moves on to the success screen on resume.
        connectionViewModel.pairStateLiveData.observe(this, pairStateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportIssueTextView.setOnClickListener(NoOpClickListener.INSTANCE)
        pairButton.setOnClickListener {
            // Retrying goes to the pairing screen through this screen's own graph action.
            navController.navigate(R.id.action_pairingFailureFragment_to_pairFragment)
        }
        cancelButton.setOnClickListener {
            // Pops back to the sign-in screen, the graph's first, and keeps it, so everything
            // above it, this screen included, is removed.
            navController.popBackStack(R.id.loginFragment, false)
        }
    }

    private fun showPairingSuccessfulScreen() {
        findNavController().navigate(R.id.action_pairingFailureFragment_to_pairingSuccessFragment)
    }

}
