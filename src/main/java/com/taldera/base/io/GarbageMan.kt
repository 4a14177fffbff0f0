/*
 * Erases locally held state. clearKeystore drops client keys through KeyManager. wipeAllData
 * clears every Room table, disconnects the transport, clears the cache, and deletes cached
 * firmware files and offline map regions. wipeAllData does not touch the key store, so a full
 * reset needs both calls.
 */
package com.taldera.base.io

import android.app.Application

import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.managers.MapBoxOfflineRegionManager
import com.taldera.modules.core.io.GTCache
import com.taldera.modules.encryption.key.KeyManager
import com.taldera.modules.portal.firmware.GTFirmwareFileStorage

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GarbageMan(
    appContext: Application,
    appDatabase: AppDatabase,
    connectionManager: GTConnectionManager,
    keysManager: KeyManager) {


    val application = appContext
    val database = appDatabase
    val connectionManager = connectionManager
    val keysManager = keysManager

    fun clearKeystore() {
        keysManager.clearClientKeys()
    }

    fun wipeAllData(): Job {
        // Launching in GlobalScope on the default dispatcher keeps clearAllTables off the main
        // thread, where Room rejects it. The returned Job lets a caller wait with join. The steps
        // run in order, so an exception stops the steps after it.
        return GlobalScope.launch {
            database.clearAllTables()
            connectionManager.disconnect()
            GTCache.clear(application)
            GTFirmwareFileStorage.deleteAllCachedFirmwareFiles()
            MapBoxOfflineRegionManager.getInstance(application).deleteAllOfflineRegions()
        }
    }
}
