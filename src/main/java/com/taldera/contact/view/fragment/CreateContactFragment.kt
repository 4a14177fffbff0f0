/*
 * Collects a new contact in one of two forms and hands it to a shared ContactViewModel when the
 * save menu action is chosen. The checked button in a toggle group decides which form is visible
 * and which saveContact overload is called. The outcome comes back asynchronously through the view
 * model's contactCreationState LiveData: invalid and duplicate states show a toast, and a created
 * state shows a toast and leaves the screen. The country code field opens a picker dialog that
 * writes the chosen dial code back into it.
 */
package com.taldera.contact.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.taldera.base.BaseFragment
import com.taldera.base.extensions.extractIntFromDialCode
import com.taldera.contact.ContactViewModel
import com.taldera.contact.R
import com.mukesh.countrypicker.CountryPicker

import org.koin.android.viewmodel.ext.android.sharedViewModel

class CreateContactFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel itself returns a Lazy scoped to the host activity, so the getter
     * below unwraps it and the view model is resolved on first access and shared with other
     * fragments of that activity.
     */
    private val viewModelLazy by lazy(LazyThreadSafetyMode.NONE) {
        sharedViewModel<ContactViewModel>()
    }
    private val contactViewModel: ContactViewModel get() = viewModelLazy.value

    private val navControllerLazy: NavController by lazy { findNavController() }

    /**
     * Any state other than the three handled ones is ignored.
     */
    private val contactStateObserver = Observer<ContactViewModel.ContactCreationState> { state ->
        when (state) {

            ContactViewModel.ContactCreationState.INVALID -> {
                activity?.let { it.showToast(it.getString(R.string.invalid_contact_info_message)) }
            }

            ContactViewModel.ContactCreationState.DUPLICATE -> {
                activity?.let { it.showToast(it.getString(R.string.not_unique_contact_info_message)) }
            }

            ContactViewModel.ContactCreationState.CREATED -> {
                activity?.let { it.showToast(it.getString(R.string.contacts_added)) }
                // Popping the back stack closes this screen only after a successful save, so
                // invalid or duplicate input keeps the user on the form.
                navControllerLazy.popBackStack()
            }
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_create_contact, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_contact_save, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save_contact) {
            // If no toggle is checked, checkedButtonId is View.NO_ID, neither branch matches and
            // nothing is saved.
            val toggleGroup = requireView().findViewById<MaterialButtonToggleGroup>(R.id.numberToggleGroup)

            when (toggleGroup.checkedButtonId) {

                R.id.phoneNumberToggle -> {
                    // The phone branch passes the country code field's text through
                    // extractIntFromDialCode as a third argument, while the GID branch below uses
                    // the two-argument overload.
                    contactViewModel.saveContact(
                            requireView().findViewById<TextInputEditText>(R.id.phoneCallSignEditText).text.toString(),
                            requireView().findViewById<TextInputEditText>(R.id.phoneNumberEditText).text.toString(),
                            requireView().findViewById<TextInputEditText>(R.id.countryCodeEditText).text.toString().extractIntFromDialCode())
                }
                R.id.gidToggle -> {
                    contactViewModel.saveContact(
                            requireView().findViewById<TextInputEditText>(R.id.gidCallSignEditText).text.toString(),
                            requireView().findViewById<TextInputEditText>(R.id.gidEditText).text.toString())
                }
            }
        }

        // The super result is returned even after the save branch runs, so this method does not
        // itself report the item as consumed.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, and
        // registering here binds it again to each newly created view.
        contactViewModel.contactCreationState.observe(viewLifecycleOwner, contactStateObserver)

        // The listener fires for both checking and unchecking; switchForm acts only on checked
        // events.
        requireView().findViewById<MaterialButtonToggleGroup>(R.id.numberToggleGroup).addOnButtonCheckedListener { _, checkedId, isChecked ->
            switchForm(checkedId, isChecked)
        }
        requireView().findViewById<TextInputEditText>(R.id.countryCodeEditText).setOnClickListener {
            showCountryCodePicker()
        }
    }

    fun showCountryCodePicker() {
        val picker = CountryPicker.newInstance(getString(R.string.set_gid_select_country_code))
        picker.show(activity!!.supportFragmentManager, "COUNTRY_PICKER")
        // On selection the dial code is written into the field and the dialog is closed.
        picker.setListener { _, _, dialCode, _ ->
            requireView().findViewById<TextInputEditText>(R.id.countryCodeEditText).setText(dialCode)
            picker.dismiss()
        }
    }

    // Shows the phone number form or the GID form, depending on the checked toggle
    fun switchForm(checkedId: Int, isChecked: Boolean) {
        // Unchecked events and unknown ids leave both layouts as they were, so the last shown form
        // stays visible.
        if (checkedId == R.id.phoneNumberToggle && isChecked) {
            requireView().findViewById<View>(R.id.phoneNumberLayout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.gidNumberLayout).visibility = View.GONE
        } else if (checkedId == R.id.gidToggle && isChecked) {
            requireView().findViewById<View>(R.id.phoneNumberLayout).visibility = View.GONE
            requireView().findViewById<View>(R.id.gidNumberLayout).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private companion object
}
