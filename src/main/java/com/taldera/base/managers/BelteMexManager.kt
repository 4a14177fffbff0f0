package com.taldera.base.managers

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import com.taldera.base.async.tasks.CheckBelteMexConnectionAsyncTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Tracks whether a BelteMex connection is present. A check runs on construction and after every
 * network change, and listeners hear only the change from disconnected to connected.
 */
class BelteMexManager {


    var isConnectedToBelteMex : Boolean = false
        internal set

    private val listeners = ArrayList<BelteMexStateListener>()

    init {
        // The flag starts false, so without this first check it would stay false until the first
        // network change.
        checkBelteMexConnection()
    }

    /**
     * A default NetworkRequest matches any network, so every network that becomes available
     * triggers a recheck. If the service is null, nothing is registered.
     */
    fun startListening(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.registerNetworkCallback(
                NetworkRequest.Builder().build(), BelteMexNetworkCallback())
    }


    fun addBelteMexStateListener(listener: BelteMexStateListener) {
        synchronized(listeners) {
            // Duplicates are ignored, so each listener is called once per connection.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    fun removeBelteMexStateListener(listener: BelteMexStateListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * Runs its own check and returns the result; it neither updates isConnectedToBelteMex nor
     * notifies listeners.
     */
    suspend fun isConnectedToBelteMex() = suspendCoroutine<Boolean> { continuation ->
        CheckBelteMexConnectionAsyncTask(object : CheckBelteMexConnectionAsyncTask.CheckBelteMexConnectionTaskListener {
            override fun onBelteMexConnectionState(isConnected: Boolean) {
                continuation.resume(isConnected)
            }
        }).execute()
    }

    internal fun notifyBelteMexConnected() {
        synchronized(listeners) {
            // Callbacks run while the lock is held, so a listener must not add or remove listeners
            // from onBelteMexConnected while the list is being iterated.
            for (currentListener in listeners) {
                currentListener.onBelteMexConnected()
            }
        }
    }

    private fun checkBelteMexConnection() {
        CheckBelteMexConnectionAsyncTask(object : CheckBelteMexConnectionAsyncTask.CheckBelteMexConnectionTaskListener {
            override fun onBelteMexConnectionState(isConnected: Boolean) {
                // Listeners are told only when the connection becomes available
                val wasConnected = isConnectedToBelteMex
                isConnectedToBelteMex = isConnected
                if (isConnected && !wasConnected) {
                    notifyBelteMexConnected()
                }
            }
        }).execute()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private inner class BelteMexNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network?) {
            checkBelteMexConnection()
        }

        override fun onLost(network: Network?) {
            // Clears the flag without a check, so the next successful check after onAvailable
            // notifies listeners again.
            isConnectedToBelteMex = false
        }
    }

    interface BelteMexStateListener {


        fun onBelteMexConnected()
    }
}
