/*
 * Long-click listener forwarding its captured item; a missing callback yields false, so the event
 * counts as consumed only on true.
 */
package com.taldera.base.bindingAdapter

import android.view.View

class ItemLongClickAdapter<T>(
    variableId: Int,
    private val data: T,
    onItemClick: OnItemClickListener<T>?,
    private val onItemLongClick: OnItemLongClickListener<T>?
) : View.OnLongClickListener {

    override fun onLongClick(view: View) = onItemLongClick?.onLongClick(view, data) ?: false
}
