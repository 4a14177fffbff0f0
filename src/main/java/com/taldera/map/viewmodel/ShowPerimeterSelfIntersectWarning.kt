/*
 * Toast command that carries only a resource id and extends the open ShowToast base.
 */
package com.taldera.map.viewmodel

data class ShowPerimeterSelfIntersectWarning(val resId: Int) : ShowToast()
