/*
 * Wraps the fused location provider to stream high-accuracy location fixes to an optional
 * listener. startRequestingLocationUpdates registers one shared callback, and the
 * requestingUpdates flag turns repeat starts into no-ops. stopRequestingLocationUpdates
 * unregisters that same callback and clears the flag, so a later start registers again. Each
 * delivered result passes only its last location to the listener.
 */
package com.taldera.base.location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.taldera.android.sdk.logs.Logger
import java.util.concurrent.TimeUnit

class GPSLocationFetcher(
    context: Context,
    gpsLocationTrackerListener: GPSLocationTrackerListener?
) {
    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(
            context
        )

    /**
     * Set only after requestLocationUpdates returns without throwing, so a failed start, such as
     * one with a missing permission, leaves it false and a later call can try again.
     */
    private var requestingUpdates = false

    /**
     * Interface used for passing location updates back to the requesting view
     */
    interface GPSLocationTrackerListener {
        /**
         * Called whenever this class receives a location update
         *
         * @param location location of the GPS tracking
         */
        fun onLocationChanged(location: Location?)
    }

    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            Logger.v(locationAvailability.toString())
        }

        // A null result, or one without a lastLocation, is dropped, so the listener never receives
        // null from here.
        override fun onLocationResult(locationResult: LocationResult?) {
            val location = locationResult?.lastLocation ?: return
            gpsLocationTrackerListener?.onLocationChanged(location)
        }
    }

    /**
     * Start requesting location updates from the fused location provider, unless already requesting
     */
    @Throws(SecurityException::class)
    fun startRequestingLocationUpdates() {
        if (requestingUpdates) return

        // Fixes are aimed at every 15 seconds but may arrive as often as every second when other
        // requests on the device produce them.
        val locationRequest = LocationRequest()
            .setInterval(TimeUnit.SECONDS.toMillis(15))
            .setFastestInterval(TimeUnit.SECONDS.toMillis(1))
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        try {
            Logger.d("StartRequestingLocationUpdates")
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                null
            )
            requestingUpdates = true
        } catch (securityException: Exception) {
            Logger.w(securityException)
        }
    }

    /**
     * Stop requesting location updates from the fused location provider
     */
    fun stopRequestingLocationUpdates() {
        try {
            Logger.d("StopRequestingLocationUpdates")
            // Removes the same callback object registered at start, which is why locationCallback
            // is a single field rather than a new object per request.
            fusedLocationClient.removeLocationUpdates(locationCallback)
            requestingUpdates = false
        } catch (securityException: Exception) {
            Logger.w(securityException)
        }
    }

    companion object
}
