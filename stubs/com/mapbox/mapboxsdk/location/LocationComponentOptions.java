// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.location;

import android.content.Context;

/**
 * How the user's location marker looks and where it sits among the style's layers.
 */
public class LocationComponentOptions {

    private final Integer foregroundTintColor;
    private final Integer foregroundStaleTintColor;
    private final boolean enableStaleState;
    private final String layerBelow;

    LocationComponentOptions(Builder builder) {
        this.foregroundTintColor = builder.foregroundTintColor;
        this.foregroundStaleTintColor = builder.foregroundStaleTintColor;
        this.enableStaleState = builder.enableStaleState;
        this.layerBelow = builder.layerBelow;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static final class Builder {

        private Integer foregroundTintColor;
        private Integer foregroundStaleTintColor;
        private boolean enableStaleState = true;
        private String layerBelow;

        public Builder foregroundTintColor(int color) {
            this.foregroundTintColor = color;
            return this;
        }

        public Builder foregroundStaleTintColor(int color) {
            this.foregroundStaleTintColor = color;
            return this;
        }

        public Builder enableStaleState(boolean enabled) {
            this.enableStaleState = enabled;
            return this;
        }

        public Builder layerBelow(String layerId) {
            this.layerBelow = layerId;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(this);
        }
    }
}
