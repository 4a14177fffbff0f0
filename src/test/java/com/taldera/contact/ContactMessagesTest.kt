/*
 * Runs the home screen with a radio connected and saves two contacts straight into the node
 * repository. It blocks one of them through the details screen, then feeds shout messages into the
 * radio's queue. It checks which shouts reach the shouts conversation and which senders end up in
 * the node table. Finally it walks the long-press menu on a message to save that sender as a
 * contact. ContactScreens does the screen driving, and settle and until run the app's loopers
 * between steps.
 */
package com.taldera.contact

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.contact.ContactScreens.Companion.settle
import com.taldera.contact.ContactScreens.Companion.until
import com.taldera.contact.view.fragment.ContactDetailsFragment
import com.taldera.contact.view.fragment.EditContactFragment
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment
import com.taldera.modules.messaging.protobufs.BaseMessage
import com.taldera.modules.messaging.protobufs.DataType
import com.taldera.modules.messaging.protobufs.Header
import com.taldera.modules.messaging.protobufs.Message
import com.taldera.stubs.radio.Radio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

/**
 * Contacts and the radio's messages: a blocked sender's message is dropped; the sender of a received message is added
 * as a contact from the chat.
 */
@RunWith(RobolectricTestRunner::class)
class ContactMessagesTest {
    private lateinit var app: ContactScreens

    @After
    fun tearDown() = app.close()

    @Test
    fun blockedSenderIsDroppedAndAChatPartnerBecomesAContact() {
        app = ContactScreens()
        val link = app.link
        // Nothing is saved or sent until the link's manager reports a connection; 60000 is the
        // limit handed to RadioLink.await.
        RadioLink.await(60000) { link.manager.isConnected }
        app.save("Carol" to 5551110000L)
        // Dave is saved with country code 1. The node check below expects him under 15552220000,
        // the number his shout comes from, and no second node for him.
        app.save("Dave" to 5552220000L, countryCode = 1)
        app.drawer(R.id.item_contacts)
        settle { app.row("Carol").performClick() }
        app.click(R.id.blockContactButton)
        until { app.node(5551110000L).isBlocked }

        // Carol's shout is dropped; Dave's (a phone contact) and Erin's (a stranger) are kept, Dave stays one contact
        shout(link.radio, 5551110000L, "Carol", "from Carol")
        // The radio's stored count reaching zero means the app has taken Carol's message. The 2000
        // pause then gives it time to handle that message before the kept shouts arrive.
        until { link.radio.storedMessageCount == 0 }
        RadioLink.pass(2000)
        shout(link.radio, 15552220000L, "Dave", "from Dave")
        shout(link.radio, 5553330000L, "Erin", "from Erin")
        until { shouts().map { it.senderGid }.containsAll(listOf(15552220000L, 5553330000L)) }
        assertFalse(shouts().any { it.senderGid == 5551110000L })
        // Exactly three nodes. Erin's message added a node for a sender never saved, while Dave's
        // shout, sent from his full number, added none.
        assertEquals(setOf(5551110000L, 15552220000L, 5553330000L), app.nodes().map { it.gid }.toSet())

        // Erin's message in the shouts chat: long press, "Add contact", then save her from the edit screen
        app.drawer(R.id.item_chats)
        val shouts = app.home.getString(R.string.shouts)
        // The shouts conversation's title comes from a string resource, so its row is found by
        // that text once the list has drawn it.
        until { rowWith(app.view(R.id.conversationsRecyclerView), R.id.titleTextView, shouts) != null }
        settle { rowWith(app.view(R.id.conversationsRecyclerView), R.id.titleTextView, shouts)!!.performClick() }
        until { app.screen is ConversationFragment && rowWith(app.view(R.id.messagesRecyclerView), R.id.messageTextTextView, "from Erin") != null }
        val erin = rowWith(app.view(R.id.messagesRecyclerView), R.id.messageTextTextView, "from Erin")!!
        // dialogAfter returns the dialog opened by the long press. Its list view holds the options
        // as plain strings, so the Add contact entry is found by matching its text.
        val options = app.dialogAfter { erin.findViewById<View>(R.id.messageStubLayout).performLongClick() }.listView
        val add = (0 until options.count).first { options.adapter.getItem(it) == app.home.getString(R.string.long_press_dialog_add_contact) }
        settle { options.performItemClick(null, add, add.toLong()) }
        until { app.screen is ContactDetailsFragment }
        // For a sender who isn't yet a contact, the details screen's edit button reads Add
        // contact. The edit form then opens with the GID filled in from the message.
        assertEquals(app.home.getString(R.string.contact_detail_add_contact), app.text(R.id.editContactButton))
        app.click(R.id.editContactButton)
        until { app.screen is EditContactFragment }
        assertEquals("5553330000", app.text(R.id.gidEditText))
        app.type(R.id.gidCallSignEditText, "Erin")
        app.menu(R.id.action_save_contact)
        until { app.node(5553330000L).isContact }
        assertEquals("Erin", app.node(5553330000L).callSign)
    }

    /**
     * Returns the first row whose view with the given id shows exactly this text, or null when
     * none does. rows() settles the app before reading.
     */
    private fun rowWith(list: RecyclerView, textView: Int, text: String) =
        app.rows(list).firstOrNull { it.findViewById<TextView>(textView)?.text == text }

    /** A text to everyone (a shout) from another radio, as its app writes it, put into this radio's queue. */
    private fun shout(radio: Radio, from: Long, callSign: String, text: String) {
        // The header carries the sender's GID, call sign and a TEXT type. The text itself goes in
        // as the serialized bytes of a text message.
        val message = BaseMessage.PBBaseMessage.newBuilder()
            .setHeader(Header.PBBaseHeader.newBuilder().setSenderGid(from).setCallsign(callSign).setMessageType(DataType.PBMessageDataType.TEXT))
            .setMessageData(Message.PBTextMessageData.newBuilder().setText(text).build().toByteString())
            .build()
        // The whole serialized message is queued on the radio with from as the sending GID.
        radio.queueMessageFromRadio(2, 2, from, 0L, message.toByteArray())
    }

    private fun shouts() = runBlocking(Dispatchers.IO) {
        // The shouts conversation is looked up by the fixed id 1111111111, off the main thread. A
        // missing conversation or message list gives an empty list, so the waits above just try
        // again.
        KoinContextHandler.get().get<ConversationRepository>().getConversation(1111111111L)?.messages.orEmpty()
    }
}
