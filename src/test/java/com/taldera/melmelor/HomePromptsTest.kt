package com.taldera.melmelor

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.RadioLink.Companion.pass
import com.taldera.melmelor.HomeScreen.Companion.awaitDialog
import com.taldera.melmelor.HomeScreen.Companion.dialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The prompts of the home screen: battery optimisation and location at launch, the missing frequency set on connect,
 * the disconnected radio.
 */
@RunWith(RobolectricTestRunner::class)
class HomePromptsTest {
    private lateinit var home: HomeScreen

    @After
    fun tearDown() = home.close()

    @Test
    fun batteryPromptLeadsToTheLocationPromptsOrIsHiddenForGood() {
        home = HomeScreen(connect = false)
        val battery = home.activity.getString(R.string.disable_battery_optimization_title)
        val background = home.activity.getString(R.string.background_location_alert_title)

        // OK: the whitelist request, then the location permission (101); granted, the background prompt (103)
        awaitDialog(battery).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { shadowOf(home.activity).lastRequestedPermission?.requestCode == 101 }
        val started = generateSequence { shadowOf(home.activity).nextStartedActivity }.map { it.action }.toList()
        assertEquals(listOf(PackageManager.ACTION_REQUEST_PERMISSIONS, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS), started)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        home.activity.onRequestPermissionsResult(101, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        awaitDialog(background).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { shadowOf(home.activity).lastRequestedPermission.requestCode == 103 }
        assertEquals(103, shadowOf(home.activity).lastRequestedPermission.requestCode)
        home.controller.pause().stop().destroy()

        // the prompt returns until its other button hides it for good; then launch goes straight to location
        var again = Robolectric.buildActivity(HomeActivity::class.java).setup()
        awaitDialog(battery).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        pass(10)
        again.pause().stop().destroy()
        again = Robolectric.buildActivity(HomeActivity::class.java).setup()
        awaitDialog(background)
        assertNull(dialog(battery))
        again.pause().stop().destroy()
    }

    @Test
    fun missingFrequencySetOnConnectAndDisconnectedRadioAfterAMinute() {
        home = HomeScreen()
        val navController = home.activity.navController

        // connected with no frequency set: the prompt's OK opens the frequency list
        awaitDialog(home.activity.getString(R.string.deviceless_frequency_alert_title))
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { navController.currentDestination?.id == R.id.frequencyListSettingFragment }

        // unpaired from the drawer: the disconnected prompt a minute later; paired again from the drawer
        home.tapDrawerItem(R.id.item_pair)
        await { !home.link.manager.isConnected }
        pass(55000)
        assertNull(dialog(DISCONNECTED))
        awaitDialog(DISCONNECTED, 10000)
        home.tapDrawerItem(R.id.item_pair)
        await(60000) { home.link.manager.isConnected }
    }

    private companion object {
        const val DISCONNECTED = "Meshlink is disconnected."
    }
}
