package com.taldera.base.async.services

import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Starts the service in the foreground on API 26 and above, and as a plain started service below.
 */
fun startForegroundService(context: Context, intent: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(intent)
    } else {
        context.startService(intent)
    }
}
