/*
 * Draws a pin and a circle, switches the distance units from Imperial to Metric, and hides pins in
 * the map settings. Back on the map, the pin source must be empty and the circle's radius must
 * read in km. click and text address the views of MapSettingFragment; text returns null while
 * another screen is in front, so the awaits keep polling.
 */
package com.taldera.map

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.map.ui.MapSettingFragment
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Map settings: the units that distances show in, and which objects the map shows.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(qualifiers = "w360dp-h640dp")
class MapSettingFragmentTest {
    private lateinit var app: MapDriver

    @After
    fun tearDown() = app.close()

    @Test
    fun unitsAndVisibilityChangeTheMap() {
        app = MapDriver()
        app.openMap()
        app.draw(R.id.pinsIconView, R.id.pinsDoneButton, app.at(0.0, 0.0))
        app.draw(R.id.shapesIconView, R.id.shapesDoneButton, app.at(0.0, 0.5), app.at(0.0, 2.5))
        // pins counts the features of the pin source, and is 0 when that source is absent.
        await { pins() == 1 }

        app.menu(R.id.action_my_settings)
        await { text(R.id.mapUnitsTypeTextView) == "Imperial" }
        click(R.id.rowMapUnitsTypeLayout)
        app.pick(1)
        app.press(DialogInterface.BUTTON_POSITIVE)
        await { text(R.id.mapUnitsTypeTextView) == "Metric" }

        // pins hidden
        click(R.id.rowVisiblePinsTypeLayout)
        // Finds "Pins" by its adapter text rather than by a fixed position.
        app.pick(app.dialog().listView.adapter.let { list -> (0 until list.count).first { list.getItem(it) == "Pins" } })
        app.press(DialogInterface.BUTTON_POSITIVE)

        app.home.onBackPressedDispatcher.onBackPressed()
        app.awaitMap()
        await { pins() == 0 }
        // Tapping the circle's first point opens its details, which hold radiusTextView.
        app.tap(app.at(0.0, 0.5))
        await { app.map.view?.findViewById<TextView>(R.id.radiusTextView)?.text?.endsWith("km") == true }
        // The two taps are 0.002° of longitude apart at latitude 42.85, about 0.163 km, which the
        // expected text shows at two decimals.
        assertEquals("0.16 km", app.map.requireView().findViewById<TextView>(R.id.radiusTextView).text.toString())
    }

    private fun click(id: Int) {
        (app.screen as MapSettingFragment).requireView().findViewById<View>(id).performClick()
        await { true }
    }

    private fun text(id: Int) = (app.screen as? MapSettingFragment)?.view?.findViewById<TextView>(id)?.text?.toString()

    /** The pins the map draws. */
    private fun pins() = app.map.mapboxMap!!.style!!.getSourceAs<GeoJsonSource>("PIN_DATA_SOURCE")?.features?.size ?: 0
}
