package com.taldera.melmelor.settings.viewmodel

import android.net.Uri
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taldera.base.repos.NotificationRepository
import com.taldera.melmelor.settings.data.NotificationSound

class NotificationSoundViewModel(private val notificationRepository: NotificationRepository) :
    ViewModel() {
    /**
     * Holds current notification sound data
     */
    private val _notificationSoundState = MutableLiveData<NotificationSound>()
    fun getNotificationSoundState(): MutableLiveData<NotificationSound> {
        return _notificationSoundState
    }
    /**
     * Because of this init call, the state is filled as soon as the ViewModel exists. The fetch
     * uses setValue, so the ViewModel must be created on the main thread.
     */
    init {
        fetchNotificationSoundSettings()
    }
    /**
     * Update the _notificationSoundState with User's current notification sound settings
     */
    @MainThread
    fun fetchNotificationSoundSettings() {
        val data = NotificationSound(
            notificationSwitchState = notificationRepository.isNotificationEnabled(),
            notificationVibrateState = notificationRepository.isNotificationVibrateEnabled(),
            isEnabled = notificationRepository.isSoundEnabled(),
            sendingSound = notificationRepository.getSendingMessageSound(),
            receivingSound = notificationRepository.getReceivingMessageSound(),
            geoFenceSound = notificationRepository.getGeoFenceSound(),
        )
        // setValue updates observers synchronously and must run on the main thread.
        _notificationSoundState.value = data
    }
    /**
     * Sets app notification state
     * @param isChecked `True` notifications is turned on in the app and vice versa
     */
    fun setNotificationsEnabled(isChecked: Boolean) {
        notificationRepository.saveNotificationEnabledFlag(isChecked)
        // The setters change the current NotificationSound object in place and then post that same
        // instance. Observers therefore cannot detect a change by comparing old and new values.
        val value = _notificationSoundState.value
        value?.notificationSwitchState = isChecked
        // postValue may be called from any thread. Several posts made before the main thread runs
        // are merged, and only the last value is delivered.
        _notificationSoundState.postValue(value)
    }
    /**
     * Sets app notification sound state
     * @param isChecked `True` notifications sound is turned on in the app and vice versa
     */
    fun setSoundEnabled(isChecked: Boolean) {
        notificationRepository.saveSoundEnabledFlag(isChecked)
        val value = _notificationSoundState.value
        value?.isEnabled = isChecked
        _notificationSoundState.postValue(value)
    }
    /**
     * Sets app notification vibration state
     * @param isChecked `True` notifications vibration is turned on in the app and vice versa
     */
    fun setVibrationEnabled(isChecked: Boolean) {
        notificationRepository.saveNotificationVibrateEnabledFlag(isChecked)
        val value = _notificationSoundState.value
        value?.notificationVibrateState = isChecked
        _notificationSoundState.postValue(value)
    }
    /**
     * Sets tone for sending message
     * @param name Uri for the new tone
     */
    fun setSendingMessageTone(name: String) {
        notificationRepository.saveSendingMessageSound(name)
        val value = _notificationSoundState.value
        // Uri.parse does not validate its input, so any string gives a Uri.
        value?.sendingSound = Uri.parse(name)
        _notificationSoundState.postValue(value)
    }
    /**
     * Sets tone for receiving message
     * @param name Uri for the new tone
     */
    fun setReceivingMessageTone(name: String) {
        // Here the repository receives a Uri, while the sending and geofence setters pass the raw
        // string.
        notificationRepository.saveReceivingMessageSound(Uri.parse(name))
        val value = _notificationSoundState.value
        value?.receivingSound = Uri.parse(name)
        _notificationSoundState.postValue(value)
    }
    /**
     * Sets tone for geo fence alerts
     * @param name Uri for the new tone
     */
    fun setGeoFenceMessageTone(name: String) {
        notificationRepository.saveGofenceSound(name)
        val value = _notificationSoundState.value
        value?.geoFenceSound = Uri.parse(name)
        _notificationSoundState.postValue(value)
    }
    enum class SelectedSound {
        SENDING, RECEIVING, GEOFENCE
    }
}
