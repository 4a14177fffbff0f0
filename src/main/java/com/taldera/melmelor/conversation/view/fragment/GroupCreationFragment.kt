/*
 * Lets the user pick contacts for a new group and then moves on to sending group invites. Text
 * typed in the search field is sent to the view model's filter. The filtered contacts LiveData
 * refills the list adapter. Each chosen contact appears as a closable chip, and closing the chip
 * tells the view model to drop that contact. The create menu item asks the view model to process
 * the selection and navigates through the callback it receives. Validation results come back as
 * GroupMembersState values, which become toasts or a deep-link jump to an existing conversation.
 */
package com.taldera.melmelor.conversation.view.fragment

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
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conversation.callbacks.AddContactAction
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.taldera.base.ToolbarFragment
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.data.GidMode
import com.taldera.base.navigation.DeepNavigation
import com.taldera.contact.view.adapter.GenericContactsAdapter
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.viewmodel.GroupCreationViewModel
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.getViewModel

class GroupCreationFragment : ToolbarFragment() {

    /**
     * LazyThreadSafetyMode.NONE skips locking. Every access in this file happens on the main
     * thread: lifecycle callbacks, observers, the text watcher and click listeners.
     */
    val viewModel: GroupCreationViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getViewModel<GroupCreationViewModel>()
    }

    private val deepNavigation: DeepNavigation by inject()

    /**
     * Assigned in onViewCreated before the contacts observer is registered. A list delivered
     * before that assignment would throw.
     */
    private lateinit var contactsAdapter: GenericContactsAdapter
    /**
     * Cached on first use, which must happen while the fragment is attached to a navigation host.
     */
    private val navController by lazy { findNavController() }

    /**
     * A null list is ignored. Otherwise the adapter receives a mutable copy of the list.
     */
    private val contactsObserver = Observer<List<MeshNode>?> {
        if (it != null) {
            contactsAdapter.updateContacts(it.toMutableList())
        }
    }

    private val groupMembersObserver = Observer<GroupCreationViewModel.GroupMembersState?> {
        if (it != null) {
            onGroupMembersStateChange(it)
        }
    }

    /**
     * Does nothing if the fragment has no context. Internal visibility lets code elsewhere in the
     * module add chips, for example through the adapter's contact action.
     */
    internal fun addContactChip(contact: MeshNode) {
        context?.let {
            val chip = Chip(it)
            chip.text = contact.callSign
            chip.isCloseIconVisible = true
            // The listener captures this contact, so closing a chip removes it from the view
            // model's selection as well as from the chip group.
            chip.setOnCloseIconClickListener { chipView ->
                requireView().findViewById<ChipGroup>(R.id.contactsChipGroup).removeView(chipView)
                viewModel.removeContact(contact)
            }
            requireView().findViewById<ChipGroup>(R.id.contactsChipGroup).addView(chip)
        }
    }

    /**
     * DuplicateGroup leaves this screen for the existing conversation. Every other state only
     * shows a message, and the user stays on the screen.
     */
    private fun onGroupMembersStateChange(groupMembersState: GroupCreationViewModel.GroupMembersState) {
        when (groupMembersState) {
            is GroupCreationViewModel.GroupMembersState.TalderaNotConnected -> {
                activity?.let { it.showToast(getString(R.string.taldera_not_connected)) }
            }
            is GroupCreationViewModel.GroupMembersState.NotEnoughMembers -> {
                activity?.let { it.showToast(getString(R.string.group_not_enough_members)) }
            }
            is GroupCreationViewModel.GroupMembersState.DuplicateContact -> {
                activity?.let { it.showToast(getString(R.string.group_same_member)) }
            }
            is GroupCreationViewModel.GroupMembersState.MaxMembersReached -> {
                // The literal 9 fills the string's format argument.
                activity?.let { it.showToast(getString(R.string.max_group_members_toast, 9)) }
            }
            is GroupCreationViewModel.GroupMembersState.DuplicateGroup -> {
                val groupGid = groupMembersState.groupGid
                // The existing group's gid is wrapped in a GidMode so the deep-link builder can
                // make a conversation link for it.
                val gidMode = GidMode(groupGid)
                val link = deepNavigation.linkFor(DeepNavigation.DeepDestination.CONVERSATION, gidMode)
                navController.navigate(link)
            }
        }
    }

    /**
     * Called only because setHasOptionsMenu(true) is set in onCreateView.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_convesation_create, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_group_creation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The views are looked up through the activity rather than this fragment's view. If the
        // activity is null, nothing is wired: no search listener, no adapter and no observers.
        activity?.let {
            val searchEditText: TextInputEditText = it.findViewById<TextInputEditText>(R.id.contactsSearchEditText).apply {
                addTextChangedListener(
                        object : TextWatcher {
                            // Runs after every edit and passes the whole current text, not just
                            // the change.
                            override fun afterTextChanged(s: Editable?) {
                                viewModel.filterContacts(s.toString())
                            }

                            override fun beforeTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                            ) {}

                            override fun onTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                            ) {}
                        }
                )
            }

            // Created before the observers are registered below, so contactsObserver never sees an
            // uninitialized adapter.
            contactsAdapter = GenericContactsAdapter(AddContactAction(this@GroupCreationFragment))
            // If the list view is missing, the safe call skips it, but the adapter field is still
            // set.
            it.findViewById<RecyclerView>(R.id.contactRecyclerView)?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = contactsAdapter
            }

            // Bound to viewLifecycleOwner, so the observers are removed when the view is destroyed
            // and registered again with each new view.
            viewModel.contacts.observe(viewLifecycleOwner, contactsObserver)
            viewModel.groupMembersState.observe(viewLifecycleOwner, groupMembersObserver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_create_conversation -> {

                // Navigation happens only if the view model invokes this callback. Its argument is
                // passed straight to the invites destination.
                viewModel.processSelectedContacts {
                    val action = GroupCreationFragmentDirections.actionGroupCreationFragmentToGroupInvitesFragment(it)
                    navController.navigate(action)
                }
            }
        }

        // The superclass result is returned even after the create item has been handled.
        return super.onOptionsItemSelected(item)
    }
}
