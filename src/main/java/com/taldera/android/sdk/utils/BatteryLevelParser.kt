package com.taldera.android.sdk.utils

import com.taldera.android.sdk.transport.GTDeviceType

/**
 * voltageThresholds must stay strictly descending with exactly 100 entries. The result is the
 * number of entries from the first threshold met to the end, which makes it a percentage directly.
 */
object BatteryLevelParser {

    /**
     * This table defines the mVs we will read from the Pro devices.
     *
     * The first entry of this array is 100% and 0% will be returned if the
     * voltage is lower than the last array entry.
     *
     * We will translate from this array to an integer between 0 and 100
     */
    private val voltageThresholds = intArrayOf( 53626, 53499, 53405, 53298, 53237, 53143, 53070, 52976, 52882, 52801, 52754, 52647, 52560, 52493, 52412, 52359, 52238, 52157, 52070, 51963, 51923, 51815, 51735, 51648, 51594, 51520, 51466, 51399, 51346, 51305, 51238, 51191, 51124, 51084, 51071, 50990, 50977, 50916, 50910, 50856, 50816, 50789, 50755, 50742, 50709, 50662, 50641, 50621, 50595, 50568, 50541, 50527, 50480, 50474, 50434, 50420, 50387, 50360, 50319, 50293, 50232, 50199, 50152, 50105, 50078, 50038, 49984, 49937, 49877, 49837, 49763, 49702, 49649, 49562, 49488, 49387, 49313, 49273, 49226, 49186, 49132, 49100, 49068, 49036, 49004, 48972, 48940, 48908, 48876, 48844, 48812, 48658, 48544, 48310, 48075, 47317, 47019, 46141, 45021, 42975 )

    /**
     * Returns the incoming value as a percentage from 0 to 100 based on
     * the array of possible values that the device can return
     * in its battery voltage.
     *
     * @param deviceType - The device type.
     * @param incomingBatteryLevel - An incoming battery level value directly from the device that needs to be scaled to return a number
     * from 0 to 100
     *
     * @return The scaled battery value.
     */
    fun batteryLevelAsPercentage(deviceType: GTDeviceType, incomingBatteryLevel: Double): Int {
        // Only PRO and PRO_USB are mapped. Any other type leaves the array null, and the !! below
        // throws NullPointerException.
        val batteryVoltageArray : IntArray?

        batteryVoltageArray = when (deviceType) {
            GTDeviceType.PRO -> voltageThresholds
            GTDeviceType.PRO_USB -> voltageThresholds
            else -> null
        }

        // The inital count (and the highest value to return) is the number of entries in the array
        var possibleValuesReturned = batteryVoltageArray!!.size

        // For example, 53626 or more gives 100, 53500 gives 99, 45000 gives 1, and anything below
        // 42975 gives 0.
        for (voltage in batteryVoltageArray) {
            if (incomingBatteryLevel >= voltage) {
                // We found a match which is greater than or equal to an entry
                // of the array.  If that value is the greatest value in the array
                // of possible values, then the 1st entry in the array, this means we match
                // the total number of entries, which represents 100%
                return possibleValuesReturned
            }
            else {
                // We haven't found the value, so decrease our possible return
                // values and check the next value in array
                possibleValuesReturned--
            }
        }

        // We couldn't match the incoming value with any value in the array.  this
        // must mean the value is so small, that it will represent 0% which is
        // the expected return value and the default at this point.
        return 0
    }
}
