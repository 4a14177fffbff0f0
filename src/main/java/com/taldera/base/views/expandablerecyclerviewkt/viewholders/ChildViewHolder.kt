package com.taldera.base.views.expandablerecyclerviewkt.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.taldera.base.views.expandablerecyclerviewkt.listeners.OnChildClickListener

/**
 * Allows the RecyclerView to determine which ChildViewHolders have been clicked.
 *
 *
 * By default, the [ChildViewHolder] will just call the [OnChildClickListener] that's set.
 *
 */
open class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    @JvmField
    var childClickListener: OnChildClickListener? = null

    init {
        // The whole row is the click target, so a tap anywhere on it reaches onClick.
        itemView.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        // The position can be RecyclerView.NO_POSITION while the item is being removed, and it
        // reaches the listener as is.
        childClickListener?.onChildClick(adapterPosition)
    }

    fun setOnChildClickListener(listener: OnChildClickListener) {
        childClickListener = listener
    }
}
