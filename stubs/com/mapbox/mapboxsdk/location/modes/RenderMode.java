// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.location.modes;

/**
 * How the user's location is shown.
 */
public final class RenderMode {

    /** The location only. */
    public static final int NORMAL = 0;
    /** The location with an arrow for the device's heading. */
    public static final int COMPASS = 1;

    private RenderMode() {
    }
}
