package com.taldera.base.extensions

import android.util.Base64

import com.taldera.android.sdk.firmware.GTFirmwareVersion

/**
 * Extension function on String objects to help convert firmware version strings
 * into a [GTFirmwareVersion] object
 */
fun String.asFirmwareVersion(): GTFirmwareVersion {
    val parts = split(".")
    if (parts.size != 3) {
        throw IllegalStateException("String was not formatted properly.")
    }

    // toInt throws NumberFormatException for non-numeric parts such as "1.x.3".
    val major = parts[0].toInt()
    val minor = parts[1].toInt()
    val patch = parts[2].toInt()

    return GTFirmwareVersion(major, minor, patch)
}

/**
 * Simple extension function that allows us to decode a Base64 string to a String
 * for easier interpretation.
 */
fun String.base64DecodeValue(): String {
    return Base64.decode(this, Base64.DEFAULT).toString(Charsets.UTF_8)
}

/**
 * Simple extension function that allows us to encode a String to a Base64 String for
 * easier interpretation and minimize data size.
 */
fun String.base64EncodeValue(): String {
    // With DEFAULT flags, Android Base64 wraps long output into lines separated by newlines.
    return Base64.encode(this.toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)
}

/**
 * Extension function on String objects to help extract integer from dial code
 */
fun String.extractIntFromDialCode() = this.removePrefix("+").toInt()

/**
 * Extension function on String objects to help extract string phone number input
 * from dial code and whitespace. Also get rid of anything that is not a number.
 */
fun String.formatPhoneNumber(): String? {
    val stringRemovedAlpha = this.replace("+", "")
    // The regex keeps only ASCII 0-9, so "+1 (555) 010" becomes "1555010".
    return stringRemovedAlpha.replace(Regex("[^0-9]"), "").replace(" ", "")
}

fun String.extractDigits(): String {
    val out = StringBuilder()
    for (i in 0 until length) {
        val c = get(i)
        // isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
        if (c.isDigit()) {
            out.append(c)
        }
    }
    return out.toString()
}
