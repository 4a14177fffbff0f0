/*
 * Opens the settings debug tools with a connected radio after feeding it a location broadcast from
 * another node, then checks that the diagnostic log lists entries, the location history graph has
 * series and a UHF RSSI scan draws a graph, going back after each.
 */
package com.taldera.melmelor.settings.view

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.jjoe64.graphview.GraphView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.SettingsHome
import com.taldera.modules.messaging.GMBaseMessage
import com.taldera.modules.messaging.enums.common.GMMessageType
import com.taldera.modules.messaging.messagedata.GMHeaderData
import com.taldera.modules.messaging.messagedata.pro.GMLocationData
import com.taldera.modules.messaging.messagedata.pro.location.GMCoordinate
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The debug tools from the settings screen, after another radio's location broadcast came in: the diagnostic log, the
 * location history graph, and an RSSI scan of the UHF band on the radio.
 */
@RunWith(RobolectricTestRunner::class)
class DebugToolsTest {
    private lateinit var home: SettingsHome

    @After
    fun tearDown() = home.close()

    @Test
    fun diagnosticLogLocationHistoryAndRssiScan() {
        home = SettingsHome()
        // A PLI from node 5550001111, call sign Falcon, at 45.52, -122.68, serialized to bytes as
        // the radio would carry it.
        val pli = GMBaseMessage(GMHeaderData.GMProHeader(5550001111L, "Falcon", GMMessageType.PLI),
            GMLocationData(GMCoordinate(45.52, -122.68), 0, 10, System.currentTimeMillis().toDouble())).serialize()
        // The radio stub queues those bytes for the app as a message from that node, giving the
        // log and history something to show.
        home.radio.queueMessageFromRadio(2, 2, 5550001111L, 0L, pli)
        home.drawer(R.id.item_settings, R.id.diagnosticLogsLayout)

        // tap waits for the row, clicks it and then waits for the list's view; the next wait, up
        // to 30000, is for its adapter to fill.
        home.tap(R.id.diagnosticLogsLayout) { home.activity.findViewById<RecyclerView>(R.id.diagnosticsRecyclerView) != null }
        await(30000) { home.activity.findViewById<RecyclerView>(R.id.diagnosticsRecyclerView).adapter!!.itemCount > 0 }
        home.activity.onBackPressed()

        home.tap(R.id.locationUpdateHistoryLayout) { home.activity.findViewById<GraphView>(R.id.graphView) != null }
        await(30000) { home.activity.findViewById<GraphView>(R.id.graphView).series.isNotEmpty() }
        home.activity.onBackPressed()

        // The RSSI row brings up a band choice dialog, caught as the newest dialog after the tap.
        val bands = home.dialogAfter { home.tap(R.id.rssiLayout) }
        home.press(bands, DialogInterface.BUTTON_POSITIVE) // UHF
        await(30000) { home.activity.findViewById<GraphView>(R.id.graphView)?.series?.isNotEmpty() == true }
        home.activity.onBackPressed() // the scan ends with its screen
    }
}
