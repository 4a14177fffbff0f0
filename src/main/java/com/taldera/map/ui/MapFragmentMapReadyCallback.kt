/*
 * Sets up a freshly loaded Mapbox map for the map fragment. It stores the map on the fragment,
 * configures gestures and the compass, and wires up the scale bar and click listener. It then
 * observes the view model's render mode and swaps the map style on each change. The observer is
 * tied to the view lifecycle.
 */
package com.taldera.map.ui

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Observer
import com.taldera.base.map.utils.MapSettings
import com.taldera.map.R
import com.taldera.map.view.MapToolbar
import com.taldera.map.view.ScaleBar
import com.taldera.map.viewmodel.MapModeCommand
import com.taldera.map.viewmodel.ShowSatelite
import com.taldera.map.viewmodel.ShowTopographic
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.SupportMapFragment

internal class MapFragmentMapReadyCallback(private val supportMapFragment: SupportMapFragment, private val fragment: MapFragment, private val savedInstanceState: Bundle?) : OnMapReadyCallback {

    /**
     * Handler for once the map is ready to be accessed.
     *
     * @param mapboxMap the MapboxMap map instance to use
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        // Set the Mapbox map
        fragment.mapboxMap = mapboxMap

        // Setup the Mapbox UI settings
        mapboxMap.uiSettings.apply {
            // Tilt is off while rotation stays on, and the compass fades out when the map faces
            // north.
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = true
            isCompassEnabled = true
            setCompassFadeFacingNorth(true)
            compassGravity = Gravity.START
            val mapToolbar = fragment.requireView().findViewById<MapToolbar>(R.id.mapToolbar)
            // The top margin equals the toolbar height, so the compass sits below the toolbar;
            // this height reads 0 if the toolbar has not been laid out yet.
            setCompassMargins(0, mapToolbar.height, 0, 0)
        }

        // Add a camera listener to the Mapbox map
        mapboxMap.addOnCameraMoveListener(fragment.requireView().findViewById<ScaleBar>(R.id.scaleBar))
        fragment.requireView().findViewById<ScaleBar>(R.id.scaleBar).setMapboxMap(mapboxMap)

        mapboxMap.addOnMapClickListener(fragment.getOnMapClickListener())

        // Switch the map style whenever the render mode changes
        fragment.mapViewModel.renderMapMode.observe(fragment.viewLifecycleOwner, Observer {
            // Command types other than the two checked below pass through both branches without
            // changing anything.
            val command = it as MapModeCommand

            // The style-loaded listener is created on the first emission and reused for every
            // later style change.
            if (fragment.styleLoadedListener == null) {
                fragment.styleLoadedListener = fragment.getMapStyleLoadedListener(supportMapFragment, savedInstanceState)
            }
            if (command is ShowTopographic) {
                fragment.requireView().findViewById<ScaleBar>(R.id.scaleBar).setMapMode(MapSettings.MapMode.TOPOGRAPHIC)
                fragment.requireView().findViewById<MapToolbar>(R.id.mapToolbar).setTopographicMapOptionSelected()
                // If no listener exists, the style still loads but without a callback.
                mapboxMap.setStyle("mapbox://styles/mapbox/outdoors-v11", fragment.styleLoadedListener?.let { listener -> Style.OnStyleLoaded { listener(it) } })
            } else  if (command is ShowSatelite){
                fragment.requireView().findViewById<ScaleBar>(R.id.scaleBar).setMapMode(MapSettings.MapMode.SATELLITE)
                fragment.requireView().findViewById<MapToolbar>(R.id.mapToolbar).setSatelliteMapOptionSelected()
                mapboxMap.setStyle("mapbox://styles/mapbox/satellite-v9", fragment.styleLoadedListener?.let { listener -> Style.OnStyleLoaded { listener(it) } })
            }
        })
    }
}
