/*
 * Sends an app-local broadcast through LocalBroadcastManager, using an Intent whose action is the
 * given event name.
 */
package com.taldera.base.broadcasts

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun sendLocalBroadcast(context: Context, eventName: String) {
    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(eventName))
}
