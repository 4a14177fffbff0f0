/*
 * Lists mesh contacts so the user can pick one for a private chat, or type a numeric GID and open
 * a conversation with it directly. Typing in the search field filters the shared contact view
 * model, whose contact LiveData feeds the adapter through contactsObserver. The same text watcher
 * sets enableCreateOption and invalidates the menu, so onPrepareOptionsMenu re-reads the flag. The
 * launch mode arrives hex-encoded in the fragment arguments, under a key that onCreateView reads
 * before onViewCreated uses it.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conversation.callbacks.PrivateChatStarter
import com.google.android.material.textfield.TextInputEditText
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.ToolbarFragment
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.data.ConversationLaunchMode
import com.taldera.base.conversation.data.GidMode
import com.taldera.base.conversation.data.MapObjectMode
import com.taldera.base.navigation.DeepNavigation
import com.taldera.base.navigation.DeepNavigation.DeepDestination.CONVERSATION
import com.taldera.base.utilities.deserialize
import com.taldera.contact.ContactViewModel
import com.taldera.contact.view.adapter.GenericContactsAdapter
import com.taldera.melmelor.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class StartPrivateChatFragment : ToolbarFragment() {

    private val navigation: DeepNavigation by inject()

    private val navigationController: NavController by lazy { findNavController() }

    private val contactViewModel: ContactViewModel by sharedViewModel()

    /**
     * The observer copies the list into a mutable list for the adapter. It only runs once it is
     * registered in onViewCreated, which happens after contactsAdapter is assigned.
     */
    private val contactsObserver = Observer<List<MeshNode>> { contactResource ->
        contactResource?.let { contactsAdapter.updateContacts(it.toMutableList()) }
    }

    private lateinit var contactsAdapter: GenericContactsAdapter

    /**
     * This is the argument key under which the serialized launch mode is stored. It is set from a
     * string resource in onCreateView.
     */
    private lateinit var keyArgs: String

    /**
     * This stays null unless the arguments supply a launch mode. While it is null,
     * navigateToConversation falls back to GidMode.
     */
    private var launchMode: ConversationLaunchMode? = null

    /**
     * Only the text watcher changes this flag, and it is true only while the search text is 10 to
     * 14 digits.
     */
    private var enableCreateOption = false

    internal fun navigateToConversation(gid: Long) {
        // An incoming MapObjectMode keeps its map object and only its GID is replaced. Any other
        // mode, or null, becomes a plain GidMode.
        val mode: ConversationLaunchMode = if (launchMode is MapObjectMode){
            val mapObjectMode = (launchMode as MapObjectMode)
            MapObjectMode(gid, mapObjectMode.mapObject)
        } else {
            GidMode(gid)
        }

        navigationController.navigate(navigation.linkFor(CONVERSATION, mode))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_convesation_create, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.let {
            keyArgs = it.getString(R.string.deep_link_parameter)
        }

        // Without this call, the options-menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_create_conversation) {
            // The item is enabled only for 10 to 14 digits, so the parse sees a digit string. For
            // example, "1234567890" opens GID 1234567890, and 14 digits fit easily in a Long.
            navigateToConversation(searchContactEditText.text.toString().toLong())
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Clearing the field fires the watcher, which resets the filter and disables the create
        // item.
        searchContactEditText.setText("")
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.action_create_conversation)
        item.isEnabled = enableCreateOption
    }

    override fun onResume() {
        super.onResume()
        // Contacts are reloaded on every resume, and the results arrive through contactsObserver.
        contactViewModel.refreshContacts()
    }

    private lateinit var searchContactEditText: TextInputEditText

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        activity?.let {
            // The field is looked up in the activity's view hierarchy, not in this fragment's
            // inflated layout.
            searchContactEditText = it.findViewById(R.id.contactsSearchEditText)

            searchContactEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val searchTerm = editable.toString()
                    contactViewModel.filterContacts(searchTerm)

                    // A GID can be entered directly: 10 to 14 digits enables the create option
                    enableCreateOption = TextUtils.isDigitsOnly(searchTerm)
                            && searchTerm.length >= 10 && searchTerm.length <= 14

                    // This forces onPrepareOptionsMenu to run again so the create item matches the
                    // new flag.
                    activity?.invalidateOptionsMenu()
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })


            contactsAdapter = GenericContactsAdapter(PrivateChatStarter(this))

            val contactRecyclerView = it.findViewById<RecyclerView>(R.id.contactRecyclerView)
            contactRecyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = contactsAdapter
            }
        }

        // Tying the observer to viewLifecycleOwner detaches it when the view is destroyed.
        contactViewModel.getContacts().observe(viewLifecycleOwner, contactsObserver)

        arguments?.let {
            it.getString(keyArgs)?.let {
                // The hex string is converted to bytes and deserialized, and the cast throws if
                // the result is not a ConversationLaunchMode.
                launchMode = deserialize(ByteUtils.hexStringToByteArray(it)) as ConversationLaunchMode
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
