/*
 * Item click callback receiving the clicked view and its bound item.
 */
package com.taldera.base.bindingAdapter

import android.view.View

interface OnItemClickListener<T> {

    fun onClick(view: View, data: T): Boolean
}
