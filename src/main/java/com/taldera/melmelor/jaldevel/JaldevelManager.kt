package com.taldera.melmelor.jaldevel

import android.content.Context
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.jaldevel.JaldevelRequestCenter
import com.taldera.base.jaldevel.Backhaulable
import com.taldera.base.map.model.MapObject
import com.taldera.base.map.model.Pin
import com.taldera.base.router.JaldevelRepository
import com.taldera.base.user.UserRepository
import com.taldera.base.utilities.isLocationEnabled
import com.taldera.map.managers.GPSLocationManager
import com.taldera.modules.portal.jaldevel.JaldevelRequest
import com.taldera.modules.portal.jaldevel.ShapeReq
import com.taldera.modules.portal.jaldevel.UserLocationReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class JaldevelManager(
    val context: Context,
    val jaldevelRepository: JaldevelRepository,
    val userRepository: UserRepository,
    val jaldevelRequestCenter: JaldevelRequestCenter,
    val gpsLocationManager: GPSLocationManager
) {
    private var jaldevelInProgress = false

    /**
     * Parts of a jaldevel run.
     */
    class JaldevelTask {
        /**
         * The map objects of a successful upload and the repository that clears their flags.
         */
        class ClearFlagsCallback(val repository: JaldevelRepository, val list: List<MapObject>)
    }

    suspend fun buildLocationRequests(pins: List<Pin>): List<UserLocationReq> {
        val resultUserReq = mutableListOf<UserLocationReq>()

        pins.forEach {
            // Pin dates are in milliseconds and the request takes seconds, e.g. 90_500 ms becomes
            // 90.
            resultUserReq.add(
                UserLocationReq(
                    it.userGid.toString(),
                    it.latitude, it.longitude, it.date.time / 1000,
                    it.accuracy, it.creatorInitial.toString(), it.creatorCallSign.toString()
                )
            )
        }

        // The user's own position is only added while a location jaldevel was requested
        if (jaldevelInProgress && context.isLocationEnabled()) {
            val user = userRepository.getCurrentUser()
            val loc = gpsLocationManager.currentLocation

            if (user != null && loc != null) {
                resultUserReq.add(
                    UserLocationReq(
                        user.gid.toString(), loc.latitude,
                        loc.longitude, loc.time / 1000,
                        loc.accuracy.toInt(), user.initials(), user.callSign
                    )
                )
            }
        }
        return resultUserReq
    }

    private fun getAllShapeReq(objects: List<Backhaulable>): List<ShapeReq> {
        // Any toRequest result that is not a ShapeReq is dropped.
        return objects.map { it.toRequest() }.filterIsInstance<ShapeReq>()
    }

    /**
     * Suspends until syncJaldevel resumes the continuation, so every path there must resume
     * exactly once or the caller never returns.
     */
    suspend fun startJaldevel() = suspendCoroutine<Unit> { continuation ->
        if (!jaldevelInProgress && jaldevelRequestCenter.jaldevelLocationRequested) {
            // The request flag is consumed here, but jaldevelInProgress stays true until an upload
            // succeeds, so a failed or skipped run still sends the user's position next time.
            jaldevelRequestCenter.jaldevelLocationRequested = false
            jaldevelInProgress = true
        }
        GlobalScope.launch(Dispatchers.IO) {
            syncJaldevel(continuation)
        }
    }

    private suspend fun syncJaldevel(continuation: Continuation<Unit>) {
        val accessToken = userRepository.getAccessToken()

        // Without a token nothing is sent and jaldevelInProgress keeps its value.
        if (accessToken == null) {
            continuation.resume(Unit)
            return
        }

        val pins = jaldevelRepository.getPinsForPlace()!!
        val circles = jaldevelRepository.getCircles()!!.map { it.circleWithData }
        val lines = jaldevelRepository.getLines()!!.map { it.mapLineWithData }
        val perimeters = jaldevelRepository.getPerimeters()!!.map { it.perimeterWithData }
        val rects = jaldevelRepository.getRectangles()!!.map { it.rectangleWithData }
        val pinsForLocation = jaldevelRepository.getPinsForLocation()!!

        val all = mutableListOf<MapObject>()
        all.addAll(pins)
        all.addAll(circles)
        all.addAll(lines)
        all.addAll(perimeters)
        all.addAll(rects)
        all.addAll(pinsForLocation)

        // With no location requested and nothing pending, no request is sent.
        if (!jaldevelInProgress && all.isEmpty()) {
            continuation.resume(Unit)
            return
        }

        val userLocationRequest = buildLocationRequests(pinsForLocation)
        val pinRequests = pins.map { it.toRequest() }
        val allShapes = mutableListOf<Backhaulable>()
        allShapes.addAll(circles)
        allShapes.addAll(lines)
        allShapes.addAll(perimeters)
        allShapes.addAll(rects)
        val shapeRequests = getAllShapeReq(allShapes)

        val req = JaldevelRequest(userLocationRequest, pinRequests, shapeRequests)
        jaldevelRepository.setJaldeVelData(accessToken, req,
            {
                // Objects are marked as sent only on success; on failure needJaldevel stays set,
                // so they are sent again on the next run.
                all.forEach { obj -> obj.needJaldevel = false }
                // The continuation resumes without waiting for this database update to finish.
                GlobalScope.launch(Dispatchers.IO) {
                    jaldevelRepository.updateMapObjectAfterJaldevel(all)
                }
                jaldevelInProgress = false
                continuation.resume(Unit)

            },
            { message, code ->
                Logger.d("Failed ${code.toInt()}:$message")
                continuation.resume(Unit)
            })
    }
}
