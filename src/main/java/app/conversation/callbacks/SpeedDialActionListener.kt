/*
 * Handles speed-dial picks on the conversation list. The group and private items open their
 * creation screens, and any other id opens the broadcast conversation.
 */
package app.conversation.callbacks

import com.taldera.map.R
import com.taldera.melmelor.conversation.view.fragment.ConversationListFragment
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.taldera.base.BROADCAST_GID

class SpeedDialActionListener(val fragment: ConversationListFragment) : SpeedDialView.OnActionSelectedListener {
    override fun onActionSelected(actionItem: SpeedDialActionItem): Boolean {
        when (actionItem.id) {
            R.id.fab_action_group -> fragment.mainNavController.navigate(com.taldera.melmelor.R.id.groupCreationFragment)
            R.id.fab_action_private -> fragment.mainNavController.navigate(com.taldera.melmelor.R.id.startPrivateChatFragment)
            else -> fragment.navigateToConversation(BROADCAST_GID)
        }
        // Returning false tells SpeedDialView not to keep the menu open after an action.
        return false
    }
}
