/*
 * Drives the home screen's contact screens as a user would, using ContactScreens for taps, typing,
 * menus and dialogs and for reading the mesh node table. One test creates contacts by phone number
 * and by GID, then searches, edits and deletes one by swipe. Another blocks and unblocks from
 * details, manages Settings' blocked list and opens a chat. A third imports phone contacts from a
 * cursor set on the content resolver and edits their country codes. Each test builds its own
 * ContactScreens, which tearDown closes, so app must be set first.
 */
package com.taldera.contact

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.taldera.contact.ContactScreens.Companion.settle
import com.taldera.contact.ContactScreens.Companion.until
import com.taldera.contact.view.fragment.ContactsFragment
import com.taldera.contact.view.fragment.CreateContactFragment
import com.taldera.contact.view.fragment.EditContactFragment
import com.taldera.contact.view.fragment.EditImportsFragment
import com.taldera.contact.view.fragment.ImportContactsFragment
import com.taldera.melmelor.conversation.view.fragment.BottomItemListSheet
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment
import com.taldera.melmelor.settings.view.ChatSettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor

/**
 * The contact screens of the home screen (contacts_navigation, the blocked list in Settings), driven as a user does;
 * results read from the contact rows and the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    private lateinit var app: ContactScreens

    @After
    fun tearDown() = app.close()

    @Test
    fun createSearchEditAndDelete() {
        app = ContactScreens()
        // no contacts yet: the list offers to create one
        app.dialogAfter { app.drawer(R.id.item_contacts) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { app.screen is CreateContactFragment }

        // by phone number: the form refuses an empty, a short and a dashed number, then takes a country from the picker
        app.type(R.id.phoneCallSignEditText, "Alice")
        app.menu(R.id.action_save_contact)
        // toast() reads and then clears the latest toast, so each check sees only the toast from
        // the save just made.
        assertEquals(app.home.getString(R.string.invalid_contact_info_message), app.toast())
        app.click(R.id.countryCodeEditText)
        app.pickCountry("United Kingdom")
        // Picking United Kingdom fills the code field with +44. The short and dashed numbers below
        // are refused with the same toast.
        assertEquals("+44", app.text(R.id.countryCodeEditText))
        app.type(R.id.phoneNumberEditText, "77009")
        app.menu(R.id.action_save_contact)
        assertEquals(app.home.getString(R.string.invalid_contact_info_message), app.toast())
        app.type(R.id.phoneNumberEditText, "7700-900-123")
        app.menu(R.id.action_save_contact)
        assertEquals(app.home.getString(R.string.invalid_contact_info_message), app.toast())
        app.type(R.id.phoneNumberEditText, "7700900123")
        app.menu(R.id.action_save_contact)
        until { app.screen is ContactsFragment }
        // The stored GID is the country code followed by the number, so 44 and 7700900123 give
        // 447700900123. The code is also kept on its own as 44.
        assertEquals(44, app.node(447700900123L).countryCode)

        // by GID, from the list's add action
        app.dialogAfter { app.menu(R.id.action_add_contact) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { app.screen is CreateContactFragment }
        // The toggle switches the form to the GID fields, which have their own call sign field.
        app.click(R.id.gidToggle)
        app.type(R.id.gidCallSignEditText, "Bob")
        app.type(R.id.gidEditText, "5551230000")
        app.menu(R.id.action_save_contact)
        until { app.screen is ContactsFragment }
        // The list may show the new row only after it is back on screen, so the row count is
        // awaited rather than read once.
        until { app.rows().size == 2 }

        // search by call sign and by number
        app.type(R.id.contactsSearchEditText, "bo")
        assertEquals(listOf("Bob"), app.callSigns())
        // The number search matches the stored GID, country code included, so 4477 finds Alice.
        app.type(R.id.contactsSearchEditText, "4477")
        assertEquals(listOf("Alice"), app.callSigns())
        // Clearing the search brings both rows back for the steps below.
        app.type(R.id.contactsSearchEditText, "")

        // edit: the phone form shows the number without its country code, and saving keeps the one row
        settle { app.row("Alice").performClick() }
        app.click(R.id.editContactButton)
        assertEquals("+44", app.text(R.id.countryCodeEditText))
        // The edit form splits the stored GID back into +44 and the number without its code.
        assertEquals("7700900123", app.text(R.id.phoneNumberEditText))
        app.type(R.id.phoneCallSignEditText, "Alicia")
        app.menu(R.id.action_save_contact)
        until { app.toast() == app.home.getString(R.string.contacts_updated) }
        assertEquals("Alicia", app.node(447700900123L).callSign)
        // Still two nodes: the edit updated Alice's row under the same GID instead of adding a new
        // one.
        assertEquals(2, app.nodes().size)

        // delete: a swipe to the left
        settle { app.home.onBackPressedDispatcher.onBackPressed() }
        // Back leaves the edit form. This wait makes sure the list is showing before the swipe
        // looks up Bob's row.
        until { app.screen is ContactsFragment }
        swipeLeft(app.row("Bob"))
        // A deleted contact stays in the node table with isContact false, so the check reads that
        // flag rather than looking for a missing row.
        until { !app.node(5551230000L).isContact }
        assertEquals(listOf("Alicia"), app.callSigns())
    }

    @Test
    fun detailsBlockAndUnblockThenMessage() {
        app = ContactScreens()
        app.save("Carol" to 5551110000L)
        app.save("Dave" to 5552220000L, countryCode = 1)
        app.drawer(R.id.item_contacts)
        until { app.rows().size == 2 }
        settle { app.row("Carol").performClick() }
        assertEquals("Carol", app.text(R.id.callSignTextView))
        // The details screen shows the 10-digit GID split into groups of 3, 3 and 4.
        assertEquals("555 111 0000", app.text(R.id.gidTextView))

        // block from the details screen; the next Edit screen stays open
        app.click(R.id.blockContactButton)
        // The button label changes to Unblock right after the click, while the stored flag is
        // written later, so it is awaited.
        assertEquals(app.home.getString(R.string.contact_detail_unblock_contact), app.text(R.id.blockContactButton))
        until { app.node(5551110000L).isBlocked }
        app.click(R.id.editContactButton)
        assertTrue(app.screen is EditContactFragment)
        settle { app.home.onBackPressedDispatcher.onBackPressed() }

        // unblock from the details screen
        app.click(R.id.blockContactButton)
        assertEquals(app.home.getString(R.string.contact_detail_block_contact), app.text(R.id.blockContactButton))
        until { !app.node(5551110000L).isBlocked }

        // Settings' blocked list: add one from the contacts sheet, then unblock it there
        app.drawer(R.id.item_settings)
        app.click(R.id.chatButtonView)
        until { app.screen is ChatSettingFragment }
        app.click(R.id.addNewTextView)
        // The sheet is a dialog fragment found by its tag. Its rows are in the dialog's own
        // recycler view, so that list is passed to row().
        val sheet = app.screen.childFragmentManager.findFragmentByTag(BottomItemListSheet.TAG) as BottomItemListSheet
        settle { app.row("Dave", sheet.dialog!!.findViewById(R.id.bottomItemRecyclerView)).performClick() }
        // Dave was saved with country code 1, so his node is found under 15552220000.
        until { app.node(15552220000L).isBlocked }
        until { blocked() == listOf("Dave") }
        // Tapping the single blocked row opens a confirmation dialog, and its positive button
        // unblocks.
        app.dialogAfter { app.rows(app.view(R.id.blockedContactsRecyclerView)).single().performClick() }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { !app.node(15552220000L).isBlocked && blocked().isEmpty() }
        // Blocking and unblocking only change flags on the two existing nodes; no row is added or
        // removed.
        assertEquals(2, app.nodes().size)

        // message a contact from its details: its chat opens
        app.drawer(R.id.item_contacts)
        settle { app.row("Carol").performClick() }
        app.click(R.id.sendMessageButton)
        // Waiting on both the screen type and the action bar title ties the chat that opened to
        // Carol.
        until { app.screen is ConversationFragment && app.home.supportActionBar?.title == "Carol" }
    }

    /**
     * Reads the names shown in Settings' blocked list from each row's blockedContactName view.
     */
    private fun blocked() =
        app.rows(app.view(R.id.blockedContactsRecyclerView)).map { it.findViewById<TextView>(R.id.blockedContactName).text }

    @Test
    fun importFromThePhoneAndEditTheImports() {
        app = ContactScreens()
        // READ_CONTACTS is granted up front so the import screen's read of the phone contacts goes
        // ahead.
        shadowOf(app.home.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        var readOn: Thread? = null
        // The cursor records the thread of each moveToNext call, so the test can check afterwards
        // where the rows were read.
        val phone = object : RoboCursor() {
            override fun moveToNext(): Boolean = super.moveToNext().also { readOn = Thread.currentThread() }
        }
        phone.setColumnNames(listOf(Phone.DISPLAY_NAME, Phone.NUMBER))
        // Three rows with numbers written differently: brackets, dashes and spaces.
        phone.setResults(arrayOf(arrayOf("Frank", "(555) 444-0000"), arrayOf("Grace", "555-666-0000"), arrayOf("Heidi", "555 777 0000")))
        // Any query on the phone content URI gets this cursor back.
        shadowOf(app.home.contentResolver).setCursor(Phone.CONTENT_URI, phone)

        app.dialogAfter { app.drawer(R.id.item_contacts) }.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        until { app.screen is ImportContactsFragment && app.rows().size == 3 }
        // read off the main thread, which stays free for the screen
        assertNotEquals(Looper.getMainLooper().thread, readOn)
        // Import starts disabled with nothing picked. Picking Frank and Heidi below makes it
        // clickable.
        assertFalse(app.view<View>(R.id.importButton).isEnabled)
        app.type(R.id.contactsSearchEditText, "gra")
        assertEquals(listOf("Grace"), app.callSigns())
        app.type(R.id.contactsSearchEditText, "")
        settle { app.row("Frank").performClick() }
        settle { app.row("Heidi").performClick() }
        app.click(R.id.importButton)
        until { app.screen is EditImportsFragment }

        // the import editor shows each number without its country code; Heidi's code is changed
        val (frank, heidi) = app.rows()
        assertEquals("+1", frank.findViewById<TextView>(R.id.countryCodeEditText).text.toString())
        // Frank's row shows +1 and his ten digits with the brackets, space and dash removed.
        assertEquals("5554440000", frank.findViewById<TextView>(R.id.phoneNumberEditText).text.toString())
        settle { heidi.findViewById<View>(R.id.countryCodeEditText).performClick() }
        app.pickCountry("United Kingdom")
        app.menu(R.id.action_save_contact)
        until { app.screen is ContactsFragment }
        assertEquals(app.home.getString(R.string.contacts_saved), app.toast())
        // Frank keeps code 1, so his GID is 1 in front of 5554440000. Heidi's code was changed to
        // 44, giving 445557770000. Grace wasn't picked, so she has no node.
        assertEquals(mapOf(15554440000L to 1, 445557770000L to 44), app.nodes().associate { it.gid to it.countryCode })
        assertEquals(listOf("Frank", "Heidi"), app.callSigns())
    }

    /** A finger drawn from the row's right edge to its left. */
    private fun swipeLeft(row: View) = settle {
        // Events go to the row's parent list, with y at the row's vertical middle in the list's
        // coordinates.
        val list = row.parent as View
        val y = row.top + row.height / 2f
        // All events share one down time, and each event's time is 10 ms later than the last. The
        // 12 events (down, ten moves, up) therefore span 110 ms.
        val start = SystemClock.uptimeMillis()
        var time = start
        fun touch(action: Int, x: Float) = MotionEvent.obtain(start, time, action, x, y, 0).also {
            list.dispatchTouchEvent(it)
            // Each event is recycled once dispatched; the time is then moved on for the next one.
            it.recycle()
            time += 10
        }
        touch(MotionEvent.ACTION_DOWN, list.width - 5f)
        // Ten moves from 90% of the width down to 0: step 1 gives x = list.width × 0.9 and step 10
        // gives x = 0. The up then lands at x = 0.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, list.width * (1 - step / 10f))
        touch(MotionEvent.ACTION_UP, 0f)
    }
}
