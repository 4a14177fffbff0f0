package com.taldera.modules.core.location

/**
 * Defines a point with some x- and y- coordinates.
 */
class Point(
    private val xCoordinate: Double,
    private val yCoordinate: Double
) {

    /**
     * Returns the point's x-coordinate.
     */
    val x: Double
        get() = xCoordinate

    /**
     * Returns the point's y-coordinate.
     */
    val y: Double
        get() = yCoordinate

    /**
     * Checks if the point lies within a given polygon. The polygon is defined by a list of
     * {@link Point}.
     *
     * @param polygon A list of {@link Point}s that define the polygon we want to check if this point
     *                lies within.
     * @return True if the point lies within the polygon. False otherwise.
     */
    fun isInPolygon(polygon: List<Point>): Boolean {
        // An empty polygon contains no point.
        if (polygon.isEmpty()) {
            return false
        }

        // The bounding box of the vertices lets most outside points return before the ray test.
        var minX: Double = polygon[0].xCoordinate
        var maxX: Double = polygon[0].xCoordinate
        var minY: Double = polygon[0].yCoordinate
        var maxY: Double = polygon[0].yCoordinate
        for (i in 0 until polygon.size) {
            val testPoint: Point = polygon[i]
            minX = Math.min(testPoint.xCoordinate, minX)
            maxX = Math.max(testPoint.xCoordinate, maxX)
            minY = Math.min(testPoint.yCoordinate, minY)
            maxY = Math.max(testPoint.yCoordinate, maxY)
        }

        // Bounding box check
        if (xCoordinate < minX || xCoordinate > maxX) {
            return false
        }
        if (yCoordinate < minY || yCoordinate > maxY) {
            return false
        }

        // Ray casting: each edge crossed by a ray from this point toward +x flips the flag, so an
        // odd count means inside.
        var intersects = false
        // j trails i, so the closing edge from the last vertex back to the first is also tested.
        var j = polygon.size - 1
        for (i in 0 until polygon.size) {
            val testPointI = polygon[i]
            val testPointJ = polygon[j]
            // The y test ensures the edge ends differ in y, so the division never divides by zero.
            // For the square (0,0),(2,0),(2,2),(0,2) and point (1,1), only the edge at x=2 is
            // crossed, so the result is true.
            if (testPointI.yCoordinate > this.yCoordinate != testPointJ.yCoordinate > this.yCoordinate &&
                this.xCoordinate < (testPointJ.xCoordinate - testPointI.xCoordinate) * (this.yCoordinate - testPointI.yCoordinate) / (testPointJ.yCoordinate - testPointI.yCoordinate) + testPointI.xCoordinate) {
                intersects = !intersects
            }
            j = i
        }
        return intersects
    }
}
