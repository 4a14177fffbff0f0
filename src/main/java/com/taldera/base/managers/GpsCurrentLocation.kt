/*
 * Declares a source that returns a Location, which may be null.
 */
package com.taldera.base.managers

import android.location.Location

interface GpsCurrentLocation {

    fun getLocation() : Location?
}
