/*
 * Runs the screen for creating a frequency slot or editing a stored one: a name field, power-level
 * and bandwidth spinners, and separate lists of control and data channels. onViewCreated reads the
 * "origin" argument and looks the slot up in the repository. If a slot is found, it builds a
 * FrequencySlot from it, installs that as the shared FrequencyViewModel's modifiedFrequencySlot
 * and preselects both spinners; if not, it clears the view model's channels and marks the slot as
 * new, and also as onboarding when the origin matches a string resource. User actions go to the
 * view model, which reports outcomes through addFrequencystate; the observer turns each state into
 * a toast, a dialog, a channel-list refresh or navigation. The selection flags,
 * canEditFrequencies, isNewSlot and isOnboaring together decide which save buttons
 * refreshSaveButtons shows.
 */
package com.taldera.onboarding.frequency.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.test.espresso.idling.CountingIdlingResource
import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.base.BaseFragment
import com.taldera.base.extensions.enableTouch
import com.taldera.base.frequency.FrequencyInputFilter
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.frequency.model.ADDFREQUENCYSTATE
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.base.user.UserViewModel
import com.taldera.base.utilities.AppUtils
import com.taldera.base.utilities.EmojiExcludeFilter
import com.taldera.base.views.CustomEditText
import com.taldera.base.views.NonScrollListView
import com.taldera.base.views.SameSelectionSpinner
import com.taldera.modules.core.user.OnboardingMode
import com.taldera.modules.core.user.UserType
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.adapter.FrequenciesArrayAdapter
import app.onboarding.frequency.listeners.AddControlChannelClickListener
import app.onboarding.frequency.listeners.AddDataChannelClickListener
import app.onboarding.frequency.listeners.DeleteFrequencyListener
import app.onboarding.frequency.listeners.EditControlChannelClickListener
import app.onboarding.frequency.listeners.EditDataChannelClickListener
import app.onboarding.frequency.listeners.HandleSaveFrequencySlotAction
import app.onboarding.frequency.listeners.SaveFrequencyWithIdlingAction
import app.onboarding.frequency.listeners.SaveFrequencyAndExitAction
import app.onboarding.frequency.listeners.SaveFrequencyNameListener
import unnamed.AddManualFrequencyClickListener
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import java.util.ArrayList
import java.util.Locale

class AddManualFrequencyFragment : BaseFragment(),
    FrequenciesArrayAdapter.FrequenciesArrayAdapterListener, FrequencySlot.FrequencySlotChangeListener {

    /**
     * Null until onViewCreated builds it; showFrequencySlotChannels dereferences it with !!, so a
     * SHOW_FREQUENCY_CHANNELS state must not be handled before the adapters exist.
     */
    private var controlChannelArrayAdapter: FrequenciesArrayAdapter? = null
    private var dataChannelArrayAdapter: FrequenciesArrayAdapter? = null
    /**
     * Set to true by the bandwidth spinner listener and never reset in this class; for new and
     * onboarding slots, the Finish button only appears once both this and hasPowerLevelSelected
     * are true.
     */
    private var hasBandwidthSelected = false
    private var hasPowerLevelSelected = false
    @JvmField var hasChannelsChanged = false
    /**
     * Copied from the active user by the observer at the end of onViewCreated; it stays false
     * until the user arrives, so until then the share menu and the edit-mode save buttons stay
     * hidden.
     */
    private var canEditFrequencies = false
    /**
     * Set in onViewCreated when no stored slot matches the origin id, and passed with isOnboaring
     * to savedChangesAsNewSlot.
     */
    internal var isNewSlot: Boolean = false
    internal var isOnboaring: Boolean = false
    /**
     * The stored slot for the origin id, or null for a new slot; the spinner listeners write power
     * level and deviation straight into its slot.
     */
    internal var frequencySlot: ProFrequencySlot? = null
    /**
     * Assigned only inside the frequencySlot?.run branch and read later only under the same
     * condition; reading it when no slot was found would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var modifiedSlot: FrequencySlot
    val frequencyViewModel: FrequencyViewModel by sharedViewModel()
    internal var countingIdlingResource: CountingIdlingResource? = null
    /**
     * Injected with the activity as its parameter and applied to the slot-name field and the
     * rename dialog; the channel dialog builds its own FrequencyInputFilter instead.
     */
    private val frequencyInputFilter: FrequencyInputFilter by inject { parametersOf(activity) }
    private val userViewModel: UserViewModel by sharedViewModel()
    private val alertManager: AlertManager by inject { parametersOf(activity) }
    /**
     * Taken from the "origin" argument; a missing argument becomes the text "null" through
     * toString, which then matches no slot and is treated as a new, non-onboarding slot.
     */
    private var originId: String = ""
    /**
     * Stays empty for new slots and is passed as "origin" to the QR screen; the share menu that
     * uses it is only inflated for existing slots.
     */
    private var shareOriginId: String = ""
    /**
     * Maps each view-model state to one UI reaction; IDLE, null and any other state fall through
     * to the empty else branch.
     */
    private val addFrequencyStateObserver =
        Observer { state: ADDFREQUENCYSTATE? ->
            when (state) {
                ADDFREQUENCYSTATE.INVALID_FREQUENCY -> showInvalidFrequencyMessage()
                ADDFREQUENCYSTATE.SHOW_FREQUENCY_CHANNELS ->
                    showFrequencySlotChannels(
                            frequencyViewModel.controlList,
                            frequencyViewModel.dataList
                    )
                ADDFREQUENCYSTATE.INVALID_SLOT -> showSlotNameRequiredToast()
                ADDFREQUENCYSTATE.FREQUENCY_EXCEPTION -> showErrorDialog()
                ADDFREQUENCYSTATE.SAVE_AS_FREQUNECY -> showSaveAsFrequenciesConfirmationAlert()
                ADDFREQUENCYSTATE.SAVE_FREQUNECY -> showSaveFrequenciesConfirmationAlert()
                ADDFREQUENCYSTATE.FREQUENCY_SAVED -> showFrequenciesSavedToast()
                ADDFREQUENCYSTATE.DELETE_ERROR -> showDeleteError()
                ADDFREQUENCYSTATE.FREQUENCY_ALREADY_EXIST -> showFrequencyAlreadyExistError()
                // Success during onboarding continues to the terms of service, while success from
                // settings (next line) returns to the list.
                ADDFREQUENCYSTATE.FREQUENCY_ADD_SUCCESS -> navigateToTosScreen()
                ADDFREQUENCYSTATE.FREQUENCY_ADD_SUCCESS_SETTINGS -> navigateBackToList()
                ADDFREQUENCYSTATE.FREQUENCY_ERROR -> showErrorToast()
                ADDFREQUENCYSTATE.SAVE_WITH_NAME -> showSaveWithNewNameDialog()
                ADDFREQUENCYSTATE.GO_BACK_TO_LIST -> navigateBackToList()
                else -> {
                }
            }
        }

    /**
     * Replaces both adapters' contents with the view model's current control and data lists.
     */
    private fun showFrequencySlotChannels(
        controlList: MutableList<GTFrequencyChannel>,
        dataList: MutableList<GTFrequencyChannel>
    ) {
        controlChannelArrayAdapter!!.setFrequencyChannelList(controlList)
        dataChannelArrayAdapter!!.setFrequencyChannelList(dataList)
    }

    private fun showErrorDialog() {
        // The positive button runs HandleSaveFrequencySlotAction with this fragment, and the
        // dialog shows the view model's frequencyChannelException text.
        val action = HandleSaveFrequencySlotAction(this)
        alertManager.showGenericAlertDialog(
            message = frequencyViewModel.frequencyChannelException,
            onPositive = action
        )
    }

    private fun showErrorToast() {
      // Like the other toast helpers, does nothing when the fragment is no longer attached to an
      // activity.
      activity?.run {
          this.showToast(frequencyViewModel.frequencyChannelException)
      }
    }

    private fun showFrequencyAlreadyExistError() {
      activity?.run {
          val msg: String = getString(R.string.error_frequency_slot_name_exist)
          this.showToast(msg)
      }
    }

    private fun showDeleteError() {
      activity?.run {
          val msg: String = getString(R.string.can_not_delete_the_channel)
          this.showToast(msg, Toast.LENGTH_LONG)
      }
    }

    private fun showInvalidFrequencyMessage() {
        activity?.run {
            val msg = getString(R.string.invalid_frequency_toast_text)
            this.showToast(msg)
        }
    }

    /**
     * Not called within this class; internal visibility lets other classes in the module call it.
     */
    internal fun showMaxControlChannelsMessage() {
        activity?.run {
            val msg = getString(R.string.max_control_channels_reached)
            this.showToast(msg)
        }
    }

    internal fun showMaxDataChannelsMessage() {
        activity?.run {
            val msg = getString(R.string.max_data_channels_reached)
            this.showToast(msg)
        }
    }

    /**
     * Two-button confirmation whose OK runs SaveFrequencyWithIdlingAction; no cancel handler is
     * passed.
     */
    private fun showSaveAsFrequenciesConfirmationAlert() {
        val action = SaveFrequencyWithIdlingAction(this)
        alertManager.showGenericAlertDialog(
                DialogType.DOUBLE_BUTTONS,
                message = getString(R.string.save_as_frequencies_dialog_message),
                positiveText = "OK",
                onPositive = action,
                negativeText = "CANCEL"
        )
    }

    /**
     * Same dialog shape as the save-as confirmation, but OK runs SaveFrequencyAndExitAction.
     */
    private fun showSaveFrequenciesConfirmationAlert() {
        val action = SaveFrequencyAndExitAction(this)
        alertManager.showGenericAlertDialog(
                DialogType.DOUBLE_BUTTONS,
                message = getString(R.string.save_frequencies_dialog_message),
                positiveText = "OK",
                onPositive = action,
                negativeText = "CANCEL"
        )
    }

    /**
     * Builds the rename dialog in code: it is prefilled with the current name with the cursor at
     * its end, and filtered by the injected frequency filter, an emoji filter and the configured
     * maximum length. OK hands the EditText to SaveFrequencyNameListener; Cancel only dismisses.
     */
    private fun showSaveWithNewNameDialog() {
        val editText =  EditText(activity)
        val slotNameEditView = requireView().findViewById<CustomEditText>(R.id.frequencySlotNameEditText)
        editText.setText(slotNameEditView.text.toString())
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        editText.setSelection(slotNameEditView.text.toString().length)
        editText.filters = arrayOf(frequencyInputFilter, EmojiExcludeFilter(),
                InputFilter.LengthFilter(resources.getInteger(R.integer.frequency_slot_name_char_max)))

        AlertDialog.Builder(activity).setTitle(getString(R.string.frequency_details_name_label))
                .setView(editText).setPositiveButton(R.string.alert_ok, SaveFrequencyNameListener(this, editText))
                .setNegativeButton(R.string.alert_cancel, null).show()
    }

    /**
     * Used for the slot lookup by origin id and for the duplicate-name check in
     * onSaveFrequencyWithName.
     */
    private val frequencySlotRepository: FrequencySlotRepository by inject()

    /**
     * Once a value has been chosen, swaps the placeholder label for the spinner; it never switches
     * back, because the flags are never cleared.
     */
    private fun updateSpinnerStates() {
        if (hasPowerLevelSelected) {
            showPowerLevelSpinner()
        }

        if (hasBandwidthSelected) {
            showBandwidthSpinner()
        }
    }

    /**
     * Returning false from onCreateActionMode cancels the text-selection action mode, so the name
     * field shows no cut, copy or paste bar.
     */
    private val editTextActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // This callback is intentionally empty.
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

    }

    /**
     * Serves both FREQUENCY_ADD_SUCCESS_SETTINGS and GO_BACK_TO_LIST, so both show the saved
     * toast; popping with inclusive false keeps frequencyListSettingFragment as the visible
     * destination.
     */
    private fun navigateBackToList() {
        showFrequenciesSavedToast()
        findNavController().popBackStack(R.id.frequencyListSettingFragment, false)
    }

    private fun navigateToTosScreen() {
        // Onboarding mode and an offline user are set before navigating, so the terms screen
        // already sees them.
        userViewModel.setOnBoardingMode(OnboardingMode.MANUAL_FREQUENCY)
        userViewModel.setUser(userType = UserType.OFFLINE)
        findNavController().navigate(R.id.action_addManualFrequencyFragment_to_termsOfServiceFragment)
        // LiveData replays its last value to new observers, so posting IDLE stops
        // FREQUENCY_ADD_SUCCESS from navigating again when an observer attaches later.
        frequencyViewModel.addFrequencystate.postValue(ADDFREQUENCYSTATE.IDLE)
    }

    /**
     * Not called within this class. It trims the name before checking it: "  " becomes empty and
     * only shows the name-required toast, while " Ops " is saved as "Ops" and the keyboard is
     * hidden.
     */
    internal fun onSaveButtonClicked(shouldNavigateHome: Boolean) {
        val slotNameEditView = requireView().findViewById<CustomEditText>(R.id.frequencySlotNameEditText)
        val name = slotNameEditView.text.toString()
        if (name.trim().isEmpty()) {
            showSlotNameRequiredToast()
        } else {
            frequencyViewModel.saveFrequencySlot(name.trim(), shouldNavigateHome)
            AppUtils.hideKeyboard(requireActivity())
        }
    }

    /**
     * The duplicate check and the stored name both use the trimmed text, so " Ops" collides with
     * an existing "Ops"; on success, the view model saves the modified slot as a new slot using
     * the onboarding and new-slot flags.
     */
    fun onSaveFrequencyWithName(name: String) {
        if (frequencySlotRepository.containsFrequencySlotWithName(name.trim())) {
            activity?.run {
                val msg = getString(R.string.error_frequency_slot_name_exist)
                this.showToast(msg, Toast.LENGTH_LONG)
            }
        } else {
            frequencyViewModel.modifiedFrequencySlot.name = name.trim()
            frequencyViewModel.savedChangesAsNewSlot(isOnboaring, isNewSlot)

        }
    }

    /**
     * Passing 0.0 leaves the field empty, because showFrequencyEditDialog only prefills values
     * above zero.
     */
    internal fun showCreateNewControlChannelDialog() {
        showFrequencyEditDialog(
                0.0,
                AddControlChannelClickListener(
                        this
                )
        )
    }

    internal fun showCreateNewDataChannelDialog() {
        showFrequencyEditDialog(
                0.0,
                AddDataChannelClickListener(
                        this
                )
        )
    }

    /**
     * activity!! throws if the fragment is detached. The positive button runs whichever add or
     * edit listener the caller passes in.
     */
    private fun showFrequencyEditDialog(frequencyInMHz: Double, okAction: DialogInterface.OnClickListener) {
        val context = activity!!
        val filterArray = arrayOf<InputFilter>(
                FrequencyInputFilter(context),
                InputFilter.LengthFilter(9)
        )
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.frequency_edit_text, null)
        val editText = dialogView.findViewById<EditText>(R.id.mhzEditText)
        if (frequencyInMHz > 0) {
            // Locale.US keeps the decimal separator a dot on every device; for example, 462.5625
            // becomes "462.56250", nine characters, which fits the length filter.
            val frequencyText = String.format(Locale.US, "%.5f", frequencyInMHz)
            editText.setText(frequencyText)
            editText.setSelection(editText.text.length)
        }
        editText.setHint(R.string.add_frequency_dialog_hint)
        // The filters are set after setText, so the prefilled value is not passed through them;
        // they only limit later typing.
        editText.filters = filterArray

        AlertDialog.Builder(context).setMessage(R.string.add_frequency_dialog_message)
                .setView(dialogView).setPositiveButton(R.string.save_button_text, okAction)
                .setNegativeButton(android.R.string.cancel, null).show()
    }

    private fun hideSaveButtons() {
        requireView().findViewById<View>(R.id.saveButtonsLayout).visibility = View.GONE
    }

    private fun showBandwidthSpinner() {
        requireView().findViewById<TextView>(R.id.bandwidthSelectTextView).visibility = View.GONE
        requireView().findViewById<SameSelectionSpinner>(R.id.bandwidthSpinner).visibility =  View.VISIBLE
    }

    /**
     * Finish reuses saveAsButton with a new label, so finishing goes through that button's click
     * listener while saveButton is hidden.
     */
    private fun showFinishButtons() {
        requireView().findViewById<Button>(R.id.saveAsButton).text = getText(R.string.finish_button_text)
        requireView().findViewById<FrameLayout>(R.id.saveButtonsLayout).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.saveButton).visibility = View.GONE
        requireView().findViewById<Button>(R.id.saveAsButton).visibility = View.VISIBLE
    }

    private fun showFrequenciesSavedToast() {
        activity?.run {
            val msg = getString(R.string.frequencies_saved_to_disk)
            this.showToast(msg)
        }
    }

    private fun showPowerLevelSpinner() {
        requireView().findViewById<TextView>(R.id.powerLevelSelectTextView).visibility = View.GONE
        requireView().findViewById<SameSelectionSpinner>(R.id.powerLevelSpinner).visibility =  View.VISIBLE
    }

    private fun showSlotNameRequiredToast() {
        activity?.run {
            val msg = getString(R.string.frequency_slot_name_required)
            this.showToast(msg, Toast.LENGTH_LONG)
        }
    }

    /**
     * New slots use the same rule whether or not they come from onboarding: Finish once both
     * spinners have a value, otherwise no buttons. For an existing slot, it only acts when the
     * user can edit: it hides the buttons if the stored slot has the same info as the modified
     * one, shows Save and Save As when type equals 4, and otherwise shows only Save As. When
     * editing is not allowed, it leaves the buttons as they were.
     */
    private fun refreshSaveButtons() {
        if (isOnboaring) {
            if (hasPowerLevelSelected && hasBandwidthSelected) {
                showFinishButtons()
            } else {
                hideSaveButtons()
            }
        } else if (isNewSlot && !isOnboaring) {
                if (hasPowerLevelSelected && hasBandwidthSelected) {
                    showFinishButtons()
                } else {
                    hideSaveButtons()
                }
        } else {
            frequencySlot?.let { slot ->
                if (canEditFrequencies) {
                    if (slot.slot.hasSameInfo(frequencyViewModel.modifiedFrequencySlot)) {
                        hideSaveButtons()
                    } else if (slot.type == 4) {
                        requireView().findViewById<Button>(R.id.saveAsButton).text =
                                getText(R.string.save_as_button_text)
                        requireView().findViewById<FrameLayout>(R.id.saveButtonsLayout).visibility =
                                View.VISIBLE
                        requireView().findViewById<Button>(R.id.saveButton).visibility =
                                View.VISIBLE
                        requireView().findViewById<Button>(R.id.saveAsButton).visibility =
                                View.VISIBLE
                    } else {
                        requireView().findViewById<Button>(R.id.saveAsButton).text =
                                getText(R.string.save_as_button_text)
                        requireView().findViewById<FrameLayout>(R.id.saveButtonsLayout).visibility =
                                View.VISIBLE
                        requireView().findViewById<Button>(R.id.saveButton).visibility =
                                View.GONE
                        requireView().findViewById<Button>(R.id.saveAsButton).visibility =
                                View.VISIBLE
                    }
                }
            }
        }
        // Clearing the flag means later slot-change callbacks do nothing until something sets it
        // again.
        hasChannelsChanged = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed; it
        // is registered after onViewCreated has built the channel adapters that
        // showFrequencySlotChannels needs.
        frequencyViewModel.addFrequencystate.observe(viewLifecycleOwner, addFrequencyStateObserver)
    }

    /**
     * Offers a single delete choice, and DeleteFrequencyListener receives the pressed channel.
     */
    override fun onCellLongPress(frequencyChannel: GTFrequencyChannel) {
        val items = arrayOf<CharSequence>(getString(R.string.delete_frequency_choice))

        val builder = AlertDialog.Builder(activity)
        builder.setItems(items, DeleteFrequencyListener(this, frequencyChannel))
                .show()
    }

    /**
     * The position is the channel's index in the modified slot's full channel list, not in the
     * displayed control or data sublist; indexOf returns -1 when no equal channel is found. Only
     * the listener type differs between the two branches.
     */
    override fun onCellPressed(frequencyChannel: GTFrequencyChannel) {
        val frequencyList = frequencyViewModel.modifiedFrequencySlot.frequencyChannels

        if (frequencyChannel.isControlChannel) {
            val frequencyValue = frequencyChannel.frequencyMhz
            val position = frequencyList.indexOf(frequencyChannel)
            showFrequencyEditDialog(frequencyValue, EditControlChannelClickListener(this, position))
        } else {
            val frequencyValue = frequencyChannel.frequencyMhz
            val position = frequencyList.indexOf(frequencyChannel)
            showFrequencyEditDialog(frequencyValue, EditDataChannelClickListener(this, position))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)
    }

    /**
     * Inflates the share menu only for an existing slot the user may edit; the user observer calls
     * invalidateOptionsMenu so this runs again once canEditFrequencies is known.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!isNewSlot) {
            // If is editing existing frequency, add share more menu
            if (canEditFrequencies) {
                inflater.inflate(R.menu.frequency_slot_detail_service_menu, menu)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_frequency_slot, container, false)
    }

    /**
     * Called through the change listener registered on modifiedSlot in onViewCreated, which only
     * happens for existing slots.
     */
    override fun onFreqSlotModified() {
        if (hasChannelsChanged) {
            refreshSaveButtons()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_share_as_qr_code -> {
                findNavController().navigate(
                    R.id.action_addManualFrequencyFragment_to_qrGenerationFragment,
                    bundleOf("origin" to shareOriginId)
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // postValue applies asynchronously; resetting to IDLE keeps a pending state such as a
        // dialog request from replaying when the screen returns.
        frequencyViewModel.addFrequencystate.postValue(ADDFREQUENCYSTATE.IDLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        originId = arguments?.getString("origin").toString()
        frequencySlot = frequencySlotRepository.getFrequencySlotByID(originId)
        frequencySlot?.run {
            shareOriginId = originId
            // Only the FrequencySlot built here gets the change listener; it then becomes the view
            // model's modifiedFrequencySlot, while frequencySlot keeps the stored slot for later
            // comparison.
            modifiedSlot = FrequencySlot(this.slot)
            // Listen for slot modifications to refresh the save buttons
            modifiedSlot.setFrequencySlotChangeListener(this@AddManualFrequencyFragment)
            val slotNameEditView = requireView().findViewById<CustomEditText>(R.id.frequencySlotNameEditText)
            // The name is set before the TextWatcher is added below, so filling it in does not
            // trigger refreshSaveButtons.
            slotNameEditView.setText(modifiedSlot.name)
            frequencyViewModel.modifiedFrequencySlot = modifiedSlot
            frequencyViewModel.sortAndShowFrequencyChannels()
        } ?:  run {
            // The activity-scoped view model can still hold channels from an earlier visit, so
            // they are cleared for a new slot.
            frequencyViewModel.modifiedFrequencySlot.frequencyChannels.clear()
            isNewSlot = true
            if(originId == getString(R.string.from_onboarding)){
                isOnboaring = true
            }
        }

        // Set the max character limit on the name edittext
        val maxLength = resources.getInteger(R.integer.frequency_slot_name_char_max)
        // Assigning the array replaces any filters declared in the layout.
        val slotNameFilters = arrayOf<InputFilter>(frequencyInputFilter, InputFilter.LengthFilter(maxLength))
        val slotNameEditView = requireView().findViewById<CustomEditText>(R.id.frequencySlotNameEditText)
        slotNameEditView.filters = slotNameFilters
        slotNameEditView.customSelectionActionModeCallback = editTextActionModeCallback
        // Set the listener to detect any information has changed and set the save button
        slotNameEditView.setOnClickListener(AddManualFrequencyClickListener(0, this))
        slotNameEditView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This callback is intentionally empty.
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // This callback is intentionally empty.
            }

            // Every keystroke copies the field text into the modified slot's name, then
            // re-evaluates which save buttons show.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val slot = frequencyViewModel.modifiedFrequencySlot
                val extSlotNameEditView = requireView().findViewById<CustomEditText>(R.id.frequencySlotNameEditText)
                slot.name = extSlotNameEditView.text.toString()
                refreshSaveButtons()
            }
        })

        // Set the options on the power level and bandwidth Selectors
        val possiblePowerLevelsList = GTPowerLevel.getPowerLevelStringList()
        val context = activity!!
        val powerLevelAdapter = ArrayAdapter(context,
                R.layout.list_item_freq_spinner,
                possiblePowerLevelsList)
        val powerLevelSpinner = requireView().findViewById<SameSelectionSpinner>(R.id.powerLevelSpinner)
        powerLevelSpinner.adapter = powerLevelAdapter

        val possibleBandwidthTypesArrayWhole = resources.getStringArray(R.array.bandwidth_types)

        val bandwidthLevelAdapter = ArrayAdapter(context,
                R.layout.list_item_freq_spinner,
                possibleBandwidthTypesArrayWhole)
        val bandwidthSpinner = requireView().findViewById<SameSelectionSpinner>(R.id.bandwidthSpinner)
        bandwidthSpinner.adapter = bandwidthLevelAdapter

        // Set the spinner listeners for selection so the proper save buttons can be enabled
        powerLevelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                val selectedPowerLevel = GTPowerLevel.getPowerLevelStringList()[position]
                val myPowerLevel = GTPowerLevel.getPowerLevelFromString(selectedPowerLevel)

                // For an existing slot the value is also written into the stored slot; for a new
                // slot only the view model receives it.
                frequencySlot?.run {
                    slot.powerLevel = myPowerLevel
                }
                hasPowerLevelSelected = true
                updateSpinnerStates()
                refreshSaveButtons()
                frequencyViewModel.onPowerLevelSelected(selectedPowerLevel = myPowerLevel)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                // This callback is intentionally empty.
            }
        }

        bandwidthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                frequencySlot?.run {
                    // The deviation is the selected position in the bandwidth_types array, so that
                    // array's order defines the stored value.
                    this.slot.deviation = bandwidthSpinner.selectedItemPosition
                    this.slot.setBandwidth()
                }
                hasBandwidthSelected = true
                updateSpinnerStates()
                refreshSaveButtons()
                frequencyViewModel.onBandWidthChanged(bandwidthSpinner.selectedItemPosition)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                // This callback is intentionally empty.
            }
        }

        // Set the Array Adapters for the Lists of Channels
        if (activity != null) {
            val cellFrequencyView = R.layout.cell_frequency
            controlChannelArrayAdapter = FrequenciesArrayAdapter(
                    context, cellFrequencyView,
                    frequencyChannelList = ArrayList()
            )
            val nonScrollListView = requireView().findViewById<NonScrollListView>(R.id.controlChannelListView)
            nonScrollListView.adapter = controlChannelArrayAdapter
            controlChannelArrayAdapter!!.setFrequenciesArrayAdapterListener(this)

            dataChannelArrayAdapter = FrequenciesArrayAdapter(
                context,
                cellFrequencyView,
                frequencyChannelList = ArrayList()
            )
            val dataChannelListView = requireView().findViewById<NonScrollListView>(R.id.dataChannelListView)
            dataChannelListView.adapter = dataChannelArrayAdapter
            dataChannelArrayAdapter!!.setFrequenciesArrayAdapterListener(this)
        }


        // Preselects both spinners from the slot, using enum ordinals as spinner positions; this
        // relies on the power-level string list and the bandwidth_types array being in the same
        // order as their enums. The !! throws if maxPowerWatts matches no GTPowerLevel. Each
        // selection fires its listener, which sets the selection flag and refreshes the buttons.
        frequencySlot?.run {
            val frequencyPowerLevel = GTPowerLevel.getPowerLevelFromDouble(
                value = modifiedSlot.maxPowerWatts)!!
            showPowerLevelSpinner()
            requireView().findViewById<SameSelectionSpinner>(R.id.powerLevelSpinner).setSelection(frequencyPowerLevel.ordinal, true)
            val frequencyBandwidthType = modifiedSlot.bandwidth
            showBandwidthSpinner()
            requireView().findViewById<SameSelectionSpinner>(R.id.bandwidthSpinner).setSelection(frequencyBandwidthType.ordinal, true)
        }

        // Each button, like the name field above, gets AddManualFrequencyClickListener with its
        // own numeric code and this fragment.
        requireView().findViewById<Button>(R.id.addControlChannelButton).setOnClickListener(AddManualFrequencyClickListener(1, this))
        requireView().findViewById<Button>(R.id.addDataChannelButton).setOnClickListener(AddManualFrequencyClickListener(2, this))
        requireView().findViewById<Button>(R.id.saveAsButton).setOnClickListener(AddManualFrequencyClickListener(3, this ))
        requireView().findViewById<Button>(R.id.saveButton).setOnClickListener(AddManualFrequencyClickListener(4, this))
        // Each user emission updates canEditFrequencies, enables or disables touch on the whole
        // content layout and on the list items, and rebuilds the options menu.
        userViewModel.activeUser.observe(viewLifecycleOwner, Observer { user ->
            user?.let {
                canEditFrequencies = user.canEditFrequencies
                requireView().findViewById<LinearLayout>(R.id.frequencyContentLayout).enableTouch(canEditFrequencies)
                controlChannelArrayAdapter?.setItemsClickable(canEditFrequencies)
                dataChannelArrayAdapter?.setItemsClickable(canEditFrequencies)
                activity?.invalidateOptionsMenu()
            }})
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
