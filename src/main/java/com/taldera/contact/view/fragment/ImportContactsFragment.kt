/*
 * Lists phone contacts for import, filters them from a search box and moves to the edit screen
 * once a selection exists. Tapping a row records that contact in the view model shared with the
 * activity. The view model's selection state then enables or disables the import button, and its
 * imported contacts list refills the adapter. The edit screen reads the selection from that same
 * shared view model.
 */
package com.taldera.contact.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.BaseFragment
import com.taldera.base.contact.model.MeshNode
import com.taldera.contact.ContactViewModel
import com.taldera.contact.R
import com.taldera.contact.view.adapter.GenericContactsAdapter
import kotlinx.android.synthetic.main.fragment_import_contacts.*
import org.koin.android.viewmodel.ext.android.getSharedViewModel

/**
 * Allows the user to view their phone contacts and select to import them as contacts.
 * They can also search through their contact list.
 */
class ImportContactsFragment : BaseFragment() {

    private lateinit var phoneContactsAdapter: GenericContactsAdapter

    private val navController by lazy { findNavController() }
    internal val contactViewModel by lazy(LazyThreadSafetyMode.NONE) {
        this.getSharedViewModel<ContactViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_import_contacts, container, false)
    }

    override fun onPause() {
        super.onPause()

        // Clearing the text fires the afterTextChanged listener with an empty string, which resets
        // the view model's filter before the screen is left.
        contactsSearchEditText.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // search functionality
        contactsSearchEditText.run {
            // Each edit refilters in the view model. The filtered results arrive through
            // importedContacts, not directly from this call.
            addTextChangedListener(afterTextChanged = { contactViewModel.filterImportContacts("$it") })
        }

        // contact recycler view
        phoneContactsAdapter = GenericContactsAdapter { contactViewModel.setSelectedContact(it) }
        contactListLayout.findViewById<RecyclerView>(R.id.contactRecyclerView).run {
            layoutManager = LinearLayoutManager(context)
            adapter = phoneContactsAdapter
        }

        // import button
        importButton.setOnClickListener { onImportContacts() }

        // set up observables
        contactViewModel.importedContacts().observe(viewLifecycleOwner, importedContactsObserver)
        contactViewModel.importSelectionState.observe(viewLifecycleOwner, selectionStateObserver)
    }

    /**
     * Passes no arguments, because the next screen finds the selection through the shared view
     * model.
     */
    fun onImportContacts() {
        navController.navigate(R.id.editImportsFragment)
    }

    private fun updateImportButton(state: ContactViewModel.ImportSelectionState) {
        // The when is used as an expression, so it must cover every ImportSelectionState value. A
        // new value will not compile until it is handled here.
        importButton.isEnabled = when (state) {
            ContactViewModel.ImportSelectionState.NONE -> false

            ContactViewModel.ImportSelectionState.SELECTED -> true
        }
    }

    private val importedContactsObserver = Observer<List<MeshNode>> {
        phoneContactsAdapter.updateContacts(it)
    }

    private val selectionStateObserver = Observer<ContactViewModel.ImportSelectionState> {
        updateImportButton(it)
    }
}
