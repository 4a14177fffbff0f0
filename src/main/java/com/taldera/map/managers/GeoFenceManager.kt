/*
 * Watches geofenced map objects and notifies when a user's pin moves across one of their
 * boundaries. Monitors come from stored perimeters, rectangles and circles, or are added, updated
 * and removed one map object at a time. Each processed pin is compared with the last pin kept for
 * the same user id, and a change between inside and outside becomes an entry or exit notification.
 * Both collections are shared across coroutines, so every access here locks on the collection
 * itself. New GPS fixes start a background update through the observer registered at construction.
 */
package com.taldera.map.managers

import android.content.Context
import android.location.Location
import androidx.annotation.WorkerThread
import app.geofence.LocationPinUpdater
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.AppExecutors
import com.taldera.base.io.AppDatabase
import com.taldera.base.managers.PushNotificationManger
import com.taldera.base.map.model.Pin
import com.taldera.base.map.model.Pin.PinType
import com.taldera.base.map.model.geofence.Fencable
import com.taldera.base.map.model.geofence.GeoFenceAlertType
import com.taldera.base.map.model.geofence.GeoFenceMonitor
import com.taldera.base.user.UserRepository
import com.taldera.map.managers.GPSLocationManager.GPSLocationObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class GeoFenceManager(
    val context: Context
) : KoinComponent {

    private val pushNotificationManager = PushNotificationManger.getInstance(context)

    private val db: AppDatabase by inject()

    /**
     * Internal, so other code in the module can reach it; code here reads or changes it only while
     * holding its lock.
     */
    internal val monitors = arrayListOf<GeoFenceMonitor>()
    /**
     * Last pin seen for each user id, used as the baseline for detecting a crossing.
     */
    private val lastPinsByUserGid = hashMapOf<Long, Pin>()

    internal val userRepository: UserRepository by inject()

    private val gpsLocationManager = GPSLocationManager

    init {
        // Registered once per manager and never removed here; null locations are ignored.
        gpsLocationManager.addGpsLocationObserver(object : GPSLocationObserver {
            override fun didReceiveNewLocation(newLocation: Location?) {
                newLocation?.let { location ->
                    handleLocationUpdateIfNeeded(location)
                }
            }

        })
    }

    private fun handleLocationUpdateIfNeeded(location: Location) {
        // Launched on the app scope so the GPS callback returns without waiting for the geofence
        // check.
        AppExecutors.appScope.launch {
            // Checks the device's own position against the monitored geofences
            LocationPinUpdater(this@GeoFenceManager, location).update()
        }
    }

    /**
     * Collects crossings under the monitors lock and shows notifications only after it is
     * released. A user's first pin yields no crossing; it only sets the baseline. Example:
     * previous pin inside, new pin outside, alert type ENTRY gives nothing, while EXIT or BOTH
     * gives one exit.
     */
    suspend fun processPinGeoFenceTransitions(pin: Pin) {
        val exitsForPin = arrayListOf<Fencable>()
        val entriesForPin = arrayListOf<Fencable>()
        synchronized(monitors) {
            monitors.forEach { monitor ->
                val geoFence = monitor.mapObject.geoFence
                if (geoFence == null) {
                    Logger.w("GeoFenceMonitor without a GeoFence")
                    return@forEach
                }
                val newPin = monitor.isPinInside(pin)
                // The stored pin is not replaced until the loop ends, so every monitor compares
                // against the same previous pin.
                val prevPin = synchronized(lastPinsByUserGid) {
                    lastPinsByUserGid[pin.userGid]
                }
                if (prevPin != null) {
                    val prevIn = monitor.isPinInside(prevPin)
                    if (newPin != prevIn) {
                        when (geoFence.alertType) {
                            GeoFenceAlertType.BOTH -> {
                                if (newPin) {
                                    entriesForPin.add(monitor.mapObject)
                                } else {
                                    exitsForPin.add(monitor.mapObject)
                                }
                            }
                            GeoFenceAlertType.ENTRY -> {
                                if (newPin) {
                                    entriesForPin.add(monitor.mapObject)
                                }
                            }
                            GeoFenceAlertType.EXIT -> {
                                if (!newPin) {
                                    exitsForPin.add(monitor.mapObject)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }

        // Stored even when nothing crossed, so the next pin from this user is compared with this
        // one.
        synchronized(lastPinsByUserGid) {
            lastPinsByUserGid[pin.userGid] = pin
        }


        // Notifications are posted on the main thread, all exits before all entries.
        withContext(Dispatchers.Main) {
            exitsForPin.forEach { mapObject ->
                Logger.v("%s exited: %s", pin.displayName, mapObject.name)
                pushNotificationManager.showGeoFenceNotification(pin, mapObject, GeoFenceAlertType.EXIT)
            }
            entriesForPin.forEach { mapObject ->
                Logger.v("%s entered: %s", pin.displayName, mapObject.name)
                pushNotificationManager.showGeoFenceNotification(pin, mapObject, GeoFenceAlertType.ENTRY)
            }
        }
    }

    fun handleMapObjectUpdateIfNeeded(mapObject: Fencable) {
        val geoFence = mapObject.geoFence
        // A missing fence or alert type NONE means the object should not be watched. Its monitor
        // is removed before this call returns.
        if (geoFence == null || geoFence.alertType == GeoFenceAlertType.NONE) {
            synchronized(monitors) {
                monitors.removeAll { monitor -> monitor.isEqual(mapObject) }
            }
            return
        }

        // Every matching monitor gets the new map object; a monitor is added only when none
        // matched, so an object is never watched twice through this path.
        synchronized(monitors) {
            var found = false
            monitors.filter { monitor -> monitor.isEqual(mapObject) }
                    .forEach { monitor ->
                        if (monitor.isEqual(mapObject)) {
                            Logger.v("Updating GeoFenceMonitor for: %s", mapObject.name)
                            monitor.mapObject = mapObject
                            found = true
                        }
                    }

            if (!found) {
                Logger.d("Adding GeoFenceMonitor for: %s", mapObject.name)
                monitors.add(GeoFenceMonitor(mapObject))
            }
        }
    }

    /**
     * Only the listed pin types are checked; other types leave the stored baseline unchanged.
     */
    suspend fun handlePinUpdateIfNeeded(pin: Pin) {
        when (pin.pinType) {
            PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED,
            PinType.OTHERS_LOCATION_PIN,
            PinType.COMMS_CHECK_PIN,
            PinType.MANUAL_PLI -> {
                processPinGeoFenceTransitions(pin)
            }
            //We don't want to process these pins.
            else -> {
            }
        }
    }

    @WorkerThread
    fun loadGeoFenceMonitors() {
        // Runs in GlobalScope, so this returns before loading finishes and monitors appear later.
        GlobalScope.launch {
            // Objects without a geofence are skipped; the results are appended to any monitors
            // already in the list.
            val perimeterMonitors = db.mapObjectDao().getAllPerimeters()
                    .map { it.perimeterWithData }
                    .filter { it.hasGeoFence() }
                    .map { GeoFenceMonitor(it) }
            val rectMonitors = db.mapObjectDao().getAllRectangles()
                    .map { it.rectangleWithData }
                    .filter { it.hasGeoFence() }
                    .map { GeoFenceMonitor(it) }
            val circleMonitors = db.mapObjectDao().getAllCircles()
                    .map { it.circleWithData }
                    .filter { it.hasGeoFence() }
                    .map { GeoFenceMonitor(it) }

            synchronized(monitors) {
                monitors.addAll(perimeterMonitors)
                monitors.addAll(rectMonitors)
                monitors.addAll(circleMonitors)
                Logger.d("Loaded " + (perimeterMonitors.size + rectMonitors.size + circleMonitors.size) + " monitors")
            }
        }
    }

    /**
     * Clears monitors only; stored pins remain, so crossings resume against the old baselines once
     * monitors return.
     */
    fun removeAllMonitors() {
        synchronized(monitors) {
            monitors.clear()
        }
    }

    /**
     * After this, each user's next pin only sets a new baseline and triggers no notification.
     */
    fun removeAllPinsFromGeoFenceMonitors() {
        synchronized(lastPinsByUserGid) {
            lastPinsByUserGid.clear()
        }
    }

    fun removeContainingGeoFenceMonitor(mapObject: Fencable) {
        val mapObjects = listOf(mapObject)
        // Removal is asynchronous, so a matching monitor may still be present when this returns.
        AppExecutors.appScope.launch {
            // Drops every monitor that watches one of the given map objects
            synchronized(monitors) {
                monitors.removeAll { monitor -> mapObjects.any { monitor.isEqual(it) } }
            }
        }
    }

    /**
     * The user's next pin becomes a fresh baseline and cannot trigger a notification.
     */
    fun removePinFromGeoFenceMonitors(pin: Pin) {
        synchronized(lastPinsByUserGid) {
            lastPinsByUserGid.remove(pin.userGid)
        }
    }

}
