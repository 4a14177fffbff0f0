package com.taldera.base.location

import androidx.annotation.IntDef
import com.google.android.gms.location.LocationRequest
import kotlin.annotation.AnnotationRetention

/**
 * Class used to define how the app should request the device's GPS location.
 */
class GPSLocationTrackTask private constructor(
    @param:GPSLocationTrackMode internal val gpsLocationTrackMode: Int,
    /**
     * Whether or not this GPS Location Track Task will verify the location.
     */
    private val willVerifyLocation: Boolean
) {

    /**
     * Annotations for which kind of GPS Location Track Task this app should be using
     */
    @IntDef(
        GPS_ONE_OFF_REQUEST_MODE,
        GPS_ALWAYS_REQUEST_MODE,
        GPS_ALWAYS_REQUEST_NO_BACKGROUND_MODE
    )
    /**
     * SOURCE retention: the mode check is done at build time only, and the annotation is absent at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    internal annotation class GPSLocationTrackMode

    /**
     * Getter for the GPS Location Track Mode that this task defines
     *
     * @return One of the following integers `GPSLocationTrackTask#GPS_ONE_OFF_REQUEST_MODE`, `GPSLocationTrackTask#GPS_ALWAYS_REQUEST_MODE`
     * or `GPSLocationTrackTask#GPS_ALWAYS_REQUEST_NO_BACKGROUND_MODE`
     */
    fun getGpsLocationTrackMode(): Int {
        return gpsLocationTrackMode
    }

    /**
     * Getter for whether or not this GPS Location Track Task will verify the location.
     *
     * @return true if this task will verify the location
     */
    fun willVerifyLocation(): Boolean {
        return willVerifyLocation
    }

    /**
     * Getter for the location priority of this GPS task
     *
     * @return priority of the GPS Task's location
     */
    val priority: Int
        get() {
            // An unrecognised mode leaves the priority at 0.
            var result = 0
            when (gpsLocationTrackMode) {
                GPS_ALWAYS_REQUEST_MODE -> result = LocationRequest.PRIORITY_HIGH_ACCURACY
                // These two modes return fixed literals rather than LocationRequest constants.
                GPS_ALWAYS_REQUEST_NO_BACKGROUND_MODE -> result = 99
                GPS_ONE_OFF_REQUEST_MODE -> result = 98
            }
            return result
        }

    /**
     * Gets some basic info about the task.
     *
     * @return basic summary info about this GPS location task
     */
    override fun toString(): String {
        // An unrecognised mode prints as "NONE".
        var value = "NONE"

        when (gpsLocationTrackMode) {
            GPS_ALWAYS_REQUEST_MODE -> value = "ALWAYS REQUEST MODE"
            GPS_ALWAYS_REQUEST_NO_BACKGROUND_MODE -> value = "ALWAYS REQUEST NO BACKGROUND MODE"
            GPS_ONE_OFF_REQUEST_MODE -> value = "ONE OFF REQUEST MODE"
        }

        // For example, a verifying one-off task prints "ONE OFF REQUEST MODE willVerifyLocation:
        // true".
        return String.format("%s willVerifyLocation: %s", value, willVerifyLocation.toString())
    }

    /**
     * The factories below are the only way to build a task, so the mode is always one of these
     * three values.
     */
    companion object {

        /**
         * Constant used to indicate the app is using this GPS Task for a one off request
         * for a phone's GPS location.
         */
        const val GPS_ONE_OFF_REQUEST_MODE = 2

        /**
         * Constant used to indicate this GPS Task will keep requesting location updates,
         * without background use.
         */
        const val GPS_ALWAYS_REQUEST_NO_BACKGROUND_MODE = 1

        /**
         * Constant used to indicate this GPS Task will keep requesting location updates.
         */
        const val GPS_ALWAYS_REQUEST_MODE = 0

        /**
         * Create a never ending GPS location tracking task
         *
         * @return GPS location tracking task
         */
        fun createAlwaysRequestGpsTask(): GPSLocationTrackTask {
            // false: no location verification
            return GPSLocationTrackTask(GPS_ALWAYS_REQUEST_MODE, false)
        }

        /**
         * Create a never ending GPS location tracking task without background use. It never
         * verifies the location.
         */
        fun createAlwaysRequestGpsNoBackgroundTask(): GPSLocationTrackTask {
            // false: no location verification
            return GPSLocationTrackTask(GPS_ALWAYS_REQUEST_NO_BACKGROUND_MODE, false)
        }

        /**
         * Create a one-off request GPS location tracking task
         *
         * @param willVerifyLocation whether this task will verify the location
         * @return GPS location tracking task
         */
        fun createOneOffGpsRequestTask(willVerifyLocation: Boolean): GPSLocationTrackTask {
            // Only one-off tasks can turn on location verification; both continuous factories
            // always pass false.
            return GPSLocationTrackTask(GPS_ONE_OFF_REQUEST_MODE, willVerifyLocation)
        }
    }
}
