/*
 * Connects the firmware screens to a connected device and a firmware repository, and turns their
 * answers into observable state. The check methods ask the device for its firmware version,
 * compare it with the repository's latest version, and post an upgrade status. Starting an update
 * builds a GTFirmwareUpdater with this ViewModel as its listener. That updater's state and
 * progress callbacks are forwarded into live data. Each public action launches its own coroutine
 * in viewModelScope and returns its Job.
 */
package com.taldera.base.firmware.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.firmware.FirmwareUpdateState
import com.taldera.android.sdk.firmware.GTFirmwareUpdater
import com.taldera.android.sdk.firmware.GTFirmwareVersion
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTSystemInfoResponseListener
import com.taldera.android.sdk.transport.responses.SystemInfoResponseData
import com.taldera.base.connection.MultiLiveEvent
import com.taldera.base.firmware.data.FirmwareRepository
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FirmwareViewModel(
    private val repository: FirmwareRepository,
    private val connectionManager: GTConnectionManager,
) : ViewModel(), GTFirmwareUpdater.GTFirmwareUpdateListener {

    private val updateStateLiveData = SingleLiveEvent<FirmwareUpdateState>()
    private val progressLiveData = SingleLiveEvent<Int>()
    private val upgradeStatusLiveData = MultiLiveEvent<FirmwareUpgradeStatus>()
    private val eventLiveData = SingleLiveEvent<FirmwareEvent>()

    /**
     * Comparison against this version is inclusive: a device at exactly 0.17.34 is still classed
     * as Required.
     */
    private val minimumVersion = GTFirmwareVersion(0, 17, 34)
    /**
     * Assigned only after construction and startFirmwareUpdate both return, so an IOException from
     * either leaves the earlier value in place.
     */
    private var firmwareUpdater: GTFirmwareUpdater? = null

    /**
     * Seeds observers with an idle state and zero progress before any update runs.
     */
    init {
        updateStateLiveData.postValue(FirmwareUpdateState.INACTIVE)
        progressLiveData.postValue(0)
    }

    sealed class FirmwareUpgradeStatus {
        object UpToDate : FirmwareUpgradeStatus()
        data class Available(val firmwareVersion: FirmwareVersion) : FirmwareUpgradeStatus()
        data class AvailableAlert(val firmwareVersion: FirmwareVersion) : FirmwareUpgradeStatus()
        data class Required(val firmwareVersion: FirmwareVersion) : FirmwareUpgradeStatus()
        object ForceDisconnect : FirmwareUpgradeStatus()
    }

    sealed class FirmwareEvent(val firmwareVersion: FirmwareVersion) {
        data class Upgrade(val firmware: FirmwareVersion) : FirmwareEvent(firmware)
    }

    val firmwareProgressLiveData: SingleLiveEvent<Int>
        get() {
            return progressLiveData
        }

    val firmwareEvent: SingleLiveEvent<FirmwareEvent>
        get() {
            return eventLiveData
        }

    val firmwareUpdateStateLiveData: SingleLiveEvent<FirmwareUpdateState>
        get() {
            return updateStateLiveData
        }

    val firmwareUpgradeStatus: MultiLiveEvent<FirmwareUpgradeStatus>
        get() {
            return upgradeStatusLiveData
        }

    /**
     * Runs on Dispatchers.Default. An IOException is logged and swallowed, so the caller learns of
     * a failure only through the state callbacks below, not through this Job.
     */
    fun startFirmwareUpdate(firmwareVersion: FirmwareVersion) = viewModelScope.launch(Dispatchers.Default) {
        try {
            firmwareUpdater = GTFirmwareUpdater(
                connectionManager,
                firmwareVersion.version,
                firmwareVersion.rawData,
                this@FirmwareViewModel
            ).also { it.startFirmwareUpdate() }
        } catch (ioe: IOException) {
            Logger.e(ioe, "Unable to start firmware update")
        }
    }

    /**
     * The availability check starts its own coroutine, so this Job finishes without waiting for
     * the new status to be posted.
     */
    fun saveFirmware(firmwareVersion: GTFirmwareVersion) = viewModelScope.launch {
        repository.saveFirmwareVersion(firmwareVersion)

        if (connectionManager.isConnected) {
            checkUpdateAvailability()
        }
    }

    /**
     * Posts the latest firmware wrapped in an Upgrade event. Only an IOException is not guarded
     * here.
     */
    fun onFirmwareUpdate() = viewModelScope.launch(Dispatchers.IO) {
        val latestFirmware = repository.getLatestFirmware()

        eventLiveData.postValue(FirmwareEvent.Upgrade(latestFirmware))
    }

    /**
     * Because viewModelScope runs on the main dispatcher by default, the callback is invoked
     * there.
     */
    fun getLatestFirmwareDetails(callback: (String) -> Unit) = viewModelScope.launch {
        callback(
            repository.getLatestFirmwareDetails()
        )
    }

    /**
     * Posts only UpToDate or Available. If the device query fails, the error is logged and no
     * status is posted at all.
     */
    fun checkUpdateAvailability() = viewModelScope.launch(Dispatchers.IO) {

        try {
            val deviceFirmware = getCurrentDeviceFirmware()
            if (repository.isUpToDate(deviceFirmware)) {
                upgradeStatusLiveData.postValue(FirmwareUpgradeStatus.UpToDate)
            } else {
                val latestFirmware = repository.getLatestFirmware()
                upgradeStatusLiveData.postValue(FirmwareUpgradeStatus.Available(latestFirmware))
            }
        } catch (e: IOException) {
            Logger.e(e)
        }
    }

    /**
     * The latest firmware is loaded before the device is queried. For example, a device at 0.17.34
     * yields Required, while 0.17.35 falls through to the repository's up-to-date test.
     */
    fun checkUpdateUpgradeStatus() = viewModelScope.launch(Dispatchers.IO) {

        try {
            val latestFirmware = repository.getLatestFirmware()
            val deviceFirmware = getCurrentDeviceFirmware()
            val upgradeStatus = if (deviceFirmware <= minimumVersion) {
                FirmwareUpgradeStatus.Required(latestFirmware)
            } else {
                if (!repository.isUpToDate(getCurrentDeviceFirmware())) {
                    FirmwareUpgradeStatus.AvailableAlert(latestFirmware)
                } else {
                    FirmwareUpgradeStatus.UpToDate
                }
            }
            upgradeStatusLiveData.postValue(upgradeStatus)
        } catch (e: IOException) {
            Logger.e(e)
        }
    }

    @Throws(IOException::class)
    suspend fun getCurrentDeviceFirmware(): GTFirmwareVersion {
        // Bridges the callback-based command into a suspend call. The coroutine stays suspended
        // until the command center calls exactly one of the two listener methods. A second resume
        // would throw IllegalStateException.
        return suspendCoroutine {
            connectionManager.commandCenter.sendGetSystemInfoCommand(object : GTSystemInfoResponseListener {
                override fun onError(error: GTError) {
                    // The GTError code is carried in the exception message, and callers catch it
                    // as an IOException.
                    it.resumeWithException(IOException("Unable to retrieve system info. Error code: ${error.code}"))
                }

                override fun onResponse(systemInfoResponseData: SystemInfoResponseData) {
                    it.resume(systemInfoResponseData.firmwareVersion)
                }
            })
        }
    }

    /**
     * Every state is forwarded. Success and failure are treated as terminal and release the
     * updater.
     */
    override fun onFirmwareUpdateStateChanged(firmwareUpdateState: FirmwareUpdateState) {
        updateStateLiveData.postValue(firmwareUpdateState)
        // An ended update goes back to INACTIVE, which lets the radio's notifications be polled again.
        if (firmwareUpdateState == FirmwareUpdateState.UPDATE_SUCCEEDED || firmwareUpdateState == FirmwareUpdateState.UPDATE_FAILED) {
            firmwareUpdater?.dispose()
        }
    }

    override fun onFirmwareUpdateProgressChanged(firmwareUpdateProgress: Float) {
        // Converts the 0..1 fraction to a percentage by truncation, so 0.456f becomes 45.
        val progress = (firmwareUpdateProgress * 100).toInt()
        progressLiveData.postValue(progress)
    }
}
