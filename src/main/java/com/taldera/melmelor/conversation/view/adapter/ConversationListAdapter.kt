/*
 * Shows the chat list as a RecyclerView of conversations. Rows are built from the
 * item_conversation layout and styled from the bound conversation's state: whether it is the
 * active user's own chat, unread, broadcast or emergency, and trackable or stale. The whole list
 * is replaced through updateConversations, and each row decides its divider inset by looking at
 * the row after it. Taps and long presses go to the listener given at construction, which receives
 * the row's Conversation.
 */
package com.taldera.melmelor.conversation.view.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.ConversationWithMessages
import com.taldera.base.extensions.pixels
import com.taldera.base.utilities.formatTimestamp
import com.taldera.melmelor.R

/**
 * Adapter that handles displaying all conversations/chats in the chat list.
 */
class ConversationListAdapter(val listener: OnConversationActionListener) : RecyclerView.Adapter<ConversationListAdapter.ConversationViewHolder>() {

    /**
     * Backing list, read by position in onBindViewHolder; assigning it directly does not notify
     * the adapter, so updateConversations is the path that refreshes the rows.
     */
    var conversations: List<ConversationWithMessages> = emptyList()

    override fun getItemCount(): Int = conversations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_conversation, parent, false)

        return ConversationViewHolder(view, listener)
    }

    /**
     * The flag is true for the final row, or when this chat is not the active user's and the next
     * one is; && binds tighter than ||. For [X, Me], row 0 gives !false && true, so it is true.
     * The size check comes first, so position + 1 is never read past the end.
     */
    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        holder.bind(
                conversationWithMessages = conversations[position],
                isLastChatOfItsType = position == conversations.size - 1
                        || !conversations[position].conversation.isActiveUser()
                        && conversations[position + 1].conversation.isActiveUser())
    }

    /**
     * Updates the entire list of conversations
     *
     * @param newConversations The new list of conversations
     */
    fun updateConversations(newConversations: List<ConversationWithMessages>) {
        // Swaps the reference and rebinds every visible row; there is no diffing, so item
        // animations are lost.
        conversations = newConversations
        notifyDataSetChanged()
    }

    fun updateConversation(newConversation: ConversationWithMessages) {
    }

    /**
     * Our custom [RecyclerView.ViewHolder]
     */
    class ConversationViewHolder(view: View, val listener: OnConversationActionListener) : RecyclerView.ViewHolder(view) {

        /**
         * Binds the incoming data to our views.
         * @param conversationWithMessages Object container with all our data.
         * @param isLastChatOfItsType Boolean indicating if this chat is the last chat
         * either to receive a message or the active users chat.
         */
        fun bind(conversationWithMessages: ConversationWithMessages,
                 isLastChatOfItsType: Boolean) {
            val conversation = conversationWithMessages.conversation
            with(itemView) {

                // Listeners are set again on every bind, so a recycled view reports the
                // conversation it currently shows rather than an earlier one.
                setOnClickListener { listener.onClick(conversation) }
                setOnLongClickListener { listener.onLongClick(conversation); true }

                // Background color depends on whether this is the active user's chat
                findViewById<ConstraintLayout>(R.id.conversationLayout).setBackgroundColor(
                        ContextCompat.getColor(context, if (conversation.isActiveUser()) R.color.background_black else R.color.surface_grey))

                // Users/Chat Title
                findViewById<TextView>(R.id.titleTextView).text = conversation.title

                // Unread chats get bold text. The colour is checked in order, so a chat that is
                // both broadcast and emergency shows light blue.
                findViewById<TextView>(R.id.titleTextView).setTextStyle(
                        conversation.hasUnreadMessages,
                        when {
                            conversation.isBroadcast() -> R.color.light_blue
                            conversation.isEmergency() -> R.color.red
                            else -> R.color.white
                        })

                // Divider line
                findViewById<View>(R.id.divider).let {
                    // A full-width divider (0 start margin) marks the end of a group; other rows
                    // are inset 16, converted by pixels(context), and every row gets a 16 top
                    // margin.
                    val margin = if (isLastChatOfItsType) 0 else 16;
                    // The cast throws if the divider's parent does not supply
                    // LinearLayout.LayoutParams.
                    val params = it.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(margin.pixels(context), 16.pixels(context), 0, 0)
                    it.layoutParams = params
                }

                // Last message
                findViewById<TextView>(R.id.lastMessageTextView).text = if (conversation.isActiveUser()) {
                    context.getString(R.string.start_conversation_with, conversation.title)
                } else {
                    // With no last message, or no content, the text becomes null and the row shows
                    // no preview.
                    conversationWithMessages.getLastMessage()?.content?.displayMessage
                }
                // A null colour lets setTextStyle pick white when unread and grey otherwise.
                findViewById<TextView>(R.id.lastMessageTextView).setTextStyle(conversation.hasUnreadMessages, null)
                findViewById<TextView>(R.id.lastMessageTextView).visibility =
                        if (conversation.isActiveUser()) View.GONE else View.VISIBLE

                // Timestamp
                findViewById<TextView>(R.id.timestampTextView).text = formatTimestamp(conversation.modifiedDate.time)
                findViewById<TextView>(R.id.timestampTextView).visibility =
                        if (conversation.isActiveUser()) View.GONE else View.VISIBLE

                // Chat Layout
                findViewById<View>(R.id.chatLayout).visibility = if (conversation.isActiveUser()) View.VISIBLE else View.GONE

                // Last Active TextView
                findViewById<TextView>(R.id.lastActiveTextView).visibility = View.GONE

                // Last Active TextView and Active Bubble
                when {
                    // lastActiveTextView was hidden just above, so only a trackable, stale chat
                    // shows it; a trackable live chat shows the active bubble instead, and
                    // non-trackable chats show neither.
                    conversation.isTrackAble() -> when {
                        conversation.isStaledOut -> {
                            findViewById<TextView>(R.id.lastActiveTextView).apply {
                                this.text = formatTimestamp(conversation.lastActiveTime)
                                this.visibility = View.VISIBLE
                            }
                            findViewById<View>(R.id.activeBubble).visibility = View.GONE
                        }
                        else -> findViewById<View>(R.id.activeBubble).visibility = View.VISIBLE
                    }
                    else -> findViewById<View>(R.id.activeBubble).visibility = View.GONE
                }
            }
        }

        /**
         * The colour argument is used as a resource id for ContextCompat.getColor; when it is null
         * the bold flag chooses it. The typeface style follows the same bold flag.
         */
        private fun TextView.setTextStyle(bold: Boolean, @ColorInt color: Int?) {
            setTextColor(ContextCompat.getColor(context, color ?: if (bold) R.color.white else R.color.grey))
            setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Implemented by the screen that owns the list; a long press always returns true, so it
     * consumes the gesture.
     */
    interface OnConversationActionListener {
        fun onClick(conversation: Conversation)
        fun onLongClick(conversation: Conversation)
    }
}
