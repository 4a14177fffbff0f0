package com.taldera.base.map.utils

import android.content.Context
import android.location.Location

import com.taldera.base.R
import com.taldera.base.map.model.Pin
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.VisibleRegion

import java.util.Locale

/**
 * This class calculates various distances used on the map.
 */
object DistanceUtils {

    /**
     * Conversion rate between meters and miles.
     */
    const val METERS_PER_MILE = 1609.34

    const val METERS_PER_KILOMETER = 1000

    @JvmStatic
    fun calculateRegionArea(visibleRegion: VisibleRegion): Double {
        // Approximate area in square miles: top-edge width times left-edge height, each converted
        // from meters. For example, 3218.68 m by 1609.34 m gives 2.0.
        return visibleRegion.farLeft.distanceTo(visibleRegion.farRight) / METERS_PER_MILE * (visibleRegion.farLeft.distanceTo(visibleRegion.nearLeft) / METERS_PER_MILE)
    }

    fun calculateDistanceBetween(pin: Pin?, location: Location?): Double {
        return if (pin == null || location == null) {
            // A missing end yields 0.0, which callers cannot tell apart from a real zero distance.
            0.0
        } else calculateDistanceBetween(pin.longitude, pin.latitude, location.longitude, location.latitude)
    }

    /***
     * Calculate the distance of a polyline by adding up the route segments
     * @param points the coordinates along the route
     * @return the distance in meters
     */
    fun calculateRouteLength(points: List<LatLng>): Double {
        var routeLength = 0.0
        // With fewer than two points the loop never runs and the length is 0.0.
        for (pos in 1 until points.size) {
            routeLength += calculateDistanceBetween(points[pos - 1], points[pos])
        }
        return routeLength
    }

    /***
     * Calculate the perimeter of a polygon by adding up the segments
     * @param points the coordinates along the polygon
     * @return the distance in meters
     */
    fun calculateShapeLength(points: List<LatLng>): Double {
        var shapeLength = 0.0
        for (pos in 1 until points.size) {
            shapeLength += calculateDistanceBetween(points[pos - 1], points[pos])
        }
        // Closes the ring by adding the segment from the last point back to the first. Needs at
        // least one point. A single point adds 0.
        return shapeLength + calculateDistanceBetween(points[points.size - 1], points[0])
    }

    /**
     * Returns the calculated distance formatted with the correct units.
     *
     * @param distInMeters The distance in meters to format.
     * @return The formatted distance.
     */
    fun formatDistance(distInMeters: Double, context: Context): String {
        val currUnitsType = MapSettings.getMapUnitsType()
        val formattedDistance: Double
        val units: String
        if (currUnitsType === MapSettings.MapUnitsType.METRIC) {
            formattedDistance = distInMeters / METERS_PER_KILOMETER
            units = context.getString(R.string.kilometers)
        } else {
            formattedDistance = distInMeters / METERS_PER_MILE
            units = context.getString(R.string.miles)
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale. For example,
        // 1609.34 m in imperial formats as "1.00" followed by the miles string.
        return String.format(Locale.US, "%.2f", formattedDistance) + " " + units
    }

    fun calculateDistanceBetween(locationOne: Location?, locationTwo: Location?): Double {
        return if (locationOne == null || locationTwo == null) {
            0.0
        } else calculateDistanceBetween(locationOne.longitude, locationOne.latitude, locationTwo.longitude, locationTwo.latitude)
    }

    /**
     * Calculate distance between points
     *
     * @param point1 first point
     * @param point2 second point
     * @return distance in meters
     */
    fun calculateDistanceBetween(point1: LatLng, point2: LatLng): Double {
        return calculateDistanceBetween(point1.longitude, point1.latitude, point2.longitude, point2.latitude)
    }

    /**
     * Longitude comes before latitude in this parameter list, unlike the order Location fields are
     * set in.
     */
    fun calculateDistanceBetween(pointALong: Double, pointALat: Double, pointBLong: Double, pointBLat: Double): Double {
        val locationA = Location("point A")
        locationA.latitude = pointALat
        locationA.longitude = pointALong
        val locationB = Location("point B")
        locationB.latitude = pointBLat
        locationB.longitude = pointBLong
        // distanceTo returns meters as a Float, widened here.
        return locationA.distanceTo(locationB).toDouble()
    }
}
