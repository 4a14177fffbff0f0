package com.taldera.melmelor.settings.viewmodel

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taldera.android.sdk.session.properties.Properties
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTPropertyStateListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode
import com.taldera.base.conversation.MessageSender
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.TaldeRaProForegroundService

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import settings.callbacks.EmptyBooleanCallback
import settings.callbacks.SaveEmergencyMessageCoroutine

/**
 * Holds the emergency message and beacon state for the settings screen. Commands go to the device
 * through connectionManager; beacon updates go through the foreground service once it is bound.
 */
class EmergencyViewModel(
        private val context: Context,
        private val userRepository: UserRepository,
        messageSender: MessageSender,
        private val connectionManager: GTConnectionManager
) : ViewModel() {

    enum class EmergencySettingState() {
        SAVE_EMERGENCY_SUCCESS,
        SAVE_EMERGENCY_FAILURE,
        START_EMERGENCY_STATE,
        STOP_EMERGENCY_STATE,
        EMERGENCY_BEACON_FAILED_ERROR,
        IDLE,
    }

    /**
     * What SaveEmergencyMessageCoroutine saves: message overrides the cached one when not null,
     * silent skips posting success, and onResult gets the update result.
     */
    class UpdateBeaconInfoAction(
            val viewModel: EmergencyViewModel,
            val silent: Boolean,
            val message: String?,
            val onResult: ((Boolean) -> Unit)?
    )

    /**
     * Holds the view model whose beacon status RetrieveBeaconStatusCallback reads again.
     */
    class BeaconStatusRefreshAction(val viewModel: EmergencyViewModel)

    val TAG = "EmergencyViewModel"

    val emergerncySettingState = MutableLiveData<EmergencySettingState>()
    val emergencyMessage = MutableLiveData<String>()

    /**
     * With UNLIMITED, each queued task is buffered at once under the lock, where it waits until the
     * drain in onServiceConnected receives it.
     */
    val channel = Channel<Runnable>(Channel.UNLIMITED)
    var service: TaldeRaProForegroundService? = null
        private set

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // Uses the same lock as executeAfterServiceBound, so setting the service and the null
            // check there do not interleave.
            synchronized(this@EmergencyViewModel) {
                // A binder of any other type leaves service null, and tasks keep being queued.
                this@EmergencyViewModel.service = (service as? TaldeRaProForegroundService.TaldeRaNotificationBinder)?.service
                GlobalScope.launch {
                    // Queued tasks run on a GlobalScope coroutine, not on the thread that queued
                    // them.
                    while (!channel.isEmpty) {
                        channel.receive().run()
                    }
                }
            }
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            service = null
        }
    }

    init {
        retrieveEmergencyBeaconStatus()
        getCachedEmergencyMessage(true)

        // Binds through the application context so the binding does not depend on an Activity.
        // BIND_AUTO_CREATE starts the service if it is not running. Updates requested earlier in
        // init wait in the channel until the bind completes.
        context.applicationContext.bindService(
                TaldeRaProForegroundService.createStartActionIntent(context.applicationContext),
                serviceConnection,
                Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Consume [function] when service bounded.
     * Will perform the [function] right away if service is already bounded
     * Else add the [function] into a Channel and will be consumed when service is bounded.
     */
    fun executeAfterServiceBound(function: () -> Unit) {
        // When bound, function runs at once on the caller's thread while the lock is held.
        // Otherwise it runs later from the drain coroutine.
        synchronized(this) {
            if (service != null) {
                function()
            } else {
                channel.offer(Runnable { function() })
            }
        }
    }

    /**
     * Load the cached emergency message and push the beacon info to the device
     */
    @MainThread
    fun getCachedEmergencyMessage(silent: Boolean = false) {
        // Runs on the main thread, so setting LiveData.value is allowed. The device update starts
        // only after the message has loaded.
        viewModelScope.launch {
            emergencyMessage.value = userRepository.getEmergencyMessage()
            updateBeaconInfoOnTaldeRaDevice(silent = silent)
        }
    }

    override fun onCleared() {
        super.onCleared()

        //unbind the service class as ViewModel is clearing up
        // Unbinds through the same application context that was used to bind.
        context.applicationContext.unbindService(serviceConnection)
        service = null

        //Cancel channel tasks as viewModel is cleared up
        channel.close()
    }

    @MainThread
    fun persistEmergencyMessage(emergencyMessage: String) {
        // The repository write is not awaited, so the LiveData and device update below may run
        // before it finishes.
        viewModelScope.launch {
            userRepository.setEmergencyMessage(emergencyMessage)
        }

        this.emergencyMessage.value = emergencyMessage
        updateBeaconInfoOnTaldeRaDevice()
    }

    /**
     * Will start the beacon update task
     */
    fun restartBeaconUpdate() {
        executeAfterServiceBound {
            // Checks service again because onServiceDisconnected may clear it between queueing and
            // running.
            service?.restartBeaconInfoUpdate(EmptyBooleanCallback)
        }
    }

    /**
     * Will stop the scheduled beacon update task
     */
    fun stopBeaconUpdate() {
        executeAfterServiceBound {
            service?.stopBeaconInfoUpdate()
        }
    }

    /**
     * The beacon state last read from or set on the radio; a save result in
     * [emergerncySettingState] does not change it.
     */
    @Volatile
    var isBeaconOn = false
        private set

    /**
     * Retrieve saved emergency beacon state from TaldeRa Device
     * Will use [emergerncySettingState] LiveData to control update task
     */
    fun retrieveEmergencyBeaconStatus(): Properties.GTOnOffState {
        var state: Properties.GTOnOffState = Properties.GTOnOffState.ON
        connectionManager.commandCenter.sendGetEmergencyBeaconState(object : GTPropertyStateListener {
            override fun onResponse(onOffState: Properties.GTOnOffState) {
                state = onOffState
                isBeaconOn = onOffState == Properties.GTOnOffState.ON
                when (onOffState) {
                    Properties.GTOnOffState.ON -> {
                        // postValue because the listener may call back off the main thread.
                        emergerncySettingState.postValue(EmergencySettingState.START_EMERGENCY_STATE)
                    }
                    Properties.GTOnOffState.OFF -> {
                        emergerncySettingState.postValue(EmergencySettingState.STOP_EMERGENCY_STATE)
                    }
                }
            }

            override fun onError(error: GTError) {
                emergerncySettingState.postValue(EmergencySettingState.EMERGENCY_BEACON_FAILED_ERROR)
            }
        })
        return state
    }

    /**
     * Set the device emergency beacon state
     * Will use [emergerncySettingState] LiveData to control update task
     */
    fun setEmergencyBeaconState(beaconState: Properties.GTOnOffState) {
        val issueBeaconStateCommand =  {
            connectionManager.commandCenter.sendSetEmergencyBeaconState(beaconState, object : GTCommandResponseListener {
                override fun onResponse(response: GTResponse) {
                    // Only POSITIVE counts as success; every other response code reports a
                    // failure.
                    if (response.responseCode == GTResponseCode.POSITIVE) {
                        isBeaconOn = beaconState == Properties.GTOnOffState.ON
                        when (beaconState) {
                            Properties.GTOnOffState.ON -> {
                                emergerncySettingState.postValue(EmergencySettingState.START_EMERGENCY_STATE)
                            }
                            Properties.GTOnOffState.OFF -> {
                                emergerncySettingState.postValue(EmergencySettingState.STOP_EMERGENCY_STATE)
                            }
                        }
                    } else {
                        emergerncySettingState.postValue(EmergencySettingState.EMERGENCY_BEACON_FAILED_ERROR)
                    }
                }

            }, object : GTErrorListener {
                override fun onError(error: GTError) {
                    emergerncySettingState.postValue(EmergencySettingState.EMERGENCY_BEACON_FAILED_ERROR)
                }
            })
        }

        //update the beacon info before turning the beacon on
        if (beaconState == Properties.GTOnOffState.ON) {
            // Sends the ON command only after the update callback fires, so the device has the
            // current message before it beacons. The callback's Boolean result is ignored.
            updateBeaconInfoOnTaldeRaDevice {
                issueBeaconStateCommand()
            }
        } else {
            issueBeaconStateCommand()
        }
    }

    /**
     * Observe the emergency message and the setting state to keep the beacon update task in sync
     */
    fun toggleBeaconUpdateTask(lifecycleOwner: LifecycleOwner) {
        getCachedEmergencyMessage()
        // Fires for every message change and for the current value on first observe. Re-reading
        // the state posts START or STOP, which drives the observer below.
        emergencyMessage.observe(lifecycleOwner, Observer {
            updateBeaconInfoOnTaldeRaDevice(silent = true, taskAfterUpdated = {
                //retrieve current beacon status after the update is done
                retrieveEmergencyBeaconStatus()
            })
        })
        emergerncySettingState.observe(lifecycleOwner, Observer<EmergencySettingState> {
            // Other states leave the update task unchanged.
            when (it) {
                EmergencySettingState.START_EMERGENCY_STATE -> {
                    restartBeaconUpdate()
                }
                EmergencySettingState.STOP_EMERGENCY_STATE -> {
                    stopBeaconUpdate()
                }
            }
        })
    }

    /**
     * Update the beacon info on the device once the service is bound
     * @param messageOverride: message to use instead of the cached [emergencyMessage] if not null
     * @param taskAfterUpdated: invoked with the result of the update
     */
    fun updateBeaconInfoOnTaldeRaDevice(
            silent: Boolean = false,
            messageOverride: String? = null,
            taskAfterUpdated: ((Boolean) -> Unit)? = null
    ) {
        executeAfterServiceBound {
            // Runs on GlobalScope, so the update can continue after the view model is cleared.
            GlobalScope.launch {
                SaveEmergencyMessageCoroutine(UpdateBeaconInfoAction(
                        viewModel = this@EmergencyViewModel,
                        silent = silent,
                        message = messageOverride,
                        onResult = taskAfterUpdated,
                )).saveEmergencyMessage()
            }
        }
    }
}
