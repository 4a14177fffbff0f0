package com.taldera.base.views.expandablerecyclerviewkt.listeners

/**
 * Told by a [com.taldera.base.views.expandablerecyclerviewkt.viewholders.ChildViewHolder] which
 * flat position was clicked.
 */
interface OnChildClickListener {

    fun onChildClick(flatPos: Int)
}
