/*
 * Orders graph data points by x alone, ascending. y is never compared.
 */
package app.debug.rssi

import com.jjoe64.graphview.series.DataPoint

import java.util.Comparator

object DataPointXComparator : Comparator<DataPoint> {
    override fun compare(dp1: DataPoint, dp2: DataPoint): Int {
        // For example, x=2 against x=5 gives -1, and two points with equal x give 0.
        return when {
            dp1.x < dp2.x -> -1
            dp1.x > dp2.x -> 1
            else -> 0
        }
    }
}
