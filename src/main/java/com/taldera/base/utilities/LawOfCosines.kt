package com.taldera.base.utilities

import kotlin.math.acos

/**
 * The law of cosines for a triangle ABC given its three side lengths.
 */
object LawOfCosines {

    /**
     * The angle at B, in radians, between sides AB and BC and opposite side AC:
     * cos B = (AB² + BC² - AC²) / (2 · AB · BC).
     */
    fun getAngleB(lengthAB: Double, lengthAC: Double, lengthBC: Double): Double =
        acos((lengthAB * lengthAB + lengthBC * lengthBC - lengthAC * lengthAC) / (2 * lengthAB * lengthBC))
}
