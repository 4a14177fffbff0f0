package com.taldera.melmelor.pli

import com.taldera.base.map.model.Pin
import com.taldera.base.router.LocationStaleManager
import com.taldera.map.repos.PinRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Traces the expiration of other users' location pins. Once a pin's expiration time has passed,
 * it is expired through the [PinRepository] and the registered callbacks are notified.
 */
class OthersLocationStaleManager(private val pinRepository: PinRepository) : LocationStaleManager {

    /**
     * Keyed by pin id, so each pin has at most one pending expiry job.
     */
    val locationExpirationTracing = HashMap<Long, Job>()
    // Keep 90 sec as default for single location share.
    val oneTimeLocationExpireInterval: Long = 90 * 1000
    val TAG = "LocationStale"

    /**
     * Duplicates are allowed: a callback added twice is called twice per expired pin.
     */
    private val expiredLocationCallbacks: ArrayList<(pin: Pin) -> Unit> = ArrayList()

    /**
     * Add a call back for expired others location. The callback must be unsubscribed after use,
     * otherwise it may cause memory leaking.
     */
    override fun addExpiredLocationCallback(callback: (pin: Pin) -> Unit) {
        synchronized(expiredLocationCallbacks) { expiredLocationCallbacks.add(callback) }
    }

    /**
     * Replaces the trace task of the given pin. If its expiration time has already passed, the pin
     * is expired right away, otherwise a task is scheduled to expire it later. The pin is expired
     * before any listener is notified.
     *
     * @return True if the pin's expiration is traced. False if not.
     */
    override fun expirationTraceIfNeeded(pin: Pin): Boolean {
        // Only periodic, others' location, comms check and manual PLI pins are traced
        if (pin.pinType == Pin.PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED
            || pin.pinType == Pin.PinType.OTHERS_LOCATION_PIN
            || pin.pinType == Pin.PinType.COMMS_CHECK_PIN || pin.pinType == Pin.PinType.MANUAL_PLI
        ) {
            // Cancels the earlier job, so a refreshed pin is never expired on its old deadline.
            val lastTask = synchronized(locationExpirationTracing) { locationExpirationTracing.remove(pin.id) }
            lastTask?.cancel()
            // Stays null if neither branch matches; the old task is still cancelled and false is
            // returned.
            var timeToExpire: Long? = null
            pin.date.time.let { pinTime ->
                if (pin.isPliOrComm) {
                    // Stale after three times the sharing frequency
                    timeToExpire =
                        pinTime + pin.locationFrequencySharingIndex * 3
                } else if (pin.pinType == Pin.PinType.OTHERS_LOCATION_PIN) {
                    timeToExpire = pinTime + oneTimeLocationExpireInterval
                }
            }
            timeToExpire?.let {
                // Negative when the deadline has already passed, e.g. reloading old pins.
                val interval = it - System.currentTimeMillis()
                if (interval <= 0) {
                    // Expired at once and no job is stored, since there is nothing left to cancel.
                    GlobalScope.launch(Dispatchers.IO) {
                        pinRepository.expirePin(pin)
                        // Callbacks run only after expirePin finishes, in the order they were
                        // added.
                        synchronized(expiredLocationCallbacks) { ArrayList(expiredLocationCallbacks) }
                            .forEach { callback -> kotlin.run { callback(pin) } }
                    }
                } else {
                    // Map to store the expiration job for the traced pin
                    val expireJob = GlobalScope.launch(Dispatchers.IO) {
                        delay(interval)
                        // Skips expiring if a newer trace of the same pin cancelled this job.
                        if (isActive) {
                            pinRepository.expirePin(pin)
                            synchronized(expiredLocationCallbacks) { ArrayList(expiredLocationCallbacks) }
                                .forEach { callback -> kotlin.run { callback(pin) } }
                        }
                    }
                    // Stored so the next trace of this pin id can cancel it.
                    synchronized(locationExpirationTracing) {
                        locationExpirationTracing.put(pin.id, expireJob)
                    }?.cancel()
                }
                // True also when the pin was expired at once rather than scheduled.
                return true
            }
        }
        return false
    }

    /**
     * Reloads others' active location pins from the repository, groups them by userGid and traces
     * the expiration of each member's latest pin by GPS timestamp.
     */
    override fun reloadExpirationTraceTasks() {
        // Runs off the caller's thread, so traces may not exist yet when this returns.
        GlobalScope.launch(Dispatchers.IO) {
            val pinList = pinRepository.othersActiveLocationPins
            // Keeps users in the order their first pin appears in the list.
            linkedMapOf<Long, MutableList<Pin>>().let { map ->
                pinList.forEach {
                    if (map[it.userGid] == null) {
                        map[it.userGid] = arrayListOf()
                    }
                    map[it.userGid]?.add(it)
                }
                // Only each user's newest pin by gpsTimestamp is traced; pins at 100 and 200 trace
                // only the 200 one.
                map.values.mapNotNull { list -> list.maxBy { it.gpsTimestamp } }
                    .forEach { pin -> expirationTraceIfNeeded(pin) }
            }
        }
    }

    /**
     * Just as its name, only remove target callback from list.
     */
    override fun removeCallback(callback: (pin: Pin) -> Unit) {
        // Removes only the first matching entry if the callback was added more than once.
        synchronized(expiredLocationCallbacks) { expiredLocationCallbacks.remove(callback) }
    }
}
