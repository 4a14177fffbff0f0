package com.taldera.melmelor

import android.content.DialogInterface
import android.view.View
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.RadioLink.Companion.pass
import com.taldera.base.views.DeviceStatusView
import com.taldera.melmelor.HomeScreen.Companion.awaitDialog
import com.taldera.melmelor.HomeScreen.Companion.dialog
import com.taldera.melmelor.settings.viewmodel.EmergencyViewModel
import com.taldera.modules.messaging.enums.common.GMMessageType
import com.taldera.modules.messaging.messagedata.pro.GMLocationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner

/**
 * The radio's side of the home screen: the setup on connect, a manual position report, the antenna quality and its
 * alert, and the radio's own emergency-beacon and relay alerts.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRadioAlertsTest {
    private lateinit var home: HomeScreen

    @After
    fun tearDown() = home.close()

    @Test
    fun positionReportWithABadAntennaRaisesItsAlertUntilIgnoredForGood() {
        HomeScreen.placePhone(46.5, 7.9)
        home = HomeScreen()
        val radio = home.link.radio
        val header = home.activity.findViewById<DeviceStatusView>(R.id.deviceStatusView)
        // on connect, the app gave the radio the user's GID
        await { HomeScreen.GID in radio.getGids(0) }

        radio.setAntennaQuality(1)
        header.positionUpdateLayout.performClick()
        await { home.sentBroadcasts().any { it.first.messageType == GMMessageType.MANUAL_PLI } }
        val report = home.sentBroadcasts().last { it.first.messageType == GMMessageType.MANUAL_PLI }
        assertEquals(46.5, (report.second as GMLocationData).coordinate.latitude, 1e-6)
        assertEquals(HomeScreen.GID, report.first.senderGid)

        val bad = awaitDialog(home.activity.getString(R.string.antenna_bad_title), 30000)
        assertEquals(home.activity.getString(R.string.antenna_quality_format, home.activity.getString(R.string.antenna_bad)),
            header.antennaQualityTextView.text.toString())
        header.antennaInfoButtonLayout.performClick()
        awaitDialog(home.activity.getString(R.string.antenna_quality_info_message, "1"))

        // "don't show again": the next bad reading, after the manual report's cool-down, brings no dialog
        bad.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val alerts = home.activity.connectionViewModel.deviceAlertsLiveData
        val lastAlert = alerts.value
        pass(31000)
        header.positionUpdateLayout.performClick()
        await(30000) { alerts.value !== lastAlert }
        assertNull(dialog(home.activity.getString(R.string.antenna_bad_title)))
    }

    @Test
    fun beaconSwitchedOnAtTheRadioStartsTheBeaconAndRelayModeShowsInTheHeader() {
        home = HomeScreen()
        val radio = home.link.radio
        val emergency = home.activity.getViewModel<EmergencyViewModel>()
        await { emergency.emergerncySettingState.value == EmergencyViewModel.EmergencySettingState.STOP_EMERGENCY_STATE }

        // each state as the app's own observers get it: a save's state posted right after may replace the value
        val states = mutableListOf<EmergencyViewModel.EmergencySettingState>()
        emergency.emergerncySettingState.observe(home.activity) { states += it }
        radio.changeEmergencyBeacon(1)
        await(30000) { EmergencyViewModel.EmergencySettingState.START_EMERGENCY_STATE in states.drop(1) }

        val relay = home.activity.findViewById<DeviceStatusView>(R.id.deviceStatusView).relayModeTextView
        assertEquals(View.GONE, relay.visibility)
        radio.changeOperationMode(2)
        await(30000) { relay.visibility == View.VISIBLE }
    }
}
