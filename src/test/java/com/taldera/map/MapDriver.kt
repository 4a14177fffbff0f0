package com.taldera.map

import android.Manifest
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.PowerManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.RadioLink.Companion.pass
import com.taldera.base.io.AppDatabase
import com.taldera.base.map.db.MapObjectDao
import com.taldera.base.user.UserRepository
import com.taldera.map.ui.MapFragment
import com.taldera.map.view.MapToolbar
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.host.signIn
import com.taldera.melmelor.host.await as onIo
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Drives the map screens of the home screen as a user does: the radio plugged in, the phone at [HERE], the Mapbox
 * stand-in drawing nothing but answering taps, camera and offline regions.
 */
class MapDriver {
    val link = RadioLink()
    val home: HomeActivity

    init {
        Host.installKeyStore()
        signIn()
        runBlocking { KoinContextHandler.get().get<UserRepository>().setFinishedOnboarding(true) }
        // a phone set up for the app: location allowed, no battery optimization to turn off
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(context.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(context.packageName, true)
        moveTo(HERE)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** The screen in front. */
    val screen: Fragment?
        get() = home.supportFragmentManager.findFragmentById(com.taldera.melmelor.R.id.homeNavigationFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    val map get() = screen as MapFragment
    val toolbar: MapToolbar get() = map.requireView().findViewById(R.id.mapToolbar)
    val dao: MapObjectDao get() = KoinContextHandler.get().get<AppDatabase>().mapObjectDao()

    /** What the query reads from the map objects' table, off the main thread as the app reads it. */
    fun <T> rows(query: (MapObjectDao) -> T): T = onIo { query(dao) }

    /** Opens the map from the drawer and waits for its style to load. */
    fun openMap(): MapFragment {
        home.findViewById<NavigationView>(com.taldera.melmelor.R.id.navigationView).menu
            .performIdentifierAction(com.taldera.melmelor.R.id.item_maps, 0)
        return awaitMap()
    }

    fun awaitMap(): MapFragment {
        await { (screen as? MapFragment)?.mapViewModel?.mapIsReady?.value == true && map.mapboxMap?.style != null }
        return map
    }

    /** The phone's own position, as its GPS reports it. */
    fun moveTo(position: LatLng) {
        pass(1500) // the app takes a fix a second at most
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = position.latitude
            longitude = position.longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        await { true }
    }

    /** Clicks a view of the map screen's toolbar. */
    fun click(id: Int) {
        toolbar.findViewById<View>(id).performClick()
        await { true }
    }

    /** Picks an item of the map toolbar's overflow menu. */
    fun menu(itemId: Int) {
        click(R.id.overflowIconView)
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(itemId, 0)
        await { true }
    }

    /** Taps the map where the position is shown. */
    fun tap(position: LatLng) {
        val mapView = map.mapFragment!!.requireView()
        val point = map.mapboxMap!!.projection.toScreenLocation(position)
        val time = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x, point.y, 0))
        await { true }
    }

    private var answered: Dialog? = null

    /** The dialog that the last step brought up, once it shows. */
    fun dialog(): AlertDialog {
        await { ShadowDialog.getLatestDialog().let { it !== answered && (it as? AlertDialog)?.isShowing == true } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Presses a button of that dialog. */
    fun press(button: Int) {
        val dialog = dialog()
        dialog.getButton(button).performClick()
        answered = dialog
        await { true }
    }

    /** Picks an item of that dialog's list. */
    fun pick(position: Int) {
        val list = dialog().listView
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        await { true }
    }

    /** The text field of the dialog in front. */
    fun input(): EditText {
        fun find(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(dialog().window!!.decorView)!!
    }

    /** A position near the phone's first one, [north] and [east] in thousandths of a degree. */
    fun at(north: Double, east: Double) = LatLng(HERE.latitude + north / 1000, HERE.longitude + east / 1000)

    /** Picks a drawing tool, taps the points, presses Done and saves under the offered name (and broadcasts). */
    fun draw(tool: Int?, done: Int, vararg points: LatLng, broadcast: Boolean = false) {
        tool?.let { click(it) }
        points.forEach { tap(it) }
        click(done)
        press(if (broadcast) DialogInterface.BUTTON_NEGATIVE else DialogInterface.BUTTON_POSITIVE)
    }

    /** Taps an object on the map, again until it is drawn and its details show. */
    fun select(position: LatLng, title: String) = await {
        tap(position)
        map.isMapObjectDetailsOpen && map.view?.findViewById<TextView>(R.id.titleTextView)?.text == title
    }

    /** Taps an action of the details window. */
    fun action(name: String) {
        val list = map.requireView().findViewById<ListView>(R.id.listView)
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        list.adapter.getView(position, null, list).performClick()
        await { true }
    }

    /** The texts of the notifications up. */
    fun notifications() = shadowOf(home.getSystemService(NotificationManager::class.java)).allNotifications
        .mapNotNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() }

    fun close() = link.close()

    companion object {
        val HERE = LatLng(42.8467, -2.6716)
    }
}
