/*
 * Small helpers over Android system services and Build fields: copying to the clipboard, checking
 * GPS, showing the keyboard, and building device name and SDK strings.
 */
package com.taldera.base.utilities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.view.inputmethod.InputMethodManager

fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Copy", text)
    clipboard.setPrimaryClip(clip)
}

/**
 * Checks only the GPS provider, so a device with only network location enabled reports false.
 */
fun Context.isLocationEnabled() =
    (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)

fun deviceName(): String {
    val manufacture = Build.MANUFACTURER
    val model = Build.MODEL

    // Avoids repeating the maker: maker "acme" with model "acme X1" gives "Acme X1", while model
    // "Z2" gives "Acme Z2".
    if (model.startsWith(manufacture)) {
        return model.capitalize()
    } else {
        return manufacture.capitalize() + " " + model
    }
}

fun Context.showSoftKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun deviceSdkLevel() = "${Build.VERSION.SDK_INT}"
