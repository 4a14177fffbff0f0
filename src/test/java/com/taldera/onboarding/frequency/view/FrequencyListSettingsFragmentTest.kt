package com.taldera.onboarding.frequency.view

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.SettingsHome
import com.taldera.melmelor.settings.descendants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The frequency slots screen of a user who may edit frequencies: the organisation's slots listed, one set on the radio,
 * the kit's slots fetched, a slot added by hand, edited and deleted, then the custom slots reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp") // every slot's row on screen
class FrequencyListSettingsFragmentTest {
    private lateinit var home: SettingsHome

    @After
    fun tearDown() = home.close()

    @Test
    fun slotsAreListedSetFetchedAddedEditedDeletedAndReset() {
        home = SettingsHome()
        home.drawer(R.id.item_frequency, R.id.frequencyPickModeButton)
        await(30000) { row("Team A") != null && row("Team B") != null }

        // set on the radio: Team B's two channels
        home.tap(R.id.frequencyPickModeButton)
        await { row("Team B")!!.findViewById<View>(R.id.selectedFrequencyCheckbox).visibility == View.VISIBLE }
        row("Team B")!!.findViewById<View>(R.id.selectedFrequencyCheckbox).performClick()
        assertEquals("Set frequency as Team B", home.activity.findViewById<Button>(R.id.confirmFrequencyPickButton).text.toString())
        home.tap(R.id.confirmFrequencyPickButton) { home.radio.getPropertyValue(0x11)[0].toInt() == 2 }
        await(30000) { KoinContextHandler.get().get<FrequencySlotRepository>().getSelectedFrequencySlot()?.slot?.name == "Team B" }

        // the kit's slots
        menu(R.id.fetch_from_beltemex)
        await(30000) { row("Kit") != null }

        // a slot added by hand
        menu(R.id.action_add_slot)
        await { home.activity.findViewById<View>(R.id.addControlChannelButton) != null }
        home.activity.findViewById<EditText>(R.id.frequencySlotNameEditText).setText("Ridge")
        channel(R.id.addControlChannelButton, "154.57500")
        channel(R.id.addDataChannelButton, "154.60000")
        home.activity.findViewById<Spinner>(R.id.powerLevelSpinner).setSelection(1)
        home.activity.findViewById<Spinner>(R.id.bandwidthSpinner).setSelection(2)
        confirm { home.tap(R.id.saveAsButton) }
        await { row("Ridge") != null }
        assertEquals(2, custom("Ridge").frequencyChannels.size)

        // edited: a new name, saved over it
        row("Ridge")!!.performClick()
        await { home.activity.findViewById<EditText>(R.id.frequencySlotNameEditText)?.text?.toString() == "Ridge" }
        home.activity.findViewById<EditText>(R.id.frequencySlotNameEditText).setText("North ridge")
        confirm { home.tap(R.id.saveButton) }
        await { row("North ridge") != null && row("Ridge") == null }

        // deleted
        val options = home.dialogAfter { row("North ridge")!!.performLongClick() } as android.app.AlertDialog
        confirm { options.listView.performItemClick(null, 0, 0) }
        await { row("North ridge") == null }

        // reset: the custom (kit) slots go, the organisation's stay
        confirm { menu(R.id.action_reset) }
        await { row("Kit") == null }
        assertEquals(listOf("Team A", "Team B"), KoinContextHandler.get().get<FrequencySlotRepository>().getAllProFrequencyList().map { it.slot.name })
    }

    /** The list's row that shows this slot name, once it is laid out. */
    private fun row(name: String): View? = home.activity.findViewById<RecyclerView>(R.id.recyclerView)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.slotNameTextView)?.text == name }
    }

    private fun custom(name: String) =
        KoinContextHandler.get().get<FrequencySlotRepository>().getCustomFrequencyList().single { it.slot.name == name }.slot

    private fun menu(id: Int) {
        val toolbar = home.activity.findViewById<Toolbar>(R.id.mainToolbar)
        await { toolbar.menu.findItem(id) != null }
        toolbar.menu.performIdentifierAction(id, 0)
    }

    /** Adds a channel through its dialog. */
    private fun channel(button: Int, mhz: String) {
        val dialog = home.dialogAfter { home.tap(button) }
        dialog.window!!.decorView.descendants().filterIsInstance<EditText>().single().setText(mhz)
        home.press(dialog, DialogInterface.BUTTON_POSITIVE)
    }

    /** Runs [action] and confirms the dialog it brings up. */
    private fun confirm(action: () -> Unit) = home.press(home.dialogAfter(action), DialogInterface.BUTTON_POSITIVE)
}
