package com.taldera.melmelor.settings.view

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.R
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.settings.SettingsHome
import com.taldera.melmelor.settings.descendants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

/**
 * The profile screen: the call sign, then the GID changed to a random one and to a phone number verified by SMS.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    private lateinit var home: SettingsHome

    @After
    fun tearDown() = home.close()

    @Test
    fun callSignThenGidToRandomAndToPhoneNumber() {
        val server = Host.startServer()
        home = SettingsHome()
        home.drawer(R.id.item_settings, R.id.profileButtonView)
        home.tap(R.id.profileButtonView) { home.text(R.id.gidTextView).isNotEmpty() }

        // call sign
        val callSign = home.dialogAfter { home.tap(R.id.rl_callSign) }
        callSign.window!!.decorView.descendants().filterIsInstance<EditText>().single().setText("HAWK")
        home.press(callSign, DialogInterface.BUTTON_POSITIVE)
        await { home.text(R.id.usernameTextView) == "HAWK" }
        assertEquals("HAWK", runBlocking { KoinContextHandler.get().get<UserRepository>().getCurrentUser()!!.callSign })

        // GID: the warning's OK leads to the chooser; a random GID goes to the radio and the profile
        val random = chooseGidType(1)
        await(30000) { random.isShowing.not() && home.radio.getGids(0).size == 1 }
        val gid = home.radio.getGids(0).single()
        await { home.text(R.id.gidTextView) == gid.toString() }

        // GID: a phone number, verified by the code the SMS carried
        chooseGidType(0)
        await { home.activity.findViewById<EditText>(R.id.phoneNumberEditText) != null }
        home.activity.findViewById<EditText>(R.id.phoneNumberEditText).setText("5550100200")
        menuItem(R.id.action_verify)
        await(30000) { server.getSmsMessage("+15550100200") != null && home.activity.findViewById<EditText>(R.id.digit5EditText) != null }
        val code = server.getSmsMessage("+15550100200")!!.takeLast(5)
        listOf(R.id.digit1EditText, R.id.digit2EditText, R.id.digit3EditText, R.id.digit4EditText, R.id.digit5EditText)
            .forEachIndexed { i, id -> home.activity.findViewById<EditText>(id).setText(code[i].toString()) }
        menuItem(R.id.action_done)
        await(30000) { home.radio.getGids(0) == setOf(15550100200L) }
        await { home.activity.findViewById<android.view.View>(R.id.gidTextView) != null && home.text(R.id.gidTextView) == "15550100200" }
    }

    /** Taps the GID row, confirms the warning and picks a GID type in the chooser; gives the chooser. */
    private fun chooseGidType(position: Int): AlertDialog {
        val warning = home.dialogAfter { home.tap(R.id.rl_gid) } as AlertDialog
        assertEquals(home.activity.getString(R.string.alert_ok), warning.getButton(DialogInterface.BUTTON_POSITIVE).text)
        val chooser = home.dialogAfter { home.press(warning, DialogInterface.BUTTON_POSITIVE) } as AlertDialog
        chooser.listView.setItemChecked(position, true)
        home.press(chooser, DialogInterface.BUTTON_POSITIVE)
        return chooser
    }

    /** Taps an action of the toolbar's menu, once the screen shows it. */
    private fun menuItem(id: Int) {
        val toolbar = home.activity.findViewById<Toolbar>(R.id.mainToolbar)
        await { toolbar.menu.findItem(id) != null }
        toolbar.menu.performIdentifierAction(id, 0)
    }
}
