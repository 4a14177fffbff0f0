package com.taldera.base.extensions

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

/**
 * Extension function to create and display a long SnackBar on the screen with info passed as a parameter
 */
fun Fragment.showLongSnackbar(snackBarInfo: SnackBarInfo) {
    // When the fragment has no activity, nothing is shown and no error is raised.
    activity?.let { activity ->
        val snackbar = Snackbar.make(
            activity.findViewById(android.R.id.content), snackBarInfo.text, Snackbar.LENGTH_LONG
        )
        // The action button is added only when actionText is set. A listener without actionText is
        // never called.
        snackBarInfo.actionText?.let {
            // The Snackbar is passed to the listener so the handler can act on the bar that was
            // clicked.
            snackbar.setAction(it) { view ->
                snackBarInfo.onActionListener?.invoke(view, snackbar)
            }
        }
        snackbar.show()
    }
}

/**
 * Extension function to create and display a short SnackBar on the screen with info passed as a parameter
 */
fun Fragment.showShortSnackbar(snackBarInfo: SnackBarInfo) {
    activity?.let { activity ->
        val snackbar = Snackbar.make(
            activity.findViewById(android.R.id.content), snackBarInfo.text, Snackbar.LENGTH_SHORT
        )
        snackBarInfo.actionText?.let {
            snackbar.setAction(it) { view ->
                snackBarInfo.onActionListener?.invoke(view, snackbar)
            }
        }
        snackbar.show()
    }
}
