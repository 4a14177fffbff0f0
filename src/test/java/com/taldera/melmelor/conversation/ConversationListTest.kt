/*
 * Drives the home screen's conversation list through messages that a simulated radio delivers,
 * checking three things: the order of the rows, the unread state of each conversation, and the
 * conversation type kept in the app's database. The `receive` helper queues a frame on the `link`
 * radio. It then blocks until the store holds one more message, so each step starts from a known
 * state. Conversations are read back through `conversation`, which looks them up by GID. The three
 * checks must run in order, because each one depends on the rows and conversations that the
 * previous one created.
 */
package com.taldera.melmelor.conversation

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.TextContent
import com.taldera.base.io.AppDatabase
import com.taldera.base.map.model.Pin
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.ChatHost.ME
import com.taldera.melmelor.conversation.ChatHost.PEER
import com.taldera.melmelor.conversation.ChatHost.chatShown
import com.taldera.melmelor.conversation.ChatHost.fromPeer
import com.taldera.melmelor.conversation.ChatHost.rows
import com.taldera.melmelor.conversation.ChatHost.startHome
import com.taldera.melmelor.conversation.ChatHost.storedMessages
import com.taldera.melmelor.conversation.ChatHost.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The conversation list: a message into a read conversation marks it unread and moves it up; an active user's
 * conversation that gets a message turns private; a long-pressed conversation is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {
    /**
     * Set from the pair that `startHome` returns, and closed after each test by `tearDown`.
     */
    private lateinit var link: RadioLink

    @After
    fun tearDown() = link.close()

    /**
     * GIDs of two more radios besides PEER; they also serve as the ids of those radios'
     * conversations.
     */
    private val charlie = 3456789012L
    private val delta = 4567890123L

    /** A message from another radio's user, waited for until it is stored. */
    private fun receive(type: Int, from: Long, callSign: String, content: com.taldera.base.conversation.MessageContent) {
        // Counting before queueing lets the wait below succeed on exactly one new stored message,
        // whatever was already there.
        val before = storedMessages().size
        // For type 0 the frame is addressed to ME; for any other type the receiver field is 0.
        link.radio.queueMessageFromRadio(type, 2, from, if (type == 0) ME else 0, fromPeer(content, from, callSign))
        await(60000) { storedMessages().size > before }
    }

    /**
     * Returns null when no conversation has that GID, which the deletion check relies on;
     * `runBlocking` makes the test thread wait for the lookup.
     */
    private fun conversation(gid: Long) =
        runBlocking { KoinContextHandler.get().get<AppDatabase>().conversationDao().getConversationById(gid)?.conversation }

    @Test
    fun messagesMoveTheirConversationUpUnreadActiveUserTurnsPrivateAndDelete() {
        val (home, l) = startHome(); link = l
        val list = home.findViewById<RecyclerView>(R.id.conversationsRecyclerView)
        // BRAVO writes first and CHARLIE second, so CHARLIE ends up directly under Shouts, which
        // stays on top.
        receive(0, PEER, "BRAVO", TextContent("one"))
        receive(0, charlie, "CHARLIE", TextContent("two"))
        await(20000) { texts(list, R.id.titleTextView) == listOf("Shouts", "CHARLIE", "BRAVO") }

        // read, then a new message: unread again and on top
        rows(list)[2].performClick()
        // Row 2 was BRAVO, as in Shouts, CHARLIE, BRAVO.
        val chat = chatShown(home)
        // Opening the chat must both show the text and clear the unread flag before the test goes
        // back.
        await { texts(chat, R.id.messageTextTextView) == listOf("one") && conversation(PEER)!!.hasUnreadMessages == false }
        RadioLink.pass(2000) // the chat has settled (its list diffed) before the user leaves it
        home.onBackPressed()
        await { home.findViewById<RecyclerView>(R.id.conversationsRecyclerView) != null }
        // Looked up again after going back, rather than reusing `list`.
        val list2 = home.findViewById<RecyclerView>(R.id.conversationsRecyclerView)
        receive(0, PEER, "BRAVO", TextContent("three"))
        // BRAVO's new message moves it above CHARLIE.
        await(20000) { texts(list2, R.id.titleTextView) == listOf("Shouts", "BRAVO", "CHARLIE") }
        assertEquals(true, conversation(PEER)!!.hasUnreadMessages)
        // Row 1 is BRAVO; white text on its last message marks it as unread.
        assertEquals(home.getColor(R.color.white), rows(list2)[1].findViewById<TextView>(R.id.lastMessageTextView).currentTextColor)

        // an active user (its location seen) who writes: a private conversation
        val location = Pin.createPin("DELTA", 46.6, 7.8, System.currentTimeMillis(), Pin.PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED)
        link.radio.queueMessageFromRadio(2, 2, delta, 0, fromPeer(location, delta, "DELTA"))
        // The location is not sent through `receive`, so the wait is on the list: DELTA's
        // conversation appears at the bottom, not the top.
        await(60000) { texts(list2, R.id.titleTextView).last() == "DELTA" }
        assertEquals(ConversationType.ACTIVE_NODE, conversation(delta)!!.conversationType)
        receive(0, delta, "DELTA", TextContent("four"))
        await(20000) { texts(list2, R.id.titleTextView) == listOf("Shouts", "DELTA", "BRAVO", "CHARLIE") }
        // A text from DELTA changes its conversation from ACTIVE_NODE to PRIVATE and moves it to
        // row 1.
        assertEquals(ConversationType.PRIVATE, conversation(delta)!!.conversationType)
        assertEquals("four", texts(list2, R.id.lastMessageTextView)[1])

        // deleted from its long press
        rows(list2)[3].performLongClick()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Row 3 was CHARLIE in Shouts, DELTA, BRAVO, CHARLIE.
        await(20000) { texts(list2, R.id.titleTextView) == listOf("Shouts", "DELTA", "BRAVO") }
        assertNull(conversation(charlie))
        // Deleting the conversation also removes its stored messages, not just its row.
        assertEquals(emptyList<Any>(), storedMessages().filter { it.conversationId == charlie })
    }
}
