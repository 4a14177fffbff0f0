/*
 * Turns stored location logs into graph points for a debug view. Each log is plotted at its
 * received time against one row per sender, and the points are split into this device's and peers'
 * series. processLocationLogUpdate rebuilds the shared row list that callSignForIndex and
 * processTappedPoint later read, so tap labels follow the most recently processed update. Clearing
 * and exporting run through the repository in viewModelScope.
 */
package com.taldera.debug_tools.location

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.debug_tools.data.LocationLogRepository
import com.taldera.base.debug_tools.model.LocationLog
import com.taldera.base.user.UserRepository
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.DataPointInterface
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationHistoryViewModel(private val locationLogRepository: LocationLogRepository, private val userRepository: UserRepository) : ViewModel() {
    /**
     * Built lazily, so the repository's live query is created on first access.
     */
    val locationLogs: LiveData<List<LocationLog>> by lazy { locationLogRepository.getLiveLocationLogs() }
    val locationData = SingleLiveEvent<Pair<Array<DataPoint>, Array<DataPoint>>>()
    val locationExportData = SingleLiveEvent<Uri>()
    val callSignCount = SingleLiveEvent<Int>()
    val clickedPointInfo = SingleLiveEvent<String>()

    private val callSignsAndGids = mutableListOf<Pair<String, Long>>()

    /**
     * Any index outside the row list gives an empty call sign, for example y = 5 when only three
     * rows exist.
     */
    fun callSignForIndex(index: Int): String =
        if (index < 0 || callSignsAndGids.size <= index || callSignsAndGids.isEmpty())
            ""
        else
            callSignsAndGids[index].first

    fun clearLogs(): Job =
        viewModelScope.launch {
            locationLogRepository.deleteLocationLogs()
        }

    fun processLocationLogUpdate(logs: List<LocationLog>): Job =
        viewModelScope.launch {
            callSignsAndGids.clear()
            // Rows are distinct call sign and gid pairs in order of first appearance, so one gid
            // seen under two call signs takes two rows.
            callSignsAndGids.addAll(logs.map { Pair(it.callSign, it.senderGid) }.distinct())
            // Without a current user the row list is still rebuilt, but nothing is posted.
            val currentUser = userRepository.getCurrentUser() ?: return@launch

            // Load data points for all stored locations for the graph
            val dataPoints = mutableListOf<DataPoint>()
            val senderDataPoints = mutableListOf<DataPoint>()
            logs.forEach { locationLog ->
                val senderUser = locationLog.senderGid == currentUser.gid // Determine if the sender is the current user
                // Unknown senders are appended with an empty call sign so they still get a row
                val senderSignIndex = callSignsAndGids.indexOf(callSignsAndGids.firstOrNull { it.second == locationLog.senderGid } ?: Pair("", locationLog.senderGid).also { callSignsAndGids.add(it) })
                // The x value is later read back as epoch milliseconds by processTappedPoint.
                val locationDataPoint = DataPoint(locationLog.receivedTimestamp.toDouble(), senderSignIndex.toDouble())

                if (senderUser) {  // It's from the sender (this device)
                    dataPoints.add(locationDataPoint)
                } else { // It's from a peer
                    senderDataPoints.add(locationDataPoint)
                }
            }

            callSignCount.postValue(callSignsAndGids.size)
            locationData.postValue(Pair(dataPoints.toTypedArray(), senderDataPoints.toTypedArray()))
        }

    fun processTappedPoint(point: DataPointInterface): Job =
        viewModelScope.launch {
            // Truncating y to Int maps a tap at y = 1.0 to row 1's call sign, giving text such as
            // "B at" followed by the date.
            val senderCallSign = callSignForIndex(point.y.toInt())
            val date = Date(point.x.toLong())
            val pointInfo = "%s at %s".format(Locale.US, senderCallSign, date)
            clickedPointInfo.postValue(pointInfo)
        }

    fun sendLogs(): Job =
        viewModelScope.launch {
            val exportUri = locationLogRepository.getLocationLogsForExport()
            locationExportData.postValue(exportUri)
        }
}
