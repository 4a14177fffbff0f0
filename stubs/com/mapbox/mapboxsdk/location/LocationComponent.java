// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.location;

import android.location.Location;

import com.mapbox.mapboxsdk.location.modes.RenderMode;

/**
 * The user's location on a map: the options it was activated with, whether it is shown, how,
 * and the last location it was given.
 */
public final class LocationComponent {

    private LocationComponentActivationOptions activationOptions;
    private LocationComponentOptions options;
    private boolean enabled;
    private int renderMode = RenderMode.NORMAL;
    private Location lastKnownLocation;

    public void activateLocationComponent(LocationComponentActivationOptions activationOptions) {
        this.activationOptions = activationOptions;
        this.options = activationOptions.locationComponentOptions;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void setLocationComponentEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void applyStyle(LocationComponentOptions options) {
        this.options = options;
    }

    /**
     * The last location given to {@link #forceLocationUpdate(Location)}, or null.
     */
    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void forceLocationUpdate(Location location) {
        this.lastKnownLocation = location;
    }
}
