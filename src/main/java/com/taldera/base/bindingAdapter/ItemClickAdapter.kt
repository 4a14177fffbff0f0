/*
 * Click listener that forwards the view and its captured item to an optional callback; the
 * callback's Boolean result is discarded.
 */
package com.taldera.base.bindingAdapter

import android.view.View

class ItemClickAdapter<T>(
    variableId: Int,
    private val data: T,
    private val onItemClick: OnItemClickListener<T>?,
    onItemLongClick: OnItemLongClickListener<T>?
) : View.OnClickListener {

    override fun onClick(view: View) {
        onItemClick?.onClick(view, data)
    }
}
