// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.TelemetryDefinition;

/**
 * The SDK's entry point: one instance per process, holding the application context and the
 * access token it was started with.
 */
public final class Mapbox {

    private static Mapbox instance;

    private final Context context;
    private final String accessToken;
    private final TelemetryDefinition telemetry = new TelemetryDefinition();

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(context.getApplicationContext(), accessToken);
        }
        return instance;
    }

    /**
     * Null until {@link #getInstance(Context, String)} has been called.
     */
    public static synchronized TelemetryDefinition getTelemetry() {
        return instance == null ? null : instance.telemetry;
    }
}
