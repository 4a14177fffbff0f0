package com.taldera.android.sdk.firmware

import java.math.BigDecimal
import java.util.Comparator

/**
 * A class that is used to hold the taldeRa firmware version, which should always be a x.y.z, which
 * is major.minor.build
 */
class GTFirmwareVersion
/**
 * The constructor for a [GTFirmwareVersion]
 *
 * @param majorRevision the firmware version before the first .
 * @param minorRevision the firmware version after the first . and before the second .
 * @param buildRevision the firmware version after the second .
 */
(
        /**
         * The firmware version before the first .
         *
         * @return the major revision
         */
        val majorRevision: Int,
        /**
         * The firmware version after the first . and before the second .
         *
         * @return the minor revision
         */
        val minorRevision: Int,
        /**
         * The firmware version after the second .
         *
         * @return the build revision
         */
        val buildRevision: Int) : Comparable<GTFirmwareVersion>, Comparator<GTFirmwareVersion> {
    /**
     * The double representation of the firmware version can be used for sorting and comparing
     * between other firmware versions
     *
     * @return the double representation of the firmware version
     */
    // major + ( minor / 100 ) + ( build / 10000 ), rounded to four decimal places
    val firmwareVersion: Double

    init {
        // The version is major + minor / 100 + build / 10000. For example, 1.2.3 gives 1 + 0.02 +
        // 0.0003 = 1.0203.
        val bigDecimalBuildRevision = BigDecimal(this.buildRevision).divide(BigDecimal(10000))
        // minor / 100.0 is a binary double, so BigDecimal holds its inexact value. The rounding to
        // four places below removes the excess digits.
        val bigDecimalFirmwareRevision = BigDecimal(this.majorRevision + this.minorRevision / 100.0)
        val finalVersion = bigDecimalFirmwareRevision.add(bigDecimalBuildRevision)
        // Ordering follows x.y.z only while minor and build stay below 100. For example, 1.100.0
        // and 2.0.0 both give 2.0.
        firmwareVersion = finalVersion.setScale(4, BigDecimal.ROUND_HALF_DOWN).toDouble()
    }

    /**
     * Compares with another [GTFirmwareVersion] by utilizing the internal firmware version double
     * [firmwareVersion]
     *
     * @param other the [GTFirmwareVersion] to compare with
     * @return the comparison
     */
    override fun compareTo(other: GTFirmwareVersion): Int {
        return this.compare(this, other)
    }

    /**
     * Compares two [GTFirmwareVersion]s by their firmware version double
     *
     * @param o1 the first firmware version
     * @param o2 the second firmware version
     * @return the comparison
     */
    override fun compare(o1: GTFirmwareVersion, o2: GTFirmwareVersion): Int {
        // Orders by the derived double, so two versions with different fields can compare as 0.
        return o1.firmwareVersion.compareTo(o2.firmwareVersion)
    }

    /**
     * An equals based on the fields inside our [GTFirmwareVersion]
     *
     * @param other the other object to compare with
     * @return whether the two objects are equal
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class match is required, so a subclass instance is never equal.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as GTFirmwareVersion?
        if (majorRevision != that!!.majorRevision) {
            return false
        }
        if (minorRevision != that.minorRevision) {
            return false
        }
        // The double is derived from the three fields, so it never changes the result once they
        // match.
        return if (buildRevision != that.buildRevision) false else firmwareVersion == that.firmwareVersion
    }

    /**
     * A hashCode based on the fields inside our [GTFirmwareVersion]
     *
     * @return the hash code
     */
    override fun hashCode(): Int {
        var result = majorRevision
        result = 31 * result + minorRevision
        result = 31 * result + buildRevision
        // Includes the derived double, consistent with equals.
        result = 31 * result + firmwareVersion.hashCode()
        return result
    }

    /**
     * The string representation of the firmware version
     *
     * @return the major.minor.build representation of the firmware version
     */
    override fun toString(): String {
        // GTFirmwareUpdater compares these strings to confirm the installed version.
        return majorRevision.toString() + "." +
                minorRevision + "." +
                buildRevision
    }

    companion object
}
