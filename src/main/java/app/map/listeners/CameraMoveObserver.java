/*
 * Turns each MoveCamera event into a Mapbox CameraUpdate and applies it to the map of the fragment
 * held by the MapReadyObserver. The update is animated or immediate as the event asks, and the
 * event's cancelable callback is passed along either way.
 */
package app.map.listeners;

import androidx.lifecycle.Observer;

import com.taldera.map.ui.MapReadyObserver;
import com.taldera.map.viewmodel.MoveCamera;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraMoveObserver<T> implements Observer<MoveCamera> {
    public final MapReadyObserver mapFragment;

    public CameraMoveObserver(MapReadyObserver mapReadyObserver) {
        this.mapFragment = mapReadyObserver;
    }

    @Override
    public final void onChanged(MoveCamera moveCamera) {
        CameraUpdate update = null;
        if (moveCamera.getLatLng() != null) {
            LatLng componentLatLng = moveCamera.getLatLng();
            Double componentZoom = moveCamera.getZoomLevel();
            // A point target takes precedence over bounds, and a missing zoom falls back to 15.0;
            // for example, a LatLng with a null zoom centres the camera at zoom 15.
            update = CameraUpdateFactory.newLatLngZoom(componentLatLng, componentZoom != null ? componentZoom : 15.0d);
        } else if (moveCamera.getLatLngBounds() != null) {
            LatLngBounds componentBounds = moveCamera.getLatLngBounds();
            Integer componentPadding = moveCamera.getPadding();
            // Bounds without padding use 0, so the bounds fit the map view edge to edge.
            update = CameraUpdateFactory.newLatLngBounds(componentBounds, componentPadding != null ? componentPadding : 0);
        }
        if (update == null) {
            // An event carrying neither a LatLng nor bounds does nothing.
            return;
        }
        if (moveCamera.getAnimated()) {
            MapboxMap mapboxMap = this.mapFragment.getFragment().getMapboxMap();
            // If the fragment has no map yet, the update is dropped rather than queued.
            if (mapboxMap != null) {
                mapboxMap.animateCamera(update, moveCamera.getCancelableCallback());
                return;
            }
            return;
        }
        MapboxMap mapboxMap = this.mapFragment.getFragment().getMapboxMap();
        if (mapboxMap != null) {
            mapboxMap.moveCamera(update, moveCamera.getCancelableCallback());
        }
    }
}
