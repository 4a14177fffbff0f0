/*
 * Shows groups and their children as one flat list of rows, mapping each row position to a pair of
 * group index and child index through ExpandableList; a child index of -1 means the row is the
 * group itself. Subclasses create and bind the two kinds of holders, and this adapter sets itself
 * as the click listener of each holder it creates. A group click flips that group's expanded flag
 * and tells RecyclerView which child rows appeared or vanished. A child click looks up the child
 * and passes it, with its row position, to the stored listener.
 */
package com.taldera.base.views.expandablerecyclerviewkt

import android.os.Parcelable
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taldera.base.views.expandablerecyclerviewkt.listeners.OnChildClickListener
import com.taldera.base.views.expandablerecyclerviewkt.listeners.OnGroupClickListener
import com.taldera.base.views.expandablerecyclerviewkt.models.ExpandableGroup
import com.taldera.base.views.expandablerecyclerviewkt.models.ExpandableList
import com.taldera.base.views.expandablerecyclerviewkt.viewholders.ChildViewHolder
import com.taldera.base.views.expandablerecyclerviewkt.viewholders.GroupViewHolder

/**
 * A RecyclerView adapter over an [ExpandableList]: a click on a group row expands or collapses it,
 * a click on a child row goes to the listener set with [setChildClickListener].
 */
abstract class ExpandableRecyclerViewAdapter<G : ExpandableGroup<C>, C : Parcelable, GVH : GroupViewHolder, CVH : ChildViewHolder>(
    private var expandableList: ExpandableList<G, C>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnGroupClickListener, OnChildClickListener {

    /**
     * Null until set, and child clicks are dropped while it is null.
     */
    private var childClickListener: ((position: Int, child: C) -> Unit)? = null

    abstract fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GVH

    abstract fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): CVH

    abstract fun onBindGroupViewHolder(holder: GVH, flatPosition: Int, group: ExpandableGroup<*>)

    abstract fun onBindChildViewHolder(holder: CVH, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int)

    fun setChildClickListener(listener: (position: Int, child: C) -> Unit) {
        childClickListener = listener
    }

    /**
     * Shows a new list of groups, all collapsed.
     */
    fun updateList(list: ExpandableList<G, C>) {
        expandableList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = expandableList.visibleItemCount

    override fun getItemViewType(position: Int): Int =
        if (expandableList.getUnflattenedPosition(position).second == -1) GROUP else CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == GROUP) {
            onCreateGroupViewHolder(parent, viewType).apply { setOnGroupClickListener(this@ExpandableRecyclerViewAdapter) }
        } else {
            onCreateChildViewHolder(parent, viewType).apply { setOnChildClickListener(this@ExpandableRecyclerViewAdapter) }
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (groupIndex, childIndex) = expandableList.getUnflattenedPosition(position)
        val group = expandableList.groups[groupIndex]
        if (childIndex == -1) {
            val groupHolder = holder as GVH
            onBindGroupViewHolder(groupHolder, position, group)
            // Holders are reused for different groups, so every bind sets the expanded or
            // collapsed look from the stored flag.
            if (expandableList.expandedGroupIndexes[groupIndex]) groupHolder.expand() else groupHolder.collapse()
        } else {
            onBindChildViewHolder(holder as CVH, position, group, childIndex)
        }
    }

    /**
     * Toggles the clicked group and inserts or removes its children's rows.
     * @return true if the group is now collapsed
     */
    override fun onGroupClick(flatPos: Int): Boolean {
        // Example: group 0 is expanded with 3 children and group 1 is collapsed with 2. If group
        // 1's row is at flat position 4, clicking it flips its flag and reports rows 5 and 6 as
        // inserted.
        val groupIndex = expandableList.getUnflattenedPosition(flatPos).first
        val wasExpanded = expandableList.expandedGroupIndexes[groupIndex]
        val groupFlatPos = expandableList.getFlattenedGroupIndex(groupIndex)
        val childCount = expandableList.groups[groupIndex].itemCount
        // The flag changes before the notify call, so the adapter's answers after it agree with
        // the rows that were just inserted or removed.
        expandableList.expandedGroupIndexes[groupIndex] = !wasExpanded
        if (wasExpanded) {
            notifyItemRangeRemoved(groupFlatPos + 1, childCount)
        } else {
            notifyItemRangeInserted(groupFlatPos + 1, childCount)
        }
        return wasExpanded
    }

    override fun onChildClick(flatPos: Int) {
        // A click reported with NO_POSITION is ignored rather than mapped to a group.
        if (flatPos == RecyclerView.NO_POSITION) return
        val (groupIndex, childIndex) = expandableList.getUnflattenedPosition(flatPos)
        // If the group has no item list or the entry is null, the click ends here without calling
        // the listener.
        val child = expandableList.groups[groupIndex].items?.get(childIndex) ?: return
        childClickListener?.invoke(flatPos, child)
    }

    /**
     * View types returned by getItemViewType. onCreateViewHolder treats any type other than GROUP
     * as a child row.
     */
    companion object {
        const val CHILD = 1
        const val GROUP = 2
    }
}
