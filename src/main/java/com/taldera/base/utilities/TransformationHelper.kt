/*
 * Wraps a list of groups in an ExpandableList, where M is the Parcelable type parameter of the
 * group class T.
 */
package com.taldera.base.utilities

import android.os.Parcelable

import com.taldera.base.views.expandablerecyclerviewkt.models.ExpandableGroup
import com.taldera.base.views.expandablerecyclerviewkt.models.ExpandableList

class TransformationHelper {
    fun <M : Parcelable, T : ExpandableGroup<M>> transformToExpandableList(list: List<T>): ExpandableList<T, M> {
        return ExpandableList(list)
    }
}
