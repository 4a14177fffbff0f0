/*
 * Runs the screen for a single conversation: it lists the messages, sends new ones and turns
 * message taps into dialogs or navigation. The launch mode arrives as a string under the "data"
 * argument. onViewCreated decodes it and observes the conversation, which drives the toolbar, the
 * read marker and the adapter list. The shared view models report clicks, long clicks, attachment
 * choices and send failures through LiveData, and the observers show these as dialogs or toasts
 * through AlertManager, handing `this` to handler objects. conversationType is set on each
 * conversation update and then invalidateOptionsMenu runs, so the menu items that
 * onCreateOptionsMenu hid are shown again by onPrepareOptionsMenu.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldera.android.sdk.frequency.SetFrequencySlotInfoInteractor
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.ToolbarFragment
import com.taldera.base.conversation.data.ConversationLaunchMode
import com.taldera.base.conversation.data.GidMode
import com.taldera.base.conversation.data.GidModeWithOpenKeyboard
import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.conversation.data.OutgoingMessagesViewModel.AttachmentOption
import com.taldera.base.conversation.data.OutgoingMessagesViewModel.ClickOption
import com.taldera.base.conversation.data.OutgoingMessagesViewModel.ConversationState
import com.taldera.base.conversation.data.OutgoingMessagesViewModel.LongClickOption
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.ConversationWithMessages
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.PliFrequency
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.base.managers.AlertManager
import com.taldera.base.map.model.MapObject
import com.taldera.base.navigation.DeepNavigation
import com.taldera.base.utilities.formatDate
import com.taldera.base.utilities.deserialize
import com.taldera.base.utilities.isLocationEnabled
import com.taldera.base.utilities.showSoftKeyboard
import com.taldera.map.adapters.MapObjectAdapter
import com.taldera.map.ui.MapFragment
import com.taldera.map.viewmodel.MapObjectsViewModel
import com.taldera.map.viewmodel.MapViewModel
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.view.adapter.ConversationAdapter
import com.taldera.melmelor.pli.AutomaticLocationUpdatesViewModel

import app.conversation.callbacks.ContactDetailsNavigation
import app.conversation.callbacks.GroupManagementNavigation
import app.conversation.callbacks.AttachmentOptionClickHandler
import app.conversation.callbacks.FrequencyOptionClickHandler
import app.conversation.callbacks.PendingSheetObserver
import app.conversation.callbacks.KeyboardHidingDestinationListener
import app.conversation.callbacks.MessageLongClickHandler
import app.conversation.callbacks.NavigateUpListener
import app.conversation.callbacks.ScrollToBottomRunnable
import app.conversation.callbacks.ShapeSheetObserver

import unnamed.ActionClickListener

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.fragment_chat.*

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * The adapter reports taps to onClick and onLongClick. Those only pass the message to the view
 * model, and the dialogs they lead to arrive later through the clickOptions and longClickOptions
 * observers.
 */
class ConversationFragment : ToolbarFragment(), ConversationAdapter.OnMessageActionListener {

    /**
     * Assigned in onViewCreated before any observer is registered, because conversationObserver
     * submits to it.
     */
    lateinit var conversationAdapter: ConversationAdapter
    internal val mapObjectAdapter = MapObjectAdapter()

    /**
     * Koin's sharedViewModel resolves these from the activity's scope, so their state outlives
     * this fragment and is shared with other fragments of the same activity.
     */
    val outgoingMessagesViewModel: OutgoingMessagesViewModel by sharedViewModel()
    val automaticLocationViewModel: AutomaticLocationUpdatesViewModel by sharedViewModel()
    private val mapViewModel: MapViewModel by sharedViewModel()
    private val mapObjectsViewModel: MapObjectsViewModel by sharedViewModel()
    val frequencyViewModel: FrequencyViewModel by sharedViewModel()
    /**
     * Resolved lazily on first use with the current activity as parameter, so it must first be
     * touched while the fragment is attached.
     */
    val alertManager: AlertManager by inject { parametersOf(activity) }
    /**
     * Set to true by selectFrequencyToAttach just before the frequency sheet observer is
     * registered; nothing in this class sets it back.
     */
    internal var isSelectingFrequency = false
    /**
     * Set to true by selectShapeToAttach just before the shape sheet observer is registered.
     */
    internal var isSelectingShape = false

    /**
     * The activity-level controller hosted by homeNavigationFragment, used to leave this screen
     * for the PLI page. The lazy lookup runs on first use, and the cast fails if the fragment is
     * detached then.
     */
    val mainNavController: NavController by lazy {
        Navigation.findNavController(activity as FragmentActivity, R.id.homeNavigationFragment)
    }

    /**
     * The controller that hosts this fragment; its graph id decides isOnMapChatGraph and so which
     * toolbar is used.
     */
    val localNavController: NavController by lazy {
        findNavController()
    }

    /**
     * Text currently typed into the message input field.
     */
    val chatInputText: String
        get() = chatMessageEditText.text.toString()

    /**
     * Observes changes to the current conversation. If changes are detected, the conversation
     * views and the messages list are updated and the conversation is marked as read.
     */
    private val conversationObserver: Observer<ConversationWithMessages> =
        object : Observer<ConversationWithMessages> {
            // Null emissions are ignored. The views are updated first, which also sets
            // conversationType for the menu, and only then is the conversation marked read and the
            // list submitted.
            override fun onChanged(messages: ConversationWithMessages?) {
                if (messages == null) return

                updateConversationViews(messages)

                outgoingMessagesViewModel.markAsRead(messages.conversation)

                // The runnable is given the new conversation and a wrapper around this fragment so
                // it can reach the message list.
                conversationAdapter.submitList(
                    messages.messages,
                    ScrollToBottomRunnable(messages, MessageScrollHandler(this@ConversationFragment))
                )
            }
        }

    /**
     * Observes changes to the outgoing messages view model that are not related to the
     * conversation itself. If the user is unable to send a message for some reason, they
     * are notified via a toast.
     */
    private val conversationStateObserver:
            Observer<ConversationState> =
        Observer<ConversationState> { event ->
            event?.let {
                // Each failure state maps to its own toast; any other state is ignored. activity?.
                // skips the toast when the fragment is detached.
                when (it) {
                    ConversationState.RELAY_ON ->
                        activity?.showToast(R.string.nack_operation_mode_message)

                    ConversationState.LISTEN_ONLY_ON ->
                        activity?.showToast(R.string.nack_listen_only_mode_message)

                    ConversationState.TALDERA_NOT_CONNECTED ->
                        activity?.showToast(R.string.taldera_must_be_connected)

                    ConversationState.NO_LOCATION ->
                        activity?.showToast(R.string.no_location_message)

                    else -> {
                    }
                }
            }
        }

    /**
     * Observes the state of setting the frequency slot info
     */
    private val frequencySlotStateObserver:
            Observer<SetFrequencySlotInfoInteractor.SetInfoState> =
        Observer<SetFrequencySlotInfoInteractor.SetInfoState> { slotState ->
            slotState?.let {
                // Only the SetInfoState values handled in onFrequencyStateUpdate produce feedback.
                onFrequencyStateUpdate(it)
            }
        }

    /**
     * Each emission pairs the tapped message with the option the view model chose for it.
     */
    private val clickOptionsObserver: Observer<Pair<Message, ClickOption>> =
        Observer<Pair<Message, ClickOption>> { event ->
            event?.let {
                handleMessageClick(it.first, it.second)
            }
        }

    /**
     * Each emission carries the long-pressed message and the options to list for it.
     */
    private val longClickOptionsObserver:
            Observer<Pair<Message, List<LongClickOption>>> =
        Observer<Pair<Message, List<LongClickOption>>> { event ->
            event?.let {
                showLongClickOptions(it.first, it.second)
            }
        }

    /**
     * Emits the attachment choices to offer when the attach button is used.
     */
    private val attachmentOptionsObserver:
            Observer<List<AttachmentOption>> =
        Observer<List<AttachmentOption>> { event ->
            event?.let { showAttachmentDialog(it) }
        }

    /**
     * Stays UNKNOWN until the first conversation emission, and while it does, onPrepareOptionsMenu
     * leaves every item hidden.
     */
    internal var conversationType: ConversationType = ConversationType.UNKNOWN

    /**
     * Builds the deep link that startConversationWith navigates to.
     */
    private val deepNavigation: DeepNavigation by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this the menu callbacks below would never be invoked.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment itself is the adapter's action listener.
        conversationAdapter = ConversationAdapter(this)
        messagesRecyclerView.layoutManager = LinearLayoutManager(
            messagesRecyclerView.context
        )
        messagesRecyclerView.adapter = conversationAdapter

        // Both buttons share one listener type and are told apart only by the first argument.
        attachImageView.setOnClickListener(ActionClickListener(0, this))
        sendMessageImageView.setOnClickListener(ActionClickListener(1, this))

        // The destination listener is handed a reference to itself
        val changeListener = Ref.ObjectRef<NavController.OnDestinationChangedListener?>()
        // The box exists before the listener is built, so the listener can later find and remove
        // itself. The element is filled before registration, which makes the `!!` below non-null.
        changeListener.element = KeyboardHidingDestinationListener(this, changeListener)
        localNavController.addOnDestinationChangedListener(changeListener.element!!)

        // With no "data" argument, no observers are registered, the conversation never loads and
        // the PLI banner keeps its layout visibility. Only the PLI button listener below is still
        // set.
        val arguments = arguments?.getString("data")
        if (arguments != null) {
            // The string is read as hex, turned into bytes and deserialized. The cast throws if
            // the object is not a ConversationLaunchMode.
            val modeAsByteArray = ByteUtils.hexStringToByteArray(arguments)
            val mode = deserialize(modeAsByteArray) as ConversationLaunchMode

            // Only this launch-mode subtype opens the keyboard.
            if (mode is GidModeWithOpenKeyboard) {
                context?.showSoftKeyboard()
            }

            // Observing with viewLifecycleOwner ties each observer to the view, so they are
            // removed when the view is destroyed and a recreated view registers them again without
            // duplicates.
            outgoingMessagesViewModel.getConversation(mode).observe(
                viewLifecycleOwner, conversationObserver
            )

            outgoingMessagesViewModel.conversationState.observe(
                viewLifecycleOwner, conversationStateObserver
            )
            outgoingMessagesViewModel.clickOptions.observe(
                viewLifecycleOwner, clickOptionsObserver
            )
            outgoingMessagesViewModel.longClickOptions.observe(
                viewLifecycleOwner,
                longClickOptionsObserver
            )
            outgoingMessagesViewModel.attachmentOptions.observe(
                viewLifecycleOwner,
                attachmentOptionsObserver
            )
            /**
             * Observe the frequency slot setting state
             */
            frequencyViewModel.frequencySlotSettingState.observe(
                viewLifecycleOwner,
                frequencySlotStateObserver
            )

            val conversationGid = mode.conversationGid
            // The banner shows only when a PLI is running for this very conversation. For example,
            // a PLI on gid 42 while gid 7 is open leaves it GONE.
            if (automaticLocationViewModel.isPliInProgress()
                && automaticLocationViewModel.getPliConversationGid() ==
                conversationGid
            ) {
                pliInfoLayout.visibility = View.VISIBLE
                pliInformationText.text = getString(
                    R.string.started_auto_location_sharing,
                    PliFrequency.getFrequencyDescriptionShortened(
                        requireActivity(), automaticLocationViewModel.getPliFrequency()
                    )
                )
            } else {
                pliInfoLayout.visibility = View.GONE
            }
        }

        // Set whether or not arguments were present.
        pliInformationButton.setOnClickListener {
            navigateToPliFragment()
        }
    }

    /**
     * Opens the PLI page for the current conversation on the main controller, outside this
     * fragment's local graph.
     */
    private fun navigateToPliFragment() {
        val conversation = outgoingMessagesViewModel.getCurrentConversation()
        // The type travels as its index. If there is no current conversation, both bundle values
        // are null.
        val conversationType = conversation?.conversationType?.index
        val bundle = bundleOf(
            "conversationGid" to
                    conversation?.conversationGid,
            "conversationType" to
                    conversationType
        )
        mainNavController.navigate(
            R.id.automaticLocationFragment, bundle);
    }

    /**
     * The view model receives false as its first argument and the caller's flag as its second.
     */
    fun navigateToPliPageIfNoOtherPliTypeEnabled(enable: Boolean) {
        automaticLocationViewModel.navigateToPliPageIfNoOtherPliTypeEnabled(false, enable)
    }

    /**
     * Only a missing connection and full success show a toast; other states are silent.
     */
    private fun onFrequencyStateUpdate(state: SetFrequencySlotInfoInteractor.SetInfoState) {
        when (state) {
            SetFrequencySlotInfoInteractor.SetInfoState.NOT_CONNECTED_ERROR -> {
                activity?.showToast(R.string.frequency_not_connected_message)
            }
            SetFrequencySlotInfoInteractor.SetInfoState.SET_ALL_SUCCESS -> {
                activity?.showToast(R.string.successfully_set_frequencies_toast_text)
            }
            else -> {
            }
        }
    }

    /**
     * The gid lookup runs in the view model, and ContactDetailsNavigation receives this fragment
     * to act on the result.
     */
    fun openContactDetails(gid: Long) {
        outgoingMessagesViewModel.getConversationContact(gid, ContactDetailsNavigation(this))
    }

    fun selectFrequencyToAttach() {
        isSelectingFrequency = true
        // Each call registers a new PendingSheetObserver instance, and it stays until the view is
        // destroyed.
        frequencyViewModel.nonUseOnlyFrequencies.observe(viewLifecycleOwner, PendingSheetObserver(this))
    }

    fun selectShapeToAttach() {
        isSelectingShape = true
        // Like selectFrequencyToAttach, each call adds another ShapeSheetObserver bound to the
        // view lifecycle.
        mapObjectsViewModel.nonPliMapObjects.observe(viewLifecycleOwner, ShapeSheetObserver(this))
    }

    fun sendMyLocation() {
        // The device location setting is checked before the view model is asked to send; when it
        // is off, only a toast is shown.
        if (requireContext().isLocationEnabled()) {
            outgoingMessagesViewModel.sendCurrentLocation()
        } else {
            activity?.showToast(R.string.no_location_message)
        }
    }

    fun setFrequency(frequencySlot: ProFrequencySlot) {
        // The slot is selected first because setFrequency acts on the selected slot. The progress
        // of the request reaches this fragment through frequencySlotSettingState.
        frequencyViewModel.onFrequencySlotSelected(frequencySlot.slot)
        frequencyViewModel.setFrequency(false)
    }

    fun startConversationWith(gid: Long) {
        // Navigates the local graph to a new conversation screen keyed by the gid.
        localNavController.navigate(
            deepNavigation.linkFor(DeepNavigation.DeepDestination.CONVERSATION, GidMode(gid))
        )
    }

    fun viewFrequency(frequencySlot: ProFrequencySlot) {
        // showNow commits the sheet at once rather than queueing the transaction.
        FrequencyBottomSheet(frequencySlot).showNow(childFragmentManager, "FrequencyBottomSheet")
    }

    /**
     * This runs on fragment destruction, not view destruction. It restores the grey toolbar, which
     * undoes the red set for emergency conversations, and lets the view model remove a
     * conversation that has no messages.
     */
    override fun onDestroy() {
        super.onDestroy()
        setToolbarAndStatusBarColor(R.color.surface_grey)
        outgoingMessagesViewModel.deleteConversationIfEmpty()
    }

    override fun onClick(message: Message) {
        // Whether the screen is on the map-chat graph goes with the tap so the view model can pick
        // the click option.
        outgoingMessagesViewModel.onMessageClick(message, isOnMapChatGraph())
    }

    override fun onLongClick(message: Message) {
        outgoingMessagesViewModel.onMessageLongClick(message)
    }

    /**
     * The titles keep the order of options, and the handler receives the same list.
     */
    private fun showAttachmentDialog(options: List<AttachmentOption>) {
        val optionTitles = options.map {
            getString(it.stringRes)
        }.toTypedArray()
        val title = getString(R.string.attach_title)
        alertManager.showGenericAlertDialog(title, optionTitles, AttachmentOptionClickHandler(this, options))
    }

    private fun showLongClickOptions(message: Message, options: List<LongClickOption>) {
        val optionTitles = options.map {
            getString(it.stringRes)
        }.toTypedArray()
        // The title embeds the message time in 12-hour form, for example "03:45 PM".
        val title = getString(
            R.string.long_press_dialog_title,
            message.timestamp.toLong().formatDate("hh:mm a")
        )

        alertManager.showGenericAlertDialog(title, optionTitles, MessageLongClickHandler(this, options, message))
    }

    /**
     * Message content is cast to the type each option implies, and the cast throws if they
     * disagree.
     */
    private fun handleMessageClick(message: Message, clickOption: ClickOption) {
        when (clickOption) {
            // Opens the map graph in the local controller with the object as argument, whereas
            // ZOOM_MAP_OBJECT stays on the current map and only asks it to zoom.
            ClickOption.SHOW_MAP_OBJECT -> {
                val map = message.content as MapObject
                val fragment = localNavController
                fragment.navigate(
                    R.id.map_graph,
                    MapFragment.setArgument(map)
                )
            }

            ClickOption.ZOOM_MAP_OBJECT -> {
                val mapObject = message.content as MapObject
                mapViewModel.zoomToMapObject(mapObject)
            }
            /**
             * Show Frequency
             */
            ClickOption.FREQUENCY_OPTIONS -> {
                // Offers view and set choices under an empty title. The handler gets the option
                // array, both labels and the slot so it can tell the choice apart.
                val goProFrequencySlot = message.content as ProFrequencySlot
                val frequencyView = getString(R.string.frequency_view)
                val frequencySet = getString(R.string.frequency_set)
                val frequencyOptions = arrayOf(frequencyView, frequencySet)
                alertManager.showGenericAlertDialog(
                    "", frequencyOptions,
                    FrequencyOptionClickHandler(
                        this@ConversationFragment, frequencyOptions,
                        frequencyView, goProFrequencySlot, frequencySet
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Returns early while the type is UNKNOWN, so items stay hidden. For GROUP, group info and map
     * show, and contact info shows only if isActiveNode is true.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if (conversationType == ConversationType.UNKNOWN) {
            return
        }
        conversationType.let { type ->
            menu.findItem(R.id.action_contact_info)?.isVisible =
                type == ConversationType.PRIVATE || type.isActiveNode()
            menu.findItem(R.id.action_group_info)?.isVisible =
                type == ConversationType.GROUP
            menu.findItem(R.id.action_show_map)?.isVisible = true
        }
    }

    /**
     * Every item starts hidden; onPrepareOptionsMenu decides what to show once the conversation
     * type is known.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_chat, menu)

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.isVisible = false
        }
    }

    /**
     * The result is always super's, whether or not an item here was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_contact_info -> {
                // The contact is fetched for the current conversation rather than for a gid taken
                // from a message.
                outgoingMessagesViewModel.getConversationContact(
                    -1,
                    ContactDetailsNavigation(this)
                )
            }
            R.id.action_group_info -> {
                outgoingMessagesViewModel.getConversationGroup(
                    GroupManagementNavigation(this)
                )
            }
            R.id.action_show_map -> {
                localNavController.navigate(R.id.map_graph)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * On the map-chat graph, the in-layout toolbar gets the title and a back handler. Elsewhere
     * the activity toolbar gets the title and the in-layout toolbar is hidden.
     */
    private fun updateConversationViews(messages: ConversationWithMessages) {
        mapChatToolbarLayout.visibility = if (isOnMapChatGraph()) {
            mapChatToolbarLayout.findViewById<TextView>(R.id.chatTitleTextView).text =
                messages.conversation.title

            mapChatToolbarLayout.findViewById<ImageButton>(R.id.backButton)
                .setOnClickListener(NavigateUpListener(this, messages))

            View.VISIBLE
        } else {
            setToolbarTitle(messages.conversation.title)

            View.GONE
        }

        // Stored before the menu is invalidated so the rebuilt menu sees the new type.
        conversationType = messages.conversation.conversationType
        // Triggers onPrepareOptionsMenu again with the updated conversationType.
        activity?.invalidateOptionsMenu()

        // Only the red color is applied here; a non-emergency update leaves the color as it is
        // until onDestroy resets it.
        if (messages.conversation.isEmergency()) {
            // If the conversation is an emergency conversation, make the action bar red
            setToolbarAndStatusBarColor(R.color.red)
        }
    }

    /**
     * Whether this fragment is shown on the MapChat graph.
     */
    fun isOnMapChatGraph(): Boolean {
        // The check compares the id of the graph that hosts this fragment with map_chat_graph.
        return localNavController.graph.id == R.id.map_chat_graph
    }

    /**
     * Gives ScrollToBottomRunnable the fragment whose message list it scrolls.
     */
    class MessageScrollHandler(@JvmField val fragment: ConversationFragment)

    companion object {
        /**
         * Stores the mode under "data", the key onViewCreated reads. That side hex-decodes and
         * deserializes the string, so the two encodings must match.
         */
        fun pendingBundle(launchMode: ConversationLaunchMode): Bundle =
            bundleOf("data" to launchMode.toSerializedString())
    }
}
