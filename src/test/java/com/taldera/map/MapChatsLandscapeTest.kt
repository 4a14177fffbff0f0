/*
 * Opens the map through MapDriver on a 640 by 360 dp landscape screen. It switches the map type
 * from the layers popup and toggles the chats panel with the chat icon. The panel is a
 * NavHostFragment inside the map fragment. It is checked to run the map chat graph with the
 * conversation list on top. The test is placed in the OwnProcess category.
 */
package com.taldera.map

import android.view.View
import android.widget.RadioButton
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.melmelor.conversation.view.fragment.ConversationListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The map in landscape: its layers icon picks the map type, and the chats open beside the map on their own graph.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(qualifiers = "w640dp-h360dp-land")
class MapChatsLandscapeTest {
    private lateinit var app: MapDriver

    @After
    fun tearDown() = app.close()

    @Test
    fun layersIconAndChatsBesideTheMap() {
        app = MapDriver()
        val map = app.openMap()

        app.click(R.id.mapLayersIconView)
        // The layers icon opens a popup window, so the window's content is read from the
        // application's latest popup rather than from the screen.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<RadioButton>(R.id.satRadioButton).performClick()
        // The choice of satellite is confirmed by the style URI the map ends up with.
        await { map.mapboxMap!!.style?.uri == "mapbox://styles/mapbox/satellite-v9" }

        app.click(R.id.chatIconView)
        await { map.isConversationsWindowOpen }
        val panel = map.childFragmentManager.findFragmentById(R.id.chatsFrameLayout) as NavHostFragment
        assertEquals(R.id.map_chat_graph, panel.navController.graph.id)
        await { panel.childFragmentManager.primaryNavigationFragment is ConversationListFragment }
        val chats = panel.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.conversationsRecyclerView)
        // The chat list must have rows and be on screen before the panel is closed.
        await { (chats.adapter?.itemCount ?: 0) > 0 && chats.isShown }

        app.click(R.id.chatIconView)
        await { !map.isConversationsWindowOpen }
        // With the panel closed, the layers icon is visible on the toolbar.
        assertEquals(View.VISIBLE, app.toolbar.findViewById<View>(R.id.mapLayersIconView).visibility)
    }
}
