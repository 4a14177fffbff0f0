package com.taldera.onboarding

import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.base.portal.ProConfigViewModel
import com.taldera.map.managers.GPSLocationManager
import com.taldera.melmelor.host.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Offline deployment through the kit, one user's run: the kit unreachable, then found; terms, pairing, the line-of-sight
 * test, a random GID and the kit's frequency slot, which the radio, unplugged by then, can't take.
 */
@RunWith(RobolectricTestRunner::class)
class KitOnboardingTest {
    private lateinit var app: OnboardingDriver

    @After
    fun tearDown() {
        GPSLocationManager.currentLocation = null
        app.server.setKitReachable(true)
        app.close()
    }

    @Test
    fun kitDeploymentPairTestLineOfSightAndRandomGid() {
        app = OnboardingDriver()
        app.click(R.id.deployOfflineButton)
        app.reach(R.id.offlineDeploymentFragment)
        idleUntil { app.activity.getViewModel<ProConfigViewModel>().isConnectedToBelteMex() }

        // the kit's config server stops answering: the screen says so and stays
        app.server.setKitReachable(false)
        app.click(R.id.beltemexDeployButton)
        idleUntil { app.toast == app.activity.getString(R.string.beltemex_find_error) }
        assertTrue(app.at(R.id.offlineDeploymentFragment))
        app.server.setKitReachable(true)
        app.click(R.id.beltemexDeployButton)
        app.reachByWeb(R.id.termsOfServiceFragment)
        assertEquals(app.activity.getString(R.string.beltemex_found), app.toast)
        app.agreeToTerms()
        app.pair()

        // line-of-sight test: with a location fix, a comms check goes out over the radio
        shadowOf(app.activity.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        GPSLocationManager.currentLocation = Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.26; longitude = -2.93 }
        app.click(R.id.testButton)
        app.reach(R.id.testLOSFragment)
        val sent = app.link.radio.sentMessages.size
        app.click(R.id.commsCheckButton)
        val result = app.view<TextView>(R.id.testResultTextView)
        await { result.text == app.activity.getString(R.string.comms_check_sent) }
        await { app.link.radio.sentMessages.size == sent + 1 }
        app.click(R.id.commsCheckButton)
        await { result.text.startsWith("Wait ") }
        assertEquals(sent + 1, app.link.radio.sentMessages.size)

        // a random GID, shown read-only, goes to the radio and the user record
        app.click(R.id.nextLayout)
        app.reach(R.id.setGidFragment)
        app.view<Spinner>(R.id.gidTypeSpinner).setSelection(1)
        app.idle()
        val gid = app.view<EditText>(R.id.numberEditText).text.toString().toLong()
        assertFalse(app.view<EditText>(R.id.numberEditText).isEnabled)
        app.type(R.id.nameEditText, "Scout")
        app.click(R.id.nextButtonClickableLayout)
        app.reach(R.id.frequencySlotListFragment)
        await { gid in app.link.radio.getGids(GTMessageType.PRIVATE.ordinal) }
        idleUntil { app.user!!.gid == gid }

        // the kit's slot is offered; with the radio gone its error stays up until OK
        val slots = app.view<RecyclerView>(R.id.recyclerView)
        await { slots.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Kit", slots.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.slotNameTextView).text)
        app.link.manager.disconnect()
        await { !app.link.manager.isConnected }
        slots.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.click(R.id.finishButtonClickableLayout)
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(error.isShowing)
        assertEquals(app.activity.getString(R.string.frequency_not_connected_message), error.findViewById<TextView>(android.R.id.message)!!.text)
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
        assertFalse(error.isShowing)
        assertTrue(app.at(R.id.frequencySlotListFragment))
    }
}
