package com.taldera.map.models

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.annotation.Circle
import com.mapbox.mapboxsdk.plugins.annotation.Fill
import com.mapbox.mapboxsdk.plugins.annotation.Line

/**
 * This class builds off of what is in [PartiallyCompleteCircleShape] but it covers
 * for all the extra points that need to be modified/created in order to build the area.
 *
 * @param floorPointOne is the first point of the base of the square
 * @param floorPointTwo is the second point of the base of the square
 * @param depthPoint is the last point to determine the depth of the square
 * @param didDrawFullShape is needed to determine the state the shape is in
 * @param squarePointOne is the point symbol that creates the corner of the square
 * @param squarePointTwo is the point symbol that creates the corner of the square
 * @param squarePointsLine is the line that connects the two points
 * @param tempSquareFill is the fill that is used to show where the square would be until
 * is is complete
 */
class PartiallyCompletesSquareShape(
    var floorPointOne: LatLng? = null,
    var floorPointTwo: LatLng? = null,
    var depthPoint: LatLng? = null,
    var didDrawFullShape: Boolean = false,
    var squarePointOne: Circle? = null,
    var squarePointTwo: Circle? = null,
    var squarePointsLine: Line? = null,
    var tempSquareFill: Fill? = null
) {

    /**
     * 1. no points set
     * 2. only the first floor point set
     * 3. both floor points set
     * 4. all points set, full shape not drawn yet
     * 5. otherwise
     **/
    fun getShapeStep(): Int {
        return when {
            // Checks run in order and the first match wins, so each step needs exactly the listed
            // points.
            floorPointOne == null && floorPointTwo == null && depthPoint == null -> {
                1
            }
            floorPointOne != null && floorPointTwo == null && depthPoint == null -> {
                2
            }
            floorPointOne != null && floorPointTwo != null && depthPoint == null -> {
                3
            }
            // All three points set but not yet drawn. Once didDrawFullShape is true, this falls to
            // 5.
            floorPointOne != null && floorPointTwo != null && depthPoint != null && !didDrawFullShape -> {
                4
            }
            else -> {
                // Step 5 also covers any out-of-order combination, such as a depth point with no
                // floor points.
                5
            }
        }
    }

    /**
     * Make the depthPoint null if it is set, otherwise make the floorPointTwo null if it is set,
     * otherwise make the floorPointOne null.
     **/
    fun undoStep() {
        when {
            // From step 4 or 5, this clears the depth point and the drawn flag, going back to step
            // 3.
            floorPointOne != null && floorPointTwo != null && depthPoint != null -> {
                didDrawFullShape = false
                depthPoint = null
            }
            // From step 3, this clears the second floor point, going back to step 2.
            floorPointOne != null && floorPointTwo != null && depthPoint == null -> {
                floorPointTwo = null
            }
            // From step 2, this clears the first point, going back to step 1. Any other
            // combination is left unchanged. The annotation fields are never touched here.
            floorPointOne != null && floorPointTwo == null && depthPoint == null -> {
                floorPointOne = null
            }
        }
    }

}
