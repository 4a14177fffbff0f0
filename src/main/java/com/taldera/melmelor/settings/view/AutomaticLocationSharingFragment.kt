/*
 * Runs the screen for turning periodic location sharing on, off or changing its interval for one
 * conversation, with a timed jaldevel panel shown in the same place for deviceless, unpaired
 * users. onViewCreated reads the conversation from the arguments and sets the header. It then
 * picks a panel and wires the interval spinner, the jaldevel switch and the three buttons to two
 * activity-shared view models. User actions go to AutomaticLocationUpdatesViewModel and
 * JaldevelViewModel, and both push state back through LiveData observers that set text,
 * visibility, spinner selection and toasts. The order of steps matters: the switch state is
 * restored before its listener is attached, and the first spinner selection is ignored.
 */
package com.taldera.melmelor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.taldera.base.ToolbarFragment
import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.extensions.showCustomToast
import com.taldera.base.extensions.showLongToast
import com.taldera.base.extensions.showQuickToast
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.base.onboarding.DevicelessOnboardingCenter
import com.taldera.melmelor.R
import com.taldera.melmelor.jaldevel.viewmodel.JaldevelViewModel
import com.taldera.melmelor.pli.AutomaticLocationUpdatesViewModel
import com.taldera.melmelor.pli.PLIEventType
import com.taldera.melmelor.pli.PLIIntervalItem
import com.taldera.melmelor.pli.PLIIntervalSpinnerAdapter
import com.taldera.melmelor.pli.ShowToast
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.parametersOf
import com.taldera.base.BROADCAST_GID

class AutomaticLocationSharingFragment : ToolbarFragment() {

    /**
     * LazyThreadSafetyMode.NONE skips locking. That is enough here because every shown use happens
     * in lifecycle callbacks and UI listeners on the main thread. getSharedViewModel gives the
     * instance held by the activity, so other fragments see the same state.
     */
    val locationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<AutomaticLocationUpdatesViewModel>()
    }

    val jaldevelViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<JaldevelViewModel>()
    }

    /**
     * Stays null if there is no context when the view is created. It starts with an empty list and
     * is filled later by pliIntervalListLiveData.
     */
    private var intervalAdapter: PLIIntervalSpinnerAdapter? = null

    /**
     * Resolved lazily with the current activity as its parameter, so it is first built when the
     * deactivate button is pressed.
     */
    private val alertManager: AlertManager by inject { parametersOf(activity) }
    /**
     * Starts as broadcast, is overwritten from the arguments, and is reset to broadcast by
     * updateAutoLocationSharingFragmentBundleToBroadcastType.
     */
    var conversationGid: Long = BROADCAST_GID
    var conversationType: ConversationType = ConversationType.BROADCAST

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //  inflate the layout
        return inflater.inflate(R.layout.fragment_automatic_location_sharing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // The defaults survive only when there are no arguments at all. A bundle that lacks
            // these keys gives 0 from getLong and getInt.
            conversationGid = it.getLong("conversationGid")
            conversationType = ConversationType.getEnumForValue(it.getInt("conversationType"))
        }

        // Must run here rather than earlier, because updateHeader calls requireView, which throws
        // before the view exists.
        updateHeader()

        // A deviceless, unpaired user gets the jaldevel panel in place of the PLI controls. The
        // toggleJaldevelVisibility observer swaps the same two layouts later.
        if (DevicelessOnboardingCenter.isDevicelessOnboardingAllowed && !locationViewModel.isPaired()) {
            requireView().findViewById<ConstraintLayout>(R.id.pliLayout).visibility = View.INVISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.jaldevelLocationLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.lastJaldevelTimestamp).text = jaldevelViewModel.currentJaldevelExpiryTime
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.pliLayout).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.jaldevelLocationLayout).visibility = View.INVISIBLE
        }

        //  set up the interval adapter
        context?.let {
            intervalAdapter = PLIIntervalSpinnerAdapter(arrayListOf<PLIIntervalItem>(), it)
        }

        requireView().findViewById<Spinner>(R.id.spinnerPLI).let { spinner ->
            spinner.adapter = intervalAdapter

            //  let's set some appearances to the main view
            spinner.post {
                // post waits for layout, but the spinner may still report 0. In that case the
                // measured size is used instead.
                val measureHeight = if (spinner.height <= 0) spinner.measuredHeight else spinner.height
                // An offset equal to the spinner height opens the list just below it instead of
                // over it, so a 48px spinner gets a 48px offset.
                spinner.dropDownVerticalOffset = (measureHeight)

                //  match the drop-down width to the spinner
                val measureWidth = if (spinner.width <= 0) spinner.measuredWidth else spinner.width
                spinner.dropDownWidth = measureWidth
            }

            // A local flag captured by the listener, so it is reset each time the view is
            // recreated.
            var isFirstSelection = true

            //  assign the internal reactions
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    //  skip the first selection fired - it is automatic
                    if (isFirstSelection) {
                        // Spinner reports a selection once on its own after the adapter is set.
                        // Dropping that one keeps position 0 from being sent as a user choice.
                        isFirstSelection = false
                        return
                    }

                    // Later selections reach the view model, including those made by setSelection
                    // in the pliSelectedState observer. A null adapter passes null.
                    locationViewModel.onPLIIntervalSelected(intervalAdapter?.getIntervalitem(position))
                }
            }
        }

        // The checked state is set before the listener is attached, so restoring it does not call
        // toggleTimedJaldevelStatus.
        requireView().findViewById<Switch>(R.id.jaldevelSwitch).isChecked = jaldevelViewModel.isJaldevelToggleEnabled
        requireView().findViewById<Switch>(R.id.jaldevelSwitch).setOnCheckedChangeListener(jaldevelCheckListener)

        //  assign button actions
        requireView().findViewById<Button>(R.id.buttonActivate).setOnClickListener {
            // Uses the current conversation fields, which may already have been switched to
            // broadcast by the observer below.
            locationViewModel.onPLIActivate(conversationGid, conversationType)
        }

        requireView().findViewById<Button>(R.id.buttonDeactivate).setOnClickListener {
            // Deactivation needs confirmation: only the positive button calls onPLIDeactivate, and
            // the negative one just closes the dialog.
            alertManager.showGenericAlertDialog(
                    DialogType.DOUBLE_BUTTONS,
                    getString(R.string.stop_periodic_location_sharing),
                    getString(R.string.stop_periodic_location_sharing_alert),
                    positiveText = getString(R.string.alert_yes),
                    onPositive = {
                        locationViewModel.onPLIDeactivate()
                    },
                    negativeText = getString(R.string.alert_no)
            )
        }

        requireView().findViewById<Button>(R.id.buttonCancel).setOnClickListener {
            locationViewModel.onPLIChangeCancel()
        }

        //  assign the livedata observers
        val vm = locationViewModel

        // Each state carries the label resource, whether the check mark shows, and the index of
        // the active interval.
        vm.pliSelectedStateLiveData.observe(viewLifecycleOwner, Observer {
            //  assign the text
            requireView().findViewById<View>(R.id.selectedPLILayout).let { view ->
                view.findViewById<TextView>(R.id.textviewInterval).text = context?.getString(it.displayRes)

                //  assign the check visibility
                view.findViewById<ImageView>(R.id.imageCheck).visibility = if (it.isChecked) View.VISIBLE else View.GONE
            }

            //  let's reset the selection back to the activated item
            requireView().findViewById<Spinner>(R.id.spinnerPLI).let { spinner ->
                if (spinner.selectedItemPosition != it.pliIndex) {
                    // The position is only set when it differs. That avoids a redundant selection
                    // callback and the view model call it would make.
                    spinner.setSelection(it.pliIndex)
                }
            }
        })

        //  pli interval list
        vm.pliIntervalListLiveData.observe(viewLifecycleOwner, Observer {
            // The adapter keeps its own list, and this call replaces it with each new emission.
            intervalAdapter?.updateList(it)
        })

        //  button states
        vm.pliButtonStateLiveData.observe(viewLifecycleOwner, Observer {
            //  first, hide all the buttons
            val buttonActivate = requireView().findViewById<Button>(R.id.buttonActivate)
            val buttonDeactivate = requireView().findViewById<Button>(R.id.buttonDeactivate)
            val buttonCancel = requireView().findViewById<Button>(R.id.buttonCancel)

            // Every button is hidden first so that each state shows only its own buttons.
            // Otherwise buttons from the previous state would stay visible.
            buttonActivate.visibility = View.GONE
            buttonDeactivate.visibility = View.GONE
            buttonCancel.visibility = View.GONE

            //  now, decide which button to show
            when (it.eventType) {
                PLIEventType.ACTIVATE -> {
                    buttonActivate.visibility = View.VISIBLE
                    buttonActivate.text = it.contentText
                }

                PLIEventType.DEACTIVATE -> {
                    buttonDeactivate.visibility = View.VISIBLE
                }

                // For a change, activate shows with the state's text next to cancel, so the user
                // can apply the new interval or revert with onPLIChangeCancel.
                PLIEventType.CHANGE -> {
                    buttonActivate.visibility = View.VISIBLE
                    buttonActivate.text = it.contentText
                    buttonCancel.visibility = View.VISIBLE
                }
            }
        })

        //  max node warning
        vm.maxNodeWarningLiveData.observe(viewLifecycleOwner, Observer {
            // A null warning clears the text instead of leaving the previous one.
            requireView().findViewById<TextView>(R.id.textViewMaxNodes).text = it ?: ""
        })

        //  shared toast events
        vm.toastLiveData.observe(viewLifecycleOwner, Observer {
            //  Broadcast
            if (it is ShowToast.ShowBroadcastPliDisabled) {
                // Each disabled case gets its own message. The private case also inserts the
                // contact's call sign, and other toast types show nothing.
                context?.showLongToast(getString(R.string.sharing_pli_broadcast_disabled))
            }
            //  Group
            else if (it is ShowToast.ShowGroupPliDisabled) {
                context?.showLongToast(getString(R.string.sharing_pli_group_disabled))
            }
            //  Private
            else if (it is ShowToast.ShowPrivatePliDisabled) {
                context?.showLongToast(
                        getString(R.string.sharing_pli_disabled, it.contactCallSign))
            }
        })

        vm.outgoingMessagesState.observe(viewLifecycleOwner, Observer {
            // A null state shows nothing. Each known state maps to one notification message.
            it?.let { state ->
                when (state) {
                    OutgoingMessagesViewModel.ConversationState.RELAY_ON -> {
                        //  display the notification
                        activity?.showQuickToast(getString(R.string.nack_operation_mode_message))
                    }
                    OutgoingMessagesViewModel.ConversationState.LISTEN_ONLY_ON -> {
                        //  display the notification
                        activity?.showQuickToast(getString(R.string.nack_listen_only_mode_message))
                    }
                    OutgoingMessagesViewModel.ConversationState.TALDERA_NOT_CONNECTED -> {
                        //  display the notification
                        activity?.let {
                            it.showToast(
                                    getString(R.string.taldera_must_be_connected))
                        }
                    }
                    OutgoingMessagesViewModel.ConversationState.NO_LOCATION -> {
                        activity?.showLongToast(getString(R.string.no_location_message))
                    }
                }
            }
        })

        // The same two layouts are swapped as in the initial check above, one visible and the
        // other invisible, so their space is kept.
        jaldevelViewModel.toggleJaldevelVisibility.observe(viewLifecycleOwner, Observer { shouldToggleJaldevel ->
            if (shouldToggleJaldevel) {
                requireView().findViewById<ConstraintLayout>(R.id.jaldevelLocationLayout).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.pliLayout).visibility = View.INVISIBLE
            }
            else {
                requireView().findViewById<ConstraintLayout>(R.id.jaldevelLocationLayout).visibility = View.INVISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.pliLayout).visibility = View.VISIBLE
            }
        })

        jaldevelViewModel.toggleTimedJaldevelEvent.observe(viewLifecycleOwner, Observer {
            // Only an explicit false unchecks the switch. Any other value just refreshes the
            // expiry timestamp.
            if (it.isTimedJaldevelEnabled == false) {
                // The check listener is attached by now, so unchecking a switch that was on also
                // calls toggleTimedJaldevelStatus(false).
                requireView().findViewById<Switch>(R.id.jaldevelSwitch).isChecked = false
                requireView().findViewById<TextView>(R.id.lastJaldevelTimestamp).text = it.timedJaldevelExpiryTime
            }
            else {
                requireView().findViewById<TextView>(R.id.lastJaldevelTimestamp).text = it.timedJaldevelExpiryTime
            }
        })
        //  switch to the broadcast conversation when requested and refresh the header
        vm.updateAutoLocationSharingFragmentBundleToBroadcastType.observe(viewLifecycleOwner, Observer {
            // A false emission changes nothing, and true moves the screen to broadcast so that
            // later activation targets broadcast.
            if (it) {
                conversationGid = BROADCAST_GID
                conversationType = ConversationType.BROADCAST
                updateHeader()
            }
        })

        jaldevelViewModel.toastInfoLivedata.observe(viewLifecycleOwner, Observer {
            // Passes the emitted value straight to showCustomToast, without checking it here.
            context?.showCustomToast(it)
        })
    }

    /**
     * Sets the toolbar title and description from conversationType. GROUP reuses the private
     * description text, and any other type leaves both unchanged.
     */
    fun updateHeader() {
        when (conversationType) {
            ConversationType.BROADCAST -> {
                getToolbar()?.title = getString(R.string.automatic_location_sharing)
                requireView().findViewById<TextView>(R.id.automaticLocationtextView).text = getString(R.string.automatic_location_sharing_text)
            }
            ConversationType.PRIVATE -> {
                getToolbar()?.title = getString(R.string.automatic_location_sharing_private_title)
                requireView().findViewById<TextView>(R.id.automaticLocationtextView).text = getString(R.string.automatic_location_sharing_text_private)
            }
            ConversationType.GROUP -> {
                getToolbar()?.title = getString(R.string.automatic_location_sharing_group_title)
                requireView().findViewById<TextView>(R.id.automaticLocationtextView).text = getString(R.string.automatic_location_sharing_text_private)
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * This property initializer runs at construction, so the listener exists before onViewCreated
     * attaches it to the switch.
     */
    private val jaldevelCheckListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        jaldevelViewModel.toggleTimedJaldevelStatus(isChecked)
    }

    /**
     * Only calls super. The observers were registered with viewLifecycleOwner, so LiveData removes
     * them itself when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
