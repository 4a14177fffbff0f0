package com.taldera.base.extensions

import android.widget.Toast

/**
 * Datastructure so we can display toasts with many options
 */
data class ToastInfo(
    var text: String? = null,
    var textRes: Int? = null,
    var gravity: Gravity? = Gravity(android.view.Gravity.BOTTOM, 0, 0),
    var length: Int = Toast.LENGTH_SHORT
)
