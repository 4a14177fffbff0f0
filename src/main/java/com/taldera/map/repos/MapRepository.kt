/*
 * Turns cached preferences and string resources into map values: the selected map mode, layer
 * warning texts, download progress text and numbered default region names. getMapMode and
 * setMapMode share the "MapModePrefKey" entry: setMapMode stores the mode's style URL, and
 * getMapMode passes the stored string, or null when none is stored, to getMapModeForStyle.
 * getRegionName reads and advances a counter kept in the cache on each call.
 */
package com.taldera.map.repos

import android.content.Context

import com.taldera.base.map.utils.MapSettings
import com.taldera.map.R
import com.taldera.modules.core.io.GTCache

class MapRepository(private val context: Context, private val gtCache: GTCache) {

    /**
     * Cache key holding the number the next getRegionName call puts into its name.
     */
    private val regionCounterKey = "kMapBoxRegionCounter"

    /**
     * Represents the currently selected [MapMode] selected via user action.
     */
    fun getMapMode() = MapSettings.MapMode.getMapModeForStyle(gtCache.getString("MapModePrefKey", null))

    /**
     * Represents the map visibility controls and corresponding warning text.
     */
    fun getInvisibleWarning(mapVisibilityState: MapSettings.MapVisibilityState) =
            when (mapVisibilityState) {
                // Each case fills the same visibility_warning format with that layer's own label;
                // the when is used as a value and has no else branch, so a new MapVisibilityState
                // entry needs its own case here.
                MapSettings.MapVisibilityState.EVERYTHING -> context.getString(
                        R.string.visibility_warning, context.getString(R.string.visibility_everything))
                MapSettings.MapVisibilityState.AUTO_SHARED_LOCATIONS -> context.getString(R.string.visibility_warning,
                        context.getString(R.string.visibility_auto_shared_location))
                MapSettings.MapVisibilityState.PINS -> context.getString(
                        R.string.visibility_warning, context.getString(R.string.visibility_pins))
                MapSettings.MapVisibilityState.PERIMETERS -> context.getString(
                        R.string.visibility_warning, context.getString(R.string.visibility_perimeters))
                MapSettings.MapVisibilityState.LINES -> context.getString(R.string.visibility_warning,
                        context.getString(R.string.visibility_lines))
                MapSettings.MapVisibilityState.CIRCLES -> context.getString(
                        R.string.visibility_warning, context.getString(R.string.visibility_circles))
                MapSettings.MapVisibilityState.RECTANGLES ->
                    context.getString(R.string.visibility_warning, context.getString(R.string.visibility_rectangles))
            }

    /**
     * Get the current download percentage and show progress in coach mark.
     */
    fun getOfflineDownloadCoachMark(progress: Int) =
            context.getString(R.string.downloading_map_with_progress, progress)

    /**
     * Sets map mode by [MapSettings.MapMode]
     */
    fun setMapMode(mapMode: MapSettings.MapMode) {
        // Stores the style URL rather than the enum name, since getMapMode maps the stored value
        // back through getMapModeForStyle.
        gtCache.putString("MapModePrefKey", mapMode.styleUrl)
    }

    /**
     * Gets the latest default region name and advances the stored region counter.
     */
    fun getRegionName() : String {
        // Defaults to 1 when nothing is stored, so the first call yields a name with 1 and stores
        // 2, and the second call yields 2.
        val counter = gtCache.getInt(regionCounterKey, 1)
        // Stored before the name is built, so each call uses up a number even if the returned name
        // is never used.
        gtCache.putInt(regionCounterKey, counter + 1)
        return context.getString(R.string.map_box_region_default_name, counter)
    }
}
