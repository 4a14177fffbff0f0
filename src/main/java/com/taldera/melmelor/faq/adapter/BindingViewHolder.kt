/*
 * A RecyclerView holder around a data binding: it sets one variable, applies it, and optionally
 * makes the row clickable with that item.
 */
package com.taldera.melmelor.faq.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun <T> bind(id:Int, data: T, onItemClick: ((View, T) -> Unit)? = null) {
        binding.setVariable(id, data)
        // Applies the binding at once, so a recycled row doesn't show stale data.
        binding.executePendingBindings()
        onItemClick?.let {
            binding.root.setOnClickListener { onItemClick(it,data) }
        }
    }
}
