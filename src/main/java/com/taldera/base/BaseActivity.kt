/*
 * Keeps the app's screens in step with the connected device, its pro config and firmware updates.
 * onCreate registers observers on the view models. A CONNECTED state triggers an upgrade-status
 * check and post-connect setup on a background coroutine. A new pro config updates global flags,
 * saves offered firmware, loads frequency slots and adjusts the offline map tile limit. Upgrade
 * statuses open dialogs whose confirm action calls startUpgrade, which locks orientation and
 * creates the notification that the state and progress observers then feed. backgroundJob and the
 * two observeForever registrations are released in onDestroy.
 */
package com.taldera.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.startup.DefaultFrequencySlotsLoader
import app.startup.PostConnectSetup
import com.bumptech.glide.Glide
import com.taldera.android.sdk.firmware.FirmwareUpdateState
import com.taldera.android.sdk.transport.GTConnectionState
import com.taldera.base.jaldevel.JaldevelRequestCenter
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.firmware.FirmwareUpdateNotification
import com.taldera.base.firmware.FirmwareUpgradeStarter
import com.taldera.base.firmware.data.FirmwareRepository
import com.taldera.base.firmware.viewmodel.FirmwareVersion
import com.taldera.base.firmware.viewmodel.FirmwareViewModel
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.BelteMexManager
import com.taldera.base.onboarding.DevicelessOnboardingCenter
import com.taldera.base.portal.ProConfigViewModel
import com.taldera.base.setting.DeviceSettingViewModel
import com.taldera.base.user.UserRepository
import com.taldera.base.user.UserViewModel
import com.taldera.base.utilities.AppUtils
import com.taldera.modules.portal.proconfig.ProConfig
import com.mapbox.mapboxsdk.offline.OfflineManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

open class BaseActivity : AppCompatActivity(), FirmwareUpgradeStarter {

    /**
     * Parent of every coroutine started in backgroundScope, so cancelling it in onDestroy stops
     * them all together.
     */
    private val backgroundJob = Job()

    /**
     * Work launched here runs on the shared Default thread pool, off the main thread.
     */
    val backgroundScope = CoroutineScope(Dispatchers.Default + backgroundJob)

    /**
     * NONE does no locking, so if two threads read one of these properties for the first time at
     * once, each could run its initializer.
     */
    val connectionViewModel: ConnectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ConnectionViewModel>()
    }

    val configViewModel: ProConfigViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ProConfigViewModel>()
    }

    val firmwareViewModel: FirmwareViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<FirmwareViewModel>()
    }

    val deviceSettingViewModel: DeviceSettingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DeviceSettingViewModel>()
    }

    val userViewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<UserViewModel>()
    }

    val belteMexManager: BelteMexManager by lazy(LazyThreadSafetyMode.NONE) {
        get<BelteMexManager>()
    }

    val alertManager: AlertManager by lazy(LazyThreadSafetyMode.NONE) {
        // Passes this activity to the AlertManager definition as an injection parameter.
        get<AlertManager> { parametersOf(this) }
    }

    val frequencyViewModel: FrequencyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved with plain get, not getViewModel, so it does not come from the activity's
        // ViewModel store.
        get<FrequencyViewModel>()
    }

    internal val userRepository: UserRepository by lazy(LazyThreadSafetyMode.NONE) {
        get<UserRepository>()
    }

    /**
     * Stays null until startUpgrade runs, and the firmware observers call it with ?., so state and
     * progress received before an upgrade starts are dropped.
     */
    var firmwareUpdateNotification: FirmwareUpdateNotification? = null

    val TAG_DEVICE_ALERT = "device alert received"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        belteMexManager.startListening(this)
        connectionViewModel.connectionState.observe(this, connectionStateObserver)
        configViewModel.proConfigLiveData.observe(this, proConfigObserver)
        // observeForever delivers updates even while the activity is stopped, so these two
        // observers must be removed in onDestroy.
        firmwareViewModel.firmwareUpdateStateLiveData.observeForever(firmwareUpdateStateObserver)
        firmwareViewModel.firmwareProgressLiveData.observeForever(firmwareProgressObserver)
        firmwareViewModel.firmwareUpgradeStatus.observe(this, firmwareUpgradeStatusObserver)
        deviceSettingViewModel.getAntennaAlertIgnoreSetting()
        AppUtils.saveFirstInstallTime(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any PostConnectSetup or DefaultFrequencySlotsLoader still running, since both
        // hold this activity.
        backgroundJob.cancel()
        // The observer lambdas hold this activity, so leaving them on the view model's LiveData
        // would keep it reachable after it is destroyed.
        firmwareViewModel.firmwareUpdateStateLiveData.removeObserver(firmwareUpdateStateObserver)
        firmwareViewModel.firmwareProgressLiveData.removeObserver(firmwareProgressObserver)
    }

    /**
     * Subclasses that override this without calling super skip both the upgrade-status check and
     * the post-connect setup.
     */
    open fun onTalderaConnected() {
        firmwareViewModel.checkUpdateUpgradeStatus()
        backgroundScope.launch {
            PostConnectSetup(this@BaseActivity).run()
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    open fun onTalderaDisconnected() {

    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Lets Glide shrink its caches to match the memory level the system reports.
        Glide.get(this).trimMemory(level)
    }

    /**
     * Observes the TaldeRa Connection States
     */
    private val connectionStateObserver = Observer<GTConnectionState> { state ->
        state?.let {
            // Only DISCONNECTED and CONNECTED trigger hooks. A newly registered observer receives
            // the current value, so a recreated activity sees CONNECTED again and reruns
            // onTalderaConnected.
            when (it) {
                GTConnectionState.DISCONNECTED -> {
                    onTalderaDisconnected()
                }
                GTConnectionState.CONNECTED -> {
                    onTalderaConnected()
                }
                else -> {}
            }
        }
    }

    /**
     * Observer for when a new pro config is received
     */
    private val proConfigObserver = ProConfigObserver()

    /**
     * Declared inner so it can reach the activity's view models and backgroundScope. The activity
     * property exposes the enclosing activity to objects that are handed this observer.
     */
    inner class ProConfigObserver : Observer<ProConfig?> {
        val activity: BaseActivity
            get() = this@BaseActivity

        override fun onChanged(config: ProConfig?) {
        config?.let {
            JaldevelRequestCenter.allowJaldevel = it.isGpsJaldevelEnabled
            DevicelessOnboardingCenter.isDevicelessOnboardingAllowed = config.isDevicelessAllowed()
            // Saves firmware only when the config carries both update info and a version.
            it.availableFirmwareUpdateInfo?.firmwareVersion?.let { firmwareVersion ->
                firmwareViewModel.saveFirmware(firmwareVersion)
            }
            backgroundScope.launch {
                // Runs on the background scope and is cancelled with backgroundJob if the activity
                // is destroyed first.
                DefaultFrequencySlotsLoader(config, this@ProConfigObserver).load()
            }
            userViewModel.onProConfigReceived(config)
            checkForMapboxTileLimitChange(config)
        }
        }
    }

    /**
     * Example: if the stored count is 6000 and the config says 6000, nothing happens; if the
     * config says 8000, OfflineManager gets 8000L and the view model stores 8000.
     */
    private fun checkForMapboxTileLimitChange(config: ProConfig) {
        // Only set the mapbox tileset limit if it's different than what we received
        if (configViewModel.getMapboxTilesetCount() != config.mapboxTilesetCount) {
            val offlineManager = OfflineManager.getInstance(applicationContext)
            offlineManager.setOfflineMapboxTileCountLimit(config.mapboxTilesetCount.toLong())
            configViewModel.setNewMapboxTileLimit(config.mapboxTilesetCount)
        }
    }

    private val firmwareUpdateStateObserver = Observer<FirmwareUpdateState> { state ->
        state?.let {
            when (it) {
                // A reboot timeout is handled the same way as an explicit failure.
                FirmwareUpdateState.WAITING_FOR_REBOOT_TIMEOUT,
                FirmwareUpdateState.UPDATE_FAILED -> {
                    // Release the orientation lock taken for the update
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    onUpdateFailure()
                }
                FirmwareUpdateState.UPDATE_SUCCEEDED -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                }
                else -> {}
            }
        }
        // Forwards every state, including null and the states ignored above, to the notification
        // if one exists.
        firmwareUpdateNotification?.updateFirmwareState(state)

    }

    /**
     * After a failure, rechecks upgrade status only while the device is still connected, which can
     * show the update dialog again.
     */
    private fun onUpdateFailure() {
        // If we are still connected after update failed, then check for the update again
        if (connectionViewModel.isConnectedToTaldeRa) {
            firmwareViewModel.checkUpdateUpgradeStatus()
        }
    }

    /**
     * Observes the firmware progress to update the notification
     */
    private val firmwareProgressObserver = Observer<Int> { integer ->
        firmwareUpdateNotification?.updateFirmwareProgress(integer)
    }

    /**
     * Observes the FirmwareUpgrade Statuses.
     */
    private val firmwareUpgradeStatusObserver = Observer<FirmwareViewModel.FirmwareUpgradeStatus> { firmwareUpgradeStatus ->
        firmwareUpgradeStatus?.let {
            // AvailableAlert and Required show dialogs whose confirm action calls startUpgrade.
            // ForceDisconnect drops the connection, which reaches onTalderaDisconnected through
            // the connection observer.
            when (it) {
                is FirmwareViewModel.FirmwareUpgradeStatus.AvailableAlert -> {
                    showFirmwareUpdateAvailableDialog(it.firmwareVersion)
                }
                is FirmwareViewModel.FirmwareUpgradeStatus.Required -> {
                    showFirmwareUpdateRequiredWarningDialog(it.firmwareVersion)
                }
                is FirmwareViewModel.FirmwareUpgradeStatus.ForceDisconnect -> {
                    connectionViewModel.stopScanAndDisconnect()
                }
                else -> {}
            }
        }
    }

    private fun showFirmwareUpdateAvailableDialog(firmwareVersion: FirmwareVersion) {
        alertManager.showFirmwareUpdateAvailableDialog({ startUpgrade(firmwareVersion) })
    }

    private fun showFirmwareUpdateRequiredWarningDialog(firmwareVersion: FirmwareVersion) {
        alertManager.showFirmwareUpdateIsMandatory { startUpgrade(firmwareVersion) }
    }

    override fun startUpgrade(firmwareVersion: FirmwareVersion) {
        // Lock the screen to current orientation
        val orientation = resources.configuration.orientation
        // Configuration and ActivityInfo use different numbers. Portrait is 1 in both, so it
        // passes through unchanged. Landscape is 2 in Configuration but 0 in ActivityInfo, so it
        // must be mapped.
        requestedOrientation = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            orientation
        }

        // Any earlier notification is replaced. The new one is registered with the lifecycle and
        // started before the update begins, so it already exists when the first state and progress
        // values arrive.
        firmwareUpdateNotification = FirmwareUpdateNotification(
            this,
            firmwareVersion,
            alertManager,
            get<FirmwareRepository>()
        ).also {
            lifecycle.addObserver(it)
            it.start()
        }

        // Kick off the firmware update
        firmwareViewModel.startFirmwareUpdate(firmwareVersion)
    }

}
