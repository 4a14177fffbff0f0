/*
 * Extensions convert an Int to pixels and read an Activity's screen width.
 */
@file:JvmName("DisplayKt")

package com.velvovia.notificationbanner.util

import android.app.Activity
import android.content.Context
import android.graphics.Point

/**
 * Truncates, so 7 at density 1.5 gives 10.
 */
fun Int.pixels(context: Context) = (this * context.resources.displayMetrics.density).toInt()
fun Activity.screenWidth() = Point().also { windowManager.defaultDisplay.getSize(it) }.x
