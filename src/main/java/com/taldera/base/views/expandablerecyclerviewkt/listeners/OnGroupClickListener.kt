package com.taldera.base.views.expandablerecyclerviewkt.listeners

/**
 * Told by a [com.taldera.base.views.expandablerecyclerviewkt.viewholders.GroupViewHolder] which
 * flat position was clicked.
 */
interface OnGroupClickListener {

    /**
     * @return true if the group is now collapsed, false if it is now expanded
     */
    fun onGroupClick(flatPos: Int): Boolean
}
