/*
 * A callback that receives a contact and asks the chat settings fragment to show its unblock
 * dialog for that contact.
 */
package app.melmelor.settings.listeners

import com.taldera.base.contact.model.MeshNode
import com.taldera.melmelor.settings.view.ChatSettingFragment

class UnblockContactAction(
    private val fragment: ChatSettingFragment
) : (MeshNode) -> Unit {

    override fun invoke(node: MeshNode) {
        fragment.showUnblockDialog(node)
    }
}
