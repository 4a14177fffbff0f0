package com.taldera.base.extensions

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.children

import com.google.android.material.appbar.AppBarLayout

/**
 * View extension function that recursively enables / disables all views inside this one
 */
fun View.enableTouch(enabled: Boolean) {
    // Recursion reaches every descendant, and each ViewGroup on the way is itself set too.
    if (this is ViewGroup) {
        isEnabled = enabled
        children.forEach {
            it.enableTouch(enabled)
        }
    } else {
        isEnabled = enabled
    }
}

/**
 * App compat activity extension that will allow us to grab the root view
 * and this will be useful for the Snackbar when we need to use an anchor
 * view.
 */
val AppCompatActivity.rootView: View
    get() = findViewById(android.R.id.content)

/**
 * Extension function for AppBarLayout that sets its elevation, given in dp,
 * through ViewCompat.
 */
fun AppBarLayout.setElevation(elevation: Int) {
    // dp times density gives px as a Float, without truncation, for example 4 dp at density 3
    // gives 12.0.
    val px = (elevation * context.resources.displayMetrics.density)
    // The Int parameter makes this a separate overload from View.setElevation(Float), which takes
    // pixels.
    ViewCompat.setElevation(this, px)
}
