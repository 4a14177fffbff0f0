/*
 * Displays the frequency slots held by the shared FrequencyViewModel and drives the last step of
 * onboarding once the user applies a slot. Two observers connect the view model to this screen,
 * and they are attached only between onResume and onPause. The list observer fills the adapter and
 * switches between the list layout and the empty-state layout. The state observer turns each
 * SetInfoState into an error alert or, on full success, finishes onboarding and opens the home
 * screen. A tap on a slot is passed back to the view model through the adapter listener, and the
 * two buttons are wired to listener classes that are given this fragment instance.
 */
package com.taldera.onboarding.frequency.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.frequency.listeners.FrequencySlotListClickListener
import app.onboarding.frequency.listeners.SetFrequencySlotListener
import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.frequency.SetFrequencySlotInfoInteractor
import com.taldera.base.BaseFragment
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.crypto.viewmodel.EncryptionSettingsViewModel
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.frequency.adapters.FrequencySlotAdapter
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.base.io.GarbageMan
import com.taldera.base.managers.AlertManager
import com.taldera.base.user.UserViewModel
import com.taldera.base.views.CustomTextView
import com.taldera.onboarding.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the list of frequency slots to choose from during onboarding and
 * reacts to the state of setting the chosen slot on the device.
 */
class FrequencySlotListFragment : BaseFragment() {
    /**
     * Created in onViewCreated, so it is always set before onResume attaches the observers that
     * use it.
     */
    lateinit var frequencySlotAdapter: FrequencySlotAdapter
    /**
     * Obtained with sharedViewModel, so it is scoped to the host activity, and the slot list and
     * selection are shared with other fragments of that activity.
     */
    val frequencyViewModel: FrequencyViewModel by sharedViewModel()
    internal val connectionViewModel: ConnectionViewModel by sharedViewModel()
    private val userViewModel: UserViewModel by sharedViewModel()
    private val encryptionSettingsViewModel: EncryptionSettingsViewModel by sharedViewModel()
    internal val garbageMan: GarbageMan by inject()
    /**
     * Resolved lazily on first use, so the activity passed as the parameter is whichever one is
     * attached at that moment.
     */
    val alertManager: AlertManager by inject { parametersOf(activity) }
    private val frequencySlotRepository: FrequencySlotRepository by inject()

    /**
     * A null emission is ignored. The adapter is filled from frequencyLiveData's current value
     * rather than from the lambda's list; these are the same data when this observer fires for
     * that LiveData.
     */
    private val frequencyListObserver: Observer<List<ProFrequencySlot>> = Observer { list ->
        if (list == null) return@Observer

        if (list.isNotEmpty()) {
            frequencyViewModel.frequencyLiveData.value?.let {
                frequencySlotAdapter.setProFrequencyList(it)
            }
            // Restores the saved choice so that the highlighted row matches the repository after
            // the list is replaced; when no slot is saved, the adapter keeps its current
            // selection.
            frequencySlotRepository.getSelectedFrequencySlot()?.let {
                frequencySlotAdapter.currentSelectedFrequencySlot = it
            }
            // Required because the list and the selection are set through plain setters here;
            // without this call the RecyclerView would keep drawing its old rows.
            frequencySlotAdapter.notifyDataSetChanged()

            requireView().findViewById<RelativeLayout>(R.id.defaultStateView).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.warningMessageTextView).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.emptyStateView).visibility = View.GONE
            requireView().findViewById<CustomTextView>(R.id.descriptionTextView).setText(R.string.frequency_set_choice_description)
            requireView().findViewById<CustomTextView>(R.id.titleTextView).setText(R.string.frequency_set_choice_title)

        } else {
            // An empty list swaps in the error title and text and the empty-state layout, then
            // asks the portal for a fresh list, which comes back through this same observer.
            requireView().findViewById<CustomTextView>(R.id.descriptionTextView).setText(R.string.frequency_not_found)
            requireView().findViewById<CustomTextView>(R.id.titleTextView).setText(R.string.error_title)
            requireView().findViewById<RelativeLayout>(R.id.defaultStateView).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.emptyStateView).visibility = View.VISIBLE

            //To refresh list
            frequencyViewModel.getFrequencySlotListFromPortal()
        }
    }

    /**
     * Each error state shows an alert and closes the progress dialog opened by
     * showSettingFrequencyProgressDialog. SET_FREQUENCIES_SUCCESS only closes the dialog, and
     * states with no branch, such as IDLE, do nothing.
     */
    private val setInfoStateObserver: Observer<SetFrequencySlotInfoInteractor.SetInfoState> = Observer { state ->
        if (state == null) return@Observer

        when (state) {
            SetFrequencySlotInfoInteractor.SetInfoState.NOT_CONNECTED_ERROR -> {
                showErrorMessage(getString(R.string.frequency_not_connected_message))
                alertManager.dismissIndefiniteProgressDialog()
            }
            SetFrequencySlotInfoInteractor.SetInfoState.NON_IDLE_STATE_ERROR -> {
                showErrorMessage(getString(R.string.error_setting_slot_info))
                alertManager.dismissIndefiniteProgressDialog()
            }
            SetFrequencySlotInfoInteractor.SetInfoState.SET_BANDWIDTH_BITRATE_ERROR -> {
                // The alert text includes the bandwidth of the view model's selected frequency, so
                // a selection must exist when this state arrives.
                showErrorMessage(getString(R.string.bandwidth_bitrate_set_failure,
                        frequencyViewModel.selectedFrequency!!.bandwidth.toString()))
                alertManager.dismissIndefiniteProgressDialog()
            }
            SetFrequencySlotInfoInteractor.SetInfoState.SET_POWER_LEVEL_ERROR -> {
                showErrorMessage(getString(R.string.power_level_set_failure,
                        getString(R.string.power_level_spinner_choice, frequencyViewModel.selectedFrequency!!.maxPowerWatts)))
                alertManager.dismissIndefiniteProgressDialog()
            }
            SetFrequencySlotInfoInteractor.SetInfoState.SET_FREQUENCIES_ERROR -> {
                showErrorMessage(getString(R.string.error_setting_frequencies_toast_text))
                alertManager.dismissIndefiniteProgressDialog()
            }
            SetFrequencySlotInfoInteractor.SetInfoState.SET_FREQUENCIES_SUCCESS -> {
                alertManager.dismissIndefiniteProgressDialog()
            }
            // Onboarding is marked finished and the key pair is created before the activity is
            // left.
            SetFrequencySlotInfoInteractor.SetInfoState.SET_ALL_SUCCESS -> {
                userViewModel.finishOnboarding(true)
                encryptionSettingsViewModel.createAndSaveKeyPair()

                alertManager.dismissIndefiniteProgressDialog()
                activity?.let {
                    it.showToast(getString(R.string.frequencies_set_successfully))
                }

                activity?.let {
                    // The home screen class is loaded by name at run time rather than referenced
                    // directly from this module.
                    val intent = Intent(it, Class.forName("com.taldera.melmelor.HomeActivity"))
                    it.startActivity(intent)
                }
                activity?.finish()

                // Resetting the state to IDLE keeps the success from being handled twice. LiveData
                // hands its latest value to an observer that becomes active again, which happens
                // on every onResume. postValue applies the reset asynchronously on the main
                // thread.
                frequencyViewModel.frequencySlotSettingState.postValue(SetFrequencySlotInfoInteractor.SetInfoState.IDLE)
            }
            else -> {
            }
        }
    }

    /**
     * onCreateView inflates the layout for the fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_frequencyslot_list, container, false)
    }

    override fun onPause() {
        super.onPause()

        // With both observers removed here, slot and state updates are handled only while the
        // fragment is resumed; anything posted in the meantime arrives as the latest value on the
        // next onResume.
        frequencyViewModel.frequencyLiveData.removeObserver(frequencyListObserver)
        frequencyViewModel.frequencySlotSettingState.removeObserver(setInfoStateObserver)

    }

    override fun onResume() {
        super.onResume()

        // Each resume adds the observers again because onPause removed them. Passing the fragment
        // as the owner also stops delivery once it is destroyed.
        frequencyViewModel.frequencyLiveData.observe(this, frequencyListObserver)
        frequencyViewModel.frequencySlotSettingState.observe(this, setInfoStateObserver)
    }

    /**
     * onViewCreated initiates the layout components for the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        val bandwidths = resources.getStringArray(R.array.bandwidth_types)
        // The bandwidth labels come from a string array resource and are passed to the adapter
        // together with a true flag.
        frequencySlotAdapter = FrequencySlotAdapter(bandwidths, true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = frequencySlotAdapter

        frequencySlotAdapter.setFrequencySlotAdapterListener(object : FrequencySlotAdapter.FrequencySlotAdapterListener {

            override fun onFrequencySlotClicked(proFrequencySlot: ProFrequencySlot) {
                // Only a plain tap reaches the view model; the chosen and long-press callbacks
                // have no effect on this screen.
                frequencyViewModel.onFrequencySlotSelected(proFrequencySlot.slot)
            }

            override fun onFrequencySlotChosen(proFrequencySlot: ProFrequencySlot) {

            }

            override fun onFrequencySlotLongPressed(frequencySlot: FrequencySlot) {
                // noop
            }
        })

        // Both listener classes are constructed with this fragment instance.
        requireView().findViewById<FrameLayout>(R.id.startOverButtonClickableLayout).setOnClickListener(FrequencySlotListClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.finishButtonClickableLayout).setOnClickListener(SetFrequencySlotListener(this))
    }

    fun showSelectFrequencySlotMessage() {
        activity?.let {
            it.showToast(getString(R.string.please_select_frequency_set))
        }
    }

    /**
     * Nothing is shown while the fragment is detached. The user cannot cancel the dialog, so it
     * stays up until one of the SetInfoState branches dismisses it.
     */
    fun showSettingFrequencyProgressDialog() {
        if (activity != null) {
            alertManager.showIndefiniteProgressDialog(
                    message = getString(R.string.setting_frequency_dialog_message),
                    isCancelable = false)
        }
    }

    fun showErrorMessage(msg: String) {
        // An alert of its own, so dismissing the progress dialog leaves it up until its OK button.
        alertManager.showGenericAlertDialog(getString(R.string.error_title), msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
