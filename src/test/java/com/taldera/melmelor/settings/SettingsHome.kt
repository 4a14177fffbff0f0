package com.taldera.melmelor.settings

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.felhr.usbserial.UsbSerialDevice
import com.google.android.material.navigation.NavigationView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.RadioLink.Companion.pass
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.R
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.host.signIn
import com.taldera.stubs.radio.Radio
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The home screen after onboarding (a signed-in user) with a radio plugged in, as a user drives it: drawer items, rows,
 * dialogs.
 */
class SettingsHome(radio: Radio = Radio(Host.RADIO_SERIAL, 2, 0, 20)) {
    val radio: Radio
    val manager: GTConnectionManager
    val activity: HomeActivity

    init {
        try {
            Host.installKeyStore()
            runBlocking { KoinContextHandler.get().get<UserRepository>().setFinishedOnboarding(true) }
            Host.startServer()
            signIn()
            this.radio = Host.plugInRadio(RuntimeEnvironment.getApplication(), radio)
            manager = KoinContextHandler.get().get()
            activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // in short steps, so the app's clock runs only a little ahead of the radio's thread while they pair
            repeat(60) { if (!manager.isConnected) pass(1000) }
            check(manager.isConnected) { "the radio did not connect" }
        } catch (e: Throwable) {
            UsbSerialDevice.setReceiver(null)
            stopKoin() // the next test starts its own app
            throw e
        }
    }

    /** Taps a drawer item and waits for its screen. */
    fun drawer(item: Int, screen: Int) {
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
        await { activity.findViewById<View>(screen) != null }
    }

    /** Taps the view with this id, then lets the app run until [until] holds. */
    fun tap(id: Int, until: () -> Boolean = { true }) {
        await { activity.findViewById<View>(id) != null }
        activity.findViewById<View>(id).performClick()
        await(done = until)
    }

    fun text(id: Int): String = activity.findViewById<TextView>(id).text.toString()

    val navHost: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.homeNavigationFragment) as NavHostFragment

    /** The fragment on screen in the home screen's navigation host. */
    val screen: Fragment
        get() = navHost.childFragmentManager.primaryNavigationFragment!!

    /** Runs [action], then waits for the new dialog it brings up (shown, perhaps closed again by now). */
    fun dialogAfter(action: () -> Unit): Dialog {
        val before = ShadowDialog.getLatestDialog()
        action()
        await { ShadowDialog.getLatestDialog().let { it != null && it != before } }
        return ShadowDialog.getLatestDialog()
    }

    /** Taps a button of an alert dialog (AndroidX's or the platform's). */
    fun press(dialog: Dialog, button: Int) {
        ((dialog as? AlertDialog)?.getButton(button) ?: (dialog as android.app.AlertDialog).getButton(button)).performClick()
        await { true }
    }

    /** Unplugs the cable end and stops the app. */
    fun close() {
        manager.disconnect()
        UsbSerialDevice.setReceiver(null)
        await { true }
        stopKoin()
    }
}

/** This view and all the views inside it. */
fun View.descendants(): Sequence<View> =
    sequenceOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).descendants() } } ?: emptySequence())
