/*
 * Toast command holding just a resource id, dispatched through the ShowToast base.
 */
package com.taldera.map.viewmodel

data class ShowReachedMaxSlotsLimit(val resId: Int) : ShowToast()
