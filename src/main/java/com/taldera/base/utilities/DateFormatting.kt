/*
 * Extension helpers for epoch-millisecond Longs and Dates that compare calendar days, check age
 * against a day, format with a pattern and render short relative ages. isCurrentDate relies on
 * isSameDayAs, which converts both sides through toCalendar in the default time zone.
 */
package com.taldera.base.utilities

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Exactly 24 hours elapsed returns false; only strictly more counts as over one day.
 */
fun Long.isOverOneDay(): Boolean = System.currentTimeMillis()  - this > 86_400_000

fun Date.toCalendar() = Calendar.getInstance().apply { time = this@toCalendar }

fun Date.isSameDayAs(other: Date): Boolean {
    val thisCalendar: Calendar = toCalendar()
    val otherCalendar: Calendar = other.toCalendar()
    return thisCalendar.get(Calendar.DAY_OF_YEAR) == otherCalendar.get(Calendar.DAY_OF_YEAR) &&
            thisCalendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR)
}

fun Date.isCurrentDate(): Boolean = this.isSameDayAs(Date(System.currentTimeMillis()))

/**
 * Change the pattern to change the output.
 */
fun Long.formatDate(pattern:String) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

fun Long.toDate() = Date(this)

fun formatTimestamp(time: Long): String {
    val now = System.currentTimeMillis()
    val diff = now - time
    val minute: Long = 60 * 1000
    val hour = minute * 60
    val day  = hour * 24

    // Integer division truncates, so a 150,000 ms diff gives "2m", and exactly one minute still
    // gives "Now".
    return if (diff <= minute) {
        "Now"
    } else if (diff < hour) {
        "${(diff / minute).toInt()}m"
    } else if (diff < day) {
        "${(diff / hour).toInt()}h"
    } else {
        "${(diff / day).toInt()}d"
    }
}
