package com.taldera.base.views.expandablerecyclerviewkt.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.taldera.base.views.expandablerecyclerviewkt.listeners.OnGroupClickListener

/**
 * Allows the RecyclerView to determine which GroupViewHolders have been clicked.
 *
 *
 * On click, the [OnGroupClickListener] that's set decides whether the group
 * collapses (listener returns true) or expands (listener returns false).
 *
 */
abstract class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    @JvmField
    var groupClickListener: OnGroupClickListener? = null

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // With no listener set, a click neither expands nor collapses the group.
        groupClickListener?.run {
            // The listener both handles the click and reports the new state. True means the group
            // is now collapsed and false means it is expanded, so the matching view hook runs.
            if (onGroupClick(adapterPosition)) {
                collapse()
            } else {
                expand()
            }
        }
    }

    fun setOnGroupClickListener(listener: OnGroupClickListener) {
        groupClickListener = listener
    }

    /**
     * Called when the group is expanded. Does nothing by default.
     */
    open fun expand() {}

    /**
     * Called when the group is collapsed. Does nothing by default.
     */
    open fun collapse() {}
}
