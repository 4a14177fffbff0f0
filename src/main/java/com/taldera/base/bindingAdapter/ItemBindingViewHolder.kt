/*
 * Base RecyclerView holder around a data-binding layout; bindData sets one variable and flushes
 * bindings at once, so the row shows fresh data before drawing.
 */
package com.taldera.base.bindingAdapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class ItemBindingViewHolder<T>(
    open val itemViewBinding: ViewDataBinding
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun bindData(variableId: Int, data: T) {
        itemViewBinding.apply {
            setVariable(variableId, data)
            executePendingBindings()
        }
    }
}
