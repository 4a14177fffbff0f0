/*
 * Drives location sharing on the home screen as a user would and checks what reaches the radio,
 * the server, toasts, dialogs and the drawer title. Each test places the phone, builds a
 * HomeScreen, taps views and waits on app state with await, moving the app's clock with pass where
 * a timer is involved. The tear-down resets flags kept on types rather than on the app, since they
 * would otherwise carry into the next test.
 */
package com.taldera.melmelor.pli

import android.content.DialogInterface
import android.widget.Button
import android.widget.Spinner
import android.widget.Switch
import androidx.core.os.bundleOf
import com.google.android.material.navigation.NavigationView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.RadioLink.Companion.pass
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.PliFrequency
import com.taldera.base.jaldevel.JaldevelRequestCenter
import com.taldera.base.onboarding.DevicelessOnboardingCenter
import com.taldera.melmelor.HomeScreen
import com.taldera.melmelor.host.Host
import com.taldera.base.views.DeviceStatusView
import com.taldera.melmelor.HomeScreen.Companion.awaitDialog
import com.taldera.melmelor.R
import com.taldera.melmelor.jaldevel.JaldeVelService
import com.taldera.melmelor.jaldevel.viewmodel.JaldevelViewModel
import com.taldera.modules.messaging.enums.common.GMMessageType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Location sharing from its screen: automatic reports started, changed and stopped (with the stopped notice), another
 * conversation's reports stopped from the drawer, the comms check, the timed upload and its expiry dialog.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSharingTest {
    private lateinit var home: HomeScreen

    @After
    fun tearDown() {
        // The service's cancel state and these flags are reached through their types, not the app
        // instance, so they outlive each test's app and are reset here before the next one.
        JaldeVelService.cancel()
        JaldeVelService.isCreated = false
        DevicelessOnboardingCenter.isDevicelessOnboardingAllowed = false
        JaldevelRequestCenter.allowJaldevel = false
        home.close()
    }

    private fun button(id: Int) = home.activity.findViewById<Button>(id)

    /**
     * The drawer's location sharing item carries the current setting in its title, e.g. ending
     * with the 5-second label while those reports run.
     */
    private val sharingTitle get() = home.activity.findViewById<NavigationView>(R.id.navigationView).menu
        .findItem(R.id.item_automatic_location_sharing).title.toString()

    /** Opens location sharing from the drawer and picks an interval in its list. */
    private fun pickInterval(frequency: PliFrequency) {
        // Waits until the list holds one entry per PliFrequency value, because the selection below
        // goes by the enum's ordinal; the safe calls allow for the screen not being inflated yet.
        await { home.activity.findViewById<Spinner>(R.id.spinnerPLI)?.adapter?.count == PliFrequency.values().size }
        home.activity.findViewById<Spinner>(R.id.spinnerPLI).setSelection(frequency.ordinal)
        await { button(R.id.buttonActivate).isShown }
    }

    @Test
    fun commsCheckAndAutomaticReportsStartedChangedAndStopped() {
        HomeScreen.placePhone(46.5, 7.9)
        home = HomeScreen()

        // the comms check from the chat list goes out once; a second one waits for the cool-down
        home.activity.findViewById<Button>(R.id.commsCheckButton).performClick()
        // The first click must produce a COMMS_CHECK broadcast; the second, within the cool-down,
        // only a toast that starts with "Wait " and ends with the cool-down notice.
        await { home.sentBroadcasts().any { it.first.messageType == GMMessageType.COMMS_CHECK } }
        home.activity.findViewById<Button>(R.id.commsCheckButton).performClick()
        await { ShadowToast.getTextOfLatestToast()?.startsWith("Wait ") == true }
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("before the next comms check."))

        home.tapDrawerItem(R.id.item_automatic_location_sharing)
        pickInterval(PliFrequency.FIVE_SECONDS)
        button(R.id.buttonActivate).performClick()
        await { home.sentBroadcasts().any { it.first.messageType == GMMessageType.PLI } }
        await { sharingTitle.endsWith(home.activity.getString(R.string.simplified_5_seconds)) }

        // Activating again with another interval replaces the 5-second setting; the model gives
        // the interval in milliseconds, so FIFTEEN_SECONDS reads 15000.
        pickInterval(PliFrequency.FIFTEEN_SECONDS)
        button(R.id.buttonActivate).performClick()
        await { sharingTitle.endsWith(home.activity.getString(R.string.simplified_15_seconds)) }
        val model = home.activity.automaticLocationViewModel
        assertEquals(15000L, model.getPliFrequency())

        // Stopping asks for confirmation; only after the positive button does the disabled toast
        // show and the model report no sharing in progress.
        button(R.id.buttonDeactivate).performClick()
        awaitDialog(home.activity.getString(R.string.stop_periodic_location_sharing))
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { ShadowToast.getTextOfLatestToast() == home.activity.getString(R.string.sharing_pli_broadcast_disabled) }
        assertFalse(model.isPliInProgress())
    }

    @Test
    fun anotherConversationsReportsAreStoppedFromTheDrawer() {
        HomeScreen.placePhone(46.5, 7.9)
        home = HomeScreen()
        runBlocking {
            // The node gives OTHER_GID the call sign BRAVO, which the stop toast later names.
            KoinContextHandler.get().get<MeshNodeRepository>().saveNode(MeshNode().apply { gid = HomeScreen.OTHER_GID; callSign = "BRAVO" })
        }
        // reports to BRAVO, started from the location screen as the private chat opens it
        home.activity.navController.navigate(R.id.automaticLocationFragment,
            bundleOf("conversationGid" to HomeScreen.OTHER_GID, "conversationType" to ConversationType.PRIVATE.index))
        pickInterval(PliFrequency.FIVE_SECONDS)
        button(R.id.buttonActivate).performClick()
        val model = home.activity.automaticLocationViewModel
        await { model.isPliInProgress() }

        // Leaving for the chat list and coming back through the drawer, with another
        // conversation's reports running, brings up the already-enabled dialog; its negative
        // button stops those reports and stays on the location screen.
        home.tapDrawerItem(R.id.item_chats)
        home.tapDrawerItem(R.id.item_automatic_location_sharing)
        awaitDialog(home.activity.getString(R.string.sharing_pli_already_enabled_title))
            .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        await { ShadowToast.getTextOfLatestToast() == home.activity.getString(R.string.sharing_pli_disabled, "BRAVO") }
        assertFalse(model.isPliInProgress())
        assertEquals(R.id.automaticLocationFragment, home.activity.navController.currentDestination?.id)
    }

    @Test
    fun timedUploadExpiresADayLaterAndIsRenewedOrEnded() {
        HomeScreen.placePhone(46.5, 7.9)
        home = HomeScreen(signedIn = true)
        await(30000) { DevicelessOnboardingCenter.isDevicelessOnboardingAllowed } // the organisation allows it
        home.tapDrawerItem(R.id.item_pair) // no radio: the timed upload takes the place of the reports
        await { !home.link.manager.isConnected }
        home.tapDrawerItem(R.id.item_automatic_location_sharing)
        await { home.activity.findViewById<Switch>(R.id.jaldevelSwitch)?.isShown == true }
        val switch = home.activity.findViewById<Switch>(R.id.jaldevelSwitch)
        val jaldevel = home.activity.jaldevelViewModel
        switch.performClick()
        // Turning the switch on shows the upload's own menu title instead of a report interval.
        await { sharingTitle == home.activity.getString(R.string.backhauk_enabled_menu_item) }

        // a day later: renewed, the window starts again
        pass(24 * 3600 * 1000L)
        val firstExpiry = jaldevel.currentJaldevelExpiryTime
        Thread.sleep(1000) // the expiry is stamped to the second
        awaitDialog(home.activity.getString(R.string.jaldevel_alert_message)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Negative renews: the toggle stays on and the expiry moves to a value other than
        // firstExpiry.
        await { jaldevel.isJaldevelToggleEnabled && jaldevel.currentJaldevelExpiryTime != firstExpiry }
        assertTrue(switch.isChecked)

        // a day later again: OK ends it, everywhere
        pass(24 * 3600 * 1000L)
        // This time the positive button ends the upload: the toggle and switch go off, the title
        // falls back to "not set" and the cached flag under KEY_IS_DOB_JALDEVEL_ENABLED reads
        // false.
        awaitDialog(home.activity.getString(R.string.jaldevel_alert_message)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { !jaldevel.isJaldevelToggleEnabled && !switch.isChecked }
        await { sharingTitle == "${home.activity.getString(R.string.automatic_location_sharing)}: ${home.activity.getString(R.string.not_set)}" }
        assertFalse(home.activity.cache.getBoolean(JaldevelViewModel.KEY_IS_DOB_JALDEVEL_ENABLED))
    }

    @Test
    fun uploadsRunWhileTheRadioIsConnected() {
        // Host.startServer returns the server already started for this sandbox, so its uploads
        // list records what this app posts.
        val server = Host.startServer()
        HomeScreen.placePhone(46.5, 7.9)
        home = HomeScreen(signedIn = true)
        await(30000) { JaldevelRequestCenter.allowJaldevel } // the organisation allows it
        // a report asks for an upload; the job the app enqueued on connect sends it with the user's position
        home.activity.findViewById<DeviceStatusView>(R.id.deviceStatusView).positionUpdateLayout.performClick()
        await { JaldevelRequestCenter.jaldevelLocationRequested }
        HomeScreen.runEnqueuedWork(JaldeVelService::class.java)
        // An upload counts only if its JSON carries this user's GID as the gid field.
        await(30000) { server.uploads.any { it.contains("\"gid\":\"${HomeScreen.GID}\"") } }
        // a minute later, the next pass uploads again
        val first = server.uploads.size
        JaldevelRequestCenter.requestJaldevel()
        // 61 seconds is just past the one-minute pass interval, so the next pass falls due.
        pass(61000)
        await(30000) { server.uploads.size > first }

        // without the radio the uploads stop
        home.tapDrawerItem(R.id.item_pair)
        // Unpairing drops the radio; the test waits until the service is cancelled before
        // counting.
        await { JaldeVelService.isCancelled }
        val uploads = server.uploads.size
        JaldevelRequestCenter.requestJaldevel()
        pass(61000)
        // The pause gives any upload already started on a background thread time to reach the
        // server, so an unchanged count means none was sent.
        Thread.sleep(1000)
        assertEquals(uploads, server.uploads.size)
    }
}
