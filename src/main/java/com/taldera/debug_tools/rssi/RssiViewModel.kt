package com.taldera.debug_tools.rssi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.debug.rssi.RssiOldSeriesPoster

import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode
import com.taldera.android.sdk.transport.responses.RssiChannelScanListener
import com.taldera.android.sdk.transport.responses.RssiScanResult
import com.taldera.base.frequency.FrequencySlotRepository
import com.jjoe64.graphview.series.BarGraphSeries
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.LineGraphSeries

import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RssiViewModel(private val connectionManager: GTConnectionManager, private val frequencyRepository: FrequencySlotRepository) : ViewModel() {

    enum class FrequencyBarType {
        CONTROL,
        DATA,
        BOTH
    }

    enum class LineSeriesType {
        NORMAL,
        PEAK,
        OLD
    }

    val scanResult = SingleLiveEvent<RssiScanResult>()
    val lineGraphSeries = SingleLiveEvent<Pair<LineSeriesType, LineGraphSeries<DataPoint>>>()
    val barGraphSeries = SingleLiveEvent<List<Pair<FrequencyBarType, BarGraphSeries<DataPoint>>>>()
    val onScanResultsError = SingleLiveEvent<Boolean>()

    /**
     * Reset to 0 only by a successful retrieval.
     */
    private var failureCount: Int = 0
    private val peakDataPoints: MutableList<DataPoint> = mutableListOf()
    private var previousPeakSeries: LineGraphSeries<DataPoint> = LineGraphSeries()
    /**
     * Only ever set to false, so after a stop every later startScan loop exits at once.
     */
    private var isScanning = true
    private val MAX_FAILURES = 3
    /**
     * Bars are drawn at this level, so their height is fixed and only their x position carries
     * meaning.
     */
    private val NOISE_FLOOR_AMPLITUDE_DBM = -105.0

    /**
     * Resets the peak line graph.
     */
    fun clearGraph() {
        peakDataPoints.clear()
    }

    /**
     *  Takes a RssiScanResult and converts its rssiValues array to an array of [DataPoint]
     *
     *  This is specifically for the [LineGraphSeries] plot.
     *
     *  @param result The RssiScanResult to base the DataPoints on
     */
    private fun createGraphDataPoints(result: RssiScanResult): Array<DataPoint> {
        // Only the 250 kHz width spaces points; any other width gives 0, so every point lands on
        // minBandKhz.
        val frequencyInterval = when (result.scanWidth) {
            RssiScanResult.ScanWidth.TWO_HUNDRED_FIFTY_kHZ -> 250
            else -> 0
        }

        // e.g. minBandKhz 902000 and index 3 give x = 902000 + 3 * 250 = 902750.
        val currentFrequency = result.getMinBandKhz()
        return Array(result.rssiValues.size)
        { index ->
            // e.g. 0 * 250 = 0, 1 * 250 = 250.
            DataPoint(
                (currentFrequency + (index * frequencyInterval))
                    .toDouble(),
                result.rssiValues[index]
                    .toDouble()
            )
        }
    }

    /**
     *  Shows or updates the peak RSSI line graph.
     *
     *  If [peakDataPoints] is empty, we simply add the DataPoints
     *  in [currentDataPoints], otherwise we compare each index
     *  in [currentDataPoints] and keep the larger value.
     *
     *  We then post a change to [lineGraphSeries] using the appropriate DataPoints.
     *
     *  @param currentDataPoints: The DataPoints created based on the most recent scan
     */
    private fun showPeakLineGraph(currentDataPoints: Array<DataPoint>) {
        // The first scan after clearGraph fixes the peak list's length and x values; later scans
        // only raise y, and points past that length are dropped.
        if (peakDataPoints.isEmpty()) {
            currentDataPoints.forEach { point ->
                peakDataPoints.add(
                    DataPoint(point.x, point.y)
                )
            }
        }
        else {
            peakDataPoints.forEachIndexed { i, previousPoint ->
                // Indexes beyond the current scan keep their previous value.
                val currentPoint = if (i < currentDataPoints.size) {
                    currentDataPoints[i]
                }
                else {
                    previousPoint
                }

                // Higher dBm wins, e.g. stored -90.0 and current -80.0 give -80.0.
                val peakY = if (currentPoint.y > previousPoint.y) currentPoint.y else previousPoint.y

                // x comes from the stored peak, not the current scan, so a scan over a different
                // band still lines up with the first one.
                peakDataPoints[i] = DataPoint(previousPoint.x, peakY)
            }
        }

        // The previous peak series goes out as OLD before being replaced, so the consumer receives
        // it ahead of the new PEAK series; swapping these steps would post the new series under
        // both types.
        lineGraphSeries.value = Pair(LineSeriesType.OLD, previousPeakSeries)

        previousPeakSeries = LineGraphSeries(peakDataPoints.toTypedArray())

        lineGraphSeries.value = Pair(LineSeriesType.PEAK, previousPeakSeries)
    }

    /**
     * Takes an array of DataPoints and sorts them ascending, comparing X values
     */
    private fun sortDataPoints(array: Array<DataPoint>) = Arrays.sort(
        array,
        compareBy<DataPoint> { it.x }
    )

    /**
     * Creates a coroutine that will delete a series from the LineGraphView.
     *
     * @param series The series to be removed.
     */
    private fun startRemovalCountdownFor(series: LineGraphSeries<DataPoint>) =
        viewModelScope.launch(Dispatchers.Default) {
            RssiOldSeriesPoster(this@RssiViewModel, series)
        }

    /**
     * Starts the actual scanning.
     *
     * This command, on success, will return a positive GTResponse with no associated data.
     * A non-positive response or an error increments [failureCount].
     *
     * To actually retrieve the data, [retrieveScanResults] will need to be called.
     */
    private fun startScanning(scanBand: RssiScanResult.ScanBand) {
        connectionManager.commandCenter.sendDoChannelScanCommand(
            scanBand,
            RssiScanResult.ScanWidth.TWO_HUNDRED_FIFTY_kHZ,
            object : GTCommandResponseListener {
                override fun onResponse(response: GTResponse) {
                    // A rejected start is counted but does not stop the loop; the retrieval that
                    // follows still runs.
                    if (response.responseCode != GTResponseCode.POSITIVE) {
                        failureCount++
                    }
                    return
                }

            },
            object : GTErrorListener {
                override fun onError(error: GTError) {
                    failureCount++
                }
            }
        )
    }

    /**
     * Retrieves scan results after scanning has been started by [startScanning].
     *
     * If retrieval fails once [failureCount] has reached [MAX_FAILURES], scanning stops
     * and an error is posted to [onScanResultsError].
     *
     * The method call to retrieve the scan result is asynchronous and the rssiScanResult is
     * posted to a SingleLiveEvent for consumption.
     */
    private fun retrieveScanResults() {
        connectionManager.commandCenter.sendGetChannelScanDataCommand(
            object : RssiChannelScanListener {
                // Errors here leave failureCount unchanged.
                override fun onError(error: GTError) = super.onError(error)

                override fun onRetrievalFailure(response: GTResponse) {

                    // Retrieval failures do not add to failureCount; only failed start commands
                    // do, so scanning stops only after three of those with no successful retrieval
                    // in between.
                    if (failureCount >= MAX_FAILURES) {
                        isScanning = false
                        onScanResultsError.postValue(true)
                    }

                    return
                }

                override fun onRssiResultRetrieved(rssiScanResult: RssiScanResult) {
                    // One successful retrieval forgives all earlier failures.
                    failureCount = 0
                    scanResult.postValue(rssiScanResult)
                }
            },
        )
    }

    /**
     * Builds bar series for the channels of the selected frequency slot that fall within
     * the band of the scan result, split into control channels, data channels and
     * frequencies used by both.
     *
     * @param rssiScanResult The last full scan result that has come in.
     */
    fun parseResultForFrequencyBars(rssiScanResult: RssiScanResult) = viewModelScope.launch {

        val selectedFrequencySlot = frequencyRepository.getSelectedFrequencySlot()

        // With no selected slot, nothing is posted and the bars keep their last value.
        if (selectedFrequencySlot != null) {
            val frequencySlot = selectedFrequencySlot.slot

            //Frequencies from frequencySlot within this scan result, split into those used by
            //both control and data, control only, and data only.
            val filteredFrequencyDataPoints = ArrayList<DataPoint>()
            val filteredControlFrequencyDataPoints = ArrayList<DataPoint>()
            val filteredDataFrequencyDataPoints = ArrayList<DataPoint>()

            val frequencyChannels = frequencySlot.frequencyChannels

            for (channel in frequencyChannels) {
                // Both band edges are inclusive.
                if (channel.frequencyKhz >= rssiScanResult.getMinBandKhz() &&
                    channel.frequencyKhz <= rssiScanResult.getMaxBandKhz()
                ) {
                    if (channel.isControlChannel) {
                        filteredControlFrequencyDataPoints.add(
                            DataPoint(
                                channel.frequencyKhz.toDouble(),
                                NOISE_FLOOR_AMPLITUDE_DBM
                            )
                        )
                    } else {
                        filteredDataFrequencyDataPoints.add(
                            DataPoint(
                                channel.frequencyKhz.toDouble(),
                                NOISE_FLOOR_AMPLITUDE_DBM
                            )
                        )
                    }
                }
            }

            // Pairs each control point with at most one data point at the same frequency, e.g.
            // control [902000, 903000] and data [903000] give BOTH [903000], CONTROL [902000],
            // DATA [].
            var i = 0
            while (i < filteredControlFrequencyDataPoints.size) {
                val currentControlDataPoint = filteredControlFrequencyDataPoints[i]

                var j = 0
                val dataSize = filteredDataFrequencyDataPoints.size
                while (j < dataSize) {
                    val currentDataPoint = filteredDataFrequencyDataPoints[j]
                    if (currentControlDataPoint.x == currentDataPoint.x) {
                        //In this case the data frequency and the control frequency overlap in the same spot.
                        filteredFrequencyDataPoints.add(currentControlDataPoint)
                        // After removing at i, the next point shifts into slot i; decrementing
                        // here cancels the i++ below so that point is not skipped.
                        filteredControlFrequencyDataPoints.removeAt(i)
                        filteredDataFrequencyDataPoints.removeAt(j)
                        // break leaves the inner loop right after removeAt(j), so the dataSize
                        // read before it is never used past the shortened list.
                        i--

                        break
                    }
                    j++
                }

                i++
            }

            // Always holds three series in the order CONTROL, DATA, BOTH, even when some are
            // empty.
            val barSeriesList = ArrayList<Pair<FrequencyBarType, BarGraphSeries<DataPoint>>>()

            // GraphView series expect points in ascending x order.
            filteredControlFrequencyDataPoints.toTypedArray()
                .also { array -> sortDataPoints(array) }
                .also { array ->
                    barSeriesList.add(
                        Pair(
                            FrequencyBarType.CONTROL,
                            BarGraphSeries(array)
                        )
                    )
                }

            filteredDataFrequencyDataPoints.toTypedArray()
                .also { array -> sortDataPoints(array) }
                .also { array ->
                    barSeriesList.add(
                        Pair(
                            FrequencyBarType.DATA,
                            BarGraphSeries(array)
                        )
                    )
                }

            filteredFrequencyDataPoints.toTypedArray()
                .also { array -> sortDataPoints(array) }
                .also { array ->
                    barSeriesList.add(
                        Pair(
                            FrequencyBarType.BOTH,
                            BarGraphSeries(array)
                        )
                    )
                }

            barGraphSeries.postValue(barSeriesList)
        }
    }

    /**
     * Parses the RssiScanResult into a LineGraphSeries and enqueue its removal.
     */
    fun parseResultForGraphLines(rssiScanResult: RssiScanResult) =
        viewModelScope.launch(Dispatchers.Main) {

            // Runs on Dispatchers.Main, the thread on which showPeakLineGraph sets .value.
            val currentDataPoints = createGraphDataPoints(rssiScanResult)

            // This local shadows the property, which is why the property is reached through
            // this@RssiViewModel below.
            val lineGraphSeries = LineGraphSeries(currentDataPoints)

            //Enqueue old series removal.
            startRemovalCountdownFor(lineGraphSeries)

            //Update panel with series.
            this@RssiViewModel.lineGraphSeries.value =
                Pair(LineSeriesType.NORMAL, lineGraphSeries)

            //Update line graph with peak data.
            showPeakLineGraph(currentDataPoints)
        }

    /**
     * A loop that will call [startScanning] followed by [retrieveScanResults]
     * until scanning stops or the returned job is cancelled.
     */
    fun startScan(scanBand: RssiScanResult.ScanBand) =
        viewModelScope.launch(Dispatchers.Default) {
            // Runs until failures stop scanning or the returned job is cancelled.
            while (isScanning && isActive) {
                // A start command is only sent while a device is connected; the one-second delay
                // gives the scan time to run before results are pulled. Without a device it waits as
                // long before looking again, rather than spinning.
                if (connectionManager.isConnected) {
                    //Start actual scanning.
                    startScanning(scanBand)

                    //Wait for 1 second.
                    delay(1000L)

                    //Pull rssi data and parse it into views.
                    retrieveScanResults()
                } else delay(1000L)
            }
        }
}
