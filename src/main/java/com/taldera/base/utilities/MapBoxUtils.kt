package com.taldera.base.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.location.Location

import androidx.core.content.res.ResourcesCompat

import com.taldera.base.R
import com.taldera.base.map.model.MapPoint
import com.taldera.base.map.model.PerimeterMapPoint
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.annotation.CircleOptions
import com.mapbox.mapboxsdk.utils.ColorUtils

import java.math.BigDecimal
import java.util.Locale
import java.util.Stack
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * MapBoxUtils are helper functions and return types specific to MapBox maps
 */
object MapBoxUtils {

    /**
     * Converts a stack of [Location] objects
     * to a plain List<LatLng> object
     *
     * @param perimeterLocationsStack a series of coordinates marking the intended perimeter locations
     * @return a List of LatLng objects with the latitude, longitude and altitude of each location
     */
    fun convertLocationStackToLatLngArray(perimeterLocationsStack: Stack<Location>): List<LatLng> {
        var capacity = perimeterLocationsStack.size
        val arrayToReturn = ArrayList<LatLng>(capacity)
        for (i in 0 until capacity) {
            val latLng = LatLng()
            // Stack indexing starts at the bottom, so the output follows push order.
            val currentLocation: Location = perimeterLocationsStack[i]
            latLng.altitude = currentLocation.altitude
            latLng.latitude = currentLocation.latitude
            latLng.longitude = currentLocation.longitude
            arrayToReturn.add(latLng)
        }
        return arrayToReturn
    }

    fun calculatePolygonCentroid(polygonPoints: List<MapPoint>): MapPoint {
        var rollingA = BigDecimal(0)
        var rollingXSum = BigDecimal(0)
        var rollingYSum = BigDecimal(0)
        val polygonPointCount = polygonPoints.size
        var i = 0
        while (i < polygonPointCount) {
            val currentX = BigDecimal(polygonPoints[i].latitude)
            val currentY = BigDecimal(polygonPoints[i].longitude)
            val nextX: BigDecimal
            val nextY: BigDecimal
            if (i + 1 < polygonPointCount) {
                nextX = BigDecimal(polygonPoints[i + 1].latitude)
                nextY = BigDecimal(polygonPoints[i + 1].longitude)
            } else {
                // The last vertex pairs with the first, which closes the ring. Callers must not
                // repeat the first point at the end.
                nextX = BigDecimal(polygonPoints[0].latitude)
                nextY = BigDecimal(polygonPoints[0].longitude)
            }
            val tempA = currentX.multiply(nextY).subtract(nextX.multiply(currentY))
            rollingA = rollingA.add(tempA)
            val tempXSum = currentX.add(nextX).multiply(tempA)
            rollingXSum = rollingXSum.add(tempXSum)
            val tempYSum = currentY.add(nextY).multiply(tempA)
            rollingYSum = rollingYSum.add(tempYSum)
            i++
        }

        //  Signed area, then the centroid as sum / (6 * area)
        val A = rollingA.multiply(BigDecimal(0.5))
        // An empty list, or points that enclose no area such as collinear ones, make A zero, so
        // this divide throws ArithmeticException. The result keeps the scale of rollingXSum, which
        // is wide because BigDecimal(Double) holds the exact binary value. Example: the square
        // (0,0),(0,2),(2,2),(2,0) gives rollingA -8, A -4 and rollingXSum -24, so Cx = -24 / -24 =
        // 1. The sign of A cancels, so point order (clockwise or not) does not matter.
        val Cx = rollingXSum.divide(BigDecimal(6.0).multiply(A), BigDecimal.ROUND_HALF_DOWN)
        val Cy = rollingYSum.divide(BigDecimal(6.0).multiply(A), BigDecimal.ROUND_HALF_DOWN)
        return PerimeterMapPoint(Cx.toDouble(), Cy.toDouble())
    }

    /**
     * Builds a rectangle from two corner points and a third point that sets its width
     *
     * @param p1  one corner of the created rectangle
     * @param p2  the adjacent corner of the created rectangle
     * @param t1  create a point that forms a right triangle. This is the point that forms a perpendicular
     * @return a [List] of [LatLng] values that form a rectangle
     */
    fun calculateRectanglePoints(
        p1: LatLng,
        p2: LatLng,
        t1: LatLng?
    ): List<LatLng> {

        //  A-
        //  |  \
        //  |   \
        //  B     C
        //  |   /
        //  |  /
        //  |-
        //
        //  We need to determine which lat/long is higher so we can determine the correct angle later
        var b: LatLng = p1
        var a: LatLng = p2
        // After the swap, b holds the lower (or equal) latitude. The output starts at b.
        if (b.getLatitude() > a.getLatitude()) {
            b = p2
            a = p1
        }

        val lengthAB = b.distanceTo(a)

        // A null t1 throws NullPointerException here.
        val c = t1!!

        //  It's important to measure all of the distances
        //  since we only know two of them and need that to find the angle
        val lengthAC = a.distanceTo(c)
        val lengthBC = b.distanceTo(c)

        //  Calculate the angle B using the law of cosines
        val originalAngle = Math.toDegrees(LawOfCosines.getAngleB(lengthAB, lengthAC, lengthBC))

        //  If the original angle was larger than a right angle then we
        //  should calculate the angle differently
        //
        //  |\
        //  |   \
        //  | 120 \
        //  |       ̼\
        //  |_ 30 60  \_
        //
        var RightAngleB: Double
        // An obtuse angle at B becomes θ - 90. An acute one becomes 90 - θ. Example: 120° gives
        // 30° and 60° gives 30°.
        if (originalAngle > 90) {
            // Take out what is beyond the right angle (aka outside the triangle)
            RightAngleB = Math.toRadians(90 - (180 - originalAngle))
        } else {
            //  Otherwise the angle is a right angle we measured and we
            //  can just use that
            RightAngleB = Math.toRadians(90 - originalAngle)
        }
        //  We know two parts to the triangle so we can figure the base
        //
        //  |\
        //    \
        //  |   \
        //     |  \
        //         80▵
        //       |_    \_
        val baseDistance = b.distanceTo(c)
        val baseSide = cos(RightAngleB) * baseDistance

        //  Our right angle will be from the closest point
        val c2 = destinationPoint(b, b.distanceTo(a), Math.toRadians(90.0))

        //  We need to calculate the angle that we'll rotate to make a parallel line
        val lengthAB2 = b.distanceTo(a)
        val lengthAC2 = a.distanceTo(c2)
        val lengthBC2 = b.distanceTo(c2)


        // Calculate the angle B using the law of cosines
        val switchedAngle = Math.toDegrees(LawOfCosines.getAngleB(lengthAB2, lengthAC2, lengthBC2))
        var sideAlignment = 0
        // This cross product tells which side of line B→A the point c lies on. It picks a bearing
        // of 360 or 180 minus the angle, so the offset edge lands on c's side.
        if ((a.getLatitude() - b.getLatitude()) * (c.getLongitude() - b.getLongitude()) - (c.getLatitude() - b.getLatitude()) * (a.getLongitude() - b.getLongitude()) < 0) {
            sideAlignment = 360
        } else {
            sideAlignment = 180
        }

        val parellelAngle = Math.toRadians(sideAlignment - switchedAngle)
        val parellelBasePoint = destinationPoint(b, baseSide, parellelAngle)
        val parellelTopPoint = destinationPoint(a, baseSide, parellelAngle)

        // The order is b, a, top, base. Each point is next to the one before it, so the ring's
        // edges do not cross.
        val polishedFinalResult = ArrayList<LatLng>(4)
        polishedFinalResult.add(b)
        polishedFinalResult.add(a)
        polishedFinalResult.add(parellelTopPoint)
        polishedFinalResult.add(parellelBasePoint)

        return polishedFinalResult
    }

    //  Point reached from a start point after a distance in meters along a bearing in radians
    fun destinationPoint(initialPoint: LatLng, distance: Double, bearing: Double): LatLng {

        //  Angular distance in radians
        val delta = distance / 6371000.0

        val lat1 = initialPoint.latitude * Math.PI / 180
        val lng1 = initialPoint.longitude * Math.PI / 180

        val lat2 = Math.asin(sin(lat1) * cos(delta) + cos(lat1) * sin(delta) * cos(bearing))

        val lng2 = lng1 + atan2(
            sin(bearing) * sin(delta) * cos(lat1),
            cos(delta) - sin(lat1) * sin(lat2)
        )

        return LatLng(lat2 * 180 / Math.PI, lng2 * 180 / Math.PI)
    }


    /**
     * This function is used to check if this lat,long intersects with a polygon
     *
     * @param point   latitude, longitude of the current point to be checked
     * @param polygon coordinates which are used to check if the given point is inside or outside the perimeter.
     * @return a [Boolean] that can be checked if the given point is within a polygon or not
     */
    fun isPointInPolygon(point: LatLng, polygon: List<LatLng>): Boolean {
        //  Validate early exit scenerio
        if (polygon.isEmpty()) {
            return false
        }

        // The bounding-box check rejects far points before the ray cast. Points exactly on an edge
        // may be reported either way.
        var minX = polygon[0].latitude
        var maxX = polygon[0].latitude
        var minY = polygon[0].longitude
        var maxY = polygon[0].longitude

        for (pointIndex in polygon.indices) {
            val p = polygon[pointIndex]
            minX = min(p.latitude, minX)
            maxX = max(p.latitude, maxX)
            minY = min(p.longitude, minY)
            maxY = max(p.longitude, maxY)
        }
        if (point.latitude < minX || point.latitude > maxX || point.longitude < minY || point.longitude > maxY) {
            return false
        }

        // Ray casting: toggle each time an edge crosses the point's longitude above it
        var inside = false
        // j starts at the last vertex, so the first edge checked closes the ring.
        var j = polygon.size - 1
        for (i in polygon.indices) {
            // The != test ensures the two longitudes differ, so the division below never divides
            // by zero.
            if (polygon[i].longitude > point.longitude != polygon[j].longitude > point.longitude &&
                point.latitude < (polygon[j].latitude - polygon[i].latitude)
                * (point.longitude - polygon[i].longitude)
                / (polygon[j].longitude - polygon[i].longitude)
                + polygon[i].latitude
            ) {
                inside = !inside
            }
            j = i
        }

        return inside
    }

    /**
     * true adds the closing segment from last point to first.
     */
    fun isPerimeterSelfIntersectingIncludingEndpoints(perimeterLocationsStack: Stack<Location>): Boolean {
        return hasSelfIntersection(perimeterLocationsStack, true)
    }

    fun isPerimeterSelfIntersectingOrResembleALine(perimeterLocationsStack: Stack<Location>): Boolean {
        return hasSelfIntersection(perimeterLocationsStack, false)
    }

    /**
     * Gives us a guide throughout the circle in determining the angle increment
     * for each corresponding point to create the perimiter of a [com.mapbox.mapboxsdk.maps.Style] geometry.
     *
     * @param location
     * @param radiusInMeters
     * @return coordinates for a [com.mapbox.mapboxsdk.maps.Style] geometry of a circle
     */
    fun polygonCircleForCoordinate(location: LatLng, radiusInMeters: Double): List<LatLng> {
        val degreeCount = 8.0
        // 360 / 8 gives 45 points, at 0°, 8°, …, 352°. The first point is not repeated at the end.
        val MARKER_ICON_SIZE = Math.floor(360 / degreeCount).toInt()

        val angularDistance = radiusInMeters / 6371000.0

        val lat1 = location.latitude * Math.PI / 180
        val lng1 = location.longitude * Math.PI / 180

        val newPoints: MutableList<LatLng> = ArrayList<LatLng>()
        for (i in 0 until MARKER_ICON_SIZE) {
            val degrees = i * degreeCount
            val trueAngle: Double = degrees * Math.PI / 180

            val lat2 =
                asin(sin(lat1) * cos(angularDistance) + cos(lat1) * Math.sin(angularDistance) * Math.cos(trueAngle))

            val lng2 = lng1 + atan2(
                Math.sin(trueAngle) * sin(angularDistance) * cos(lat1),
                cos(angularDistance) - sin(lat1) * Math.sin(lat2)
            )

            newPoints.add(LatLng(lat2 * 180 / Math.PI, lng2 * 180 / Math.PI))
        }


        return newPoints
    }

    /**
     * The square has side 2 * tolerance. Example: (10,10) with tolerance 5 gives left 5, top 5,
     * right 15, bottom 15.
     */
    fun squareFromPoint(point: PointF, tolerenace: Double): RectF {
        val x = point.x
        val y = point.y
        return RectF(
            (x - tolerenace).toFloat(),
            (y - tolerenace).toFloat(),
            (x + tolerenace).toFloat(),
            (y + tolerenace).toFloat()
        )
    }

    fun createCircleOptions(context: Context, latLng: LatLng?, color: Int): CircleOptions? {
        val pixelSize: Int = context.getApplicationContext().getResources()
            .getDimensionPixelSize(R.dimen.shape_marker_icon_size)


        // The radius is half the marker icon size in pixels, so the circle's diameter matches the
        // icon.
        return CircleOptions().
                withLatLng(latLng).
                withCircleRadius(pixelSize / 2f).
                withCircleColor(ColorUtils.colorToRgbaString(color))
    }

    fun drawableToBitMap(context: Context,id: Int): Bitmap? {
        val drawable= ResourcesCompat.getDrawable(context.getResources(),id,context.getTheme())

        if (drawable == null) {
            return null
        }
        // createBitmap throws IllegalArgumentException when an intrinsic size is not positive, for
        // example a drawable with no intrinsic size.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Internal helper method for the two public-facing methods. Checks to see if these points cross over themselves
     * or all lie on one line.
     * @param perimeterPointsStack  is an array of [Location] of already ordered points
     * @param includeEndpoints  whether the segment joining the last point to the first is checked too
     * @return  a [Boolean] regarding that this series or coordinates intersects with its self
     */
    fun hasSelfIntersection(perimeterPointsStack: Stack<Location>, includeEndpoints: Boolean): Boolean {
        // Fewer than three points count neither as crossing nor as a line.
        if (perimeterPointsStack.size < 3) {
            return false
        }
        // Convert points to LineSegment objects
        val lineSegments = ArrayList<LineSegment>()
        for (i in 0 until perimeterPointsStack.size - 1) {
            val a = perimeterPointsStack[i]
            val b = perimeterPointsStack[i + 1]
            lineSegments.add(createSegment(a, b))
        }

        // add the final segment connecting the last point to the first
        if (includeEndpoints) {
            // The closing segment runs from first to last point, opposite to the ring's direction.
            val a = perimeterPointsStack[0]
            val b = perimeterPointsStack[perimeterPointsStack.size - 1]
            lineSegments.add(createSegment(a, b))
        }

        // check for any intersections between segments
        val segmentsOrignialCopy = ArrayList(lineSegments)
        var allInALine = true
        for (first in lineSegments) {
            for (second in segmentsOrignialCopy) {
                if (first != second) {
                    // determine if the two segments intersect by calculating the intersection point and checking if
                    // it lies within both segments
                    val deltaX1: Double = first.deltaY()
                    val negDeltaY1: Double = first.deltaX()

                    val deltaX2: Double = second.deltaY()
                    val deltaY2: Double = second.deltaX()

                    // Each segment is the line deltaY·x + deltaX·y = lineConstant, solved here by
                    // Cramer's rule. A zero denom means parallel segments, which never count as
                    // crossing, even when they overlap.
                    val denom: Double = deltaX1 * deltaY2 - deltaX2 * negDeltaY1
                    var intersectionPoint: PointF? = null
                    if (denom != 0.0) {
                        val a1: Double = first.lineConstant()
                        val a2: Double = second.lineConstant()

                        val resultX: Double = (deltaY2 * a1 - negDeltaY1 * a2) / denom
                        val resultY: Double = (deltaX1 * a2 - deltaX2 * a1) / denom
                        intersectionPoint = PointF(resultX.toFloat(), resultY.toFloat())
                        if (!first.containsPoint(intersectionPoint) || !second.containsPoint(intersectionPoint)) {
                            intersectionPoint = null
                        }
                    }

                    // if an intersection was detected and it is not an endpoint of either
                    // line segment, then the perimeter intersects itself.
                    if (intersectionPoint != null) {
                        // PointF.equals compares floats exactly. A crossing at a shared vertex of
                        // adjacent segments is ignored. A crossing whose computed point differs by
                        // rounding is not.
                        if (!intersectionPoint.equals(first.start!!.x, first.start!!.y) &&
                            !intersectionPoint.equals(first.end!!.x, first.end!!.y) &&
                            !intersectionPoint.equals(second.start!!.x, second.start!!.y) &&
                            !intersectionPoint.equals(second.end!!.x, second.end!!.y)
                        ) {
                            return true
                        }
                    }

                    // the points only stay in a line while every pair of segments has the same slope
                    if (allInALine && first.slope() != second.slope()) {
                        allInALine = false
                    }
                }
            }
            // Removing first after its row means each unordered pair is compared once. Removal and
            // the != test match by identity, since LineSegment does not override equals.
            segmentsOrignialCopy.remove(first)
        }
        // finally, points that all lie in a line are reported as well
        return allInALine
    }

    // Helper class / struct of sorts. Does nothing more than define the template of each segments as two points
    class LineSegment {
        var start: PointF? = null
        var end: PointF? = null

        // the difference in y (longitude) values from the start to the end point
        fun deltaY(): Double {
            return (end!!.y - start!!.y).toDouble()
        }

        // the difference in x (latitude) values from the end to the start point
        fun deltaX(): Double {
            return (start!!.x - end!!.x).toDouble()
        }

        fun lineConstant(): Double {
            return deltaY() * start!!.x + deltaX() * start!!.y
        }

        fun slope(): Float {
            // The slope is rounded to two decimals so near-equal slopes match. Example: 0.504 and
            // 0.496 both become 0.50.
            return String.format(Locale.ROOT, "%.2f", deltaY() / -deltaX()).toFloat()
        }

        fun containsPoint(point: PointF): Boolean {
            // Check if the point is within the x range of the line segment
            if (Math.min(start!!.x, end!!.x) <= point.x && point.x <= Math.max(
                    start!!.x,
                    end!!.x
                )
            ) {
                // Check if the point is within the y range of the line segment
                if (Math.min(start!!.y, end!!.y) <= point.y && point.y <= Math.max(
                        start!!.y,
                        end!!.y
                    )
                ) {
                    return true
                }
            }
            return false
        }
    }


    fun createSegment(a: Location, b: Location): LineSegment {
        val segment = LineSegment()
        // Narrowing to Float leaves about 7 significant digits. Coordinates near 100° resolve only
        // to roughly 1e-5 degrees.
        segment.start = PointF(a.latitude.toFloat(), a.longitude.toFloat())
        segment.end = PointF(b.latitude.toFloat(), b.longitude.toFloat())
        return segment
    }
}
