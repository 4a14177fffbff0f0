/*
 * Shows the invitations sent to the contacts passed in through navigation arguments, and opens the
 * new conversation once the group exists. onViewCreated wires the adapter, registers both LiveData
 * observers on the view lifecycle, and then asks the view model to start inviting. The view model
 * pushes invitation lists to the adapter and state changes to the create button and navigation. A
 * back-press callback makes the user confirm cancelling before the screen can be left.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.conversation.callbacks.CreateGroupListener
import app.conversation.callbacks.ResendInvitationPrompt
import com.taldera.base.BaseFragment
import com.taldera.base.conversation.data.GidMode
import com.taldera.base.conversation.models.GroupInvitation
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.base.navigation.DeepNavigation
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.view.adapter.GroupInvitesAdapter
import com.taldera.melmelor.conversation.viewmodel.GroupCreationViewModel
import kotlinx.android.synthetic.main.fragment_group_invites.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GroupInvitesFragment : BaseFragment() {

    private val deepNavigation: DeepNavigation by inject()
    internal val alertManager: AlertManager by inject { parametersOf(activity) }
    private val navController: NavController by lazy { findNavController() }
    private val navArgs: GroupInvitesFragmentArgs by navArgs()

    val viewModel: GroupCreationViewModel by viewModel()
    private lateinit var invitesAdapter: GroupInvitesAdapter
    // Set once the user confirmed cancelling, so the next back press leaves directly
    private var leaving = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_group_invites, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be assigned before the observers are registered, because
        // invitationsObserver uses the lateinit field and LiveData may deliver a value as soon as
        // observation starts.
        invitesAdapter = GroupInvitesAdapter(ResendInvitationPrompt(this))
        invitationsRecyclerView.layoutManager = LinearLayoutManager(invitationsRecyclerView.context)
        invitationsRecyclerView.adapter = invitesAdapter

        createButton.setOnClickListener(CreateGroupListener(this))

        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed, so
        // they never touch the synthetic views after that point.
        viewModel.invitations.observe(viewLifecycleOwner, invitationsObserver)
        viewModel.groupCreationState.observe(viewLifecycleOwner, stateObserver)
        // This runs every time the view is created, using the contacts read from the navigation
        // bundle.
        viewModel.startInvitationProcess(navArgs.contactsArgs)

        // The callback is enabled from the start and tied to the view lifecycle, so it intercepts
        // every back press while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when (leaving) {
                        true -> findNavController().popBackStack()

                        false -> alertManager.showGenericAlertDialog(DialogType.DOUBLE_BUTTONS,
                            getString(R.string.logout_dialog_title),
                            getString(R.string.group_go_back_message),
                            false,
                            getString(R.string.alert_yes),
                            {
                                // The flag is set before back is dispatched again, so the repeated
                                // press takes the popBackStack branch instead of reopening this
                                // dialog.
                                leaving = true
                                viewModel.onCancelGroupCreation()
                                requireActivity().onBackPressed()
                            }, null, null,
                            getString(R.string.alert_no), null)
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val invitationsObserver = Observer<List<GroupInvitation>> {
        // Null emissions are ignored, and the adapter keeps its current list.
        it?.let { invitesAdapter.updateInvitations(it) }
    }

    private val stateObserver = Observer<GroupCreationViewModel.GroupCreationState> {
        // Any state other than READY or CREATED leaves the screen unchanged.
        when (it) {
            GroupCreationViewModel.GroupCreationState.READY -> {
                createButton.isEnabled = true
            }
            GroupCreationViewModel.GroupCreationState.CREATED -> {
                // The gid is read from the view model when CREATED arrives, so the group must
                // already be filled in by then.
                val mode = GidMode(viewModel.group.conversationGid)
                // Pops back to the chat list and keeps it on the stack (inclusive is false), so
                // the conversation opens directly above the chat list and back returns there.
                navController.popBackStack(R.id.chatListFragment, false)
                navController.navigate(
                    deepNavigation.linkFor(DeepNavigation.DeepDestination.CONVERSATION, mode)
                )
            }
        }
    }
}
