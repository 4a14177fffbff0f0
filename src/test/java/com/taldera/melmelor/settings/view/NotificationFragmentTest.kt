/*
 * Drives the notification settings screen through SettingsHome and checks each switch against
 * NotificationRepository, taken from the Koin context, not just against the switch widgets. The
 * switches and the receiving-sound row are looked up once and reused. After each click the test
 * waits until the stored value and the dependent views agree, and only then acts again.
 */
package com.taldera.melmelor.settings.view

import android.content.DialogInterface
import android.view.View
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.repos.NotificationRepository
import com.taldera.base.utilities.AppUtils
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.SettingsHome
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

/**
 * The notifications and sounds screen: vibration, sounds (their pickers follow), a message tone, notifications off.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationFragmentTest {
    private lateinit var home: SettingsHome

    @After
    fun tearDown() = home.close()

    @Test
    fun switchesAndToneAreKept() {
        home = SettingsHome()
        home.drawer(R.id.item_settings, R.id.notificationSettingLayout)
        home.tap(R.id.notificationSettingLayout) { home.activity.findViewById<View>(R.id.vibrateSwitch) != null }
        val settings = KoinContextHandler.get().get<NotificationRepository>()
        val vibrate = home.activity.findViewById<Switch>(R.id.vibrateSwitch)
        val sounds = home.activity.findViewById<Switch>(R.id.enableSoundsSwitch)
        val receiving = home.activity.findViewById<View>(R.id.receivingMessagesSoundChoiceLayout)
        // Notifications must be on and vibrate enabled before anything is toggled, because the
        // last step relies on turning notifications off to disable the vibrate switch.
        await { home.activity.findViewById<Switch>(R.id.enableNotificationsSwitch).isChecked && vibrate.isEnabled }

        // The starting vibrate value is not assumed: the test reads it and only checks that one
        // click inverts it.
        val vibrating = settings.isNotificationVibrateEnabled()
        vibrate.performClick()
        await { settings.isNotificationVibrateEnabled() == !vibrating }

        // Sounds are forced on first, so the next two clicks give a known off-then-on sequence;
        // the receiving-sound row is enabled only while sounds are on.
        if (!sounds.isChecked) sounds.performClick()
        await { settings.isSoundEnabled() && receiving.isEnabled }
        sounds.performClick()
        await { !settings.isSoundEnabled() && !receiving.isEnabled }
        sounds.performClick()
        await { settings.isSoundEnabled() && receiving.isEnabled }

        // the receiving tone: "sent" picked in the dialog
        val tones = home.dialogAfter { receiving.findViewById<View>(R.id.layoutView).performClick() } as AlertDialog
        // Position 1 of the tone list is expected to store the URI built from R.raw.sent, as the
        // await below checks; the view argument is null and the id passed is 1 as well.
        tones.listView.performItemClick(null, 1, 1)
        home.press(tones, DialogInterface.BUTTON_POSITIVE)
        await { settings.getReceivingMessageSound() == AppUtils.createUriFromRawResource(R.raw.sent) }

        // Turning notifications off disables the vibrate switch but leaves its own switch enabled,
        // so the user can turn it back on.
        home.tap(R.id.enableNotificationsSwitch) { !settings.isNotificationEnabled() }
        await { !vibrate.isEnabled }
        assertTrue(home.activity.findViewById<Switch>(R.id.enableNotificationsSwitch).isEnabled)
    }
}
