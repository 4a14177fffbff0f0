/*
 * Backs a map settings screen: loads the offline map count, the map object count and the selected
 * unit type into LiveData, decides whether a tap navigates or shows a toast, offers unit and
 * visibility dialogs, and writes choices back to MapSettingsRepository. The click handlers read
 * the counts that fetchingData posts, so until those values arrive the handlers navigate. The
 * visibility dialog LiveData is posted non-null to show the dialog and null on dismiss.
 * visibilityChanged turns true after changes are applied and returns to false through
 * onVisibilityChangeHandled.
 */
package com.taldera.map.viewmodel

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.extensions.Gravity
import com.taldera.base.extensions.ToastInfo
import com.taldera.base.map.utils.MapSettings
import com.taldera.map.repos.MapSettingsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapSettingsViewModel(
    private val mapSettingsRepository: MapSettingsRepository
) : ViewModel() {

    /**
     * This is nullable because a null value marks the dialog as dismissed.
     */
    private val visibilitySettingsDialogMutable: MutableLiveData<ShowVisibilitySettingsDialog?> =
        MutableLiveData()
    val visibilitySettingsDialog: LiveData<ShowVisibilitySettingsDialog?> =
        visibilitySettingsDialogMutable

    /**
     * It starts as false, so observers first see that no change has happened.
     */
    private val visibilityChangedMutable: MutableLiveData<Boolean?> = MutableLiveData(false)
    val visibilityChanged: LiveData<Boolean?> = visibilityChangedMutable

    private val offlineMapCountMutable: MutableLiveData<Int> = MutableLiveData()
    val offlineMapCount: LiveData<Int> = offlineMapCountMutable

    private val mapObjectCountMutable: MutableLiveData<Int> = MutableLiveData()
    val mapObjectCount: LiveData<Int> = mapObjectCountMutable

    private val mapUnitTypeMutable: MutableLiveData<String> = MutableLiveData()
    val mapUnitType: LiveData<String> = mapUnitTypeMutable

    private val showMapUnitDialogEvent: SingleLiveEvent<ShowMapUnitDialog> = SingleLiveEvent()
    val showMapUnitDialog: LiveData<ShowMapUnitDialog> = showMapUnitDialogEvent

    private val toastInfoEvent: SingleLiveEvent<ToastInfo> = SingleLiveEvent()
    val toastInfo: LiveData<ToastInfo> = toastInfoEvent

    private val navigationCommandsEvent: SingleLiveEvent<NavigationCommand> = SingleLiveEvent()
    val navigationCommands: LiveData<NavigationCommand> = navigationCommandsEvent

    /**
     * The offline count and unit type are read on the calling thread, while the object count is
     * read on the IO dispatcher. That is why all three use postValue, and the object count may
     * arrive after the others.
     */
    fun fetchingData() {
        offlineMapCountMutable.postValue(mapSettingsRepository.getOfflineMapCount())
        viewModelScope.launch(Dispatchers.IO) {
            mapObjectCountMutable.postValue(mapSettingsRepository.getMapObjectCount())
        }
        mapUnitTypeMutable.postValue(mapSettingsRepository.getSelectedMapUnitType().toString())
    }

    fun getAllVisibilitySettings() {
        // This makes one VisibilitySetting for each entry in allVisibilities, in the same order,
        // with its current stored visibility and label text.
        val visibilityList =
            MapSettings.MapVisibilityState.allVisibilities.map { mapVisibilityState ->
                VisibilitySetting(
                    mapVisibilityState = mapVisibilityState,
                    isVisible = mapSettingsRepository.getMapVisibility(mapVisibilityState),
                    text = mapSettingsRepository.getMapVisibilityText(mapVisibilityState)
                )
            }

        visibilitySettingsDialogMutable.postValue(
            ShowVisibilitySettingsDialog(visibilityList)
        )
    }

    /**
     * This returns the stored unit type as is, including null.
     */
    fun getUniteType(): MapSettings.MapUnitsType? =
        mapSettingsRepository.getSelectedMapUnitType()

    fun onMapDownloadClicked() {
        // Only a loaded count of exactly 0 shows the toast; a null (not yet loaded) or any nonzero
        // count navigates. A value posted but not yet delivered is not seen here.
        if (offlineMapCount.value == null || offlineMapCount.value != 0) {
            navigationCommandsEvent.postValue(
                NavigateToMapDownloadsPage()
            )
        } else {
            toastInfoEvent.postValue(
                ToastInfo(
                    text = mapSettingsRepository.getNoMapDownloadsMessage(),
                    length = Toast.LENGTH_LONG,
                    gravity = Gravity(android.view.Gravity.CENTER, 0, 0)
                )
            )
        }
    }

    fun onMapObjectCountClicked() {
        // The same rule applies to the object count, which loads asynchronously and so is more
        // likely to still be null.
        if (mapObjectCount.value == null || mapObjectCount.value != 0) {
            navigationCommandsEvent.postValue(
                NavigateToMapObjectsPage()
            )
        } else {
            toastInfoEvent.postValue(
                ToastInfo(
                    text = mapSettingsRepository.getNoMapObjectMessage(),
                    length = Toast.LENGTH_LONG,
                    gravity = Gravity(android.view.Gravity.CENTER, 0, 0)
                )
            )
        }
    }

    fun onUnitsClicked() {
        showMapUnitDialogEvent.postValue(
            ShowMapUnitDialog(
                title = mapSettingsRepository.getMapUnitTitle(),
                choices = MapSettings.MapUnitsType.enumAsStringArray,
                selectedIndex = mapSettingsRepository.getSelectedMapUnitTypeInt(),
                positiveButton = mapSettingsRepository.getPositiveText()
            )
        )
    }

    fun onUnitsSelected(which: Int) {
        // getEnumForValue can return null for an unknown index, and the lambda parameter shadows
        // this val with the same name.
        val mapUnitTypeInt = MapSettings.MapUnitsType.getEnumForValue(which)

        // With a null result nothing is saved, but the unit type is still reposted from the
        // repository, so the display stays in sync with the stored value.
        mapUnitTypeInt?.let { mapUnitTypeInt ->
            mapSettingsRepository.setMapUnitType(mapUnitTypeInt)
        }

        mapUnitTypeMutable.postValue(mapSettingsRepository.getSelectedMapUnitType().toString())
    }

    fun onVisibilityChangeHandled() {
        visibilityChangedMutable.postValue(false)
    }

    fun onVisibilityDialogDismiss() {
        visibilitySettingsDialogMutable.postValue(null)
    }

    fun onVisibilityDialogDone(
        visibilitySettingsCopy: List<VisibilitySetting>,
        visibilityChanged: Boolean
    ) {
        // When nothing changed, the copied list is ignored and no change event is posted.
        if (visibilityChanged) {
            visibilitySettingsCopy.forEach {
                setVisibilitySetting(it)
            }
            // This is posted only after every setting has been written, so an observer reacting to
            // it sees the final stored visibilities.
            visibilityChangedMutable.postValue(true)
        }
    }

    /**
     * This writes a single setting straight to the repository and emits no event;
     * onVisibilityDialogDone calls it once per item.
     */
    fun setVisibilitySetting(visibilitySetting: VisibilitySetting) {
        mapSettingsRepository.setMapVisibility(
            visibilitySetting.mapVisibilityState,
            visibilitySetting.isVisible
        )
    }
}
