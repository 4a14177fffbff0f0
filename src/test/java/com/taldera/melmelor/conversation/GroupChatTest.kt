package com.taldera.melmelor.conversation

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.session.properties.Properties.GTOperationMode
import com.taldera.android.sdk.utils.GIDUtils
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.conversation.models.MessageType
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.ChatHost.ME
import com.taldera.melmelor.conversation.ChatHost.PEER
import com.taldera.melmelor.conversation.ChatHost.chatShown
import com.taldera.melmelor.conversation.ChatHost.keyResponse
import com.taldera.melmelor.conversation.ChatHost.rows
import com.taldera.melmelor.conversation.ChatHost.send
import com.taldera.melmelor.conversation.ChatHost.sentFrames
import com.taldera.melmelor.conversation.ChatHost.sentTypes
import com.taldera.melmelor.conversation.ChatHost.speedDial
import com.taldera.melmelor.conversation.ChatHost.startHome
import com.taldera.melmelor.conversation.ChatHost.storedMessages
import com.taldera.melmelor.conversation.ChatHost.texts
import com.taldera.melmelor.conversation.view.fragment.GroupInvitesFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.ByteBuffer

/**
 * A group from the speed dial: each invitation waits for its member's key, one is acknowledged, one refused and resent;
 * Create then sets the group's GID and opens its chat, where a text goes out to the group; the group's management
 * starts a private chat with a member; a second group's invitations are cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    private lateinit var link: RadioLink

    @After
    fun tearDown() = link.close()

    private val charlie = 3456789012L
    private val delta = 4567890123L

    @Test
    fun groupWithInvitesAcknowledgedResentCreatedTextedManagedAndCancelled() {
        val contacts = KoinContextHandler.get().get<MeshNodeRepository>()
        runBlocking {
            listOf(PEER to "BRAVO", charlie to "CHARLIE", delta to "DELTA").forEach { (g, c) ->
                contacts.updateNode(MeshNode().apply { gid = g; callSign = c; isContact = true })
            }
        }
        val (home, l) = startHome(); link = l
        val invites = openInvites(home, "BRAVO", "CHARLIE")
        val create = home.findViewById<Button>(R.id.createButton)
        assertFalse(create.isEnabled) // nothing acknowledged yet
        await(60000) { sentTypes(link.radio) == listOf(MessageType.PUBLIC_KEY_REQUEST, MessageType.PUBLIC_KEY_REQUEST) }
        fun status(gid: Long) = invites.viewModel.invitations.value!!.single { it.receiver.gid == gid }.message.status

        // BRAVO's key: its invitation goes out and is acknowledged
        link.radio.queueMessageFromRadio(0, 2, PEER, ME, keyResponse(PEER))
        await(60000) { sentTypes(link.radio).last() == MessageType.GROUP_CREATION && status(PEER) == MessageStatus.SUCCESS }
        await { create.isEnabled }

        // CHARLIE's invitation is refused by the radio, then resent from its row
        link.manager.commandCenter.sendSetOperationMode(GTOperationMode.OFF, null, null)
        await(20000) { link.radio.getPropertyValue(1)[0].toInt() == 0 }
        link.radio.queueMessageFromRadio(0, 2, charlie, ME, keyResponse(charlie))
        await(60000) { status(charlie) == MessageStatus.NACK }
        link.manager.commandCenter.sendSetOperationMode(GTOperationMode.NORMAL, null, null)
        await(20000) { link.radio.getPropertyValue(1)[0].toInt() == 1 }
        val list = home.findViewById<RecyclerView>(R.id.invitationsRecyclerView)
        rows(list).single { it.findViewById<TextView>(R.id.callSignTextView).text == "CHARLIE" }.performClick()
        confirm()
        await(60000) { status(charlie) == MessageStatus.SUCCESS }
        val invitations = sentFrames(link.radio).filter { MessageType.from(it.second.messageType) == MessageType.GROUP_CREATION }
        assertEquals(listOf(0, 0), invitations.map { it.first }) // private, one to each member

        // Create: the radio takes the group's GID, its chat opens and a text goes out to the group
        create.performClick()
        val chat = chatShown(home)
        assertEquals("BRAVO, CHARLIE", home.supportActionBar?.title)
        val group = link.radio.getGids(1).single()
        send(home, "hello team")
        await(60000) { sentTypes(link.radio).last() == MessageType.TEXT }
        assertEquals(1, sentFrames(link.radio).last().first) // group
        assertEquals(GIDUtils.hashGid(group), ByteBuffer.wrap(link.radio.sentMessages.last()).getShort(10))
        await { texts(chat, R.id.messageTextTextView) == listOf("hello team") }
        assertEquals(group, storedMessages().single { it.content.displayMessage == "hello team" }.conversationId)

        // management: members, and a private chat with one of them
        shadowOf(home).clickMenuItem(R.id.action_group_info)
        await { home.findViewById<RecyclerView>(R.id.groupMembersRecyclerView) != null }
        val members = home.findViewById<RecyclerView>(R.id.groupMembersRecyclerView)
        await { texts(members, R.id.nameTextView).sorted() == listOf("BRAVO", "CHARLIE") }
        rows(members).single { it.findViewById<TextView>(R.id.nameTextView).text == "BRAVO" }
            .findViewById<View>(R.id.privateMsgBtn).performClick()
        chatShown(home)
        assertEquals("BRAVO", home.supportActionBar?.title)

        // another group's invitations, cancelled: back to the contacts to pick from
        val nav = Navigation.findNavController(home, R.id.homeNavigationFragment)
        nav.popBackStack(R.id.chatListFragment, false)
        openInvites(home, "BRAVO", "DELTA")
        home.onBackPressed()
        confirm()
        await { nav.currentDestination?.id == R.id.groupCreationFragment }
    }

    /** From the list's speed dial: picks the contacts, taps create and returns the invitations screen. */
    private fun openInvites(home: HomeActivity, vararg callSigns: String): GroupInvitesFragment {
        await { home.findViewById<RecyclerView>(R.id.conversationsRecyclerView) != null }
        speedDial(home, R.id.fab_action_group)
        await { home.findViewById<RecyclerView>(R.id.contactRecyclerView) != null }
        val contactList = home.findViewById<RecyclerView>(R.id.contactRecyclerView)
        await { texts(contactList, R.id.callSignTextView).containsAll(callSigns.toList()) }
        callSigns.forEach { c -> rows(contactList).single { it.findViewById<TextView>(R.id.callSignTextView).text == c }.performClick() }
        shadowOf(home).clickMenuItem(R.id.action_create_conversation)
        await { home.findViewById<Button>(R.id.createButton) != null }
        val host = home.supportFragmentManager.findFragmentById(R.id.homeNavigationFragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as GroupInvitesFragment
    }

    /** Taps Yes on the dialog that asks. */
    private fun confirm() {
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
