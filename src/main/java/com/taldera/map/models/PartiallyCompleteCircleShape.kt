package com.taldera.map.models

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.annotation.Circle
import com.mapbox.mapboxsdk.plugins.annotation.Fill
import com.mapbox.mapboxsdk.plugins.annotation.Line

/**
 * Keeps the state of a circle shape while it is being created.
 * @param circleCenter is the initial point put down when the user is creating the circle
 * @param radiusPoint is the point that determines the radius
 * @param tempCircleFill is the temporary fill of the circle
 * @param didDrawFullShape is needed to determine the state the shape is in
 * @param circleCenterPoint is the Circle point symbol at the center
 * @param circleRadiusPoint is the Circle point symbol that determine's the radius length
 * @param circleRadiusLine is the Line that represents the radius
 */
class PartiallyCompleteCircleShape(
    var circleCenter: LatLng? = null,
    var radiusPoint: LatLng? = null,
    var tempCircleFill: Fill? = null,
    var didDrawFullShape: Boolean = false,
    var circleCenterPoint: Circle? = null,
    var circleRadiusPoint: Circle? = null,
    var circleRadiusLine: Line? = null
) {

    /**
     * Make the radiusPoint null if it is set, otherwise make the circleCenter null.
     **/
    fun undoStep() {
        when {
            // From step 3 or 4, this clears the radius point and the drawn flag, going back to
            // step 2.
            circleCenter != null && radiusPoint != null -> {
                radiusPoint = null
                didDrawFullShape = false
            }
            // From step 2, this clears the center, going back to step 1. With no center set, undo
            // changes nothing. The annotation fields are never touched here.
            circleCenter != null && radiusPoint == null -> {
                circleCenter = null
            }
        }
    }

    /**
     * 1. no points set
     * 2. only the center set
     * 3. center and radius point set, full shape not drawn yet
     * 4. otherwise
     **/
    fun getShapeStep(): Int {
        return when {
            circleCenter == null && radiusPoint == null -> {
                1
            }
            circleCenter != null && radiusPoint == null -> {
                2
            }
            // Needs both points plus an undrawn shape; a drawn shape falls through to 4.
            circleCenter != null && radiusPoint != null && !didDrawFullShape -> {
                3
            }
            else -> {
                // Also reached if radiusPoint is set without circleCenter.
                4
            }
        }
    }

    /**
     * Both points must be set (step 3 or 4), otherwise !! throws. LatLng.distanceTo returns
     * meters.
     */
    fun getRadiusInMeters(): Double {
        return circleCenter!!.distanceTo(radiusPoint!!)
    }

}
