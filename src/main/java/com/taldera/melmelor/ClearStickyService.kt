/*
 * Disconnects the injected GTConnectionManager and stops itself when the user removes the app's
 * task. It does no work when started and refuses binding, so its only role is to be running when
 * the task goes away.
 */
package com.taldera.melmelor

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.taldera.android.sdk.transport.GTConnectionManager
import org.koin.core.KoinComponent
import org.koin.core.inject

class ClearStickyService : Service(), KoinComponent {

    private val connectionManager: GTConnectionManager by inject()

    companion object {

        var startAction = "com.taldera.ClearStickyService.START_ACTION"

        // Builds an explicit intent tagged with startAction, though onStartCommand never reads the
        // action.
        fun createStartActionIntent(context: Context): Intent {
            val intent = Intent(context, ClearStickyService::class.java)
            intent.action = startAction
            return intent
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The system will not recreate this service after killing it, so the disconnect hook
        // exists only while the app itself keeps the service started.
        return Service.START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        // Disconnect runs before stopSelf, so the connection is closed while the service and its
        // injected dependencies still exist.
        connectionManager.disconnect()
        stopSelf()
    }
}
