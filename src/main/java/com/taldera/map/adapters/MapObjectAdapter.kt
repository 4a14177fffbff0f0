/*
 * Renders map object items through data binding in a ListAdapter, splitting them into header and
 * item rows by their view type. Lists submitted to the adapter are diffed with the callback below.
 * View type 0 inflates a plain header binding and type 1 a clickable item binding. Binding passes
 * the stored click and long-click listeners only to item rows.
 */
package com.taldera.map.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.taldera.base.bindingAdapter.ItemBindingClickViewHolder
import com.taldera.base.bindingAdapter.ItemBindingViewHolder
import com.taldera.base.bindingAdapter.OnItemClickListener
import com.taldera.base.bindingAdapter.OnItemLongClickListener
import com.taldera.map.BR
import com.taldera.map.databinding.ListItemMapObjectHeaderBinding
import com.taldera.map.databinding.ListItemMapObjectItemBinding
import com.taldera.map.models.MapObjectItem
import com.taldera.map.models.ViewType

class MapObjectAdapter :
	ListAdapter<MapObjectItem, ItemBindingViewHolder<MapObjectItem>>(object : DiffUtil.ItemCallback<MapObjectItem>() {
		/**
		 * Items match when their text and view type are equal; contents always count as equal, so
		 * a matched item whose other fields changed is not rebound by the diff.
		 */
		override fun areItemsTheSame(oldItem: MapObjectItem, newItem: MapObjectItem): Boolean {
			return oldItem.text == newItem.text && oldItem.viewType == newItem.viewType
		}

		override fun areContentsTheSame(oldItem: MapObjectItem, newItem: MapObjectItem): Boolean {
			return true
		}
	}) {
	internal var itemClickListener: OnItemClickListener<MapObjectItem>? = null
	internal var itemLongClickListener: OnItemLongClickListener<MapObjectItem>? = null

	// Headers use type 0 and items this value, 1; onCreateViewHolder treats anything other than 0
	// as an item.
	private val itemViewType = 1

	override fun getItemViewType(position: Int): Int {
		val mapObject = getItem(position)
		return when (mapObject.viewType) {
			ViewType.HEADER -> 0
			ViewType.ITEM -> itemViewType
		}
	}

	fun setItemClickListener(itemClick: OnItemClickListener<MapObjectItem>) {
		itemClickListener = itemClick
	}

	fun setItemLongClickListener(itemLongClick: OnItemLongClickListener<MapObjectItem>) {
		itemLongClickListener = itemLongClick
	}

	override fun onBindViewHolder(holder: ItemBindingViewHolder<MapObjectItem>, position: Int) {
		when (holder) {
			is ItemBindingClickViewHolder<MapObjectItem> -> holder.bindData(BR.mapObjectItem, getItem(position), itemClickListener, itemLongClickListener)
			else -> {
				// Header rows bind under a separate variable and get no listeners.
				holder.bindData(BR.mapHeaderItem, getItem(position))
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBindingViewHolder<MapObjectItem> {
		return if (viewType == 0) {
			val binding = ListItemMapObjectHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			ItemBindingViewHolder(binding)
		} else {
			val binding = ListItemMapObjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			ItemBindingClickViewHolder(binding)
		}
	}
}
