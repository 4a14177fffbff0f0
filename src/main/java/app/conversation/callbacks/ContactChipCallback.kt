/*
 * Result callback for an add-contact request: a result of true adds a chip for the node, and false
 * leaves the view unchanged.
 */
package app.conversation.callbacks

import com.taldera.base.contact.model.MeshNode

class ContactChipCallback(
    val owner: AddContactAction,
    val node: MeshNode
) : (Boolean) -> Unit {
    override fun invoke(added: Boolean) {
        if (added) {
            owner.fragment.addContactChip(node)
        }
    }
}
