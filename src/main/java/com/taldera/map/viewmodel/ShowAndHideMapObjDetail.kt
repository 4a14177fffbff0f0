/*
 * Both parameters have defaults, so ShowAndHideMapObjDetail() means show with a null MapObject.
 */
package com.taldera.map.viewmodel

import com.taldera.base.map.model.MapObject

data class ShowAndHideMapObjDetail(val isShow: Boolean = true, val mapObject: MapObject? = null)
