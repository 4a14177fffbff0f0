package com.taldera.android.sdk.utils

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * This object helps you interact with our tools for generating GIDs for your application. [BROADCAST_GID] is provided
 * by default as the broadcasting GID with an acceptable value up to [MAX_GID_LENGTH] number of characters. When choosing a GID for
 * your application, ensure that the GID you choose matches this restrictions.
 */
object GIDUtils {

    const val BROADCAST_GID: Long = 1111111111

    const val MAX_GID_LENGTH = 14

    /**
     * The pattern yields at least 14 digits; generateGid keeps only the trailing ones.
     */
    private val timestampFormat = SimpleDateFormat("yyMMddhhmmssSS", Locale.US)

    /**
     * Generate a GID that is randomized and of arbitrary length up to [MAX_GID_LENGTH] characters. The generated number is
     * '9' followed by the last (gidLength - 1) digits of serial date (yyMMddhhmmssSS) + random 2-digit integer.
     *
     * @param gidLength the length of our GID
     * @param date the date to use as the base into random GID generation
     * @return Long New GID that has been generated, or 0 if [gidLength] is greater than [MAX_GID_LENGTH]
     */
    fun generateGid(gidLength: Int, date: Date): Long {
        // Validate the length.
        if (gidLength <= MAX_GID_LENGTH) {
            // Get a formatted date.
            val formattedDate = timestampFormat.format(date)
            // The first part is always will start with '9'.
            val baseStringId = "9"

            val format = "%s%d"
            val random = Random()
            // Generate a 2 digit number.
            val randomNumber = random.nextInt(90) + 10
            val args = arrayOf(formattedDate, randomNumber)
            val locale = Locale.US

            // Initialize the value.
            val secondPart = String.format(locale, format, *args)

            // Set the value.
            val gidString = baseStringId + secondPart.substring(secondPart.length - gidLength + 1, secondPart.length)

            // At most 14 digits, so it fits in a Long.
            return java.lang.Long.parseLong(gidString)
        } else {
            return 0
        }
    }

    /**
     * Generates a randomized 14 character Group GID.
     *
     * @return Long New Group GID that has been generated.
     */
    internal fun generateRandomizedGroupGID(): Long {
        return generateGid(MAX_GID_LENGTH, Date())
    }

    /**
     * Generates a randomized 14 character Personal GID.
     *
     * @return Long New Personal GID that has been generated.
     */
    fun generateRandomizedPersonalGID(): Long {
        return generateGid(MAX_GID_LENGTH, Date())
    }

    /**
     * Generates a 16-bit hash of the given [gid]
     *
     * @return the 16-bit hash of the GID
     */
    fun hashGid(gid: Long): Short {
        return nativeHashGid(gid)
    }

    /**
     * Determines whether or not the given [gid] is a randomized GID (14 characters, starting with 9)
     *
     * @param gid the GID that we want to check
     * @return Boolean indicating whether or not the GID fits our randomized branding
     */
    fun isRandomizedGid(gid: Long): Boolean {
        // Negative values start with '-', so they never match.
        return gid.toString().substring(0, 1) == "9" && gid.toString().length == 14
    }

    /**
     * Keep stops code shrinking from renaming this, because JNI binds the native function by name.
     */
    @Keep
    external fun nativeHashGid(gid: Long): Short

}
