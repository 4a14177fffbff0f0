/*
 * Runs private chats against a simulated radio, checking both what the app stores and which frame
 * types reach the radio. The first test goes through a chat's whole life in order. A message is
 * held until the key arrives, a refused one is resent, a message is deleted, and sending is then
 * blocked, with each step depending on the one before. The second test opens a private chat
 * through a deep link that carries a pin, then sends that pin once the key is answered. Both tests
 * read the conversation's messages through `chatMessages` and close the `link` after each run.
 */
package com.taldera.melmelor.conversation

import android.view.View
import android.widget.EditText
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.sample.DeviceSettings
import com.taldera.android.sdk.session.properties.GTNetMode
import com.taldera.android.sdk.session.properties.Properties.GTOperationMode
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.data.MapObjectMode
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.map.model.Pin
import com.taldera.base.navigation.DeepNavigation
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.ChatHost.ME
import com.taldera.melmelor.conversation.ChatHost.PEER
import com.taldera.melmelor.conversation.ChatHost.chatShown
import com.taldera.melmelor.conversation.ChatHost.keyResponse
import com.taldera.melmelor.conversation.ChatHost.pick
import com.taldera.melmelor.conversation.ChatHost.row
import com.taldera.melmelor.conversation.ChatHost.rows
import com.taldera.melmelor.conversation.ChatHost.send
import com.taldera.melmelor.conversation.ChatHost.sentTypes
import com.taldera.melmelor.conversation.ChatHost.speedDial
import com.taldera.melmelor.conversation.ChatHost.startHome
import com.taldera.melmelor.conversation.ChatHost.storedMessages
import com.taldera.melmelor.conversation.ChatHost.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A private chat started from the speed dial by GID: the first text waits for the other radio's key, then is sent,
 * acknowledged, saved and shown; one the radio refuses is resent from its long-press menu; a message is deleted; a
 * text is refused with a toast while listen-only or disconnected from the radio.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateChatTest {
    /**
     * Assigned from `startHome` in each test and closed by `tearDown`.
     */
    private lateinit var link: RadioLink

    @After
    fun tearDown() = link.close()

    /**
     * A private conversation's id is the other radio's GID, so filtering on PEER gives this chat's
     * messages.
     */
    private fun chatMessages() = storedMessages().filter { it.conversationId == PEER }

    @Test
    fun privateChatWaitsForTheKeyThenSendsResendsDeletesAndRefuses() {
        val (home, l) = startHome(); link = l
        speedDial(home, R.id.fab_action_private)
        await { home.findViewById<EditText>(R.id.contactsSearchEditText) != null }
        // No contact is stored in this test, so the chat is started by typing PEER's GID as a
        // decimal string.
        home.findViewById<EditText>(R.id.contactsSearchEditText).setText(PEER.toString())
        shadowOf(home).clickMenuItem(R.id.action_create_conversation)
        val chat = chatShown(home)

        // saved and shown at once; sent only after the other radio's key arrives
        send(home, "hi bravo")
        // Only the key request has gone out; the text is held back.
        await(60000) { sentTypes(link.radio) == listOf(MessageType.PUBLIC_KEY_REQUEST) }
        // While it waits, the message is stored with the status SENDING.
        assertEquals(MessageStatus.SENDING, chatMessages().single().status)
        await { texts(chat, R.id.messageTextTextView) == listOf("hi bravo") }
        assertEquals(listOf("Today"), texts(chat, R.id.headerDateText))
        // Answering the request releases the held text.
        link.radio.queueMessageFromRadio(0, 2, PEER, ME, keyResponse())
        await(60000) { chatMessages().single().status == MessageStatus.SUCCESS }
        // Two frames in order: the key request first, then the text.
        assertEquals(listOf(MessageType.PUBLIC_KEY_REQUEST, MessageType.TEXT), sentTypes(link.radio))

        // the radio refuses to send while off; the failed text is resent from its menu once it is on again
        link.manager.commandCenter.sendSetOperationMode(GTOperationMode.OFF, null, null)
        // The test treats property 1 reading 0 as the radio having applied OFF; the next text must
        // be sent only after this point.
        await(20000) { link.radio.getPropertyValue(1)[0].toInt() == 0 }
        send(home, "still there?")
        // `any` is used because the earlier text stays SUCCESS and only the new one turns NACK.
        await(60000) { chatMessages().any { it.status == MessageStatus.NACK } }
        link.manager.commandCenter.sendSetOperationMode(GTOperationMode.NORMAL, null, null)
        await(20000) { link.radio.getPropertyValue(1)[0].toInt() == 1 }
        // The long press goes to the message's stub layout, not to the whole row.
        row(chat, "still there?").findViewById<View>(R.id.messageStubLayout).performLongClick()
        pick(home.getString(R.string.resend_button))
        await(60000) { chatMessages().map { it.status } == listOf(MessageStatus.SUCCESS, MessageStatus.SUCCESS) }
        // The resend is a new TEXT frame, making three frames in total.
        assertEquals(listOf(MessageType.PUBLIC_KEY_REQUEST, MessageType.TEXT, MessageType.TEXT), sentTypes(link.radio))

        // deleted from its menu: gone from the store and the screen
        row(chat, "hi bravo").findViewById<View>(R.id.messageStubLayout).performLongClick()
        pick(home.getString(R.string.long_press_dialog_delete_mode))
        await { texts(chat, R.id.messageTextTextView) == listOf("still there?") }
        // The deletion removes the message from the store as well as from the screen.
        assertEquals(listOf("still there?"), chatMessages().map { it.content.displayMessage })

        // listen-only, then disconnected: a toast, nothing saved or sent
        val settings = KoinContextHandler.get().get<DeviceSettings>()
        settings.networkMode = GTNetMode(1)
        send(home, "quiet")
        await { ShadowToast.getTextOfLatestToast() == home.getString(R.string.nack_listen_only_mode_message) }
        // The network mode is restored before disconnecting, so the second toast comes from the
        // disconnection and not from the mode.
        settings.networkMode = GTNetMode(0)
        link.manager.disconnect()
        await { !link.manager.isConnected }
        send(home, "offline")
        await { ShadowToast.getTextOfLatestToast() == home.getString(R.string.taldera_must_be_connected) }
        // Neither "quiet" nor "offline" was stored.
        assertEquals(listOf("still there?"), chatMessages().map { it.content.displayMessage })
        // Three frames: the key request and two texts; the deleted message's frame stays counted
        // because it had already been sent.
        assertEquals(3, link.radio.sentMessages.size)
    }

    @Test
    fun mapObjectAttachedToAChatWithAContactIsSentThere() {
        val contacts = KoinContextHandler.get().get<MeshNodeRepository>()
        // BRAVO is stored as a contact before the home screen starts, so it is the only entry in
        // the contacts list.
        runBlocking { contacts.updateNode(MeshNode().apply { gid = PEER; callSign = "BRAVO"; isContact = true }) }
        val (home, l) = startHome(); link = l
        // the map's "attach to chat", new private chat: the contacts screen in map object mode
        val camp = Pin.createPin("Camp", 46.6, 7.8, System.currentTimeMillis(), Pin.PinType.MY_PIN)
        // The pin travels inside MapObjectMode, which opens the contacts screen in map object
        // mode.
        val attach = KoinContextHandler.get().get<DeepNavigation>().linkFor(DeepNavigation.DeepDestination.START_PRIVATE_CONVERSATION, MapObjectMode(mapObject = camp))
        Navigation.findNavController(home, R.id.homeNavigationFragment).navigate(attach)
        await { home.findViewById<RecyclerView>(R.id.contactRecyclerView) != null }
        val contactList = home.findViewById<RecyclerView>(R.id.contactRecyclerView)
        await { texts(contactList, R.id.callSignTextView) == listOf("BRAVO") }
        // Tapping the contact both opens the chat and sends the attached pin, with no typing
        // needed.
        rows(contactList).single().performClick()

        val chat = chatShown(home)
        assertEquals("BRAVO", home.supportActionBar?.title)
        // A map object also waits for the other radio's key before it is sent.
        await(60000) { sentTypes(link.radio) == listOf(MessageType.PUBLIC_KEY_REQUEST) }
        link.radio.queueMessageFromRadio(0, 2, PEER, ME, keyResponse())
        // `singleOrNull` keeps the wait from throwing while no message is stored yet.
        await(60000) { chatMessages().singleOrNull()?.status == MessageStatus.SUCCESS }
        assertEquals("Camp", (chatMessages().single().content as Pin).name)
        // The pin goes out as MAP_OBJECT, not as TEXT.
        assertEquals(listOf(MessageType.PUBLIC_KEY_REQUEST, MessageType.MAP_OBJECT), sentTypes(link.radio))
        // Empty descriptions are filtered out; the one left must start with the label for the
        // local user's own messages.
        await { texts(chat, R.id.eventDescriptionTextView).filter { it.isNotEmpty() }.single().startsWith(home.getString(R.string.sender_you)) }
    }
}
