/*
 * Opens the contact details screen for a tapped node through the fragment's main navigation
 * controller. The node travels in the bundle that ContactDetailsFragment.contactBundle builds.
 */
package app.conversation.callbacks

import com.taldera.base.contact.model.MeshNode
import com.taldera.contact.view.fragment.ContactDetailsFragment
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment

class ContactDetailsNavigation(val fragment: ConversationFragment) : (MeshNode) -> Unit {
    override fun invoke(node: MeshNode) {
        fragment.mainNavController.navigate(
            R.id.chatContactDetailsFragment,
            ContactDetailsFragment.contactBundle(node)
        )
    }
}
