package com.taldera.base.views.expandablerecyclerviewkt.models

import android.os.Parcelable

/**
 * A group with a title and the child items shown under it when expanded.
 */
open class ExpandableGroup<T : Parcelable>(val title: String?, val items: List<T>?) {

    val itemCount: Int
        get() = items?.size ?: 0
}
