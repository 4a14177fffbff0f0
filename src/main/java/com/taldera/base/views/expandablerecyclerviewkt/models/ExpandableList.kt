package com.taldera.base.views.expandablerecyclerviewkt.models

import android.os.Parcelable

/**
 * The groups of an expandable list and which of them are expanded. A flat position counts every
 * visible row: each group, then the children of an expanded group.
 */
class ExpandableList<G : ExpandableGroup<C>, C : Parcelable>(val groups: List<G>) {

    val expandedGroupIndexes = BooleanArray(groups.size)

    val visibleItemCount: Int
        get() = groups.indices.sumBy { numberOfVisibleItemsInGroup(it) }

    private fun numberOfVisibleItemsInGroup(group: Int): Int =
        if (expandedGroupIndexes[group]) groups[group].itemCount + 1 else 1

    /**
     * @return the group index and the child index within it; the child index is -1 for a group row
     */
    fun getUnflattenedPosition(flatPos: Int): Pair<Int, Int> {
        var remaining = flatPos
        for (group in groups.indices) {
            val count = numberOfVisibleItemsInGroup(group)
            if (remaining == 0) return Pair(group, -1)
            if (remaining < count) return Pair(group, remaining - 1)
            remaining -= count
        }
        throw IndexOutOfBoundsException("Unknown flat position $flatPos")
    }

    fun getFlattenedGroupIndex(group: Int): Int =
        (0 until group).sumBy { numberOfVisibleItemsInGroup(it) }
}
