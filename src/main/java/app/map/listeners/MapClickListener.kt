/*
 * Forwards each map tap to the view model along with the toolbar's current route color. The
 * returned Boolean tells Mapbox whether the click was consumed.
 */
package app.map.listeners

import com.taldera.map.R
import com.taldera.map.ui.MapFragment
import com.taldera.map.view.MapToolbar
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

class MapClickListener(val fragment: MapFragment) : MapboxMap.OnMapClickListener {
    override fun onMapClick(latlng: LatLng): Boolean = fragment.mapViewModel.processMapClick(
        latlng,
        fragment.requireView().findViewById<MapToolbar>(R.id.mapToolbar).getRoutesColor()
    )
}
