// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.maps;

/**
 * The user's choice about usage telemetry. Nothing is ever sent; the choice is only kept.
 */
public class TelemetryDefinition {

    private boolean userTelemetryRequestState = true;

    public void setUserTelemetryRequestState(boolean enabled) {
        userTelemetryRequestState = enabled;
    }
}
