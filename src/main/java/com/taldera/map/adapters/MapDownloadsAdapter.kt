/*
 * Shows map download entries in a RecyclerView, mixing header rows with map pack rows that carry a
 * progress bar, name, size and divider. Assigning data replaces the whole list and redraws it.
 * getItemViewType maps each entry's style to one of two view types, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then fills that layout and forwards clicks to the
 * optional listener.
 */
package com.taldera.map.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taldera.map.R
import com.taldera.map.models.MapDownloadItem
import com.taldera.map.models.MapDownloadViewStyle

class MapDownloadsAdapter(
	private val listener: MapDownloadsAdapterListener?)
	: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	//region Properties
	var data: List<MapDownloadItem> = emptyList()
		set(viewModels) {
			field = viewModels
			// No per-item diffing is done, so each assignment rebinds every visible row.
			notifyDataSetChanged()
		}
	//endregion

	//region Companion
	companion object {
		const val VIEW_TYPE_ITEM = 0
		const val VIEW_TYPE_HEADER = 1
	}
	//endregion

	//region RecyclerView.Adapter Overrides
	override fun getItemCount(): Int {
		return data.size
	}

	override fun getItemViewType(position: Int): Int {
		// Only the downloaded-maps header style becomes a header; every other style, empty slots
		// included, uses the item layout.
		return when (data[position].mapDownloadViewStyle) {
			MapDownloadViewStyle.DOWNLOADED_MAPS_HEADER -> VIEW_TYPE_HEADER
			else -> VIEW_TYPE_ITEM
		}
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		val viewModel = data[position]

		// The holder's class, chosen in onCreateViewHolder from the view type, decides which
		// fields get bound.
		if (viewHolder is MapDownloadViewHolder) {
			viewHolder.progressBar.progress = viewModel.downloadProgress

			viewHolder.mapNameTextView.text = viewModel.mapNameText
			viewHolder.mapSizeTextView.text = viewModel.mapSizeText
			viewHolder.mapNameTextView.setTextColor(
				ContextCompat.getColor(viewHolder.mapNameTextView.context,
					viewModel.getMapNameTextColorResourceId()))

			// The last row gets a full-width gray divider and the others a partial one; with 3
			// rows, only position 2 gets the gray divider.
			if (position == itemCount - 1) {
				viewHolder.dividerView.setBackgroundResource(R.color.gray_divider)
			} else {
				viewHolder.dividerView.setBackgroundResource(R.drawable.partial_divider_drawable)
			}

			viewHolder.rootView.setOnClickListener {
				// Empty slots still render as item rows but ignore taps, so the listener hears
				// only about real map packs.
				if (viewModel.mapDownloadViewStyle != MapDownloadViewStyle.EMPTY_SLOT) {
					listener?.onMapPackClicked(viewModel)
				}
			}

			viewHolder.rootView.setOnLongClickListener {
				if (viewModel.mapDownloadViewStyle != MapDownloadViewStyle.EMPTY_SLOT) {
					listener?.onMapPackLongClicked(viewModel)
				}

				// Returning true consumes the long press, even for empty slots, so no regular
				// click follows it.
				true
			}
		} else if (viewHolder is DownloadedMapsHeaderViewHolder) {
			viewHolder.headerTextView.text = viewModel.headerText
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		var viewHolder: RecyclerView.ViewHolder

		when (viewType) {
			VIEW_TYPE_ITEM -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_map_pack, parent, false)
				viewHolder = MapDownloadViewHolder(view)
			}
			else -> {
				//Default to header
				val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_downloaded_maps_header, parent, false)
				viewHolder = DownloadedMapsHeaderViewHolder(view)
			}
		}

		return viewHolder
	}
	//endregion

	//region ViewHolder Subclasses
	class MapDownloadViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
		var progressBar: ProgressBar = rootView.findViewById<View>(R.id.progressBar) as ProgressBar
		var mapNameTextView: TextView = rootView.findViewById<View>(R.id.mapNameTextView) as TextView
		var mapSizeTextView: TextView = rootView.findViewById<View>(R.id.mapSizeTextView) as TextView
		var dividerView: View = rootView.findViewById(R.id.dividerView)
	}

	class DownloadedMapsHeaderViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
		var headerTextView: TextView = rootView.findViewById<View>(R.id.headerTextView) as TextView
	}
	//endregion

	interface MapDownloadsAdapterListener {
		fun onMapPackClicked(mapDownloadItem: MapDownloadItem?)
		fun onMapPackLongClicked(mapDownloadItem: MapDownloadItem?)
	}
}
