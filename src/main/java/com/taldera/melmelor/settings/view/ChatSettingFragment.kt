/*
 * Shows the chat settings screen: a list of blocked contacts, an entry that starts adding
 * contacts, and an unblock prompt for each listed contact. onViewCreated connects the add entry to
 * showContactsBottomSheet and builds the adapter, whose item callback opens showUnblockDialog. It
 * then observes the blocked-contacts LiveData of the activity-shared ContactViewModel and pushes
 * each new list into the adapter. Both user actions run only while an activity is attached;
 * otherwise they do nothing.
 */
package com.taldera.melmelor.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.melmelor.settings.listeners.AddContactsAction
import app.melmelor.settings.listeners.ToggleBlockContactAction
import com.taldera.base.ToolbarFragment
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.contact.ContactViewModel
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.data.BlockedContactsAdapter
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class ChatSettingFragment : ToolbarFragment() {

    /**
     * Koin resolves this lazily on first use, so the hosting activity passed as the parameter is
     * the one attached at that moment, not at construction.
     */
    private val alertManager: AlertManager by inject { parametersOf(activity) }

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this
     * ContactViewModel instance and its blocked-contacts data.
     */
    internal val contactViewModel: ContactViewModel by sharedViewModel()

    /**
     * Assigned in onViewCreated before the observer is registered, so blockedContactsObserver
     * never reads it uninitialized.
     */
    private lateinit var contactsAdapter: BlockedContactsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setting_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val addNewTextView = view.findViewById<TextView>(R.id.addNewTextView)
        addNewTextView.setOnClickListener { showContactsBottomSheet() }

        contactsAdapter = BlockedContactsAdapter { node -> showUnblockDialog(node) }
        view.findViewById<RecyclerView>(R.id.blockedContactsRecyclerView).apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = contactsAdapter
        }

        // Tied to the view lifecycle: the observation ends when the view is destroyed, and a
        // recreated view gets a fresh adapter and a new observation.
        contactViewModel.getBlockedContacts().observe(viewLifecycleOwner, blockedContactsObserver)
    }

    fun showContactsBottomSheet() {
        // With no attached activity the request is dropped silently.
        activity?.let { activity ->
            contactViewModel.contacts(AddContactsAction(activity, this))
        }
    }

    internal fun showUnblockDialog(node: MeshNode) {
        activity?.let { activity ->
            alertManager.showGenericAlertDialog(
                DialogType.DOUBLE_BUTTONS,
                message = activity.getString(R.string.contact_unblock_question),
                onPositive = ToggleBlockContactAction(this, node))
        }
    }

    /**
     * A null emission is ignored and the adapter keeps its previous list.
     */
    private val blockedContactsObserver: Observer<List<MeshNode>> = Observer {
        it?.run {
            contactsAdapter.updateContacts(this)
        }
    }
}
