/*
 * Draws a pin and a circle through MapDriver, gives the circle a BOTH geofence, then opens the
 * objects list from the overflow menu. It reopens the circle from the list, renames it, and ends
 * by clearing all objects. rows reads the first TextView of each RecyclerView row, and only while
 * MapObjectsFragment is in front; on any other screen it returns an empty list, so the awaits keep
 * polling across navigation.
 */
package com.taldera.map

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.map.model.geofence.GeoFenceAlertType
import com.taldera.map.ui.MapObjectsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The map objects list: a circle opened from it keeps its geofence through a rename, and clear all empties the map.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(qualifiers = "w360dp-h640dp")
class MapObjectsFragmentTest {
    private lateinit var app: MapDriver

    @After
    fun tearDown() = app.close()

    @Test
    fun opensAnObjectFromTheListWithItsGeofenceAndClearsAll() {
        app = MapDriver()
        app.openMap()
        app.draw(R.id.pinsIconView, R.id.pinsDoneButton, app.at(0.0, 0.0))
        app.draw(R.id.shapesIconView, R.id.shapesDoneButton, app.at(0.0, 0.5), app.at(0.0, 0.7))
        app.select(app.at(0.0, 0.5), "Circle 1")
        app.action("Geofence alert")
        app.pick(GeoFenceAlertType.BOTH.index)

        app.menu(R.id.action_my_map_objects)
        // Rows appear only once the RecyclerView has laid out its children, so both names are
        // awaited.
        await { rows().containsAll(listOf("Pin 1", "Circle 1")) }

        // opened from the list, the circle still has its geofence, and keeps it through a rename
        rowViews().first { (it as ViewGroup).text() == "Circle 1" }.performClick()
        // Tapping a row navigates back to the map, so the style load is awaited again.
        app.awaitMap()
        await { app.map.isMapObjectDetailsOpen && app.map.view?.findViewById<TextView>(R.id.titleTextView)?.text == "Circle 1" }
        app.action("Geofence alert")
        // The dialog's checked item reflects the stored alert type; it is dismissed without a
        // button, so nothing is saved.
        assertEquals(GeoFenceAlertType.BOTH.index, app.dialog().listView.checkedItemPosition)
        app.dialog().dismiss()
        app.action("Edit name")
        app.input().setText("Pond")
        app.press(DialogInterface.BUTTON_POSITIVE)
        await { app.rows { it.getAllCircles()[0].mapCircle.name } == "Pond" }
        // The rename must not drop the circle's geofence row.
        assertEquals(GeoFenceAlertType.BOTH, app.rows { it.getAllCircles()[0].geoFence?.alertType })
        // at(0.0, 0.6) lies between the circle's two taps, so the entered notification must use
        // the new name.
        app.moveTo(app.at(0.0, 0.6))
        await { app.notifications().contains(app.home.getString(R.string.geofence_entered_self, "Pond")) }

        // clear all
        app.menu(R.id.action_my_map_objects)
        await { rows().isNotEmpty() }
        // Clear all is an item of the activity's options menu, clicked through its shadow.
        shadowOf(app.home).clickMenuItem(R.id.action_clear_map_objects)
        app.press(DialogInterface.BUTTON_POSITIVE)
        await { app.rows { it.getAllPins().size + it.getAllCircles().size } == 0 }
        // With both tables empty, the list screen shows its empty text.
        await { app.screen!!.requireView().findViewById<View>(R.id.noMapObjectsTextView).visibility == View.VISIBLE }
    }

    private fun rowViews(): List<View> {
        val list = app.screen!!.requireView().findViewById<RecyclerView>(R.id.rv_map_objects)
        // Only the children currently attached to the RecyclerView, not every adapter item.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun rows() = if (app.screen is MapObjectsFragment) rowViews().map { (it as ViewGroup).text() } else emptyList()

    /**
     * Expects each row's first child to be the name TextView.
     */
    private fun ViewGroup.text() = (getChildAt(0) as TextView).text.toString()
}
