package com.taldera.map.repos

import androidx.lifecycle.LiveData
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.AppExecutors
import com.taldera.base.map.model.Pin
import com.taldera.base.router.LocationStaleManager
import com.taldera.map.managers.GeoFenceManager
import java.sql.Timestamp
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class PinRepository : MapObjectBaseRepository<Pin>(), KoinComponent {

    companion object {
        /**
         * The gid of the own device location pin remains always 0
         */
        const val OWNER_PIN_GID = 0L
    }

    override val defaultNameText: String
        get() = "Pin"

    private val geoFenceManager: GeoFenceManager by inject()
    private val locationStaleManager: LocationStaleManager by inject()

    //region [Database] Add/Update/Delete

    /**
     * Function to create or update a Pin. If a matching pin exists, it is updated, else a new pin is added to the DB
     * @param newPin the Pin to be created or updated
     */
    suspend fun createOrUpdatePin(newPin: Pin) {
        // Other users' location pins keep one row per user. A report only overwrites that row when
        // its GPS time is strictly later. Equal or older reports are dropped, and the early return
        // means they are never inserted as a new row.
        if (newPin.isOtherUserLocation) {
            val pin = withContext(Dispatchers.IO) {
                db.mapObjectDao().getMostRecentLocationPin(newPin.userGid)
            }
            if (pin != null) {
                val pinTimeStamp = Timestamp(newPin.gpsTimestamp)
                val existingPinTimestamp = Timestamp(pin.gpsTimestamp)
                if (pinTimeStamp.after(existingPinTimestamp)) {
                    // Reusing the stored id makes the update replace the existing row instead of
                    // adding a second one.
                    newPin.id = pin.id
                    updatePin(newPin)
                }
                return
            }
        }

        // Beacons follow the same rule: one row, replaced only by a strictly later GPS time.
        if (newPin.isEmergencyBeacon) {
            val pin = withContext(Dispatchers.IO) {
                db.mapObjectDao().getLatestBeacon(newPin.userGid)
            }
            if (pin != null) {
                val pinTimeStamp = Timestamp(newPin.gpsTimestamp)
                val existingPinTimestamp = Timestamp(pin.gpsTimestamp)
                if (pinTimeStamp.after(existingPinTimestamp)) {
                    newPin.id = pin.id
                    updatePin(newPin)
                }
                return
            }
        }

        val pin = withContext(Dispatchers.IO) {
            db.mapObjectDao().getExistingPin(newPin.pinType.value, newPin.latitude, newPin.longitude, newPin.gpsTimestamp)
        }
        if (pin == null) {
            addPin(newPin)
        } else {
            pin.date = Date()
            updatePin(pin)
        }
    }

    override fun addOrUpdateMapObject(newMapObject: Pin) {
        addPin(newMapObject)
    }

    /**
     * Function to add a pin to DB,
     * @param pin the pin to be added
     */
    fun addPin(pin : Pin){
        // This is fire-and-forget. The caller returns before the geofence check, the stale trace
        // or the insert has run.
        AppExecutors.appScope.launch {
            geoFenceManager.handlePinUpdateIfNeeded(pin)
            locationStaleManager.expirationTraceIfNeeded(pin)
            withContext(Dispatchers.IO) {
                db.mapObjectDao().insertPin(pin)
            }
        }
    }

    fun deletePin(pin: Pin) {
        AppExecutors.appScope.launch {
            geoFenceManager.removePinFromGeoFenceMonitors(pin)
            withContext(Dispatchers.IO) {
                db.mapObjectDao().deletePin(pin.id)
            }
        }
    }

    fun deletePins(pins: List<Pin>) {
        AppExecutors.appScope.launch {
            pins.forEach {
                geoFenceManager.removePinFromGeoFenceMonitors(it)
            }
            withContext(Dispatchers.IO) {
                db.mapObjectDao().deletePins(pins)
            }
        }
    }

    fun deleteAllPins() {
        // Geofence monitors are cleared on the caller's thread before the database delete is even
        // launched.
        geoFenceManager.removeAllPinsFromGeoFenceMonitors()
        AppExecutors.appScope.launch(Dispatchers.IO) {
            db.mapObjectDao().deleteAllPins()
            Logger.d("Deleted all pins")
        }
    }

    /**
     * Function to update an already existing pin,
     * @param pin the pin to be updated
     */
    fun updatePin(pin: Pin) {
        AppExecutors.appScope.launch(Dispatchers.IO) {
            geoFenceManager.handlePinUpdateIfNeeded(pin)
            locationStaleManager.expirationTraceIfNeeded(pin)
            db.mapObjectDao().updatePin(pin)
        }
    }

    //endregion

    /**
     * Function to find pin by pin ID
     * It will return a pin if exist in DB else return null
     * @param pinId the pinID of pin to be searched
     * @return the pin present in DB with pinID to be searched, null otherwise
     */
    suspend fun findPin(pinId: Long): Pin? {
        return withContext(Dispatchers.IO) {
            db.mapObjectDao().getPin(pinId)
        }
    }

    suspend fun expirePin(pin: Pin) {
        val mostRecentLocationPin = withContext(Dispatchers.IO) {
            db.mapObjectDao().getMostRecentLocationPin(pin.userGid)
        }
        // The given pin is marked as an old location only when a most recent location pin is found
        // for it. Otherwise nothing is written.
        mostRecentLocationPin?.let {
            db.mapObjectDao().updatePin(pin.apply { this.pinType = Pin.PinType.OTHERS_OLD_LOCATION_PIN })
        }
    }

    suspend fun getNextPinName(iconType: Pin.IconType): String {
        val defaultName = when (iconType) {
            // NONE and DEFAULT share the same base name, so their numbering continues one
            // sequence.
            Pin.IconType.NONE,
            Pin.IconType.DEFAULT -> "Pin"
            Pin.IconType.EMERGENCY -> "Emergency"
            Pin.IconType.WARNING -> "Warning"
        }

        val pins = withContext(Dispatchers.IO) {
            db.mapObjectDao().getVisibleIconPins(iconType.value)
        }
        return getNextDefaultName(pins, defaultName)
    }

    /**
     * It return all the pins from local DB
     * @return list of all the pins present in DB
     */
    val allPins: List<Pin>
        get() {
            // This queries the database on the calling thread, with no dispatcher switch, so it
            // must not be read from the main thread.
            return db.mapObjectDao().getAllPins()
        }

    /**
     * It returns all the pin livedata from the local database
     * @return LiveData of a list which consists of all the present pin in the local DB
     */
    val allPinsLiveData: LiveData<List<Pin>>
        get() = db.mapObjectDao().getAllPinsLiveData()

    val placePinsForJaldevel: List<Pin>
        get() = db.mapObjectDao().getPlacePins()

    val otherLocationPinsForJaldevel: List<Pin>
        get() = db.mapObjectDao().getOtherLocationPinsForJaldevel()

    val othersActiveLocationPins: List<Pin>
        get() = db.mapObjectDao().getOthersActiveLocationPin()

    fun getOthersLatestLocations(pins: List<Pin>): List<Pin> {
        // Both checks are needed to exclude the own location, since it has pin type
        // MY_LOCATION_PIN and gid 0.
        return pins.filter { pin ->
            pin.isUserLocationPin
                    && pin.pinType != Pin.PinType.MY_LOCATION_PIN
                    && pin.userGid != OWNER_PIN_GID
        }.groupBy {
            // Since the pins are not of local user's location, the gid can be treated as unique identifier
            it.userGid
        }.map { entry ->
            entry.value.sortedByDescending {
                // first() cannot fail, because groupBy never produces an empty group.
                it.date
            }.first() // Getting the latest location
        }
    }

    fun getPinObjects(pins: List<Pin>): List<Pin> {
        return pins.filter { pin ->
            pin.pinType == Pin.PinType.MY_PIN || pin.pinType == Pin.PinType.OTHERS_PIN
        }
    }

    fun getVisiblePins(pins: List<Pin>): List<Pin> {
        // Location pins contribute only each user's newest entry. All other pins must pass
        // isValidPin.
        return (getOthersLatestLocations(pins) + pins.filter { pin ->
            !pin.isUserLocationPin && pin.isValidPin
        })
    }

    override suspend fun getMapObjects(): List<Pin> {
        return withContext(Dispatchers.IO) {
            // Only pins with the DEFAULT icon type are returned here.
            db.mapObjectDao().getVisibleIconPins(Pin.IconType.DEFAULT.value)
        }
    }


}
