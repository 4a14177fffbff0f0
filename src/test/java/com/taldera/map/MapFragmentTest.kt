package com.taldera.map

import android.content.DialogInterface
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.map.model.geofence.GeoFenceAlertType
import com.taldera.melmelor.conversation.view.fragment.ConversationListFragment
import com.mapbox.mapboxsdk.geometry.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.math.abs

/**
 * The map screen: opened on the phone's position with the radio's battery, its map type, drawing each kind of object,
 * an object's details and actions, a geofence alert, and Back.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(qualifiers = "w360dp-h640dp")
class MapFragmentTest {
    private lateinit var app: MapDriver

    @After
    fun tearDown() = app.close()

    @Test
    fun aSessionOnTheMapFromOpeningToBack() {
        app = MapDriver()
        val map = app.openMap()
        await { map.mapboxMap!!.cameraPosition.target.near(MapDriver.HERE) }

        await(60000) { app.link.manager.isConnected }
        val battery = app.toolbar.findViewById<TextView>(R.id.batteryPercentTextView)
        await { battery.text == "3%" && battery.visibility == View.VISIBLE }

        app.menu(R.id.action_toggle_map)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<RadioButton>(R.id.satRadioButton).performClick()
        await { map.mapboxMap!!.style?.uri == "mapbox://styles/mapbox/satellite-v9" }

        // each kind of object, the route also sent over the radio
        app.draw(R.id.pinsIconView, R.id.pinsDoneButton, app.at(0.0, -2.0))
        var sent = app.link.radio.sentMessages.size
        app.draw(R.id.routesIconView, R.id.routesDoneButton, app.at(2.0, -2.0), app.at(2.0, 0.0), broadcast = true)
        await(30000) { app.link.radio.sentMessages.size > sent }
        app.draw(R.id.perimetersIconView, R.id.perimeterDoneButton, app.at(-2.0, -2.0), app.at(-2.0, -1.0), app.at(-3.0, -1.5))
        app.draw(R.id.shapesIconView, R.id.shapesDoneButton, app.at(0.0, 1.5), app.at(0.0, 1.6))
        app.click(R.id.shapesIconView)
        app.click(R.id.squareShapeClickView)
        app.draw(null, R.id.shapesDoneButton, app.at(2.0, 1.0), app.at(2.0, 2.0), app.at(3.0, 2.0))
        val rows = app.rows { listOf(it.getAllPins().size, it.getAllLines().size, it.getAllPerimeters().size, it.getAllCircles().size, it.getAllRectangles().size) }
        assertEquals(listOf(1, 1, 1, 1, 1), rows)
        assertEquals(2, app.rows { it.getAllLines()[0].mapLineWithData.points.size })
        assertEquals(3, app.rows { it.getAllPerimeters()[0].perimeterWithData.points.size })

        // the circle's details and actions
        app.select(app.at(0.0, 1.5), "Circle 1")
        app.action("Edit name")
        app.input().setText("Well")
        app.press(DialogInterface.BUTTON_POSITIVE)
        await { app.rows { it.getAllCircles()[0].mapCircle.name } == "Well" }

        app.action("Edit colour")
        app.dialog().findViewById<View>(R.id.blueFrameLayout)!!.performClick()
        val blue = ContextCompat.getColor(app.home, R.color.color_picker_blue)
        await { app.rows { it.getAllCircles()[0].mapCircle.color } == blue }

        app.action("Geofence alert")
        app.pick(GeoFenceAlertType.BOTH.index)
        await { app.rows { it.getAllCircles()[0].geoFence?.alertType } == GeoFenceAlertType.BOTH }
        // the phone walks into the circle and out again
        app.moveTo(app.at(0.0, 1.55))
        await { app.notifications().contains(app.home.getString(R.string.geofence_entered_self, "Well")) }
        app.moveTo(app.at(0.0, 0.0))
        await { app.notifications().contains(app.home.getString(R.string.geofence_exited_self, "Well")) }

        sent = app.link.radio.sentMessages.size
        app.action("Attach to chat")
        app.pick(0)
        app.press(DialogInterface.BUTTON_POSITIVE)
        await(30000) { app.link.radio.sentMessages.size > sent }

        app.select(app.at(0.0, 1.5), "Well")
        app.action("Delete")
        app.press(DialogInterface.BUTTON_POSITIVE)
        await { app.rows { it.getAllCircles() }.isEmpty() }

        app.home.onBackPressedDispatcher.onBackPressed()
        await { app.screen is ConversationListFragment }
    }

    private fun LatLng.near(other: LatLng) = abs(latitude - other.latitude) < 1e-6 && abs(longitude - other.longitude) < 1e-6
}
