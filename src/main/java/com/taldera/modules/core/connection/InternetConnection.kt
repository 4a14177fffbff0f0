package com.taldera.modules.core.connection

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the active network is connected, so that the web services can be reached.
 */
@Suppress("DEPRECATION")
fun Context.isConnectedToInternet(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
