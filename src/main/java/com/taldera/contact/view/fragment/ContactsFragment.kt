/*
 * Shows the contact list for the host activity with search, swipe-to-delete and a create-or-import
 * dialog. The shared ContactViewModel's contacts LiveData feeds the adapter through
 * contactsObserver, and each search edit is passed back to the view model as a filter query. The
 * adapter is built with this fragment as its OnContactActionListener, so its callbacks land in
 * onContactRemoved, onSendMessage and onViewContact. Importing needs the contacts permission: when
 * it is missing, the request result re-enters onImportContacts.
 */
package com.taldera.contact.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.ToolbarFragment
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.data.GidModeWithOpenKeyboard
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.base.managers.PermissionManager
import com.taldera.base.navigation.DeepNavigation
import com.taldera.base.utilities.ResourceLoader
import com.taldera.base.views.SwipeToDeleteCallback
import com.taldera.contact.ContactViewModel
import com.taldera.contact.R
import com.taldera.contact.view.adapter.ContactsAdapter
import kotlinx.android.synthetic.main.fragment_contacts.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class ContactsFragment : ToolbarFragment(), ContactsAdapter.OnContactActionListener {
    /**
     * Assigned in onViewCreated before the LiveData observers are registered, because
     * contactsObserver dereferences it.
     */
    private lateinit var contactsAdapter: ContactsAdapter

    /**
     * Koin's sharedViewModel scopes the instance to the activity, so other fragments of that
     * activity see the same contacts and dialog state.
     */
    val viewModel: ContactViewModel by sharedViewModel()
    private val deapNavigationProvider: DeepNavigation by inject()
    val navController: NavController by lazy { findNavController() }
    /**
     * The injection is lazy, so activity is read at first use; that use has to happen while the
     * fragment is attached.
     */
    private val alertManager: AlertManager by inject { parametersOf(activity) }
    private val resourceLoader: ResourceLoader by inject { parametersOf(activity) }

    val permissionManager: PermissionManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        contactsSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(query: Editable?) {
                // Runs after every change, including the programmatic clear in onPause, which
                // resets the filter to an empty query.
                viewModel.filterContacts(query.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        contactsAdapter = ContactsAdapter(this)

        contactRecyclerView.layoutManager = LinearLayoutManager(contactRecyclerView.context)
        contactRecyclerView.adapter = contactsAdapter

        // Add swipe to delete capability to recycler view
        val callback = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Removes by the row's current adapter position.
                contactsAdapter.removeAt(viewHolder.adapterPosition)
            }
        }

        ItemTouchHelper(callback).attachToRecyclerView(contactRecyclerView)

        // Tied to viewLifecycleOwner so the observers stop when the view is destroyed and never
        // touch a released RecyclerView.
        viewModel.contacts.observe(viewLifecycleOwner, contactsObserver)

        viewModel.showContactDialog.observe(viewLifecycleOwner, dialogObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_contacts_main, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_contact -> {
                showMessageDialog(activity?.getString(R.string.contacts_add_message))
            }
        }

        // Returns the superclass result even when the add action was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so contacts created or imported on other screens appear on
        // return.
        viewModel.refreshContacts()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the field fires the TextWatcher, so the next visit starts unfiltered.
        contactsSearchEditText.setText("")
    }

    // Deletes the contact and tells the user about it
    override fun onContactRemoved(contact: MeshNode) {
        activity?.run {
            viewModel.deleteContact(contact)
            val message = getString(R.string.contacts_contact_deleted, contact.callSign)
            showToast(message)
        }
    }

    override fun onSendMessage(contact: MeshNode) {
        navController.navigate(deapNavigationProvider.linkFor(DeepNavigation.DeepDestination.CONVERSATION, GidModeWithOpenKeyboard(contact.gid)))
    }

    override fun onViewContact(contact: MeshNode) {
        navController.navigate(R.id.contactDetailsFragment, ContactDetailsFragment.contactBundle(contact))
    }

    private val contactsObserver = Observer<List<MeshNode>> {
        // Null emissions are skipped; the list is copied to a mutable one handed to the adapter,
        // which the swipe path edits by position.
        it?.let { contactsAdapter.updateContacts(it.toMutableList()) }
    }

    // Offers to create or import contacts when the view model asks for it
    private val dialogObserver = Observer<Boolean> { needsToShowDialog ->
        if (needsToShowDialog) {
            // The dialog offers the same two choices as the add menu item, with a longer message
            // for the empty case.
            showMessageDialog(resourceLoader.loadString(R.string.contacts_empty_message_long))
        }
    }

    fun showMessageDialog(message: String?) {
        // Positive button creates a contact, negative button imports.
        alertManager.showGenericAlertDialog(
                DialogType.DOUBLE_BUTTONS,
                activity?.getString(R.string.contacts_title),
                message,
                true,
                activity?.getString(R.string.contacts_create_new),
                ::onCreateNewContact,
                negativeText = activity?.getString(R.string.contacts_import_new),
                onNegative = ::onImportContacts
        )
    }

    private fun onCreateNewContact() {
        navController.navigate(R.id.action_contactsFragment_to_createContactFragment)
    }

    fun onImportContacts() {
        if (permissionManager.hasContactsPermission()) {
            navController.navigate(R.id.action_contactsFragment_to_importContactsFragment)
        } else {
            // The outcome arrives in onRequestPermissionsResult under the same request code.
            permissionManager.requestContactPermission(this, PermissionManager.PERMISSION_READ_CONTACT_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        if (requestCode == PermissionManager.PERMISSION_READ_CONTACT_CODE) {
            // Checks the permission again instead of reading grantResults; on success
            // onImportContacts now takes the navigate branch.
            if (permissionManager.hasContactsPermission()) {
                onImportContacts()
            }
        }
    }

    override fun onDestroyView() {
        // Releases the adapter, which holds this fragment as listener, before the view goes;
        // onViewCreated builds a fresh one.
        contactRecyclerView.adapter = null
        super.onDestroyView()
    }
}
