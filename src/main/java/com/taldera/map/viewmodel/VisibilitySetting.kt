/*
 * Pairs a map visibility state with a mutable shown flag and optional label.
 */
package com.taldera.map.viewmodel

import com.taldera.base.map.utils.MapSettings

data class VisibilitySetting(
    val mapVisibilityState: MapSettings.MapVisibilityState,
    var isVisible: Boolean,
    var text: String? = null
)
