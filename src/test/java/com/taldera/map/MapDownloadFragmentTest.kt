package com.taldera.map

import android.app.NotificationManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.map.ui.MapDownloadFragment
import com.taldera.map.ui.MapFragment
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Offline maps: a region downloaded from the map, then listed (from map settings and from the map's menu), opened,
 * renamed and deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(qualifiers = "w360dp-h640dp")
class MapDownloadFragmentTest {
    private lateinit var app: MapDriver

    @After
    fun tearDown() = app.close()

    @Test
    fun downloadsARegionThenListsOpensRenamesAndDeletesIt() {
        app = MapDriver()
        app.openMap()

        // download the region in the frame: the stand-in holds it, the download service ran in its channel
        app.menu(R.id.action_download_map)
        app.click(R.id.downloadMapButton)
        await { regions().size == 1 }
        val region = regions()[0]
        assertNotNull(app.home.getSystemService(NotificationManager::class.java).getNotificationChannel("Firmware Updates"))
        await { ShadowToast.getTextOfLatestToast() == app.home.getString(R.string.offline_map_box_download_complete) }

        // map settings count it, and "Downloaded maps" lists it in the first of four slots
        app.menu(R.id.action_my_settings)
        await { app.screen?.view?.findViewById<TextView>(R.id.downloadedMapsCountTextView)?.text == "1" }
        app.screen!!.requireView().findViewById<View>(R.id.rowDownloadedMapsCountLayout).performClick()
        await { rows().size == 5 }
        assertEquals(listOf(app.home.getString(R.string.downloaded_maps_header_text, 1, 4),
            app.home.getString(R.string.map_box_region_default_name, 1) + " - Topographic", "Slot 2", "Slot 3", "Slot 4"), rows())

        // rename it: a blank name is refused, a name is kept
        rename("  ")
        assertEquals(app.home.getString(R.string.map_name_illegal), ShadowToast.getTextOfLatestToast())
        rename("Valley")
        await { rows()[1] == "Valley - Topographic" }

        // open it: the map comes back with the camera on the region
        row(1).performClick()
        val map = app.awaitMap()
        val bounds = region.definition.bounds
        val target = map.mapboxMap!!.cameraPosition.target
        assertTrue(target.latitude in bounds.latSouth..bounds.latNorth && target.longitude in bounds.lonWest..bounds.lonEast)

        // delete it from the map's "My maps": gone from the stand-in and the list
        app.menu(R.id.action_my_maps)
        await { rows().size == 5 }
        row(1).performLongClick()
        app.press(DialogInterface.BUTTON_NEGATIVE) // Delete
        app.press(DialogInterface.BUTTON_POSITIVE) // confirm
        await { rows()[1] == "Slot 1" }
        assertEquals(0, regions().size)
        assertEquals(app.home.getString(R.string.deleting_map_successful_toast, "Valley"), ShadowToast.getTextOfLatestToast())
    }

    private fun rename(name: String) {
        row(1).performLongClick()
        app.press(DialogInterface.BUTTON_POSITIVE) // Edit
        app.input().setText(name)
        app.press(DialogInterface.BUTTON_POSITIVE)
    }

    private val list get() = (app.screen as MapDownloadFragment).requireView() as RecyclerView

    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** The texts of the rows the list shows: header, region and slot names. */
    private fun rows(): List<String> {
        if (app.screen !is MapDownloadFragment) return emptyList()
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .map { (it.findViewById<TextView>(R.id.headerTextView) ?: it.findViewById(R.id.mapNameTextView)).text.toString() }
    }

    /** The regions the Mapbox stand-in holds. */
    private fun regions(): Array<OfflineRegion> {
        var regions: Array<OfflineRegion>? = null
        OfflineManager.getInstance(app.home).listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
            override fun onList(offlineRegions: Array<OfflineRegion>) { regions = offlineRegions }
            override fun onError(error: String) {}
        })
        await { regions != null }
        return regions!!
    }
}
