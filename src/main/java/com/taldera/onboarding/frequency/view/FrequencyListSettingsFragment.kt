/*
 * Lists the configured frequency slots and lets the user pick one to apply, edit or delete slots,
 * and add slots from a form, a QR scan or a remote pro config. View-model LiveData drives the
 * screen: the slot list toggles between the list and a warning, a select-mode stream flips the
 * pick/confirm buttons, and a setting-state stream reports the outcome of applying a slot. Picking
 * a slot posts select mode on, the confirm button calls setFrequencySlot, and its progress dialog
 * is dismissed by the setting-state observer. The menu depends on whether the active user can edit
 * frequencies, so it is rebuilt whenever the user changes.
 */
package com.taldera.onboarding.frequency.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.frequency.listeners.DeleteCustomFrequenciesAction
import app.onboarding.frequency.listeners.DeleteFrequencySlotAction
import app.onboarding.frequency.listeners.FrequencySlotOptionListener
import app.onboarding.frequency.listeners.BeltemexFrequenciesCallback
import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.frequency.GTBandwidth
import com.taldera.android.sdk.frequency.SetFrequencySlotInfoInteractor
import com.taldera.base.ToolbarFragment
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.frequency.adapters.FrequencySlotAdapter
import com.taldera.base.frequency.model.FrequencySlotOption
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.base.frequency.model.QRSCANSTATE
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.PermissionManager
import com.taldera.base.portal.ProConfigRepositoryImpl
import com.taldera.base.portal.ProConfigViewModel
import com.taldera.base.user.UserViewModel
import com.taldera.modules.core.user.User
import com.taldera.onboarding.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import unnamed.FrequencyListSettingsClickListener

/**
 * Fragment that allows the user manage and pick different frequency slots
 * as well as fetch a config from Beltemex.
 */
class FrequencyListSettingsFragment  : ToolbarFragment() {

    companion object {
        /**
         * Request code for the camera permission prompt; onRequestPermissionsResult matches on it
         * to continue into the QR scan screen.
         */
        const val QR_CODE_SCAN_SUCCESS_REQUEST_CODE = 704
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity, so selection state outlives this
     * fragment's view and is shared with sibling fragments.
     */
    internal val frequencyViewModel: FrequencyViewModel by sharedViewModel()

    private val frequencySlotRepository: FrequencySlotRepository by inject()

    private val userViewModel: UserViewModel by sharedViewModel()

    private val proConfigRepository: ProConfigRepositoryImpl by inject()

    /**
     * Koin's inject is lazy, so the activity passed as a parameter is the one attached when
     * alertManager is first used.
     */
    internal val alertManager: AlertManager by inject {
        parametersOf(activity)
    }

    private val proConfigViewModel: ProConfigViewModel by sharedViewModel()

    private val permissionManager: PermissionManager by inject()

    private val connectionViewModel: ConnectionViewModel by inject()

    /**
     * A null list is ignored. An empty list shows the warning. A non-empty list shows the
     * recycler, which reloads from the repository rather than using the emitted list.
     */
    private val frequencyListObserver: Observer<List<ProFrequencySlot>> = Observer { frequencyList ->
        frequencyList?.let {
            if (it.isNotEmpty()) {
                showFrequencySlotList()
            } else {
                showFrequencyDataNotFoundWarning()
            }
        }
    }

    /**
     * The adapter's new and current slots are updated before the On/Off branch, so the redraw
     * triggered in either branch sees the latest pair.
     */
    private val frequencySelectModeObserver: Observer<FrequencyViewModel.FrequencySelection> = Observer {
        updateAdapterFrequencies(it)

        when {
            it is FrequencyViewModel.FrequencySelection.On -> displayFrequencySelectMode(
                it.newSelectedFrequencySlot,
                it.currentSelectedFrequencySlot
            )
            it is FrequencyViewModel.FrequencySelection.Off -> hideFrequencySelectMode()
        }
    }

    /**
     * Every terminal state dismisses the progress dialog opened by setFrequencySlot. The power and
     * bandwidth errors format their toast from the view model's selected frequency, so that
     * frequency must be set before those states arrive.
     */
    private val setInfoStateObserver: Observer<SetFrequencySlotInfoInteractor.SetInfoState> =
        Observer { setInfoState ->
            if (setInfoState != null) {

                when (setInfoState) {
                    SetFrequencySlotInfoInteractor.SetInfoState.NON_IDLE_STATE_ERROR -> {
                        showErrorSavingInfoToTaldera()
                        hideSettingFrequencyProgressDialog()
                    }
                    SetFrequencySlotInfoInteractor.SetInfoState.NOT_CONNECTED_ERROR -> {
                        showNotConnectedToTalderaMessage()
                        hideSettingFrequencyProgressDialog()
                    }
                    SetFrequencySlotInfoInteractor.SetInfoState.SET_POWER_LEVEL_ERROR -> {
                        showSetPowerLevelFailureMessage(frequencyViewModel.selectedFrequency!!.maxPowerWatts.toDouble())
                        hideSettingFrequencyProgressDialog()
                    }
                    SetFrequencySlotInfoInteractor.SetInfoState.SET_BANDWIDTH_BITRATE_ERROR -> {
                        showSetBandwidthBitrateErrorMessage(frequencyViewModel.selectedFrequency!!.bandwidth)
                        hideSettingFrequencyProgressDialog()
                    }
                    SetFrequencySlotInfoInteractor.SetInfoState.SET_FREQUENCIES_SUCCESS -> hideSettingFrequencyProgressDialog()
                    SetFrequencySlotInfoInteractor.SetInfoState.SET_FREQUENCIES_ERROR -> {
                        showErrorSettingFrequenciesMessage()
                        hideSettingFrequencyProgressDialog()
                    }
                    // On full success the chosen slot id is persisted and the list is republished.
                    // The state is then reset to IDLE, so re-observing in onResume, which
                    // redelivers the latest value, does not repeat the success toast.
                    SetFrequencySlotInfoInteractor.SetInfoState.SET_ALL_SUCCESS -> {
                        frequencySlotRepository.saveSelectedFrequencySlot(frequencyViewModel.selectedFrequency!!.id)
                        frequencyViewModel.frequencyLiveData.postValue(frequencySlotRepository.getAllProFrequencyList())
                        hideSettingFrequencyProgressDialog()
                        showFrequenciesSetSuccessfullyMessage()
                        frequencyViewModel.frequencySlotSettingState.postValue(SetFrequencySlotInfoInteractor.SetInfoState.IDLE)
                    }
                    else -> {
                    }
                }
            }
        }

    /**
     * A null user leaves the menu unchanged; otherwise the user's edit right decides which menu is
     * inflated.
     */
    private val userObserver: Observer<User?> = Observer {
        it?.let {
            updateMenu(it.canEditFrequencies)
        }
    }

    internal lateinit var frequencySlotAdapter: FrequencySlotAdapter

    /**
     * Starts false, so the first menu inflated is the password menu until userObserver reports an
     * editing user.
     */
    private var userCanEditFrequencies = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_frequency_setting_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers bound to viewLifecycleOwner stop with the view, so recreating the view does
        // not stack duplicates.
        frequencyViewModel.frequencyLiveData.observe(viewLifecycleOwner, frequencyListObserver)
        frequencyViewModel.frequencySelectMode.observe(viewLifecycleOwner, frequencySelectModeObserver)

        userViewModel.activeUser.observe(viewLifecycleOwner, userObserver)

        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(activity)

            //prepare and populate spinner argument.
            val spinnerArray = resources.getStringArray(R.array.bandwidth_types)

            // The bandwidth labels come from a string array resource and are handed to the adapter
            // for its spinner.
            frequencySlotAdapter = FrequencySlotAdapter(spinnerArray, true)
            adapter = frequencySlotAdapter

            frequencySlotAdapter.frequencySlotAdapterListener =
                object : FrequencySlotAdapter.FrequencySlotAdapterListener {
                    override fun onFrequencySlotLongPressed(frequencySlot: FrequencySlot) {
                        // Long-press options are offered only outside select mode, so deletion and
                        // picking cannot overlap.
                        if (!frequencySlotAdapter.frequencySelectMode) {
                            deleteFrequency(frequencySlot)
                        }
                    }

                    override fun onFrequencySlotClicked(proFrequencySlot: ProFrequencySlot) {
                        // Use-only slots and users without edit rights get no edit screen. The
                        // "origin" key carries the slot id here, while the add-slot menu item puts
                        // a string resource in the same key.
                        if (!proFrequencySlot.slot.isUseOnly && userCanEditFrequencies) {
                            val bundle = bundleOf(
                                "origin" to proFrequencySlot.slot.id
                            )
                            findNavController().navigate(
                                R.id.action_frequencyListSettingFragment_to_addManualFrequencyFragment, bundle
                            )
                        }
                    }

                    // Records the pick in the adapter and posts select mode on, paired with the
                    // view model's current slot. Because postValue is delivered later, the buttons
                    // are also set here at once.
                    override fun onFrequencySlotChosen(proFrequencySlot: ProFrequencySlot) {
                        frequencySlotAdapter.newSelectedFrequencySlot = proFrequencySlot

                        frequencyViewModel
                            .frequencySelectMode
                            .postValue(
                                FrequencyViewModel.FrequencySelection.On(
                                    proFrequencySlot,
                                    frequencyViewModel.getSelectedFrequencySlot()
                                )
                            )

                        frequencyViewModel.previouslySelectedFrequency = proFrequencySlot
                        val proFrequencyName: String? = proFrequencySlot.slot.name
                        val currentSelectedName: String? =
                            frequencySlotAdapter.currentSelectedFrequencySlot?.slot?.name

                        val confirmButton = view.findViewById<Button>(R.id.confirmFrequencyPickButton)
                        val buttonsDivider = view.findViewById<View>(R.id.buttonsDivider)

                        // Compares by name. For example, picking a slot named the same as the
                        // current one hides the confirm button and shows the divider. The observer
                        // later repeats this check using slot equality.
                        if (proFrequencyName != currentSelectedName) {
                            confirmButton.visibility = View.VISIBLE
                            buttonsDivider.visibility = View.GONE
                            confirmButton.text = getString(R.string.button_set_frequency_as) + proFrequencySlot.slot.name
                        } else {
                            confirmButton.visibility = View.GONE
                            buttonsDivider.visibility = View.VISIBLE
                        }

                        // Full rebind so every row reflects the new selection highlight.
                        frequencySlotAdapter.notifyDataSetChanged()
                    }
                }
        }

        // Initial state outside select mode: the confirm button is hidden and the divider is
        // shown, matching hideFrequencySelectMode.
        view
            .findViewById<Button>(R.id.confirmFrequencyPickButton)
            .visibility = View.GONE

        view
            .findViewById<View>(R.id.buttonsDivider)
            .visibility = View.VISIBLE

        view.findViewById<Button>(R.id.frequencyPickModeButton).setOnClickListener(FrequencyListSettingsClickListener(0, this))

        // The confirm button is only made visible after a slot is chosen, which is when
        // newSelectedFrequencySlot is set. previouslySelectedFrequency is cleared before applying
        // the slot.
        view.findViewById<Button>(R.id.confirmFrequencyPickButton).setOnClickListener {
            frequencyViewModel.previouslySelectedFrequency = null
            setFrequencySlot(frequencySlotAdapter.newSelectedFrequencySlot!!)
        }

        // Basic-user status changes how the adapter renders rows, so it rebinds. The check call
        // below triggers the first emission.
        userViewModel.isBasicUserLiveData.observe(viewLifecycleOwner, Observer { isBasicUser ->
            frequencySlotAdapter.setIsBasicUser(isBasicUser)
            frequencySlotAdapter.notifyDataSetChanged()
        })
        userViewModel.checkCurrentUserIsBasicUser()
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view is destroyed drops the RecyclerView's reference to
        // it. onViewCreated builds a new adapter next time.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Observed against the fragment lifecycle and removed in onPause, so setting outcomes are
        // only handled while the fragment is resumed. Resetting the QR scan state to IDLE on each
        // resume clears any earlier scan state.
        frequencyViewModel.frequencySlotSettingState.observe(this, setInfoStateObserver)
        frequencyViewModel.qrScanStateLiveData.postValue(QRSCANSTATE.IDLE)
    }

    override fun onPause() {
        super.onPause()

        frequencyViewModel.frequencySlotSettingState.removeObserver(setInfoStateObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Editors get the slot-management menu; other users get the password menu.
        if (userCanEditFrequencies) {
            inflater.inflate(R.menu.frequency_slot_service_menu, menu)
        } else {
            inflater.inflate(R.menu.service_password_menu, menu)
        }
    }

    /**
     * Always returns the superclass result, even for the items handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_slot -> {
                val bundle = bundleOf(
                    "origin" to getString(R.string.from_setting)
                )
                findNavController().navigate(
                    R.id.action_frequencyListSettingFragment_to_addManualFrequencyFragment, bundle
                )
            }
            // The confirmation dialog runs DeleteCustomFrequenciesAction only if the user accepts.
            R.id.action_reset -> {
                alertManager.showGenericAlertDialog(
                    null,
                    getString(R.string.reset_slots_confirmation_message),
                    DeleteCustomFrequenciesAction(this)
                )
            }

            R.id.fetch_from_beltemex -> {

                // With no Beltemex connection the user gets only a toast; no progress dialog is shown
                // and no fetch is made.
                if (!proConfigViewModel.isConnectedToBelteMex()) {
                    activity?.let { activity ->
                        activity.showToast(
                            getString(R.string.not_conntect_to_beltemex_toast_text),
                            Toast.LENGTH_LONG
                        )
                    }
                } else {

                    // This dialog is shown with false as its last argument, unlike
                    // setFrequencySlot's true. It stays up until the BeltemexFrequenciesCallback
                    // path ends it.
                    alertManager.showIndefiniteProgressDialog(
                        null,
                        activity!!.getString(R.string.fetching_frequencies),
                        false
                    )
                    proConfigViewModel.getBeltemexProConfig(
                        BeltemexFrequenciesCallback(this)
                    )
                }
            }
            R.id.action_generate_config -> {
                findNavController().navigate(R.id.action_frequencyListSettingFragment_to_qrGenerationFragment)
            }
            R.id.action_add_slot_qr -> {
                // With the camera permission the scan screen opens directly. Without it, the
                // request below resumes through onRequestPermissionsResult.
                if (permissionManager.hasCameraPermission()) {
                    findNavController().navigate(
                        R.id.action_frequencyListSettingFragment_to_scanFrequencyQrFragment,
                        ScanFrequencyQrFragment.newBundle(false)
                    )
                } else {
                    permissionManager.requestCameraPermission(this, QR_CODE_SCAN_SUCCESS_REQUEST_CODE)
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Grant results are not read; the permission is rechecked instead, so a denial simply does
        // nothing. Other request codes are ignored.
        when (requestCode) {
            QR_CODE_SCAN_SUCCESS_REQUEST_CODE -> {
                if (permissionManager.hasCameraPermission()) {
                    findNavController().navigate(
                        R.id.action_frequencyListSettingFragment_to_scanFrequencyQrFragment,
                        ScanFrequencyQrFragment.newBundle(false)
                    )
                }
            }
        }
    }

    /**
     * Builds the long-press option list. If it ends up empty, no dialog appears. For example,
     * long-pressing the currently selected slot, or a default slot, yields no options.
     */
    private fun deleteFrequency(slot: FrequencySlot) {
        val currentSlot = frequencySlotRepository.getSelectedFrequencySlot()
        val isCurrentSlot = if (currentSlot == null) false else currentSlot.slot.id == slot.id
        val proConfig = proConfigRepository.latestProConfig
        val slotOptions = ArrayList<FrequencySlotOption>()

        // When a pro config is loaded, its edit permission is also required; without one, only the
        // current-slot and default-slot checks apply.
        if (proConfig != null) {
            if (!isCurrentSlot && proConfig.userCanEditFrequencies() &&
                !frequencySlotRepository.isDefaultFrequencySlot(slot.id)
            ) {
                slotOptions.add(FrequencySlotOption.DELETE_SLOT)
            }
        } else {
            if (!isCurrentSlot && !frequencySlotRepository.isDefaultFrequencySlot(slot.id)) {
                slotOptions.add(FrequencySlotOption.DELETE_SLOT)
            }
        }

        if (slotOptions.size > 0) {

            // Labels are filled by index, so label i matches option i. FrequencySlotOptionListener
            // gets the same list, so it can map a tapped position back to its option.
            val slotOptionStrings = Array(slotOptions.size) { "" }
            for (i in slotOptions.indices) {
                when (slotOptions[i]) {
                    FrequencySlotOption.DELETE_SLOT -> slotOptionStrings[i] = getString(R.string.delete_frequency_slot)
                    FrequencySlotOption.SELECT_SLOT -> slotOptionStrings[i] = getString(R.string.use_slot_frequencies)
                }
            }

            val builder = AlertDialog.Builder(this.activity)

            builder.setItems(slotOptionStrings, FrequencySlotOptionListener(this, slotOptions, slot)).create().show()
        }
    }

    /**
     * Enters select mode: the pick button becomes a cancel button. The confirm button appears only
     * when the new slot differs from the current one by equality.
     */
    private fun displayFrequencySelectMode(newProSlot: ProFrequencySlot?, currentProFrequencySlot: ProFrequencySlot?) {
        frequencySlotAdapter.frequencySelectMode = true

        view!!.findViewById<Button>(R.id.frequencyPickModeButton).text =
            getString(R.string.button_cancel_frequency_change)

        val confirmButton = view!!.findViewById<Button>(R.id.confirmFrequencyPickButton)

        if (newProSlot != currentProFrequencySlot) {
            view!!.findViewById<View>(R.id.buttonsDivider).visibility = View.GONE
            confirmButton.visibility = View.VISIBLE
            confirmButton.text = getString(R.string.button_set_frequency_as) + newProSlot?.slot?.name
        } else {
            view!!.findViewById<View>(R.id.buttonsDivider).visibility = View.VISIBLE
            confirmButton.visibility = View.GONE
        }

        frequencySlotAdapter.notifyDataSetChanged()
    }

    /**
     * Leaves select mode and restores the pick button text, the hidden confirm button and the
     * visible divider, then rebinds rows.
     */
    private fun hideFrequencySelectMode() {
        frequencySlotAdapter.frequencySelectMode = false
        view!!.findViewById<Button>(R.id.frequencyPickModeButton).text =
            getString(R.string.button_change_selected_frequency)
        view!!.findViewById<Button>(R.id.confirmFrequencyPickButton).visibility = View.GONE
        view!!.findViewById<View>(R.id.buttonsDivider).visibility = View.VISIBLE
        frequencySlotAdapter.notifyDataSetChanged()
    }

    private fun hideSettingFrequencyProgressDialog() {
        alertManager.dismissIndefiniteProgressDialog()
    }

    /**
     * The progress dialog is only shown when attached to an activity. It is passed true as its
     * last argument, and the setting-state observer dismisses it on any terminal state.
     */
    internal fun setFrequencySlot(freqSlot: ProFrequencySlot) {
        //Show progress dialog
        if (activity != null) {
            alertManager.showIndefiniteProgressDialog(
                null,
                getString(R.string.setting_frequency_dialog_message),
                true
            )
        }

        frequencyViewModel.setFrequency(true, freqSlot)
    }

    /**
     * The message is formatted with the slot name. Accepting runs DeleteFrequencySlotAction for
     * this slot.
     */
    internal fun showDeleteSlotConfirmationDialog(slot: FrequencySlot) {
        alertManager.showGenericAlertDialog(
            null,
            getString(R.string.confirm_slot_deletion, slot.name),
            DeleteFrequencySlotAction(this,slot)
        )
    }

    private fun showErrorSavingInfoToTaldera() {
        val errorMessage = getString(R.string.error_setting_slot_info)
        activity?.let { it.showToast(errorMessage, Toast.LENGTH_LONG) }
    }

    private fun showErrorSettingFrequenciesMessage() {
        val errorSettingFrequenciesToast = getString(R.string.error_setting_frequencies_toast_text)
        activity?.let { it.showToast(errorSettingFrequenciesToast, Toast.LENGTH_LONG) }
    }

    /**
     * Uses the one-argument showToast overload, unlike the error toasts, which pass
     * Toast.LENGTH_LONG.
     */
    internal fun showFetchingBeltemexFrequenciesSuccess() {
        activity?.let { activity ->
            val successfullFetchingFrequenciesToast = activity.getString(R.string.successfully_fetched_frequencies_toast_text)
            activity.showToast(successfullFetchingFrequenciesToast)
        }
    }

    private fun showFrequenciesSetSuccessfullyMessage() {
        activity?.let { it.showToast(getString(R.string.frequencies_set_successfully)) }
    }

    private fun showFrequencyDataNotFoundWarning() {
        val warningMessage = view!!.findViewById<TextView>(R.id.warningMessageTextView)
        warningMessage.setText(R.string.no_frequency_data_found_warning)
        warningMessage.visibility = View.VISIBLE
        view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
    }

    /**
     * Rows come from the repository's UI list, fetched with false. They are only pushed to the
     * adapter when the LiveData holds a value, and the basic-user check is re-run so row rendering
     * stays in step.
     */
    private fun showFrequencySlotList() {
        val processedSlots = frequencySlotRepository.getAllProFrequencyListForUI(false)
        if (frequencyViewModel.frequencyLiveData.value != null) {
            frequencySlotAdapter.setProFrequencyList(processedSlots)
            userViewModel.checkCurrentUserIsBasicUser()
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.warningMessageTextView).visibility = View.GONE
    }

    private fun showNotConnectedToTalderaMessage() {
        val notConnectedToTalderaToast = getString(R.string.frequency_not_connected_message)
        activity?.let { it.showToast(notConnectedToTalderaToast, Toast.LENGTH_LONG) }
    }

    private fun showSetBandwidthBitrateErrorMessage(bandwidth: GTBandwidth) {
        val bandwidthFailureMessage =
            getString(R.string.bandwidth_bitrate_set_failure, bandwidth.toString())
        activity?.let { it.showToast(bandwidthFailureMessage, Toast.LENGTH_LONG) }
    }

    /**
     * Nested formatting: the wattage first fills power_level_spinner_choice, and that text then
     * fills power_level_set_failure.
     */
    private fun showSetPowerLevelFailureMessage(powerLevel: Double) {
        val powerLevelFailureMessage =
            getString(R.string.power_level_set_failure, getString(R.string.power_level_spinner_choice, powerLevel))
        activity?.let { it.showToast(powerLevelFailureMessage, Toast.LENGTH_LONG) }
    }

    private fun updateAdapterFrequencies(frequencySelection: FrequencyViewModel.FrequencySelection) {
        frequencySlotAdapter.newSelectedFrequencySlot = frequencySelection.newSelectedSlot
        frequencySlotAdapter.currentSelectedFrequencySlot = frequencySelection.currentSelectedSlot
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, which reads the flag stored here.
     */
    private fun updateMenu(canEdit: Boolean) {
        userCanEditFrequencies = canEdit
        activity?.invalidateOptionsMenu()
    }
}
