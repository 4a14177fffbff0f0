/*
 * Asks the group creation view model to add a picked contact, and shows its chip only when the add
 * reports success.
 */
package app.conversation.callbacks

import com.taldera.base.contact.model.MeshNode
import com.taldera.melmelor.conversation.view.fragment.GroupCreationFragment

class AddContactAction(val fragment: GroupCreationFragment) : (MeshNode) -> Unit {
    override fun invoke(contact: MeshNode) {
        fragment.viewModel.addContact(contact, ContactChipCallback(this, contact))
    }
}
