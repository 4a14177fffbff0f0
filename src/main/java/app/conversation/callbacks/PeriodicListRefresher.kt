/*
 * Redraws the whole conversation list every 15 seconds, repeating until the calling coroutine is
 * cancelled.
 */
package app.conversation.callbacks

import com.taldera.melmelor.conversation.view.fragment.ConversationListFragment
import kotlinx.coroutines.delay

class PeriodicListRefresher(val listFragment: ConversationListFragment) {
    suspend fun refresh() {
        while (true) {
            // delay is the point where cancellation ends this otherwise endless loop.
            delay(15000L)
            listFragment.conversationListAdapter.notifyDataSetChanged()
        }
    }
}
