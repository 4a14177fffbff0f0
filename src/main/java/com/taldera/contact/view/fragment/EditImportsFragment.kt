/*
 * Shows the phone contacts picked on the previous screen and saves them when the save menu action
 * is chosen. On view creation it copies the current selection from the view model it shares with
 * the activity, gives that copy to the list adapter and starts observing the creation state.
 * Saving shows a progress dialog and passes the same copy to the view model. Each creation state
 * that comes back dismisses the dialog and, depending on the state, shows a toast or returns to
 * the contacts screen.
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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldera.base.BaseFragment
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.managers.AlertManager
import com.taldera.contact.ContactViewModel
import com.taldera.contact.R
import com.taldera.contact.view.adapter.EditImportsAdapter
import kotlinx.android.synthetic.main.fragment_edit_imports.*
import org.koin.android.ext.android.getKoin
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Allows the user to view the phone contacts selected for import and save them as contacts.
 */
class EditImportsFragment : BaseFragment() {

    private lateinit var editImportsAdapter: EditImportsAdapter
    /**
     * Snapshot taken in onViewCreated. The save action sends this list, not whatever the view
     * model holds when save is pressed.
     */
    private var selectedContacts: List<MeshNode>? = null

    private val navController by lazy { findNavController() }
    private val alertManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<AlertManager> { parametersOf(activity) }
    }

    // view model shared with the activity
    private val contactViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<ContactViewModel>()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_contact_save, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this flag onCreateOptionsMenu is not called, so the save action would never
        // appear.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_edit_imports, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save_contact) {
            activity?.let {
                alertManager.showIndefiniteProgressDialog(
                    it.getString(R.string.contacts_title), it.getString(R.string.contacts_saving), false
                )
            }

            // The result comes back asynchronously through contactCreationState and is handled in
            // onCreationUpdate.
            selectedContacts?.let { contactViewModel.saveContacts(it) }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // toList copies the selection, so later changes to the view model's collection do not
        // change what is shown or saved. The selection must be non-null by the time the view is
        // created.
        selectedContacts = contactViewModel.getSelectedPhoneContacts()?.toList()
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // is not added twice when the view is recreated.
        contactViewModel.contactCreationState.observe(viewLifecycleOwner, creationStateObserver)

        editImportsAdapter = EditImportsAdapter(activity!!, selectedContacts!!)

        // recycler view
        contactRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = editImportsAdapter
        }
    }

    private fun onCreationUpdate(state: ContactViewModel.ContactCreationState) {
        // Runs for every state, including ones the when below ignores, so the dialog shown on save
        // is closed by any result.
        alertManager.dismissIndefiniteProgressDialog()

        when (state) {
            ContactViewModel.ContactCreationState.CREATED -> {
                activity?.let { it.showToast(it.getString(R.string.contacts_saved), Toast.LENGTH_SHORT) }
                // Pops the entries above contactsFragment but keeps it, which returns the user to
                // the contacts list.
                navController.popBackStack(R.id.contactsFragment, false)
            }

            ContactViewModel.ContactCreationState.DUPLICATE -> {
                activity?.let { it.showToast(it.getString(R.string.contacts_list_gid_exists)) }
            }

            ContactViewModel.ContactCreationState.INVALID -> {
                activity?.let {
                    it.showToast(it.getString(R.string.invalid_contact_info_message), Toast.LENGTH_SHORT)
                }
            }

            else -> {
            }
        }
    }

    private val creationStateObserver = Observer<ContactViewModel.ContactCreationState> {
        onCreationUpdate(it)
    }
}
