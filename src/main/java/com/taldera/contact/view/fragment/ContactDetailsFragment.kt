/*
 * Shows one mesh contact's details and wires buttons to block or unblock it, open a conversation
 * with it, or edit it. The caller packs the contact into the arguments with contactBundle, and
 * onViewCreated reads it back into currentContact before bindViews fills the views. The nav
 * controller, the shared view model and the deep navigation are all resolved lazily, on first use.
 */
package com.taldera.contact.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.taldera.base.BaseFragment
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.data.GidModeWithOpenKeyboard
import com.taldera.base.extensions.asDisplayGid
import com.taldera.base.navigation.DeepNavigation
import com.taldera.contact.ContactViewModel
import com.taldera.contact.R
import kotlinx.android.synthetic.main.fragment_contact_details.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class ContactDetailsFragment : BaseFragment() {

    /**
     * Deferred because findNavController only works once the fragment is attached to a navigation
     * host.
     */
    private val navControllerLazy = lazy { findNavController() }

    val navController: NavController
        get() = navControllerLazy.value

    /**
     * Obtained from the hosting activity's scope, so other fragments in that activity share the
     * same view model.
     */
    private val contactViewModelLazy = sharedViewModel<ContactViewModel>()

    private val deepNavigationLazy = inject<DeepNavigation>()

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var currentContact: MeshNode

    companion object {
        /**
         * The "contactArg" key must match the one read in onViewCreated.
         */
        fun contactBundle(contact: MeshNode) =
            bundleOf("contactArg" to contact)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contact_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The non-nullable cast throws if the argument is missing or is not a MeshNode.
        currentContact = arguments?.getSerializable("contactArg") as MeshNode
        bindViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindViews() {
        // An empty call sign falls back to the unknown_contact string.
        callSignTextView.text = currentContact.callSign.takeIf { it.isNotEmpty() }
            ?: getString(R.string.unknown_contact)

        if(!currentContact.isContact) {
            editContactButton.setText(R.string.contact_detail_add_contact)
        }

        gidTextView.text = currentContact.gid.asDisplayGid()
        blockContactButton.text = if(currentContact.isBlocked) {
            getString(R.string.contact_detail_unblock_contact)
        } else {
            getString(R.string.contact_detail_block_contact)
        }

        blockContactButton.setOnClickListener {
            // Re-running bindViews refreshes the labels from currentContact and sets the click
            // listeners again.
            contactViewModelLazy.value.blockOrUnblockContact(currentContact)
            bindViews()
        }

        sendMessageButton.setOnClickListener {
            // Navigates with a deep link that DeepNavigation builds for the conversation
            // destination from the contact's gid.
            val data = GidModeWithOpenKeyboard(currentContact.gid)
            navController.navigate(deepNavigationLazy.value.linkFor(DeepNavigation.DeepDestination.CONVERSATION, data))
        }

        // The edit destination depends on which navigation graph hosts this screen
        editContactButton.setOnClickListener {
            // From contactDetailsFragment this goes to editContactFragment; any other current
            // destination, or none, goes to chatEditContactFragment.
            navController.navigate(if(navController.currentDestination?.id == R.id.contactDetailsFragment)
                                       R.id.editContactFragment
                                   else
                                       R.id.chatEditContactFragment,
                                   EditContactFragment.contactBundle(currentContact))
        }
    }
}
