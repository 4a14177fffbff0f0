/*
 * Shows a form for editing one mesh contact, either by group ID or by phone number, and sends the
 * edited values to a shared ContactViewModel. The contact arrives in the fragment arguments under
 * "contactArg". onViewCreated reads it, subscribes to the view model's edit option and creation
 * state, and then asks the view model to decide the edit mode. The edit option observer reveals
 * and fills one of the two form layouts, and the save menu item reads back whichever form the
 * current option names. The creation state observer shows a toast for invalid or duplicate input,
 * and on an update it confirms with a toast and navigates up.
 */
package com.taldera.contact.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.taldera.base.BaseFragment
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.extensions.extractIntFromDialCode
import com.taldera.contact.ContactViewModel
import com.taldera.contact.R
import com.mukesh.countrypicker.CountryPicker
import kotlinx.android.synthetic.main.fragment_edit_contact.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Edit Contact View providing a simple UI for group ID and phone number options
 * for creating/editing.
 */

class EditContactFragment : BaseFragment() {

    /**
     * The view model is scoped to the hosting activity rather than to this fragment, so its state
     * outlives this view.
     */
    private val viewModel: ContactViewModel by sharedViewModel()
    /**
     * This is set in onViewCreated from the arguments, and the form setups and the save handler
     * all read it afterwards.
     */
    private lateinit var currentContact: MeshNode

    private val navController: NavController by lazy { findNavController() }

    private fun setupGidForm() {
        gidNumberLayout.visibility = View.VISIBLE
        gidCallSignEditText.setText(currentContact.callSign)
        gidEditText.setText(currentContact.gid.toString())
    }

    private fun setupPhoneForm() {
        phoneNumberLayout.visibility = View.VISIBLE
        phoneCallSignEditText.setText(currentContact.callSign)

        // The code is shown with a leading plus, so countryCode 44 becomes "+44"; saving parses it
        // back through extractIntFromDialCode.
        val currentCountryCode = "+${currentContact.countryCode}"
        countryCodeEditText.setText(currentCountryCode)

        // Phone contacts keep their number in gid after the country code, so this field is filled
        // from the rest; saving puts the code back in front.
        phoneNumberEditText.setText(currentContact.phoneNumber())
        countryCodeEditText.setOnClickListener { showCountryCodePicker() }
    }

    fun showCountryCodePicker() {
        val picker = CountryPicker.newInstance(getString(R.string.set_gid_select_country_code))
        picker.show(activity!!.supportFragmentManager, "COUNTRY_PICKER")
        // The chosen dial code replaces the field text and closes the picker; the listener's other
        // parameters are ignored.
        picker.setListener { _, _, dialCode, _ ->
            countryCodeEditText.setText(dialCode)
            picker.dismiss()
        }
    }

    private fun onContactUpdated() {
        activity?.let {
            it.showToast(it.getString(R.string.contacts_updated), Toast.LENGTH_SHORT)
        }
        navController.navigateUp()
    }

    /**
     * Null values are skipped; each non-null option reveals and fills only its matching layout.
     */
    private val editOptionObserver = Observer<ContactViewModel.ContactEditOption> { editOption ->
        editOption?.let {
            when (editOption) {
                ContactViewModel.ContactEditOption.GID -> setupGidForm()
                ContactViewModel.ContactEditOption.PHONE -> setupPhoneForm()
            }
        }
    }

    /**
     * Null, and any state other than INVALID, DUPLICATE or UPDATED, does nothing here.
     */
    private val creationStateObserver = Observer<ContactViewModel.ContactCreationState> { creationState ->
        creationState?.let {
            when (creationState) {
                ContactViewModel.ContactCreationState.INVALID -> activity?.let {
                    it.showToast(activity!!.getString(R.string.invalid_contact_info_message), Toast.LENGTH_SHORT)
                }
                ContactViewModel.ContactCreationState.DUPLICATE -> activity?.let {
                    it.showToast(it.getString(R.string.not_unique_contact_info_message))
                }
                ContactViewModel.ContactCreationState.UPDATED -> onContactUpdated()
                else -> {
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_contact_save, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is needed so onCreateOptionsMenu is called and the save action appears.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_edit_contact, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save_contact -> {
                // The form is picked by the view model's current option, matching the layout that
                // setupGidForm or setupPhoneForm revealed; when no option is set, saving does
                // nothing.
                when (viewModel.contactEditOption.value) {
                    ContactViewModel.ContactEditOption.GID -> {
                        viewModel.updateContact(currentContact, gidCallSignEditText.text.toString(), gidEditText.text.toString())
                    }

                    // The country code field text, such as "+44", is converted to an int and
                    // passed along with the call sign and the number.
                    ContactViewModel.ContactEditOption.PHONE -> countryCodeEditText.let { textInputEditText ->
                        viewModel.updateContact(currentContact, phoneCallSignEditText.text.toString(), phoneNumberEditText.text.toString(), textInputEditText.text.toString().extractIntFromDialCode())
                    }
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the argument is missing or is not a MeshNode.
        currentContact = arguments?.getSerializable("contactArg") as MeshNode

        // Both observers are tied to viewLifecycleOwner, so updates stop reaching the form once
        // the view is destroyed.
        viewModel.contactCreationState.observe(viewLifecycleOwner, creationStateObserver)
        viewModel.contactEditOption.observe(viewLifecycleOwner, editOptionObserver)
        viewModel.determineContactEditMode(currentContact)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Builds a bundle of a mesh node to be displayed
         */
        fun contactBundle(contact: MeshNode) = bundleOf("contactArg" to contact)
    }
}
