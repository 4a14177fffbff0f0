/*
 * Lists plain strings as tappable rows and reports the tapped string to the required listener. A
 * recycled view is reused together with its cached holder when it carries one.
 */
package com.taldera.map.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldera.map.R

class MapObjectActionListAdapter(context: Context,
                                 private val listener: MapObjectDetailsAdapterListener)
	: ArrayAdapter<String>(context, R.layout.item_view_map_object_detail) {

	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		var viewToReturn: View
		var holder: MapObjectDetailViewHolder

		val setting = getItem(position)!!

		// A recycled view without a tag is treated as new and inflated again, because the cast
		// below needs a MapObjectDetailViewHolder.
		if (convertView == null || convertView.tag == null) {
			val inflater = LayoutInflater.from(context)
			viewToReturn = inflater.inflate(R.layout.item_view_map_object_detail, parent, false)

			holder = MapObjectDetailViewHolder(viewToReturn)

			viewToReturn.tag = holder
		} else {
			viewToReturn = convertView
			holder = convertView.tag as MapObjectDetailViewHolder
		}

		// The click listener is replaced on every bind, so a recycled row reports its current
		// string rather than the one from its previous position.
		viewToReturn.setOnClickListener { listener.onSettingClicked(setting) }

		holder.load(setting)

		return viewToReturn
	}

	class MapObjectDetailViewHolder(itemView: View) {
		private val nameTextView: TextView = itemView.findViewById<View>(R.id.settingName) as TextView

		internal fun load(type: String?) {
			nameTextView.text = type
		}
	}

	interface MapObjectDetailsAdapterListener {
		fun onSettingClicked(name: String)
	}
}
