/*
 * Shows the members of the group passed in the navigation arguments as a list and handles the
 * action chosen for each member. When the view is created, it asks the activity-shared
 * GroupCreationViewModel for that group's members. Each non-null pair the LiveData emits becomes a
 * new GroupMemberAdapter, with this fragment as its listener. Member callbacks then open the
 * contact's details, open a conversation through a deep link, or resend the group invitation
 * through the same view model.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldera.base.BaseFragment
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.data.GidMode
import com.taldera.base.navigation.DeepNavigation
import com.taldera.contact.view.fragment.ContactDetailsFragment
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.view.adapter.GroupMemberAdapter
import com.taldera.melmelor.conversation.viewmodel.GroupCreationViewModel
import kotlinx.android.synthetic.main.fragment_group_management.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class GroupManagementFragment : BaseFragment(), GroupMemberAdapter.GroupMemberActionListener {

    private val navArgs by navArgs<GroupManagementFragmentArgs>()
    private val navController by lazy { findNavController() }
    private val deepNavigation: DeepNavigation by inject()
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and its state
     * is shared with other fragments that request it the same way.
     */
    private val groupCreationViewModel by sharedViewModel<GroupCreationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_group_management, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // synthetic groupMembersRecyclerView is only touched while a view exists.
        groupCreationViewModel.getContactMembers(navArgs.groupArg).observe(viewLifecycleOwner, Observer {
            it?.let {
                groupMembersRecyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    // Every emission installs a fresh layout manager and adapter built from both
                    // parts of the pair; null emissions leave the list unchanged.
                    adapter = GroupMemberAdapter(it.first, it.second, this@GroupManagementFragment)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewMemberInfo(contact: MeshNode) {
        navController.navigate(
            R.id.chatContactDetailsFragment,
            ContactDetailsFragment.contactBundle(contact)
        )
    }

    override fun onStartPrivateChat(contact: MeshNode) {
        // The conversation is identified by the contact's gid wrapped in GidMode, and
        // DeepNavigation turns it into a link instead of a direct destination id.
        val mode = GidMode(contact.gid)
        navController.navigate(deepNavigation.linkFor(DeepNavigation.DeepDestination.CONVERSATION, mode))
    }

    override fun onResendInvitation(contact: MeshNode) {
        // Resends for the same group that was received through the navigation arguments.
        groupCreationViewModel.sendInvitation(navArgs.groupArg, contact)
    }
}
