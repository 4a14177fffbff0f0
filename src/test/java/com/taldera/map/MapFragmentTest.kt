/*
 * Runs one map session through MapDriver, which builds the signed-in home activity with the phone
 * at HERE and a RadioLink. Each step acts through the driver, then polls with await until the
 * map's style, the rows read by app.rows or the notifications show the result. Steps build on
 * earlier ones: the circle drawn at at(0.0, 1.5) is later selected, renamed "Well", recoloured,
 * given a geofence, attached to a chat and deleted. The other radio's pin, queued near the start,
 * is expected to turn inactive only at the end. pinIcons reads the ICON property of the features
 * in the map's pin GeoJSON source.
 */
package com.taldera.map

import android.content.DialogInterface
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.map.model.Pin
import com.taldera.base.map.model.geofence.GeoFenceAlertType
import com.taldera.melmelor.host.idleUntil
import com.taldera.modules.messaging.GMBaseMessage
import com.taldera.modules.messaging.enums.common.GMMessageType
import com.taldera.modules.messaging.messagedata.GMHeaderData
import com.taldera.modules.messaging.messagedata.pro.GMLocationData
import com.taldera.modules.messaging.messagedata.pro.location.GMCoordinate
import com.taldera.melmelor.conversation.view.fragment.ConversationListFragment
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * an object's details and actions, a geofence alert, another radio's position going stale, and Back.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(qualifiers = "w360dp-h640dp")
class MapFragmentTest {
    private val OTHER_GID = 1111111111L

    private lateinit var app: MapDriver

    /**
     * Runs after the test and closes the driver's RadioLink.
     */
    @After
    fun tearDown() = app.close()

    @Test
    fun aSessionOnTheMapFromOpeningToBack() {
        app = MapDriver()
        val map = app.openMap()
        // The camera should start centred on the phone's simulated fix; near allows 1e-6 degrees
        // on each axis.
        await { map.mapboxMap!!.cameraPosition.target.near(MapDriver.HERE) }

        // Connecting can take up to 60 s, longer than the default wait.
        await(60000) { app.link.manager.isConnected }
        val battery = app.toolbar.findViewById<TextView>(R.id.batteryPercentTextView)
        await { battery.text == "3%" && battery.visibility == View.VISIBLE }

        // another radio shares its position every 5 s: the map shows it, and it goes stale later in the session
        val pli = GMBaseMessage(GMHeaderData.GMProHeader(OTHER_GID, "Ander", GMMessageType.PLI),
            GMLocationData(GMCoordinate(app.at(-3.0, 3.0).latitude, app.at(-3.0, 3.0).longitude), 0, 5, System.currentTimeMillis() / 1000.0))
        // queueMessageFromRadio reports whether it took the message, so a refused message fails
        // here rather than at the pin wait below.
        assertTrue(app.link.radio.queueMessageFromRadio(2, 2, OTHER_GID, 0L, pli.serialize()))
        // pinIcons keeps only the LOCATION_ icons, so exactly one active pin must be drawn for the
        // other radio.
        await(30000) { pinIcons() == listOf("LOCATION_ACTIVE_ACCURATE_IMAGE_ID") }

        app.menu(R.id.action_toggle_map)
        // The map type chooser is a popup window, not a dialog, so it is read from the
        // application's latest popup window.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<RadioButton>(R.id.satRadioButton).performClick()
        await { map.mapboxMap!!.style?.uri == "mapbox://styles/mapbox/satellite-v9" }

        // each kind of object, the route also sent over the radio
        app.draw(R.id.pinsIconView, R.id.pinsDoneButton, app.at(0.0, -2.0))
        var sent = app.link.radio.sentMessages.size
        // With broadcast = true, draw presses BUTTON_NEGATIVE on the save dialog, which sends the
        // route over the radio.
        app.draw(R.id.routesIconView, R.id.routesDoneButton, app.at(2.0, -2.0), app.at(2.0, 0.0), broadcast = true)
        await(30000) { app.link.radio.sentMessages.size > sent }
        app.draw(R.id.perimetersIconView, R.id.perimeterDoneButton, app.at(-2.0, -2.0), app.at(-2.0, -1.0), app.at(-3.0, -1.5))
        app.draw(R.id.shapesIconView, R.id.shapesDoneButton, app.at(0.0, 1.5), app.at(0.0, 1.6))
        // The shapes tool is opened again so that the square can be chosen; draw then gets a null
        // tool, because the shape is already picked.
        app.click(R.id.shapesIconView)
        app.click(R.id.squareShapeClickView)
        app.draw(null, R.id.shapesDoneButton, app.at(2.0, 1.0), app.at(2.0, 2.0), app.at(3.0, 2.0))
        // Only MY_PIN pins are counted, because the other radio's location pin is stored in the
        // same table.
        val rows = app.rows { listOf(it.getAllPins().count { pin -> pin.pinType == Pin.PinType.MY_PIN }, it.getAllLines().size, it.getAllPerimeters().size, it.getAllCircles().size, it.getAllRectangles().size) }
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
        // Clicking a swatch saves the colour without any button press; the colour is read from
        // resources for comparison with the stored int.
        app.dialog().findViewById<View>(R.id.blueFrameLayout)!!.performClick()
        val blue = ContextCompat.getColor(app.home, R.color.color_picker_blue)
        await { app.rows { it.getAllCircles()[0].mapCircle.color } == blue }

        app.action("Geofence alert")
        app.pick(GeoFenceAlertType.BOTH.index)
        // geoFence is null until an alert type is chosen.
        await { app.rows { it.getAllCircles()[0].geoFence?.alertType } == GeoFenceAlertType.BOTH }
        // the phone walks into the circle and out again
        app.moveTo(app.at(0.0, 1.55))
        // at(0.0, 1.55) lies between the circle's two taps; moveTo waits 1.5 s before giving the
        // fix.
        await { app.notifications().contains(app.home.getString(R.string.geofence_entered_self, "Well")) }
        app.moveTo(app.at(0.0, 0.0))
        await { app.notifications().contains(app.home.getString(R.string.geofence_exited_self, "Well")) }

        sent = app.link.radio.sentMessages.size
        app.action("Attach to chat")
        // Picks the first conversation in the list and confirms; the wait below expects a new sent
        // message.
        app.pick(0)
        app.press(DialogInterface.BUTTON_POSITIVE)
        await(30000) { app.link.radio.sentMessages.size > sent }

        // select taps again until the details show the new title "Well".
        app.select(app.at(0.0, 1.5), "Well")
        app.action("Delete")
        app.press(DialogInterface.BUTTON_POSITIVE)
        await { app.rows { it.getAllCircles() }.isEmpty() }

        // the other radio has sent nothing for three of its periods
        idleUntil { pinIcons().contains("LOCATION_INACTIVE_ACCURATE_IMAGE_ID") }
        // idleUntil advances time until the pin turns inactive; its stored row must then carry the
        // old-location type.
        assertEquals(Pin.PinType.OTHERS_OLD_LOCATION_PIN, app.rows { it.getAllPins().first { pin -> pin.userGid == OTHER_GID }.pinType })

        app.home.onBackPressedDispatcher.onBackPressed()
        // Back from the map lands on the conversation list.
        await { app.screen is ConversationListFragment }
    }

    /** The icons of the pins the map draws. */
    private fun pinIcons() = app.map.mapboxMap!!.style!!.getSourceAs<GeoJsonSource>("PIN_DATA_SOURCE")?.features
        ?.map { it.getStringProperty("ICON") }.orEmpty().filter { it.startsWith("LOCATION_") }

    /**
     * Compares both axes within 1e-6 degrees.
     */
    private fun LatLng.near(other: LatLng) = abs(latitude - other.latitude) < 1e-6 && abs(longitude - other.longitude) < 1e-6
}
