/*
 * Contract for expiring pins' location traces, reloading expiry tasks, and adding or removing
 * callbacks that receive expired pins.
 */
package com.taldera.base.router

import com.taldera.base.map.model.Pin

interface LocationStaleManager {
    fun expirationTraceIfNeeded(pin: Pin): Boolean
    fun reloadExpirationTraceTasks()
    fun addExpiredLocationCallback(callback: (mapPin: Pin) -> Unit)
    fun removeCallback(callback: (mapPin: Pin) -> Unit)
}
