package com.taldera.base.extensions

import android.content.Context
import android.widget.Toast

/**
 * Context extension function to allow developers to call a Toast message in a fragment
 * without having to call activity or context. Shows quick toast that's in the bottom of
 * the screen.
 */
fun Context.showQuickToast(string: String) {
    // applicationContext is used so the toast does not hold a reference to the calling activity.
    Toast.makeText(applicationContext, string, Toast.LENGTH_SHORT).show()
}

/**
 * Context extension function to allow developers to call a Toast message in a fragment
 * without having to call activity or context. Shows a long toast that's in the bottom of
 * the screen.
 */
fun Context.showLongToast(string: String) {
    Toast.makeText(applicationContext, string, Toast.LENGTH_LONG).show()
}

/**
 * Extension function to show a toast with custom parameters. You can set both a
 * text as a string or an integer resource, and set additional settings such as
 * gravity and length of time for the toast.
 */
fun Context.showCustomToast(toastInfo: ToastInfo) {
    // If text is set, textRes is ignored. If both are null, no toast is made and nothing is shown.
    val toast: Toast? = if (toastInfo.text != null) {
        Toast.makeText(this, toastInfo.text, toastInfo.length)
    } else {
        toastInfo.textRes?.let { resource ->
            Toast.makeText(this, resource, toastInfo.length)
        }
    }

    // A null gravity keeps the platform's default toast position.
    toastInfo.gravity?.let {
        toast?.setGravity(it.gravity, it.xOffset, it.yOffset)
    }

    toast?.show()
}

/**
 * Context extension function that will allow us to quickly show a Toast on the
 * bottom of the screen to display any info, errors, and other important events.
 * Passing a string resource Id will allow you to show a Toast.
 */
fun Context.showToastInBottom(stringResId: Int, toastLength: Int) {
    // The Gravity offsets are zero, so the toast sits at the bottom edge without any shift.
    val toast = Toast.makeText(this, stringResId, toastLength).apply {
        setGravity(android.view.Gravity.BOTTOM, 0, 0)
    }
    toast.show()
}

/**
 * Context extension function that will allow us to quickly show a Toast on the
 * bottom of the screen to display any info, errors, and other important events.
 * Only the string is required as an argument for this Toast
 */
fun Context.showToastInBottom(string: String, toastLength: Int) {
    val toast = Toast.makeText(this, string, toastLength).apply {
        setGravity(android.view.Gravity.BOTTOM, 0, 0)
    }
    toast.show()
}

/**
 * Context extension function that will allow us to quickly show a Toast in the
 * center of the screen to display any info, errors, and other important events.
 * We can pass either a string or string resource, or both and we will handle it
 * accordingly.
 */
fun Context.showToastInCenter(stringResId: Int? = null, string: String? = null, toastLength: Int) {
    // Both arguments are independent. If both are given, two toasts are queued, the resource one
    // first. If neither is given, nothing is shown.
    stringResId?.let {
        val toast = Toast.makeText(this, it, toastLength).apply {
            setGravity(android.view.Gravity.CENTER, 0, 0)
        }
        toast.show()
    }

    string?.let {
        val toast = Toast.makeText(this, it, toastLength).apply {
            setGravity(android.view.Gravity.CENTER, 0, 0)
        }
        toast.show()
    }
}
