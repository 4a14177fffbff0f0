package com.taldera.onboarding.pair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.taldera.base.conversation.data.OutgoingMessagesViewModel.ConversationState
import com.taldera.melmelor.pli.AutomaticLocationUpdatesViewModel
import com.taldera.melmelor.pli.AutomaticLocationUpdatesViewModel.ManualPliThrottle
import com.taldera.onboarding.R
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Tests the line of sight after pairing: sends a comms check over the paired radio, as the chat list's comms-check
 * button does, and shows what the location updates view model reports. Next leads on as the success screen's does.
 */
class TestLOSFragment : Fragment() {

    private val locationUpdatesViewModel: AutomaticLocationUpdatesViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_test_los, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val resultTextView = view.findViewById<TextView>(R.id.testResultTextView)
        view.findViewById<Button>(R.id.commsCheckButton).setOnClickListener { locationUpdatesViewModel.sendCommsCheck() }
        view.findViewById<View>(R.id.nextLayout).setOnClickListener { findNavController().navigate(R.id.setGidFragment) }

        // A full wait starts once the check is handed to the sender; a shorter one means the cooldown still runs.
        locationUpdatesViewModel.manualPliThrottleEvent.observe(viewLifecycleOwner, Observer { throttle ->
            if (throttle is ManualPliThrottle.Wait) {
                resultTextView.text = if (throttle.isFullWaitTime) getString(R.string.comms_check_sent)
                else getString(R.string.limitation_comms_check_timer, throttle.waitTimeInSeconds)
            }
        })
        locationUpdatesViewModel.manualPLIErrorLiveData.observe(viewLifecycleOwner, Observer { error ->
            when (error) {
                ConversationState.TALDERA_NOT_CONNECTED -> resultTextView.setText(R.string.taldera_must_be_connected)
                ConversationState.RELAY_ON -> resultTextView.setText(R.string.nack_operation_mode_message)
                ConversationState.LISTEN_ONLY_ON -> resultTextView.setText(R.string.nack_listen_only_mode_message)
                ConversationState.NO_LOCATION -> resultTextView.setText(R.string.no_location_message)
                else -> {}
            }
        })
    }
}
