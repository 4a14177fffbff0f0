/*
 * Wraps a pin for the map as a single point, picks an icon key from the pin's state, and adds that
 * key to the feature properties. iconImageName chooses the key, properties writes it under
 * KEY_ICON, and iconMap turns each key into a drawable resource. isEquals also compares the key
 * and the display name, so a change in either counts as a difference.
 */
package com.taldera.map.models

import com.google.gson.JsonObject
import com.taldera.base.map.model.Pin
import com.taldera.map.R
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

class PinUIModel(mapObject: Pin) : MapObjectUIModel<Pin>(mapObject) {

    val iconImageName: String
        get() {
            val map = mapObject

            // The checks run in order, so a user-location pin wins over the emergency-beacon flag,
            // which in turn wins over the icon type.
            return when {
                map.isUserLocationPin -> {
                    val accuracy = map.accuracy
                    when (map.pinType) {
                        Pin.PinType.OTHERS_OLD_LOCATION_PIN -> {
                            // An accuracy at or above 150 picks the inaccurate image: 150 gives
                            // INACCURATE and 149 gives ACCURATE.
                            if (accuracy >= 150) {
                                "LOCATION_INACTIVE_INACCURATE_IMAGE_ID"
                            } else {
                                "LOCATION_INACTIVE_ACCURATE_IMAGE_ID"
                            }
                        }
                        else -> {
                            // Any pin type other than OTHERS_OLD_LOCATION_PIN gets the active
                            // images, split at the same threshold of 150.
                            if (accuracy >= 150) {
                                "LOCATION_ACTIVE_INACCURATE_IMAGE_ID"
                            } else {
                                "LOCATION_ACTIVE_ACCURATE_IMAGE_ID"
                            }
                        }
                    }
                }
                map.isEmergencyBeacon -> "EMERGENCY_BEACON"
                else -> when (map.iconType) {
                    // Icon types other than EMERGENCY and WARNING fall back to the plain pin
                    // image.
                    Pin.IconType.EMERGENCY -> "EMERGENCY_IMAGE"
                    Pin.IconType.WARNING -> "WARNING_IMAGE"
                    else -> "PIN_IMAGE"
                }
            }
        }

    override val geometry: Geometry
        get() {
            val map = mapObject
            // GeoJSON points take longitude first.
            return Point.fromLngLat(map.longitude, map.latitude)
        }

    override val properties: JsonObject
        get() = super.properties.apply {
            addProperty(KEY_ICON, iconImageName)
        }

    override fun isEquals(otherMapObjectViewModel: MapObjectUIModel<*>?): Boolean {
        // Against another pin, equality also needs the same icon key and display name. Any other
        // model is compared by the base check alone.
        return if (otherMapObjectViewModel is PinUIModel) {
            return super.isEquals(otherMapObjectViewModel)
                    && iconImageName == otherMapObjectViewModel.iconImageName
                    && mapObject.displayName == otherMapObjectViewModel.mapObject.displayName
        } else {
            super.isEquals(otherMapObjectViewModel)
        }
    }

    companion object {
        const val KEY_ICON = "ICON"

        // A fresh map is built on every access
        val iconMap: HashMap<String, Int>
            get() = HashMap<String, Int>().apply {
                // Keys match the strings that iconImageName returns, plus SEARCH_LOCATION.
                this["PIN_IMAGE"] = R.drawable.ic_placemarker_pin
                this["WARNING_IMAGE"] = R.drawable.ic_warning_pin
                this["EMERGENCY_IMAGE"] = R.drawable.ic_emergency_pin
                this["EMERGENCY_BEACON"] = R.drawable.ic_emergency_dot

                this["SEARCH_LOCATION"] = R.drawable.search_location_pin

                this["LOCATION_ACTIVE_ACCURATE_IMAGE_ID"] = R.drawable.contact_pin_active_accurate
                this["LOCATION_ACTIVE_INACCURATE_IMAGE_ID"] = R.drawable.contact_pin_active_inaccurate
                this["LOCATION_INACTIVE_ACCURATE_IMAGE_ID"] = R.drawable.contact_pin_inactive_accurate
                this["LOCATION_INACTIVE_INACCURATE_IMAGE_ID"] = R.drawable.contact_pin_inactive_inaccurate
            }
    }
}
