/*
 * Watches for location provider changes and tells a listener whether the GPS provider is now
 * enabled. The caller registers the receiver and gets onGpsConnectivityChanged on each
 * PROVIDERS_CHANGED_ACTION. It must unregister before calling destroy, because destroy nulls the
 * context, and register, unregister or isGpsEnabled would then throw.
 */
package com.taldera.base.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

class GpsConnectivityReceiver(context: Context, private var listener: GpsConnectivityReceiverListener?) : BroadcastReceiver() {

    /**
     * Holds the application context rather than the caller's, so the receiver keeps no reference
     * to an Activity.
     */
    private var context: Context? = context.applicationContext
    private val intentFilter = IntentFilter()

    init {
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
    }

    fun register() {
        context!!.registerReceiver(this, intentFilter)
    }

    fun unregister() {
        context!!.unregisterReceiver(this)
    }

    fun isGpsEnabled(): Boolean {
        val service = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun destroy() {
        context = null
        listener = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action ==  LocationManager.PROVIDERS_CHANGED_ACTION) {
            listener?.onGpsConnectivityChanged(isGpsEnabled())
        }
    }

    interface GpsConnectivityReceiverListener {
        fun onGpsConnectivityChanged(isGpsEnabled: Boolean)
    }

}
