/*
 * Drives the settings screens through SettingsHome: the drawer, toolbar menu items, row clicks and
 * dialogs, checking results in the FrequencySlotRepository taken from Koin. The order matters: the
 * QR codes are captured from the display screen's view model before the reset, so scanning them
 * afterwards brings Kit back while Team A is reported as already present. Rows are found by their
 * text among the list's laid-out children, which is why the screen is made tall.
 */
package com.taldera.onboarding.frequency.view

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.SettingsHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Frequency slots shared by QR code: several slots ticked (one unticked again) for a service user (not use-only), the
 * codes shown, then read back by the scanner after the custom slots were reset; then one slot shared from its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp") // every slot's row on screen
class FrequencyQrTest {
    private lateinit var home: SettingsHome

    @After
    fun tearDown() = home.close()

    @Test
    fun severalSlotsExportedForAServiceUserAndImportedBack() {
        home = SettingsHome()
        val slots = KoinContextHandler.get().get<FrequencySlotRepository>()
        home.drawer(R.id.item_frequency, R.id.frequencyPickModeButton)
        await(30000) { row("Team A") != null }
        menu(R.id.fetch_from_beltemex)
        // Waits on the repository rather than a row, since the fetched slot must be stored before
        // the export screen can offer it.
        await(30000) { slots.getCustomFrequencyList().any { it.slot.name == "Kit" } }

        // export: Team A and Kit (Team B ticked, then unticked), not use-only
        menu(R.id.action_generate_config)
        await { qrRow("Kit") != null }
        // Each click toggles a box, so Team B, clicked twice, ends unticked and only Team A and
        // Kit are exported.
        listOf("Team A", "Team B", "Kit", "Team B").forEach { tick(it) }
        // Flips the deploy mode; the title checked below and isUseOnly being false after import
        // both depend on this click.
        home.activity.findViewById<CheckBox>(R.id.deployModeCheckbox).performClick()
        await { true }
        home.tap(R.id.generateTextView) { home.screen is QRDisplayFragment }
        val display = home.screen as QRDisplayFragment
        assertEquals(home.activity.getString(R.string.deploy_service_user_config), display.title)
        // These codes are kept for scanning after the reset; the pager must show one page per
        // code.
        val codes = display.viewModel.createQrData()
        assertEquals(codes.size, (home.activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.qrViewPager)).adapter!!.count)

        // the kit's slot is reset away, then scanned back in; Team A is there already
        home.activity.onBackPressed()
        // The second press leaves the slot-picking screen for the slot list.
        home.activity.onBackPressed()
        await { home.screen is FrequencyListSettingsFragment }
        // The reset removes only custom slots (Kit); the organisation's slots stay.
        home.press(home.dialogAfter { menu(R.id.action_reset) }, DialogInterface.BUTTON_POSITIVE)
        await { slots.getCustomFrequencyList().isEmpty() }
        shadowOf(home.activity.application).grantPermissions(Manifest.permission.CAMERA)
        menu(R.id.action_add_slot_qr)
        await { home.screen is ScanFrequencyQrFragment }
        // Feeds every code to the scanner in turn, as if read one by one, and returns the dialog
        // that the last one brings up.
        val result = home.dialogAfter { codes.forEach { (home.screen as ScanFrequencyQrFragment).handleResult(Result(it, null, null, BarcodeFormat.QR_CODE)) } }
        // Two slots were exported: Kit is new, and Team A was already stored.
        assertTrue(result.window!!.decorView.findViewById<TextView>(android.R.id.message).text.startsWith("1 frequencies added and 1 existing"))
        val kit = slots.getCustomFrequencyList().single().slot
        assertEquals("Kit", kit.name)
        assertFalse(kit.isUseOnly)
        assertEquals(listOf("Team A", "Team B", "Kit"), slots.getAllProFrequencyList().map { it.slot.name })

        // one slot shared from its own screen: preselected, in the codes once
        home.activity.onBackPressed()
        await { row("Kit") != null }
        row("Kit")!!.performClick()
        menu(R.id.action_share_as_qr_code)
        // Sharing from a slot's own screen preselects that slot's box.
        await { qrRow("Kit")?.findViewById<CheckBox>(R.id.frequencyCheckBox)?.isChecked == true }
        home.tap(R.id.generateTextView) { home.screen is QRDisplayFragment }
        assertEquals(listOf("Kit"), (home.screen as QRDisplayFragment).viewModel.frequencyQrData.value!!.frequencySlotList.map { it.slot.name })
    }

    /**
     * Both lists use the same RecyclerView id and differ in the name view: slotNameTextView on the
     * slot list, frequencyNameTextView on the QR pick list.
     */
    private fun row(name: String): View? = rowIn(R.id.recyclerView, R.id.slotNameTextView, name)

    private fun qrRow(name: String): View? = rowIn(R.id.recyclerView, R.id.frequencyNameTextView, name)

    /**
     * Only attached children are searched, so a row that is off screen or not yet laid out gives
     * null.
     */
    private fun rowIn(list: Int, text: Int, name: String): View? = home.activity.findViewById<RecyclerView>(list)?.let { l ->
        (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(text)?.text == name }
    }

    private fun tick(name: String) {
        qrRow(name)!!.findViewById<CheckBox>(R.id.frequencyCheckBox).performClick()
        await { true }
    }

    private fun menu(id: Int) {
        val toolbar = home.activity.findViewById<Toolbar>(R.id.mainToolbar)
        // Waits for the toolbar to hold the item before firing it, as a tap would.
        await { toolbar.menu.findItem(id) != null }
        toolbar.menu.performIdentifierAction(id, 0)
    }
}
