package app.conversation.callbacks

import com.taldera.base.contact.model.MeshNode
import com.taldera.melmelor.conversation.view.fragment.StartPrivateChatFragment

/**
 * Passes the gid of the given node to [StartPrivateChatFragment.navigateToConversation].
 */
class PrivateChatStarter(
    private val fragment: StartPrivateChatFragment
) : (MeshNode) -> Unit {

    /**
     * Implementing the function type lets this object be passed wherever a (MeshNode) -> Unit
     * callback is expected.
     */
    override fun invoke(node: MeshNode) {
        fragment.navigateToConversation(node.gid)
    }
}
