package com.taldera.map

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.material.navigation.NavigationView
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.io.AppDatabase
import com.taldera.base.map.db.MapObjectDao
import com.taldera.base.user.UserRepository
import com.taldera.map.ui.MapFragment
import com.taldera.map.view.MapToolbar
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.host.signIn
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
        moveTo(HERE)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    val nav get() = Navigation.findNavController(home, com.taldera.melmelor.R.id.homeNavigationFragment)

    /** The screen in front. */
    val screen: Fragment?
        get() = home.supportFragmentManager.findFragmentById(com.taldera.melmelor.R.id.homeNavigationFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    val map get() = screen as MapFragment
    val toolbar: MapToolbar get() = map.requireView().findViewById(R.id.mapToolbar)
    val dao: MapObjectDao get() = KoinContextHandler.get().get<AppDatabase>().mapObjectDao()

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

    /** The dialog in front, once it shows. */
    fun dialog(): AlertDialog {
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Presses a button of the dialog in front. */
    fun press(button: Int) {
        dialog().getButton(button).performClick()
        await { true }
    }

    /** The text field of the dialog in front. */
    fun input(): EditText {
        fun find(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(dialog().window!!.decorView)!!
    }

    fun close() = link.close()

    companion object {
        val HERE = LatLng(42.8467, -2.6716)
    }
}
