/*
 * Shows the set-GID form and turns the shared SetGidViewModel's states into UI changes. The gid
 * type spinner posts PHONE_NUMBER or RANDOM_GID into gidStateLiveData, and that observer switches
 * the number field between editable phone input and a disabled display of the view model's random
 * GID. The observer of setGidStateLiveData shows errors and the SMS progress dialog and navigates
 * onward. Both observers are attached in onResume and removed in onPause, and while phone input is
 * shown the fragment also caps the number field as a TextWatcher.
 */
package com.taldera.onboarding.gid.view

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputLayout
import app.onboarding.gid.listeners.CountryPickerClickListener
import app.onboarding.gid.listeners.GidFocusListener
import app.onboarding.gid.listeners.GidSubmitClickListener
import com.taldera.base.CoroutineFragment
import com.taldera.base.extensions.formatPhoneNumber
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.managers.AlertManager
import com.taldera.base.user.UserViewModel
import com.taldera.base.utilities.EmojiExcludeFilter
import com.taldera.modules.core.connection.isConnectedToInternet
import com.taldera.onboarding.R
import com.taldera.onboarding.gid.SetGidViewModel
import com.taldera.onboarding.gid.SetGidViewModel.GidState
import com.taldera.onboarding.gid.SetGidViewModel.SetGidUIState

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

import java.util.Locale

/**
 * The fragment is added as a TextWatcher on the number field only while phone input is shown.
 */
class SetGidFragment : CoroutineFragment(), TextWatcher {

    /**
     * Koin's sharedViewModel scopes this to the activity, so the random GID, typed number and SMS
     * code are shared with other fragments of the same activity.
     */
    val setGidViewModel: SetGidViewModel by sharedViewModel()
    private val alertManager: AlertManager by inject { parametersOf(activity) }
    internal val userViewModel: UserViewModel by sharedViewModel()
    private val frequencyViewModel: FrequencyViewModel by sharedViewModel()
    internal var selectedGidType: String = "1"
    internal var phoneNumberWatcher = PhoneNumberFormattingTextWatcher()
    /**
     * Number typed in phone mode, kept while random mode shows the generated GID and restored by
     * showPhoneNumberInput.
     */
    private var savedPhoneNumber: String? = null
    /**
     * Null is ignored, which covers the null posted by SetGidViewModel.clearStates.
     */
    private val gidStateObserver: Observer<GidState> = Observer {
        it?.let {
            when (it) {
                GidState.RANDOM_GID -> showRandomGidInput()
                GidState.PHONE_NUMBER -> showPhoneNumberInput()
                else -> {
                    // No-op. We do not have to handle this use case here
                }
            }
        }
    }

    /**
     * IDLE, the two verification-code states and SET_GID fall to the no-op branch.
     */
    private val setGidUiStateObserver: Observer<SetGidUIState> = Observer {
        it?.let {
            when (it) {
                SetGidUIState.HIDE_ERRORS -> hideErrors()
                SetGidUIState.NAVIGATE_TO_NEXT_PAGE -> showFrequencySlotList()
                SetGidUIState.SHOW_NAME_ERROR -> showNameInputError()
                SetGidUIState.SHOW_GID_NULL_ERROR -> showGidNotSetError()
                SetGidUIState.SHOW_PHONE_NUMBER_ERROR -> showPhoneNumberInvalidError()
                SetGidUIState.NAVIGATE_TO_HOME_PAGE -> navigateToHomeActivity()
                SetGidUIState.NAVIGATE_TO_SMS_VERIFICATION -> navigateToSmsVerificationScreen()
                SetGidUIState.SHOW_PROGRESS_BAR -> showSendingSmsVerificationDialog()
                SetGidUIState.HIDE_PROGRESS_BAR -> dismissSendingSmsVerificationDialog()
                SetGidUIState.ERROR_SENDING_SMS -> showSMSSendingFailedError()
                else -> {
                    // No-op. We do not have to handle this use case here
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_set_gid, container, false)
    }

    /**
     * Posting IDLE, which the observer ignores, replaces the last held state so observing again in
     * onResume does not replay an old navigation or error. With the observers removed here and
     * re-added in onResume, states are handled only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        setGidViewModel.setGidStateLiveData.postValue(SetGidUIState.IDLE)
        setGidViewModel.gidStateLiveData.removeObserver(gidStateObserver)
        setGidViewModel.setGidStateLiveData.removeObserver(setGidUiStateObserver)
    }

    override fun onResume() {
        super.onResume()
        setGidViewModel.gidStateLiveData.observe(viewLifecycleOwner, gidStateObserver)
        setGidViewModel.setGidStateLiveData.observe(viewLifecycleOwner, setGidUiStateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.countryCodeSpinnerView)
            .setOnClickListener(CountryPickerClickListener(this))

        requireView().findViewById<FrameLayout>(R.id.nextButtonClickableLayout)
            .setOnClickListener(GidSubmitClickListener(this))

        //Set items for the country code spinner
        val countryOptions = activity!!.resources.getStringArray(R.array.country_codes)
        // The order of R.array.gid_types has to match the positions handled in onItemSelected
        // below.
        requireView().findViewById<Spinner>(R.id.countryCodeSpinner).setAdapter(
            ArrayAdapter(
                activity!!,
                R.layout.list_item_simple_spinner,
                countryOptions
            )
        )
        //Set items for the gid type spinner
        val gidTypeOptions = activity!!.resources.getStringArray(R.array.gid_types)
        requireView().findViewById<Spinner>(R.id.gidTypeSpinner).setAdapter(
            ArrayAdapter(activity!!, R.layout.list_item_simple_spinner, gidTypeOptions)
        )
        //Set text input filters for the name input
        requireView().findViewById<EditText>(R.id.nameEditText).filters = arrayOf(
            EmojiExcludeFilter(),
            InputFilter.LengthFilter(10)
        )

        requireView().findViewById<EditText>(R.id.numberEditText)
            .onFocusChangeListener = GidFocusListener(this)

        requireView().findViewById<Spinner>(R.id.gidTypeSpinner)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>) {
                // no-op. We are not expecting this use case
            }

            // Position 0 means phone number input and position 1 a random GID; the choice goes
            // through the view model so gidStateObserver applies the layout and onInfoSubmitted
            // sees it.
            override fun onItemSelected(p0: AdapterView<*>, p1: View?, position: Int, p3: Long) {
                when (position) {
                    0 -> {
                        setGidViewModel.gidStateLiveData.postValue(GidState.PHONE_NUMBER)
                    }
                    1 -> {
                        setGidViewModel.gidStateLiveData.postValue(GidState.RANDOM_GID)
                    }
                    else -> {
                        //other positions, no-op
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun dismissSendingSmsVerificationDialog() {
        alertManager.dismissIndefiniteProgressDialog()
    }

    private fun hideErrors() {
        requireView().findViewById<TextInputLayout>(R.id.nameTextInputLayout).error = ""
        requireView().findViewById<TextInputLayout>(R.id.numberTextInputLayout).error = ""
        requireView().findViewById<TextView>(R.id.bottomErrorTextView).visibility = View.GONE
    }

    /**
     * Sets up the default frequency and marks onboarding finished, then starts HomeActivity,
     * loaded by class name at runtime, and finishes this activity so back does not return to
     * onboarding. Class.forName throws if no class has that name.
     */
    private fun navigateToHomeActivity() {
        frequencyViewModel.initDefaultFrequency()
        userViewModel.finishOnboarding(true)
        activity?.startActivity(
            Intent(
                activity,
                Class.forName("com.taldera.melmelor.HomeActivity")
            )
        )
        activity?.finish()
    }

    /**
     * Dismisses the progress dialog itself, since the HIDE_PROGRESS_BAR posted just before this
     * state may not arrive separately.
     */
    private fun navigateToSmsVerificationScreen() {
        alertManager.dismissIndefiniteProgressDialog()
        activity!!.showToast(getString(R.string.verification_code_sent))
        findNavController().navigate(R.id.action_setGidFragment_to_smsVerificationFragment)
    }

    /**
     * Clears the view model's number, code and GID source first, so they do not carry over if the
     * form is shown again.
     */
    private fun showFrequencySlotList() {
        setGidViewModel.clearStates()
        findNavController().navigate(R.id.action_setGidFragment_to_frequencySlotListFragment)
    }

    private fun showGidNotSetError() {
        requireView().findViewById<TextView>(R.id.bottomErrorTextView)
            .setText(R.string.set_gid_invalid_phone_number)
        requireView().findViewById<TextView>(R.id.bottomErrorTextView).visibility = View.VISIBLE
    }

    private fun showNameInputError() {
        requireView().findViewById<TextInputLayout>(R.id.nameTextInputLayout).error =
            getString(R.string.set_gid_name_error)
    }

    /**
     * Both watchers are removed before being added, so repeated PHONE_NUMBER states do not stack
     * duplicates; the formatting watcher goes first and the length cap second. A saved number is
     * restored with the cursor at its end.
     */
    private fun showPhoneNumberInput() {
        with(requireView()) {
            findViewById<EditText>(R.id.nameEditText).imeOptions = EditorInfo.IME_ACTION_NEXT
            findViewById<EditText>(R.id.numberEditText).removeTextChangedListener(phoneNumberWatcher)
            findViewById<EditText>(R.id.numberEditText).removeTextChangedListener(this@SetGidFragment)
            findViewById<EditText>(R.id.numberEditText).addTextChangedListener(
                phoneNumberWatcher
            )
            findViewById<EditText>(R.id.numberEditText).addTextChangedListener(this@SetGidFragment)
            findViewById<Spinner>(R.id.countryCodeSpinner).visibility = View.VISIBLE
            findViewById<Spinner>(R.id.gidTypeSpinner).visibility = View.VISIBLE
            findViewById<TextView>(R.id.randomIdExplanationTextView).visibility = View.GONE
            findViewById<EditText>(R.id.numberEditText).isEnabled = true

            savedPhoneNumber?.let {
                findViewById<EditText>(R.id.numberEditText).setText(it)
                findViewById<EditText>(R.id.numberEditText).setSelection(it.length)
            }
        }
    }

    private fun showPhoneNumberInvalidError() {
        requireView().findViewById<TextInputLayout>(R.id.numberTextInputLayout).error =
            getString(R.string.set_gid_invalid_phone_number)
        requireView().findViewById<TextView>(R.id.bottomErrorTextView)
            .setText(R.string.set_gid_invalid_phone_number)
        requireView().findViewById<TextView>(R.id.bottomErrorTextView).visibility = View.VISIBLE
    }

    /**
     * Both watchers are removed so the generated GID is neither formatted nor capped.
     */
    private fun showRandomGidInput() {
        requireView().findViewById<EditText>(R.id.nameEditText).imeOptions =
            EditorInfo.IME_ACTION_DONE
        requireView().findViewById<EditText>(R.id.numberEditText)
            .removeTextChangedListener(phoneNumberWatcher)
        requireView().findViewById<EditText>(R.id.numberEditText)
            .removeTextChangedListener(this@SetGidFragment)
        // The field is enabled only while it holds user input, so selecting random mode twice does
        // not overwrite the saved number with the GID display.
        if (requireView().findViewById<EditText>(R.id.numberEditText).isEnabled) {
            savedPhoneNumber = requireView().findViewById<EditText>(R.id.numberEditText).text.toString()
        }
        requireView().findViewById<TextInputLayout>(R.id.numberTextInputLayout).error = null
        requireView().findViewById<Spinner>(R.id.countryCodeSpinner).visibility = View.GONE
        requireView().findViewById<Spinner>(R.id.gidTypeSpinner).visibility = View.VISIBLE
        // Locale.US keeps the GID in ASCII digits, so 123456 shows as "123456" whatever the device
        // locale; it is the same value onInfoSubmitted sends.
        requireView().findViewById<EditText>(R.id.numberEditText).setText(
            String.format(
                Locale.US,
                "%d",
                setGidViewModel.randomlyGeneratedGid
            )
        )
        // Stays disabled because the random GID is fixed per view model; only showPhoneNumberInput
        // enables it again.
        requireView().findViewById<EditText>(R.id.numberEditText).isEnabled = false
        requireView().findViewById<TextView>(R.id.bottomErrorTextView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.randomIdExplanationTextView).visibility =
            View.VISIBLE
    }

    /**
     * Shown on SHOW_PROGRESS_BAR before sendSMS starts and closed on HIDE_PROGRESS_BAR or either
     * send result.
     */
    private fun showSendingSmsVerificationDialog() {
        alertManager.showIndefiniteProgressDialog(
            null,
            getString(R.string.sending_sms_verification),
            false
        )
    }

    private fun showSMSSendingFailedError() {
        // The failed send's HIDE_PROGRESS_BAR is merged into this state, so the progress dialog
        // is closed here too.
        alertManager.dismissIndefiniteProgressDialog()
        // The message depends on current connectivity, so a send that failed while offline asks
        // the user to connect.
        if (activity!!.isConnectedToInternet()) {
            requireView().findViewById<TextView>(R.id.bottomErrorTextView)
                .setText(R.string.error_sending_sms)
        } else {
            requireView().findViewById<TextView>(R.id.bottomErrorTextView)
                .setText(R.string.error_sending_sms_no_internet)
        }
        requireView().findViewById<TextView>(R.id.bottomErrorTextView).visibility = View.VISIBLE
    }

    //text watcher capping the formatted phone number input at 14 characters
    override fun afterTextChanged(textBox: Editable?) {
        // Runs formatPhoneNumber on the field text and, when the result is longer than 14
        // characters, replaces the whole field with its first 14, so a 16-character result keeps
        // characters 0 to 13. The replace fires the field's watchers again.
        textBox?.let {
            val numericPhoneNumber = it.toString().formatPhoneNumber()!!
            if (numericPhoneNumber.length > 14) {
                val validPhoneNumber =
                    numericPhoneNumber.substring(0, 14)
                it.replace(0, it.length, validPhoneNumber)
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // No-op. Not using this callback
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // No-op. Not using this callback
    }
}
