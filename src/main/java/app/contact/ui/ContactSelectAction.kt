/*
 * Click callback that passes the chosen MeshNode to the import fragment's contact view model as
 * the selected contact.
 */
package app.contact.ui

import com.taldera.base.contact.model.MeshNode
import com.taldera.contact.view.fragment.ImportContactsFragment

class ContactSelectAction(private val fragment: ImportContactsFragment) : (MeshNode) -> Unit {
    override fun invoke(node: MeshNode) {
        fragment.contactViewModel.setSelectedContact(node)
    }

}
