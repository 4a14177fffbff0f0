/*
 * Feeds a list widget one row per attach-to-chat item, each showing an icon and a label chosen by
 * the item's type. A row is inflated once, and its image and text views are cached in a ViewHolder
 * stored in the view's tag. Recycled views reuse that holder, so getView only rebinds them.
 */
package com.taldera.map.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taldera.map.R
import com.taldera.map.models.AttachToChatItem
import com.taldera.map.models.AttachToChatItemType

class AttachToChatDialogAdapter(private val context: Context,
                                private val attachToChatList: List<AttachToChatItem>) : BaseAdapter() {
	override fun getCount(): Int {
		return attachToChatList.size
	}

	override fun getItem(position: Int): Any {
		return attachToChatList[position]
	}

	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
		var view = convertView

		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.list_item_attach_to_chat, parent, false)

			val imageView = view.findViewById<ImageView>(R.id.imageView)
			val textView = view.findViewById<TextView>(R.id.nameTextView)

			// Caching the lookups in the tag lets recycled rows skip findViewById; a convertView
			// without this tag is returned unbound by the safe cast below.
			view.tag = ViewHolder(imageView, textView)
		}

		(view!!.tag as? ViewHolder)?.let { viewHolder ->
			val item = getItem(position) as AttachToChatItem
			var imageDrawableResId: Int? = null
			var text: String? = null

			// Every branch sets the icon, so the non-null assertion below holds; a missing
			// conversation or title leaves the text null and the label blank.
			when (item.attachToChatItemType) {
				AttachToChatItemType.CONVERSATION -> {
					imageDrawableResId = R.drawable.ic_chat_bubble
					text = item.conversationWithMessages?.conversation?.title
				}
				AttachToChatItemType.NEW_PRIVATE_CHAT -> {
					imageDrawableResId = R.drawable.ic_add_circle_blue
					text = context.getString(R.string.start_new_private_chat)
				}
				AttachToChatItemType.NEW_GROUP_CHAT -> {
					imageDrawableResId = R.drawable.ic_add_circle_blue
					text = context.getString(R.string.start_new_group_chat)
				}
			}

			viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(context, imageDrawableResId!!))
			viewHolder.textView.text = text
		}

		return view!!
	}
}
