/*
 * Drives the home activity through HomeScreen. The first test taps each drawer item and waits for
 * the nav controller's destination; the feedback item must then start a chooser that wraps a
 * mailto intent. The second test receives broadcast text in the foreground and expects a banner
 * that opens the chat. In the background it expects a system notification keyed by
 * BROADCAST_GID.hashCode(). Finally, removing the task must drop the radio connection.
 */
package com.taldera.melmelor

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.conversation.models.TextContent
import com.taldera.melmelor.host.HostContextImpl
import com.velvovia.notificationbanner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The drawer's destinations, and how an incoming message reaches the user: a banner in the app, a system notification
 * in the background; the task swiped away drops the radio link.
 */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {
    private lateinit var home: HomeScreen

    @After
    fun tearDown() = home.close()

    @Test
    fun drawerItemsOpenTheirScreens() {
        // Drawer navigation needs no radio, so the link is not connected.
        home = HomeScreen(connect = false)
        // A lambda, so each poll reads the current destination.
        val destination = { home.activity.navController.currentDestination?.id }
        listOf(
            R.id.item_maps to R.id.mapRouter,
            R.id.item_contacts to R.id.contactsFragment,
            R.id.item_settings to R.id.settingFragment,
            R.id.item_automatic_location_sharing to R.id.automaticLocationFragment,
            R.id.item_encryption to R.id.encryptionSettingFragment,
            R.id.item_emergency to R.id.chatFragment,
            R.id.item_chats to R.id.chatListFragment,
        ).forEach { (item, screen) ->
            home.tapDrawerItem(item)
            // The maps item is accepted whether it rests on mapRouter or goes on to mapFragment.
            await { destination() == screen || (screen == R.id.mapRouter && destination() == R.id.mapFragment) }
        }
        home.tapDrawerItem(R.id.item_feedback)
        // nextStartedActivity takes the intent that the feedback item started.
        val chooser = shadowOf(home.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The mailto intent is the one the chooser carries in EXTRA_INTENT.
        assertEquals("mailto", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.scheme)
    }

    @Test
    fun incomingMessageShowsABannerOrANotificationAndTheSwipedTaskDropsTheLink() {
        home = HomeScreen()
        // Leaves the default screen, so tapping the banner must navigate to the chat.
        home.tapDrawerItem(R.id.item_settings)

        // in the app: a banner; tapping it opens the conversation
        home.receiveBroadcast(TextContent("Rendezvous at the ridge"))
        // Gives null while no Banner instance or view exists.
        val text = { Banner.getInstance()?.bannerView?.findViewById<TextView>(R.id.notificationMessage)?.text?.toString() }
        await(30000) { text() == "Rendezvous at the ridge" }
        val banner = Banner.getInstance()!!.bannerView
        banner.performClick()
        await { home.activity.navController.currentDestination?.id == R.id.chatFragment }

        // in the background: a system notification for the conversation
        home.controller.pause().stop()
        home.receiveBroadcast(TextContent("Moving out"))
        val notifications = shadowOf(home.activity.getSystemService(NotificationManager::class.java))
        // The notification's id is the hash code of the broadcast GID.
        await(30000) { notifications.getNotification(HomeScreen.BROADCAST_GID.hashCode()) != null }
        assertEquals("Moving out", notifications.getNotification(HomeScreen.BROADCAST_GID.hashCode())
            .extras.getString(Notification.EXTRA_TEXT))

        // the task swiped away: the link to the radio is dropped
        HostContextImpl.removeTask(Intent(home.activity, HomeActivity::class.java))
        await { !home.link.manager.isConnected }
    }
}
