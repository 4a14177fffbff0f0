/*
 * Collects a phone number and country dial code, formats the number as it is typed, and submits
 * both through the shared SetGidViewModel, then reacts to the UI states that view model posts.
 * Each text change invalidates the options menu, so onCreateOptionsMenu runs isPhoneNumberValid
 * again and shows either the verify menu or an empty one. Picking a country replaces the
 * formatting watcher and updates dialCode, which both the validity check and the submit read.
 * Submitting shows a blocking progress dialog and, on success, navigates to the SMS verification
 * screen.
 */
package com.taldera.melmelor.settings.view

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.taldera.base.ToolbarFragment
import com.taldera.base.extensions.showQuickToast
import com.taldera.base.managers.AlertManager
import com.taldera.base.utilities.isPhoneNumberValid
import com.taldera.modules.core.connection.isConnectedToInternet
import com.taldera.onboarding.gid.SetGidViewModel
import com.taldera.melmelor.R
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.CountryPickerListener
import kotlinx.android.synthetic.main.fragment_phone_number_as_gid.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Allows the user to set their gID to their phone number
 */
class PhoneNumberAsGidFragment : ToolbarFragment() {

    /**
     * Scoped to the hosting activity, so other fragments in that activity get the same instance
     * and the same state.
     */
    private val setGidViewModel by sharedViewModel<SetGidViewModel>()
    /**
     * Resolved lazily on first use, with the current activity passed as the injection parameter.
     */
    private val alertManager: AlertManager by inject { parametersOf(activity) }

    /**
     * Sent with the number and used in the validity check. It stays "1" until the user picks a
     * country.
     */
    private var dialCode: String = "1"
    /**
     * Kept as a var so the current watcher can be removed before a replacement is added. Otherwise
     * two formatters would rewrite the same text.
     */
    private var phoneNumberWatcher = PhoneNumberFormattingTextWatcher()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_phone_number_as_gid, container, false)
    }

    /**
     * Observing with viewLifecycleOwner stops updates once this view is destroyed, so a state
     * posted later is not applied to a view that no longer exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observe state changes from ViewModel
        setGidViewModel.setGidStateLiveData.observe(viewLifecycleOwner, Observer {

            // The LiveData value can be null, and a null state is ignored.
            if (it == null) {
                return@Observer
            }

            when (it) {
                SetGidViewModel.SetGidUIState.HIDE_PROGRESS_BAR -> {
                    alertManager.dismissIndefiniteProgressDialog()
                }
                SetGidViewModel.SetGidUIState.SHOW_PROGRESS_BAR -> {
                    alertManager.showIndefiniteProgressDialog(message = getString(R.string.sending_sms_verification),
                            isCancelable = false)
                }
                // The progress dialog is dismissed before leaving, so it does not stay on screen
                // over the verification destination.
                SetGidViewModel.SetGidUIState.NAVIGATE_TO_SMS_VERIFICATION -> {
                    alertManager.dismissIndefiniteProgressDialog()
                    activity?.showQuickToast(getString(R.string.verification_code_sent))
                    findNavController().navigate(R.id.gidSmsVerifiedFragment)
                }

                SetGidViewModel.SetGidUIState.ERROR_SENDING_SMS -> {
                    // If the activity is gone, the check falls back to true and the generic SMS
                    // error is shown rather than the no-internet one.
                    val hasInternet = activity?.isConnectedToInternet() ?: true
                    if (hasInternet) {
                        context?.showQuickToast(getString(R.string.error_sending_sms))
                    } else {
                        context?.showQuickToast(getString(R.string.error_sending_sms_no_internet))
                    }
                }

                SetGidViewModel.SetGidUIState.SHOW_PHONE_NUMBER_ERROR -> {
                    context?.showQuickToast(getString(R.string.set_gid_invalid_phone_number))
                }
            }
        })

        // Two watchers are attached: the first formats the digits, and the second only triggers a
        // menu rebuild on every change.
        phoneNumberEditText.addTextChangedListener(phoneNumberWatcher)
        phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Invalidating makes onCreateOptionsMenu run again, so the verify action appears
                // or disappears as the number becomes valid or invalid.
                activity?.invalidateOptionsMenu()
            }
        })

        phoneNumberPrefixTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val picker = activity?.supportFragmentManager?.run {
                    CountryPicker.newInstance(getString(R.string.set_gid_select_country_code))
                }

                picker?.show(activity?.supportFragmentManager!!, "COUNTRY_PICKER")
                picker?.setListener(object : CountryPickerListener {
                    override fun onSelectCountry(name: String?,
                                                 code: String?,
                                                 dialCode: String,
                                                 flagDrawableResID: Int) {
                        // Swap the formatter so the number is formatted for the chosen country
                        phoneNumberEditText.removeTextChangedListener(phoneNumberWatcher)
                        // The new watcher is built for the selected country's code, so digits
                        // typed from now on use that country's format.
                        phoneNumberWatcher = PhoneNumberFormattingTextWatcher(code)
                        phoneNumberEditText.addTextChangedListener(phoneNumberWatcher)

                        // Qualified with the fragment because the callback parameter of the same
                        // name shadows the field.
                        this@PhoneNumberAsGidFragment.dialCode = dialCode
                        phoneNumberPrefixTextView.text = dialCode

                        // Closes the picker after the selection has been applied.
                        picker.dismiss()
                    }
                })
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Validity uses the current text and dialCode. Changing only the country does not
        // invalidate the menu, so the result refreshes on the next text edit.
        if (isPhoneNumberValid(phoneNumberEditText.text.toString(), dialCode)) {
            inflater.inflate(R.menu.menu_update_gid, menu)
        } else {
            inflater.inflate(R.menu.menu_empty, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_verify -> {
                // Sends the text exactly as displayed, including any formatting characters the
                // watcher inserted. The outcome comes back through setGidStateLiveData.
                setGidViewModel.onPhoneInfoSubmitted(phoneNumberEditText.text.toString(), dialCode)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
