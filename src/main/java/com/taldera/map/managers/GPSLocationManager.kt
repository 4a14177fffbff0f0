/*
 * Keeps one app-wide current location, fed by a GPSLocationFetcher and the fused location client,
 * and decides whether location updates should run. Callers register GPSLocationTrackTask objects,
 * and each add, remove, pause and un-pause re-runs checkLocationTaskList, which starts or stops
 * updates from the task list and the paused flag. Each fix accepted by reportLocation becomes
 * currentLocation, is cached as JSON under locationKey and is sent to every observer; mode-2 tasks
 * that no longer verify are then dropped. trackTasks is guarded by synchronizing on itself, while
 * the observer set is concurrent.
 */
package com.taldera.map.managers

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler

import com.google.gson.Gson
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.location.GPSLocationFetcher
import com.taldera.base.location.GPSLocationTrackTask
import com.taldera.base.managers.GpsCurrentLocation
import com.taldera.modules.core.io.GTCache

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

object GPSLocationManager : KoinComponent, GPSLocationFetcher.GPSLocationTrackerListener, GpsCurrentLocation {
    private val handler = Handler()
    private val context: Context by inject()
    private val gtCache: GTCache by inject { parametersOf(GTCache.CacheType.CORE) }
    /**
     * A concurrent set, so observers can be added or removed while reportLocation iterates over
     * it. It accepts null entries, which are skipped when notifying.
     */
    private val gpsLocationObservers: MutableSet<GPSLocationObserver?> = Collections.newSetFromMap(ConcurrentHashMap())
    private val trackTasks: MutableList<GPSLocationTrackTask> = ArrayList()
    var currentLocation: Location? = null
    private var locationKey = "LOCATION"

    private val locationFetcher = GPSLocationFetcher(context, this)
    private val fusedLocationClient = locationFetcher.fusedLocationClient
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var currentTrackTask: GPSLocationTrackTask? = null
    private var paused: Boolean = false

    init {
        locationKey = "LOCATION"
    }

    /**
     * Reads currentTrackTask when it runs, not when it is posted. This is why startGpsTracking
     * cancels any pending post before posting again: otherwise the same task could be added twice.
     */
    private val trackRunnable = Runnable {
        addLocationTrackTask(currentTrackTask)
    }

    /**
     * Returns the fused client's last location only if that task has already finished
     * successfully. It does not wait, so a request still pending yields null.
     */
    val lastKnownLocation: Location?
        get() {
            val lastLocation = fusedLocationClient.lastLocation
            return if (lastLocation.isSuccessful) lastLocation.result else null
        }

    override fun getLocation(): Location? = currentLocation

    val LOCATION_KEY: String
        get() = locationKey

    fun addGpsLocationObserver(gpsLocationObserver: GPSLocationObserver?) {
        gpsLocationObservers.add(gpsLocationObserver)
    }

    fun addLocationTrackTask(task: GPSLocationTrackTask?) {
        if (task == null) {
            return
        }

        Logger.v("Adding GPSLocationTrackTask: %s", task)

        synchronized(trackTasks) {
            trackTasks.add(task)
        }

        checkLocationTaskList()
    }

    /**
     * Convenience method to determine if a provider exists on this device
     *
     * @return Boolean whether or not the GPS provider exists
     */
    fun hasGPSProvider(): Boolean {
        if (locationManager == null) {
            return false
        }
        return locationManager.allProviders?.contains(LocationManager.GPS_PROVIDER) ?: false
    }

    /**
     * Distills the criteria for determining if a new location is better than the current one.
     *
     * @param newLocation     the Location to test against
     * @param currentLocation the current Location, can be null
     */
    fun isBetterLocation(newLocation: Location?, currentLocation: Location?): Boolean {
        if (newLocation == null) {
            return false
        }
        if (currentLocation == null) {
            return true
        }
        // A gap of more than two minutes decides on its own: a fix 130000 ms newer wins and one
        // 130000 ms older loses. Inside that window, accuracy decides (a radius in metres, where
        // lower is better).
        val timeDelta = newLocation.time - currentLocation.time
        // two minutes in milliseconds
        val isSignificantlyNewer = timeDelta > 120000L
        val isSignificantlyOlder = timeDelta < -120000L
        val isNewer = timeDelta > 0L
        if (isSignificantlyNewer) {
            return true
        } else if (isSignificantlyOlder) {
            return false
        }
        // The difference is truncated to Int, so a gap under one metre counts as neither more nor
        // less accurate. Example: a fix 30 s newer with accuracy 100 against 20 gives 80. It is
        // less accurate, so it wins only through the last clause: 80 is not above 150, so it is
        // accepted only when both fixes share a provider.
        val accuracyDelta = (newLocation.accuracy - currentLocation.accuracy).toInt()
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        val isSignificantlyLessAccurate = accuracyDelta > 150
        val isFromSameProvider = newLocation.provider == currentLocation.provider

        return isMoreAccurate ||
                isNewer && !isLessAccurate ||
                isNewer && !isSignificantlyLessAccurate && isFromSameProvider
    }

    val isGpsEnabled: Boolean
        get() = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

    val isNetworkProviderEnabled: Boolean
        get() = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false

    val isUserDefinedLocation: Boolean
        get() = isUserDefinedLocation(currentLocation)

    fun isUserDefinedLocation(location: Location?): Boolean {
        // Recognises fixes made by setUserDefinedLocation, which creates them with this provider
        // name.
        return location != null && "ExampleCo" == location.provider
    }

    private fun hasAlwaysRequestTask(): Boolean {
        synchronized(trackTasks) {
            for (trackTask in trackTasks) {
                // A task in mode 0 keeps updates running while paused, as does a mode-2 task
                // below.
                if (trackTask.gpsLocationTrackMode == 0) {
                    return true
                }
            }
        }
        return false
    }

    private fun hasVerifyLocationTask(): Boolean {
        synchronized(trackTasks) {
            for (trackTask in trackTasks) {
                if (trackTask.gpsLocationTrackMode == 2) {
                    return true
                }
            }
        }
        return false
    }

    private fun logLocationTaskList() {
        val builder = StringBuilder("GPS Location Track Task List\n")
                .append("===================================\n")
        synchronized(trackTasks) {
            for (trackTask in trackTasks) {
                builder.append(trackTask.toString()).append("\n")
            }
        }
        builder.append("===================================\n")

        Logger.v(builder.toString())
    }

    override fun onLocationChanged(location: Location?) {
        reportLocation(location, false)
    }

    /**
     * Sets paused only when onboarding is not completed, but re-evaluates the task list either
     * way. It does nothing while already paused.
     */
    fun pause(isOnBoardingCompleted: Boolean) {
        if (!paused) {
            Logger.v("Paused")

            if (!isOnBoardingCompleted) {
                Logger.v("Paused before onboarding")
                paused = true
            }

            checkLocationTaskList()
        }
    }

    /**
     * Stops updates when there are no tasks, or when paused with no task in mode 0 or mode 2.
     * Otherwise it starts them.
     */
    fun checkLocationTaskList() {
        logLocationTaskList()
        if (trackTasks.isEmpty()) {
            locationFetcher.stopRequestingLocationUpdates()
        } else {
            if (paused && !hasAlwaysRequestTask() && !hasVerifyLocationTask()) {
                locationFetcher.stopRequestingLocationUpdates()
            } else {
                startRequestingLocations()
            }
        }
    }

    fun removeGpsLocationObserver(gpsLocationObserver: GPSLocationObserver?) {
        gpsLocationObservers.remove(gpsLocationObserver)
    }

    fun removeLocationTrackTask(task: GPSLocationTrackTask?) {
        if (task == null) {
            return
        }

        Logger.d("Removing GPSLocationTrackTask: %s", task)

        synchronized(trackTasks) {
            trackTasks.remove(task)
        }

        checkLocationTaskList()
    }

    fun reportLocation(location: Location?, forceUpdate: Boolean) {
        // forceUpdate skips the isBetterLocation comparison, which is how setUserDefinedLocation
        // always takes effect.
        if (forceUpdate || isBetterLocation(location, currentLocation)) {
            Logger.v("Better location reported by GPS: %s", location.toString())
            currentLocation = location
            val locationGson = Gson().toJson(location)
            gtCache.putString(locationKey, locationGson)

            for (gpsLocationObserver in gpsLocationObservers) {
                gpsLocationObserver?.didReceiveNewLocation(location)
            }

            // Mode-2 tasks whose willVerifyLocation() returns false are collected first and
            // removed after the loop, because removing from an ArrayList while iterating it would
            // throw. Calling checkLocationTaskList inside the lock works because JVM monitors are
            // reentrant.
            synchronized(trackTasks) {
                val tasksToRemove = ArrayList<GPSLocationTrackTask>()
                for (trackTask in trackTasks) {
                    if (trackTask.gpsLocationTrackMode == 2 && !trackTask.willVerifyLocation()) {
                        tasksToRemove.add(trackTask)
                    }
                }
                trackTasks.removeAll(tasksToRemove)
                checkLocationTaskList()
            }
        }
    }

    fun setUserDefinedLocation(latitude: Double, longitude: Double) {
        val location = Location("ExampleCo")
        location.latitude = latitude
        location.longitude = longitude
        location.accuracy = 150f
        // Forced, so it replaces currentLocation whatever its time or accuracy.
        reportLocation(location, true)
    }

    fun startRequestingLocations() {
        locationFetcher.startRequestingLocationUpdates()

        // Only when there is no location yet, the fused client's cached last location is used as a
        // seed, reported through the normal comparison.
        if (currentLocation == null) {
            try {
                fusedLocationClient.lastLocation
                        .addOnSuccessListener { lastLocation -> reportLocation(lastLocation, false) }
                        .addOnFailureListener { failure -> Logger.w(failure.localizedMessage) }
            } catch (exception: SecurityException) {
                Logger.w(exception.localizedMessage)
            }
        }
    }

    /**
     * Replaces the current tracking task. The old task is removed, which re-checks the task list,
     * and any pending post is cancelled. The new task is then added later, on the handler's
     * looper.
     */
    fun startGpsTracking() {
        currentTrackTask?.let { removeLocationTrackTask(it) }
        currentTrackTask = null
        handler.removeCallbacks(trackRunnable)
        currentTrackTask = GPSLocationTrackTask.createAlwaysRequestGpsNoBackgroundTask()
        handler.post(trackRunnable)
    }

    fun unPause() {
        Logger.v("Hey Un-paused")
        // Clears paused unconditionally, then lets the task list decide whether updates restart.
        paused = false
        checkLocationTaskList()
    }

    interface GPSLocationObserver {
        fun didReceiveNewLocation(newLocation: Location?)
    }
}
