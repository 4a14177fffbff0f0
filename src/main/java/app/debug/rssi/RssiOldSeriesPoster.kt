/*
 * Suspending helper that waits a fixed time and then hands the given series to the RSSI view model
 * tagged as the OLD line type.
 */
package app.debug.rssi

import com.taldera.debug_tools.rssi.RssiViewModel
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.LineGraphSeries

import kotlinx.coroutines.delay

suspend fun RssiOldSeriesPoster(model: RssiViewModel, series: LineGraphSeries<DataPoint>) {
    // Waits 10000 ms. If the calling coroutine is cancelled during this wait, nothing is posted.
    delay(10000)

    model.lineGraphSeries.postValue(Pair(RssiViewModel.LineSeriesType.OLD, series))

}
