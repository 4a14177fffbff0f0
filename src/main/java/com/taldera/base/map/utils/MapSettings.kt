/*
 * Keeps the map preferences: the unit type lives in a GTCache of type CORE, while the map mode,
 * the layer visibility flags and the pin-title flag live in the "com.taldera.base"
 * SharedPreferences file. The Context and the cache come from Koin lazily, on first use, so Koin
 * must be started before any member is read. Each preference write calls commit(), which stores
 * the value before returning. The nested enums turn each choice into its stored form and its
 * display text, and clearAllSettings removes the stored keys and puts the units back to DEFAULT.
 */
package com.taldera.base.map.utils

import android.content.Context
import com.taldera.base.R
import com.taldera.modules.core.io.GTCache
import org.koin.core.KoinComponent
import org.koin.core.parameter.parametersOf

/**
 * Utility class for map-specific settings.
 */
object MapSettings : KoinComponent {

    private val contextLazy = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<Context>() }

    private val context: Context
        get() {
            return contextLazy.value
        }

    private val cacheLazy = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<GTCache>(parameters = { parametersOf(GTCache.CacheType.CORE) })
    }

    /**
     * Reads the int under PrefKey and falls back to DEFAULT's 0 when it is unset; a stored number
     * that matches no constant, such as 5, gives null.
     */
    fun getMapUnitsType(): MapUnitsType? {
        return MapUnitsType.getEnumForValue(cacheLazy.value
                .getInt(MapUnitsType.PrefKey, MapUnitsType.DEFAULT.value))
    }

    fun setMapUnitsType(mapUnitsType: MapUnitsType) {
        cacheLazy.value.putInt(MapUnitsType.PrefKey, mapUnitsType.value)
    }

    /**
     * The mode is saved as its style URL string rather than the enum name. On read, a missing or
     * unknown string becomes TOPOGRAPHIC, so changing the style string resources makes a saved
     * SATELLITE read back as TOPOGRAPHIC.
     */
    var mapMode: MapMode
        get() {
            val sharedPrefs = context.getSharedPreferences("com.taldera.base", 0)
            var style: MapMode = MapMode.TOPOGRAPHIC
            if (sharedPrefs != null) {
                val styleUrl = sharedPrefs.getString(MAP_MODE, null)
                style = MapMode.getMapModeForStyle(styleUrl)
            }

            return style
        }
        set(mapMode) {
            val sharedPrefs = context.getSharedPreferences("com.taldera.base", 0)
            if (sharedPrefs != null) {
                val editor = sharedPrefs.edit()
                editor.putString(MAP_MODE, mapMode.styleUrl)
                editor.commit()
            }
        }

    /**
     * Indexed by ordinal, so index 0 is EVERYTHING and index 6 is RECTANGLES; a state that was
     * never stored reads as true.
     */
    val visibilityStates: BooleanArray
        get() {
            val values = MapVisibilityState.values()
            val len = values.size
            val states = BooleanArray(len)

            for (i in states.indices) {
                states[i] = isMapStateVisible(values[i])
            }

            return states
        }

    /**
     * Clears the stored map settings.
     */
    fun clearAllSettings() {
        val sharedPrefs = context.getSharedPreferences("com.taldera.base", 0)
        if (sharedPrefs != null) {
            val editor = sharedPrefs.edit()
            // The visibility keys are named one by one here, so a new MapVisibilityState constant
            // must also be added to this chain or its value survives a clear.
            editor.remove(MapVisibilityState.EVERYTHING.prefKey)
                    .remove(MapVisibilityState.AUTO_SHARED_LOCATIONS.prefKey)
                    .remove(MapVisibilityState.PINS.prefKey)
                    .remove(MapVisibilityState.PERIMETERS.prefKey)
                    .remove(MapVisibilityState.LINES.prefKey)
                    .remove(MapVisibilityState.CIRCLES.prefKey)
                    .remove(MapVisibilityState.RECTANGLES.prefKey)
                    .remove(SHOW_PIN_TITLES)
                    .remove(MAP_UNITS_TYPE)
                    .remove(MAP_MODE)
            editor.commit()
        }
        // The units setting is kept in the cache, not in these preferences, so it is reset here by
        // writing DEFAULT's value.
        cacheLazy.value.putInt(MapUnitsType.PrefKey, MapUnitsType.DEFAULT.value)
    }

    fun isMapStateVisible(visibilityState: MapVisibilityState): Boolean {

        val sharedPrefs = context.getSharedPreferences("com.taldera.base", 0)
        return if (sharedPrefs != null) {
            // A layer that was never set counts as visible.
            sharedPrefs.getBoolean(visibilityState.prefKey, true)
        } else true

    }

    fun setVisibilityState(mapVisibilityState: MapVisibilityState, isVisible: Boolean) {

        val sharedPrefs = context.getSharedPreferences("com.taldera.base", 0)
        if (sharedPrefs != null) {
            val editor = sharedPrefs.edit()
            editor.putBoolean(mapVisibilityState.prefKey, isVisible)
            editor.commit()
        }
    }

    /**
     * An enum for the types of map units.
     */
    enum class MapUnitsType(val value: Int) : KoinComponent {

        /**
         * The value is the number stored in the cache; renumbering a constant changes how settings
         * already saved are read back.
         */
        DEFAULT(0),
        METRIC(1);

        private val contextLazy =
            lazy(LazyThreadSafetyMode.NONE) { getKoin().get<Context>() }

        fun getContext(): Context {
            return contextLazy.value
        }

        override fun toString(): String {
            return when (this) {
                DEFAULT -> getContext().getString(R.string.map_units_default)
                METRIC -> getContext().getString(R.string.map_units_metric)
            }
        }

        companion object {
            const val PrefKey = "MapUnitsTypePrefKey"

            /**
             * Labels follow declaration order, so index i matches values()[i]; for example, index
             * 1 is METRIC's label.
             */
            val enumAsStringArray: Array<CharSequence>
                get() {
                    val types = MapUnitsType.values()
                    return Array<CharSequence>(types.size) { i -> types[i].toString() }
                }

            /**
             * Linear search over the constants; the first constant whose value equals the argument
             * wins, and no match gives null.
             */
            fun getEnumForValue(value: Int): MapUnitsType? {
                val types = MapUnitsType.values()
                for (i in types.indices) {
                    if (types[i].value == value) {
                        return types[i]
                    }
                }
                return null
            }
        }
    }

    enum class MapMode : KoinComponent {
        TOPOGRAPHIC,
        SATELLITE;


        val context: Context
            get() {
                return contextLazy.value
            }

        private val contextLazy =
            lazy(LazyThreadSafetyMode.NONE) { getKoin().get<Context>() }

        /**
         * Looks up a string resource each time it is read, so the result follows the current
         * resources.
         */
        val styleUrl: String
            get() {
                return when (this) {
                    SATELLITE -> context.getString(R.string.map_box_sat_style)
                    TOPOGRAPHIC -> context.getString(R.string.map_box_topo_style)
                    else -> context.getString(R.string.map_box_topo_style)
                }
            }

        override fun toString(): String {
            return when (this) {
                SATELLITE -> context.getString(R.string.sat_choice)
                TOPOGRAPHIC -> context.getString(R.string.topo_choice)
            }
        }

        companion object {
            const val PrefKey = "MapModePrefKey"

            fun getMapModeForStyle(styleUrl: String?): MapMode {
                // Only SATELLITE's URL is matched; null or any other string maps to TOPOGRAPHIC.
                return if (SATELLITE.styleUrl == styleUrl) SATELLITE else TOPOGRAPHIC
            }
        }
    }

    fun willShowPinTitles(): Boolean {
        val sharedPrefs = context.getSharedPreferences("com.taldera.base", 0)
        // Pin titles stay off until they are set.
        return sharedPrefs?.getBoolean(SHOW_PIN_TITLES, false) ?: false

    }

    fun setShowPinTitles(willShowPinTitle: Boolean) {
        val sharedPrefs = context.getSharedPreferences("com.taldera.base", 0)
        if (sharedPrefs != null) {
            val editor = sharedPrefs.edit()
            editor.putBoolean(SHOW_PIN_TITLES, willShowPinTitle)
            editor.commit()
        }
    }

    enum class MapVisibilityState {
        EVERYTHING,
        AUTO_SHARED_LOCATIONS,
        PINS,
        PERIMETERS,
        LINES,
        CIRCLES,
        RECTANGLES;

        val prefKey: String

        init {
            // The key joins the shared prefix and the constant name, for example
            // "MapVisibilityStatePrefKey_PINS", so renaming a constant leaves its saved value
            // under the old key.
            this.prefKey = MapVisibilityState.MapVisibilityStatePrefKey + "_" + this.name
        }

        companion object {
            const val MapVisibilityStatePrefKey = "MapVisibilityStatePrefKey"

            /**
             * Builds a new list in declaration order on every read.
             */
            val allVisibilities: List<MapVisibilityState>
                get() = values().toList()
        }
    }

    private const val SHOW_PIN_TITLES = "kShowPinTitles"

    private const val MAP_UNITS_TYPE = "kMapUnitsType"

    private const val MAP_MODE = "kMapMode"
}
