package com.taldera.base.extensions

import android.view.View

import com.google.android.material.snackbar.Snackbar

/**
 * This data class is to make displaying SnackBars easier. If we want to set 
 * certain things with the SnackBar, just pass it as a part of this class.
 */
data class SnackBarInfo(
    var text: String,
    var actionText: String? = null,
    var onActionListener: ((View, Snackbar) -> Unit)? = null
)
