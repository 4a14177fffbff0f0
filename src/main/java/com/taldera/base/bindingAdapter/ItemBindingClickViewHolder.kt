/*
 * Binds one item to a row and wires root click and long-click listeners that pass that item to the
 * optional callbacks.
 */
package com.taldera.base.bindingAdapter

import androidx.databinding.ViewDataBinding

class ItemBindingClickViewHolder<T>(
    override val itemViewBinding: ViewDataBinding
) : ItemBindingViewHolder<T>(itemViewBinding) {

    fun bindData(
        variableId: Int,
        data: T,
        onItemClick: OnItemClickListener<T>? = null,
        onItemLongClick: OnItemLongClickListener<T>? = null
    ) {
        bindData(variableId, data)

        itemViewBinding.apply {
            setVariable(variableId, data)
            // New listeners replace the old ones on each bind, so a recycled row reports its newly
            // bound item rather than the previous one.
            root.setOnClickListener(ItemClickAdapter(variableId, data, onItemClick, onItemLongClick))
            root.setOnLongClickListener(ItemLongClickAdapter(variableId, data, onItemClick, onItemLongClick))
            executePendingBindings()
        }
    }

}
