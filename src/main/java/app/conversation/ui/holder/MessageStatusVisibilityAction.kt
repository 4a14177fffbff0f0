/*
 * Sets the visibility of a message row's progress and status icons, and can be called directly or
 * used as a two-argument function.
 */
package app.conversation.ui.holder

import android.widget.ImageView
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.view.adapter.ConversationAdapter

internal class MessageStatusVisibilityAction(
    private val holder: ConversationAdapter.MessageViewHolder
) : (Int, Int) -> Unit {

    /**
     * Arguments are View visibility constants, and each icon is looked up afresh in the holder's
     * item view on every call.
     */
    fun setIndicatorVisibility(loadingVisibility: Int, statusVisibility: Int) {
        holder.itemView.findViewById<ImageView>(R.id.progressImageView)
            .let { it.visibility = loadingVisibility }

        holder.itemView.findViewById<ImageView>(R.id.messageStatusImageView)
            .let { it.visibility = statusVisibility }
    }

    override fun invoke(loadingVisibility: Int, statusVisibility: Int) {
        setIndicatorVisibility(loadingVisibility, statusVisibility)
    }
}
