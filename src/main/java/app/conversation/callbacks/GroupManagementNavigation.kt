/*
 * Navigates from the conversation to group management for the given group. It uses generated Safe
 * Args directions on the fragment's local navigation controller, not the main one.
 */
package app.conversation.callbacks

import com.taldera.base.conversation.models.Group
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment
import com.taldera.melmelor.conversation.view.fragment.ConversationFragmentDirections

class GroupManagementNavigation(val fragment: ConversationFragment) : (Group) -> Unit {
    override fun invoke(group: Group) {
        val directions = ConversationFragmentDirections.actionChatFragmentToGroupManagementFragment(group)
        fragment.localNavController.navigate(directions)
    }
}
