/*
 * Runs once a map style has loaded. It initializes the map view model with the map, its view and
 * the style, then sets up the location arrow, then passes the screen arguments to onMapReady. All
 * of this is skipped while the fragment has no map, and onMapReady always comes after the init
 * call.
 */
package app.map.listeners

import com.taldera.map.R
import com.taldera.map.ui.MapFragment
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.SupportMapFragment

import androidx.core.content.ContextCompat

class MapStyleLoadedAction(val fragment: MapFragment, val mapFragment: SupportMapFragment) : (Style) -> Unit {
    override fun invoke(style: Style) {
        fragment.mapboxMap?.let { map ->
            fragment.context?.let {
                // Init runs only while the fragment has a context. When the map fragment's view is
                // not a MapView, getMapViewReflection supplies the view instead.
                fragment.mapViewModel.init(
                    map, (mapFragment.view as? MapView) ?: fragment.getMapViewReflection(mapFragment),
                    style, fragment.isInPortraitLayout
                )
            }

            // Set location component (heading arrow)
            val locationComponent = map.locationComponent
            fragment.activity?.let { activity ->
                val locationComponentOptions = LocationComponentOptions.builder(activity)
                    .foregroundTintColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.light_blue
                        )
                    )
                    .foregroundStaleTintColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.light_blue
                        )
                    )
                    .enableStaleState(false)
                    .layerBelow("MAIN_LAYER")
                    .build()
                // Activation needs the loaded style, so it happens here. Both tint colors are the
                // same light blue and the stale state is off, so the arrow looks the same even
                // when location updates stop.
                locationComponent.activateLocationComponent(
                    LocationComponentActivationOptions.Builder(
                        activity,
                        style
                    )
                        .locationComponentOptions(locationComponentOptions)
                        .build()
                )
                locationComponent.isLocationComponentEnabled = true
                // COMPASS render mode draws the arrow using the device's heading.
                locationComponent.renderMode = RenderMode.COMPASS
                locationComponent.applyStyle(locationComponentOptions)
            }

            // Process the screen arguments
            fragment.mapViewModel.onMapReady(fragment.arguments)
        }
    }
}
