/*
 * Long-click callback; returning true consumes the event via ItemLongClickAdapter.
 */
package com.taldera.base.bindingAdapter

import android.view.View

interface OnItemLongClickListener<T> {

    fun onLongClick(view: View, data: T): Boolean
}
