/*
 * Holds one contact from construction on. When invoked, it passes that contact to the chat
 * settings view model's blockOrUnblockContact.
 */
package app.melmelor.settings.listeners

import com.taldera.base.contact.model.MeshNode
import com.taldera.melmelor.settings.view.ChatSettingFragment

class ToggleBlockContactAction(
    private val fragment: ChatSettingFragment,
    private val node: MeshNode
) : () -> Unit {

    override fun invoke() { fragment.contactViewModel.blockOrUnblockContact(node) }
}
