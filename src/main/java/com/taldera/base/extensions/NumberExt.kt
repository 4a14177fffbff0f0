package com.taldera.base.extensions

import android.content.Context

/**
 * Gid numbers can come in various sizes, we want to make sure that no matter the size,
 * it gets formatted in readable groups: xxx xxx xxxx for up to 10 digits, and groups
 * of 4 digits (xxxx xxxx xxxx xx) above that.
 *
 * p.s: At most 14 digits are shown. Any digits above that are dropped.
 */
fun Long.asDisplayGid(): String {
    // toString() call on the long
    val gidString = this.toString()
    // Output never exceeds 14 digits; from a 15th digit on, digits are dropped, not rounded.
    val maxDigitLenth = 14

    // If it has 10 digits or less, the outcome
    // will be in the format of : xxx xxx xxxx
    if (gidString.length <= 10) {
        // lets create a stringbuilder
        val stringBuilt = StringBuilder()
        val gidStringLength = gidString.length

        // We want group of 3 digits
        when {
            // At least a 6 digit id, means more than 5 chars
            gidStringLength > 5 -> {
                // Groups are 3, 3, then the rest: 1234567890 gives "123 456 7890", and 1234567
                // gives "123 456 7".
                stringBuilt.append(gidString.substring(0, 3))
                stringBuilt.append(" ")
                stringBuilt.append(gidString.substring(3, 6))
                stringBuilt.append(" ")
                stringBuilt.append(gidString.substring(6, gidStringLength))
            }

            // A 3 to 5 digit id, add a space after the
            // first 3 digits for better readability
            gidStringLength > 2 -> {
                // 12345 gives "123 45". With exactly 3 digits the second part is empty and only a
                // trailing space is left.
                stringBuilt.append(gidString.substring(0, 3))
                stringBuilt.append(" ")
                stringBuilt.append(gidString.substring(3, gidStringLength))
            }

            // Now if its just a 1 or 2 digit number like 50,
            // Example 1 -> 20
            // Example 2 -> 99
            //
            gidStringLength > 0 -> {
                stringBuilt.append(gidString)
            }
        }

        // Trimming removes the trailing space left when the length is exactly 3 or 6.
        return stringBuilt.toString().trim()
    }

    // But if its above 10 digits, digits are grouped by 4 i.e
    // xxxx xxxx xxxx xx
    // This means groups have to count for up to 14 digits
    val stringBuilt = StringBuilder()
    var i = 0

    // Stops at the string end or at 14 digits: 12345678901 gives "1234 5678 901".
    while (i < gidString.length && i < maxDigitLenth) {
        // Space is always added every 4 digits
        // Example : xxxx xxxx xxxx xx
        if (i % 4 == 0) stringBuilt.append(" ")

        stringBuilt.append(gidString[i])
        i++
    }

    // Trimming removes the space added before the first digit.
    return stringBuilt.toString().trim()
}

/**
 * Extension function to convert dp to pixels
 *
 * val someInt = 10
 * someInt.pixels(context)
 */
fun Int.pixels(context: Context): Int {
    val density = context.resources.displayMetrics.density
    // toInt truncates: 10 dp at density 2.625 is 26.25, giving 26 px.
    return (this * density).toInt()
}

fun Double.toMilliSeconds(): Double {
    return this * 1000
}

fun Double.toSeconds(): Double {
    return this / 1000
}
