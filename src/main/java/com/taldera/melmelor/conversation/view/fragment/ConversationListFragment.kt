/*
 * Shows the user's conversations in a list and reacts to taps and long presses on them. The list
 * comes from the conversations LiveData in ConversationsViewModel and passes through
 * conversationsObserver into a ConversationListAdapter that is kept for the fragment's whole life.
 * A tap opens a conversation through a deep link on the local nav controller, and a long press
 * asks for confirmation before deleting the conversation. onViewCreated sets up the speed-dial and
 * comms-check buttons and binds the comms-check button's look to a view model shared with the
 * activity. Between onResume and onPause, a coroutine redraws the list every 15 seconds.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.conversation.callbacks.CommsCheckListener
import app.conversation.callbacks.SpeedDialActionListener
import app.conversation.callbacks.SpeedDialItemFactory
import com.taldera.base.ToolbarFragment
import com.taldera.base.conversation.data.GidMode
import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.ConversationWithMessages
import com.taldera.base.extensions.showLongToast
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.base.navigation.DeepNavigation
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.view.adapter.ConversationListAdapter
import com.taldera.melmelor.conversation.viewmodel.ConversationsViewModel
import com.taldera.melmelor.pli.AutomaticLocationUpdatesViewModel
import kotlinx.android.synthetic.main.fragment_chat_list.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConversationListFragment : ToolbarFragment(), ConversationListAdapter.OnConversationActionListener {

    private companion object {

        /**
         * Time between redraws in the onResume loop, so a fragment left resumed for 40 s redraws
         * at about 15 s and 30 s.
         */
        const val REFRESH_DELAY_MILLIS = 15_000L
    }

    /**
     * Found on first access by the nav host id in the activity, so the fragment must already be
     * attached to a FragmentActivity by then.
     */
    internal val mainNavController by lazy {
        Navigation.findNavController(activity as FragmentActivity, R.id.homeNavigationFragment)
    }

    /**
     * The controller of the nav host holding this fragment, found on first use and then cached.
     */
    private val localNavController by lazy {
        findNavController()
    }

    private val deepNavigation: DeepNavigation by inject()

    /**
     * Scoped to the activity, so fragments on the same activity observe the same instance.
     */
    val locationUpdatesViewModel: AutomaticLocationUpdatesViewModel by sharedViewModel()
    private val conversationListViewModel: ConversationsViewModel by viewModel()

    /**
     * Resolved on first use with the current activity as its parameter.
     */
    private val alertManager by inject<AlertManager> { parametersOf(activity) }

    /**
     * A null list is ignored, so the adapter keeps the rows it last showed.
     */
    private val conversationsObserver = Observer<List<ConversationWithMessages>> { loadedList ->
        if (loadedList != null) {
            conversationListAdapter.updateConversations(loadedList)
        }
    }

    /**
     * Only the two states below show a toast, and every other state is ignored.
     */
    private val outgoingStateObserver = Observer<OutgoingMessagesViewModel.ConversationState> { state ->
        state?.run {
            when (this) {
                OutgoingMessagesViewModel.ConversationState.TALDERA_NOT_CONNECTED -> Toast.makeText(context, "Connect your Relaybox to send a message!", Toast.LENGTH_SHORT).show()
                // When the fragment is detached, context is null and no toast appears.
                OutgoingMessagesViewModel.ConversationState.NO_LOCATION -> context?.showLongToast(getString(R.string.no_location_message))
                else -> {
                }
            }
        }
    }

    /**
     * Lives as long as the fragment rather than its view, which is why onDestroyView detaches it
     * from the RecyclerView.
     */
    internal val conversationListAdapter = ConversationListAdapter(this)

    /**
     * Set only while the fragment is resumed, and null once it has been paused.
     */
    private var refreshJob: Job? = null

    //region Data binding

    fun navigateToConversation(gid: Long) {
        // The gid travels inside the deep link to the conversation destination.
        val gidMode = GidMode(gid)
        val navLink = deepNavigation.linkFor(DeepNavigation.DeepDestination.CONVERSATION, gidMode)
        localNavController.navigate(navLink) // push to nav stack right away
    }
    //endregion

    //region Fragment Lifecycle

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Also called in onResume, so it runs again each time the fragment comes back to the
        // front.
        toggleLogo(true)
    }

    override fun onClick(conversation: Conversation) {
        navigateToConversation(conversation.conversationGid)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_toolbar_actions, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat_list, container, false)
    }

    override fun onLongClick(conversation: Conversation) {
        // Broadcast conversations cannot be deleted, so a long press on one does nothing.
        if (!conversation.isBroadcast()) {
            // The dialog message depends on whether the conversation is a group.
            val deleteConversationTitle = if (conversation.isGroup()) {
                getString(R.string.delete_group_conversation)
            } else {
                getString(R.string.delete_conversation)
            }
            // Deletion runs only from onPositive, and the negative button only carries its label.
            alertManager.showGenericAlertDialog(
                    DialogType.DOUBLE_BUTTONS,
                    conversation.title,
                    deleteConversationTitle,
                    positiveText = getString(R.string.alert_yes),
                    onPositive = {
                        conversationListViewModel.deleteConversation(conversation)
                    },
                    negativeText = getString(R.string.alert_no)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The map item triggers navigation, yet the method still returns the result of super.
        if (item.itemId == R.id.mapFragment) {
            localNavController.navigate(R.id.map_graph)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Cancelling stops the loop at its next delay, and clearing the field lets onResume start
        // a new loop.
        refreshJob?.cancel()
        refreshJob = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        toggleLogo(true)
        // Periodically refresh the conversation list
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                delay(REFRESH_DELAY_MILLIS)
                // Rebinds every row from the list the adapter already holds, without loading any
                // data.
                conversationListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup Speed Dial
        val speedDialItemFactory = SpeedDialItemFactory(this)
        // Each action id added here is handled by the SpeedDialActionListener set below.
        newChatFabButton.addActionItem(
            speedDialItemFactory.createSpeedDialItem(R.id.fab_action_private, R.drawable.ic_fab_one_to_one, R.string.fab_one_to_one)
        )
        newChatFabButton.addActionItem(
            speedDialItemFactory.createSpeedDialItem(R.id.fab_action_group, R.drawable.ic_fab_group, R.string.fab_group)
        )
        newChatFabButton.addActionItem(
            speedDialItemFactory.createSpeedDialItem(R.id.fab_action_broadcast, R.drawable.ic_fab_shout, R.string.fab_shout)
        )
        newChatFabButton.setOnActionSelectedListener(
            SpeedDialActionListener(this)
        )

        // Bind Data
        conversationsRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = conversationListAdapter
        }
        // Observing with viewLifecycleOwner removes the observer when the view goes away and adds
        // it again for each new view.
        conversationListViewModel.conversations.observe(viewLifecycleOwner, conversationsObserver)

        commsCheckButton.let {
            // The listener gets the fragment itself.
            it.setOnClickListener(CommsCheckListener(this))
        }

        // Send the app to the background when back is pressed on the root screen
        localNavController.graph.let {
            // unless parent controller is for map_chat then allow back behavior to pass up
            if (it.id != R.id.map_chat_graph) {
                // Created already enabled, and tied to viewLifecycleOwner so it is removed
                // together with the view.
                val onBackPressedCallback = object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        activity?.moveTaskToBack(true)
                    }
                }
                // This is only registered outside map_chat_graph, so inside that graph back
                // presses go to the default handling.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
            }
        }

        locationUpdatesViewModel.outgoingMessagesState.observe(viewLifecycleOwner, outgoingStateObserver)
        // true gives the selector background with gray50 text, false gives the disabled background
        // with divider-colored text, and null changes nothing.
        locationUpdatesViewModel.canSendManualPli.observe(viewLifecycleOwner, Observer { canSendManualPli ->
            if (canSendManualPli != null) {
                val buttonResources = if (canSendManualPli) {
                    Pair(R.drawable.selector_comms_check_button, R.color.gray50)
                } else {
                    Pair(R.drawable.comms_check_button_disabled, R.color.dark_gray_divider)
                }
                commsCheckButton.setBackgroundResource(buttonResources.first)
                commsCheckButton.setTextColor(ContextCompat.getColor(requireContext(), buttonResources.second))
            }
        })
    }

    override fun onDestroyView() {
        // Detached here because the adapter outlives the view, and a new view attaches it again in
        // onViewCreated.
        conversationsRecyclerView.adapter = null
        super.onDestroyView()
    }

    //endregion
}
