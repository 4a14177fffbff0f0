/*
 * Shows a conversation as a list whose rows are each picked by the message's content type. Each
 * row inflates one shared outer layout, and a subclass of MessageViewHolder names the inner layout
 * that bind() inflates into a stub. The base bind() sets alignment, the send or delivery indicator
 * and the tap handlers; subclasses then fill their own views. ListAdapter diffs each submitted
 * list with MessageItemCallback, and taps are passed to the OnMessageActionListener given to the
 * constructor.
 */
package com.taldera.melmelor.conversation.view.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.DateHeaderContent
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.map.model.MapCircle
import com.taldera.base.map.model.MapLine
import com.taldera.base.map.model.MapPerimeter
import com.taldera.base.map.model.MapRectangle
import com.taldera.base.map.model.Pin
import com.taldera.base.utilities.formatDate
import com.taldera.melmelor.R
import kotlinx.android.synthetic.main.item_chat_header_date.view.*
import kotlinx.android.synthetic.main.item_chat_message.view.*
import kotlinx.android.synthetic.main.item_chat_message_info.view.*
import kotlinx.android.synthetic.main.item_chat_message_text.view.*

class ConversationAdapter(
    private val messageActionListener: OnMessageActionListener
) : ListAdapter<Message, ConversationAdapter.MessageViewHolder>(MessageItemCallback()) {

    // Subclasses must call super.bind() before touching their content views, because those views
    // only exist once the base bind() has inflated messageContentLayout into the stub. Holders
    // built without a listener ignore taps, since both handlers use a safe call.
    abstract class MessageViewHolder(
        view: View,
        protected val messageActionListener: OnMessageActionListener? = null
    ) : RecyclerView.ViewHolder(view) {

        open fun bind(message: Message) {
            // Holders are recycled, so the previous message's content is removed first; without
            // this, each bind would stack one more inflated child in the stub.
            itemView.messageContentStub.removeAllViews()
            itemView.messageContentStub.addView(
                LayoutInflater.from(itemView.context)
                    .inflate(messageContentLayout, itemView.messageContentStub, false)
            )
            // Runs on every bind because a recycled holder may have last shown a message from the
            // other side.
            adjustMessageAlignment(message.isMyMessage)
            // Delivery indicators are handled only for conversation types outside these four. For
            // the listed types, the two indicator views keep whatever visibility the layout or an
            // earlier bind left them.
            if (!listOf(
                    ConversationType.BROADCAST,
                    ConversationType.EMERGENCY,
                    ConversationType.GROUP,
                    ConversationType.UNKNOWN
                ).contains(message.conversationType)
            ) {
                // Shows either the sending animation or the delivery status icon
                fun setIndicatorVisibility(progressVisibility: Int, statusVisibility: Int) {
                    itemView.progressImageView.visibility = progressVisibility
                    itemView.messageStatusImageView.visibility = statusVisibility
                }
                when (message.status) {
                    MessageStatus.NOT_SENT, MessageStatus.SENDING -> {
                        setIndicatorVisibility(View.VISIBLE, View.GONE)
                        // A new drawable is set on each bind and started explicitly; an
                        // AnimationDrawable does not run by itself once it is assigned.
                        itemView.progressImageView.setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.send_animation)
                        )
                        (itemView.progressImageView.drawable as AnimationDrawable).start()
                    }
                    // A successful message shows the delivered icon only when it is the user's
                    // own. Another sender's message in this state leaves the indicators as they
                    // were.
                    MessageStatus.SUCCESS -> {
                        if (message.isMyMessage) {
                            setIndicatorVisibility(View.GONE, View.VISIBLE)
                            itemView.messageStatusImageView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.chat_delivered_icon
                                )
                            )
                        }
                    }
                    MessageStatus.NACK -> {
                        if (message.isMyMessage) {
                            setIndicatorVisibility(View.GONE, View.VISIBLE)
                            itemView.messageStatusImageView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.chat_delivery_failed_icon
                                )
                            )
                        }
                    }
                    // Received messages hide both indicators whoever sent them.
                    MessageStatus.RECEIVED -> {
                        setIndicatorVisibility(View.GONE, View.GONE)
                    }
                    else -> {
                    }
                }
            }
            // Handlers are set again on each bind so that the lambdas capture the message now
            // shown, not the one from before the holder was recycled.
            itemView.messageStubLayout.setOnClickListener {
                messageActionListener?.onClick(
                    message
                )
            }
            itemView.messageStubLayout.setOnLongClickListener {
                messageActionListener?.onLongClick(message)
                // Returning true marks the long press as consumed, so the click handler does not
                // also fire for the same gesture.
                true
            }
        }

        /**
         * Read by the base bind() on every call, so an override's getter must return a layout that
         * fits the stub.
         */
        abstract val messageContentLayout: Int

        /**
         * Info rows are always centred. Other rows go to the end edge for the user's own messages
         * and to the start edge otherwise; for example, a received text gets Gravity.START.
         */
        protected open fun adjustMessageAlignment(isMyMessage: Boolean) {
            val gravity =
                if (this is InfoMessageViewHolder) Gravity.CENTER_HORIZONTAL else if (isMyMessage) Gravity.END else Gravity.START
            val layoutParams =
                LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            layoutParams.gravity = gravity
            // setMargins takes pixel values, so the 24 on each side is not scaled for screen
            // density.
            layoutParams.setMargins(24, 0, 24, 0)

            itemView.messageStubLayout.layoutParams = layoutParams
            itemView.eventDescriptionTextView.layoutParams = layoutParams
            // All three views get this same params object, with the same gravity and margins.
            itemView.locationRecordedTextView.layoutParams = layoutParams
        }

        /**
         * Fills the line shown under a message: the sender in bold, then the given string with the
         * message time passed in as its format argument.
         */
        protected fun setEventDescription(@StringRes textResource: Int, message: Message) {
            val sender = if (message.isMyMessage) {
                // For the user's own messages a localized word replaces the call sign.
                itemView.context.getString(R.string.sender_you)
            } else {
                message.callSign
            }

            itemView.eventDescriptionTextView.visibility = View.VISIBLE
            itemView.eventDescriptionTextView.text =
                Html.fromHtml(
                    "<b>${TextUtils.htmlEncode(sender)}</b> " + itemView.context.getString(
                        textResource,
                        message.timestamp.toLong().formatDate("hh:mm a")
                    )
                )
        }
    }

    class DateHeaderViewHolder(
        view: View
    ) : MessageViewHolder(view) {

        /**
         * Still runs the base bind, so header rows also get the indicator logic and click
         * handlers. Those handlers do nothing, because this holder has no listener.
         */
        override fun bind(message: Message) {
            super.bind(message)
            itemView.headerDateText.text = message.content.displayMessage
        }

        override val messageContentLayout: Int
            get() = R.layout.item_chat_header_date

        /**
         * Does not call the base version: it stretches the content stub across the full width of
         * the ConstraintLayout and pins it to the left, top and right, leaving the description
         * views' params untouched.
         */
        override fun adjustMessageAlignment(isMyMessage: Boolean) {
            val constraintLayout = itemView.messageStubLayout
            val layout = constraintLayout.findViewById<FrameLayout>(R.id.messageContentStub)
            val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(24, 0, 24, 0)
            layout.layoutParams = lp

            val set = ConstraintSet()
            set.clone(constraintLayout)
            set.connect(layout.id, ConstraintSet.LEFT, constraintLayout.id, ConstraintSet.LEFT)
            set.connect(layout.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
            set.connect(layout.id, ConstraintSet.RIGHT, constraintLayout.id, ConstraintSet.RIGHT)
            // Applying the cloned set keeps the layout's other constraints and adds only these
            // three connections.
            set.applyTo(constraintLayout)
        }
    }

    class TextMessageViewHolder(
        view: View,
        listener: OnMessageActionListener
    ) : MessageViewHolder(view, listener) {

        override fun bind(message: Message) {
            super.bind(message)
            itemView.messageTextTextView.text = message.content.displayMessage
            // Own messages keep the layout's default text colour and background; only others'
            // messages are restyled.
            if (!message.isMyMessage) {
                itemView.messageTextTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                itemView.messageTextTextView.setBackgroundResource(R.drawable.chat_grey_background)
                // The base bind may have made the sending animation visible for a message in
                // NOT_SENT or SENDING state; here it is hidden for messages from others.
                itemView.progressImageView.visibility = View.GONE
            }
            setEventDescription(R.string.sent_at_date, message)
        }

        override val messageContentLayout: Int
            get() = R.layout.item_chat_message_text
    }

    class InfoMessageViewHolder(
        view: View
    ) : MessageViewHolder(view) {

        override fun bind(message: Message) {
            super.bind(message)
            itemView.messageTextView.text = message.content.displayMessage
        }

        override val messageContentLayout: Int
            get() = R.layout.item_chat_message_info
    }

    class MapObjectViewHolder(
        view: View,
        listener: OnMessageActionListener
    ) : MessageViewHolder(view, listener) {

        override fun bind(message: Message) {
            super.bind(message)

            // Chooses the description wording from the shape of the shared map object. A Pin is
            // worded as a location when it marks the user's position, and any other content falls
            // back to the plain sent-at text.
            @StringRes
            val textResource = when (message.content) {
                is MapLine -> R.string.sent_at_date_line
                is MapPerimeter -> R.string.sent_at_date_perimeter
                is MapCircle -> R.string.sent_at_date_circle
                is MapRectangle -> R.string.sent_at_date_rectangle
                is Pin -> if ((message.content as Pin).isUserLocationPin) {
                    R.string.sent_at_date_location
                } else {
                    R.string.sent_at_date_pin
                }
                else -> R.string.sent_at_date
            }
            setEventDescription(textResource, message)
        }

        override val messageContentLayout: Int
            get() = R.layout.item_chat_message_map_object
    }

    class FrequencyViewHolder(
        view: View,
        listener: OnMessageActionListener
    ) : MessageViewHolder(view, listener) {

        /**
         * Only the description line is set here; the inflated frequency layout gets no data from
         * this holder.
         */
        override fun bind(message: Message) {
            super.bind(message)
            setEventDescription(R.string.sent_at_date_frequency, message)
        }

        override val messageContentLayout: Int
            get() = R.layout.item_chat_message_frequency
    }

    class MessageItemCallback : DiffUtil.ItemCallback<Message>() {

        override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
            // Rows count as the same item when their ids match, so DiffUtil can animate moves and
            // changes of that message.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
            // Only timestamp and status are compared, so a row with the same id and an unchanged
            // timestamp and status is not rebound even if its text differs. A new date header is
            // never equal to the old one, so header rows rebind on every list update.
            return oldItem.timestamp == newItem.timestamp && oldItem.status == newItem.status && newItem.content !is DateHeaderContent
        }
    }

    // Every row type starts from the same outer layout; the type decides which holder, and so
    // which inner layout, is used.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chat_message, parent, false)
        // viewType is the index set by getItemViewType and is turned back into a MessageType. Any
        // type not listed, including the date header's, gets a DateHeaderViewHolder.
        return when (MessageType.getEnumForValue(viewType)) {
            MessageType.TEXT, MessageType.EMERGENCY_BEACON -> TextMessageViewHolder(layout, messageActionListener)
            MessageType.MAP_OBJECT, MessageType.SHARED_LOCATION -> MapObjectViewHolder(layout, messageActionListener)
            MessageType.GROUP_CREATION -> InfoMessageViewHolder(layout)
            MessageType.FREQUENCY -> FrequencyViewHolder(layout, messageActionListener)
            else -> DateHeaderViewHolder(layout)
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the ListAdapter.
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).content.messageType.index
    }

    // Receives taps on a message's bubble area. Only holders built with a listener forward them.
    interface OnMessageActionListener {
        fun onClick(message: Message)
        fun onLongClick(message: Message)
    }
}
