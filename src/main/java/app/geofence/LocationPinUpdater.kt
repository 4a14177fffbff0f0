/*
 * Turns one Location into a my-location pin stamped with the current user's gid and hands it to
 * the geofence manager for transition processing.
 */
package app.geofence

import android.location.Location
import com.taldera.base.map.model.Pin
import com.taldera.map.managers.GeoFenceManager

class LocationPinUpdater(
    private val manager: GeoFenceManager,
    private val location: Location
) {

    suspend fun update() {
        val pin = Pin.createPin(
            "User Location",
            location.latitude,
            location.longitude,
            location.time,
            Pin.PinType.MY_LOCATION_PIN
        ).apply {
            // With no current user the gid falls back to 0.
            userGid = manager.userRepository.getCurrentUser()?.gid ?: 0L
        }

        manager.processPinGeoFenceTransitions(pin)
    }
}
