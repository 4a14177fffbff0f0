// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

/**
 * What a location component is activated with: a context, the loaded style and the marker options.
 */
public class LocationComponentActivationOptions {

    final Context context;
    final Style style;
    final LocationComponentOptions locationComponentOptions;

    LocationComponentActivationOptions(Builder builder) {
        this.context = builder.context;
        this.style = builder.style;
        this.locationComponentOptions = builder.locationComponentOptions;
    }

    public static final class Builder {

        private final Context context;
        private final Style style;
        private LocationComponentOptions locationComponentOptions;

        public Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions options) {
            this.locationComponentOptions = options;
            return this;
        }

        public LocationComponentActivationOptions build() {
            return new LocationComponentActivationOptions(this);
        }
    }
}
