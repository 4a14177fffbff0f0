// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.utils;

import android.graphics.Color;

import java.util.Locale;

public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * An ARGB colour int as a style colour string, e.g. 0x80FF0000 gives "rgba(255, 0, 0, 0.502)".
     */
    public static String colorToRgbaString(int color) {
        return String.format(Locale.US, "rgba(%d, %d, %d, %.3f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0);
    }
}
