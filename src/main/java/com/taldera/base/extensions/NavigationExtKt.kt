/*
 * Navigation helpers that avoid pushing a destination already on screen; each check compares the
 * current destination id and navigates only when it does not match.
 */
package com.taldera.base.extensions

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Single-top launch reuses the destination when it is already on top instead of stacking a second
 * copy.
 */
fun NavController.addToBackStack(@IdRes destination: Int) {
    NavOptions.Builder()
        .setLaunchSingleTop(true)
        .build()
        .also {
            navigate(destination,null,it)
        }
}

fun NavController.navigateIfNotInFront(@IdRes destination: Int) {
    currentDestination?.let {
        when (it.id) {
            destination -> return
            else -> {}
        }
    }

    navigate(destination)
}

fun NavController.navigateIfNotInFront(@IdRes destination: Int, bundle: Bundle?) {
    currentDestination?.let {
        when (it.id) {
            destination -> return
            else -> {}
        }
    }

    navigate(destination, bundle)
}

/**
 * Skips when the screen on top is current rather than destination; a null current destination
 * always navigates.
 */
fun NavController.navigateIfNotInFront(@IdRes destination: Int, @IdRes current: Int) {
    currentDestination?.let {
        when (it.id) {
            current -> return
            else -> {}
        }
    }

    navigate(destination)
}

/**
 * The check uses the destination id, but navigation goes through the deep-link uri.
 */
fun NavController.navigateIfNotInFront(@IdRes destination: Int, uri: Uri) {
    currentDestination?.let {
        when (it.id) {
            destination -> return
            else -> {}
        }
    }

    navigate(uri)
}
