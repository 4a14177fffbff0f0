/*
 * Turns a selected map object into an ordered series of display commands for a detail panel, and
 * turns clicks on setting names into dialogs or action events. displayMapObject sends its commands
 * with setValue on the main thread, so observers get them in order, and later commands can replace
 * earlier ones. processDeviceSettingClick reads the object held in mapObjectsLiveDataMutable,
 * while sending a message uses currentDisplayedMapObject. User choices such as rename, recolour,
 * geofence, delete and close go out as action events through postValue, so they can be raised from
 * any thread.
 */
package com.taldera.map.viewmodel

import android.location.Location
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.conversation.models.ConversationWithMessages
import com.taldera.base.map.model.MapCircle
import com.taldera.base.map.model.MapLine
import com.taldera.base.map.model.MapObject
import com.taldera.base.map.model.MapPerimeter
import com.taldera.base.map.model.MapRectangle
import com.taldera.base.map.model.MapShape
import com.taldera.base.map.model.Pin
import com.taldera.base.map.model.geofence.Fencable
import com.taldera.base.map.model.geofence.GeoFenceAlertType
import com.taldera.base.map.utils.DistanceUtils
import com.taldera.map.managers.GPSLocationManager
import com.taldera.map.models.AttachToChatItem
import com.taldera.map.models.AttachToChatItemType
import com.taldera.map.repos.MapObjectDetailRepository
import com.taldera.map.viewmodel.MapObjectAction.ATTACH_TO_CHAT
import com.taldera.map.viewmodel.MapObjectAction.DELETE
import com.taldera.map.viewmodel.MapObjectAction.EDIT_COLOR
import com.taldera.map.viewmodel.MapObjectAction.EDIT_NAME
import com.taldera.map.viewmodel.MapObjectAction.GEOFENCE
import com.taldera.map.viewmodel.MapObjectAction.SEND_MESSAGE
import com.mapbox.mapboxsdk.geometry.LatLng

class MapObjectDetailViewModel(
        private val detailRepository: MapObjectDetailRepository,
        private val conversationRepository: ConversationRepository
) : ViewModel() {


    /**
     * This class only reads this value: the setting dialogs use it, and so does the distance-away
     * step in displayMapObject, which reads it instead of its argument.
     */
    val mapObjectsLiveDataMutable = MutableLiveData<MapObject>()
    /**
     * displayMapObject writes this at its very end, so its earlier steps still see the object
     * shown before. It also supplies the userGid for SEND_MESSAGE.
     */
    var currentDisplayedMapObject: MapObject? = null

    private val dialogEvent = SingleLiveEvent<DetailSettingDialog>()
    val dialogs: LiveData<DetailSettingDialog> = dialogEvent

    /**
     * Set with setValue, so each command reaches active observers at once and in the order it was
     * set.
     */
    private val showDetailCommandLiveData = MutableLiveData<ShowMapObjectDetailCommand>()
    val showObjectDetailCommand: LiveData<ShowMapObjectDetailCommand> = showDetailCommandLiveData

    private val mapObjectActionEvent = SingleLiveEvent<MapObjectActionEvent>()
    val mapSettings: LiveData<MapObjectActionEvent> = mapObjectActionEvent

    /**
     * Conversations come from the repository and feed attachToChatListLiveData below.
     */
    private val conversations = conversationRepository.getConversations()

    /**
     * This and the short methods after it only post an event. The observer of mapSettings performs
     * the action.
     */
    fun closeMapDetailWindows() {
        mapObjectActionEvent.postValue(CloseButton())
    }

    fun deleteMapObject() {
        mapObjectActionEvent.postValue(DeleteObject())
    }

    val attachToChatListLiveData: LiveData<List<AttachToChatItem>> = Transformations.map(conversations) {
        transformToAttachToChatList(it)
    }

    /**
     * Wraps each conversation as a CONVERSATION item and always adds one NEW_PRIVATE_CHAT item at
     * the end. For example, two conversations give three items, and an empty list gives just the
     * new-chat item.
     */
    private fun transformToAttachToChatList(conversationList: List<ConversationWithMessages>): List<AttachToChatItem> {

        val attachToChatItems = conversationList.map {
            AttachToChatItem(AttachToChatItemType.CONVERSATION, it)
        }.toMutableList()

        attachToChatItems.add(
                AttachToChatItem(AttachToChatItemType.NEW_PRIVATE_CHAT)
        )
        return attachToChatItems
    }

    fun changeGeoFence(alertType: GeoFenceAlertType) {
        mapObjectActionEvent.postValue(
                ChangeGeoFence(alertType)
        )
    }

    /**
     * Compares the clicked name with each setting text from the repository, ignoring case, and
     * only the first match acts. A name that matches nothing does nothing. A null object still
     * gives a name dialog with an empty body and a delete prompt built from a null name.
     */
    fun processDeviceSettingClick(name: String) {
        val mapObject = mapObjectsLiveDataMutable.value
        when {
            name.equals(detailRepository.getEditNameSetting(), true) -> {
                dialogEvent.postValue(ShowEditNameDialog(
                        title = detailRepository.editNameTitle,
                        body = mapObject?.displayName ?: "")
                    .apply {
                        if (mapObject is MapLine) {
                            // Lines with the most points a route takes cap the edited name.
                            if (mapObject.points.size >= MapViewModel.MAX_MAP_ROUTE_POINTS) {
                                lengthLimit = MapViewModel.NAME_LENGTH_LIMITATION_FOR_MAX_LINE
                            }
                        }
                    }
                )
            }
            name.equals(detailRepository.getEditColorSetting(), true) -> {
                // Perimeters and lines use the route colour title, and shapes use the shape title.
                // Any other type, such as a Pin, posts no dialog.
                when (mapObject) {
                    is MapPerimeter -> {
                        dialogEvent.postValue(ShowEditColorDialog(title = detailRepository.routeColorPickTitle,
                                pickedColor = mapObject.color))
                    }
                    is MapLine -> {
                        dialogEvent.postValue(ShowEditColorDialog(title = detailRepository.routeColorPickTitle,
                                pickedColor = mapObject.color))
                    }
                    is MapShape -> {
                        dialogEvent.postValue(ShowEditColorDialog(title = detailRepository.shapeColorPickTitle,
                                pickedColor = mapObject.color))
                    }
                }
            }
            name.equals(detailRepository.getAttahcToChatSetting(), true) -> {
                // No dialog is posted while the mapped list has no value. This happens, for
                // example, before any conversations arrive or while nothing observes the list,
                // because a mapped LiveData only updates when it is active.
                attachToChatListLiveData.value?.let {
                    dialogEvent.postValue(ShowAttachToChatDialog(title = detailRepository.getAttachToChatTitle(),
                            attachToChatList = it))
                }
            }
            name.equals(detailRepository.getGeofenceSetting(), true) -> {
                if (mapObject is Fencable) {
                    // The preselected row is the position of the current alert type in its enum,
                    // so the list from getGeoFenceAlertTypes is indexed in enum order. An object
                    // with no geofence or no alert type preselects row 0.
                    val original = mapObject.geoFence?.alertType?.ordinal ?: 0
                    dialogEvent.postValue(ShowEditGeoFenceDialog(title = detailRepository.getGeoFenceSettingTitle(),
                            singleChoiceItems = detailRepository.getGeoFenceAlertTypes(),
                            index = original))
                }
            }
            name.equals(detailRepository.getDeleteSetting(), true) -> {
                dialogEvent.postValue(ShowDeleteDialog(title = detailRepository.deleteSettingTitle,
                        body = detailRepository.getDeleteConfirmation(mapObject?.displayName)))
            }
            name.equals(detailRepository.getSendMessageSetting(), true) -> {
                // Uses the last object passed to displayMapObject. Nothing is sent if no object
                // has been displayed yet.
                currentDisplayedMapObject?.let {
                    mapObjectActionEvent.postValue(SendMessage(it.userGid))
                }
            }
        }
    }

    /**
     * Must run on the main thread because every command is sent with setValue. The order is Init,
     * an optional scroll-up, title, actions, date, type-specific details and then distance. A
     * later ShowTitle or ShowLastReceivedDate replaces the earlier one.
     */
    @MainThread
    fun displayMapObject(mapObject: MapObject) {
        showDetailCommandLiveData.value = Init()
        // True when a user-location pin of the same pin type and user replaces the one shown. A
        // refreshed position from the same user therefore does not scroll the panel back up.
        val isDisplayingPinFromSameUser = mapObject is Pin && currentDisplayedMapObject is Pin
                && mapObject.isUserLocationPin && mapObject.pinType == (currentDisplayedMapObject as? Pin)?.pinType
                && mapObject.isFromSameUser(currentDisplayedMapObject as Pin)
        //only show full body for new item
        if (!mapObject.hasSameId(currentDisplayedMapObject)
                && !isDisplayingPinFromSameUser) {
            showDetailCommandLiveData.value = ScrollUpDetailPage()
        }

        showDetailCommandLiveData.value = ShowTitle(mapObject.displayName ?: "")

        showAvailableActions(mapObject)

        showDetailCommandLiveData.value = ShowLastReceivedDate(mapObject.dateString)

        when (mapObject) {
            is MapShape -> {
                if (mapObject is MapCircle) {
                    // A circle shows its centre and formatted radius. A rectangle shows the shape
                    // length of its corner points. Other shapes show neither.
                    showDetailCommandLiveData.value = ShowCoordinate(LatLng(mapObject.centerLatitude,
                            mapObject.centerLongitude))
                    showDetailCommandLiveData.value = ShowRadius(
                            detailRepository.getFormattedDistance(mapObject.radius))
                } else if (mapObject is MapRectangle) {
                    val totalDistance = DistanceUtils.calculateShapeLength(mapObject.cornerLatLngs)
                    showDetailCommandLiveData.value = ShowTotalDistance(
                            detailRepository.getFormattedDistance(totalDistance))
                }
            }
            is MapPerimeter -> {
                // Perimeters are measured with the shape length, and lines are measured with the
                // route length of their points.
                val totalDistance = DistanceUtils.calculateShapeLength(mapObject.latLngPoints)
                showDetailCommandLiveData.value = ShowTotalDistance(
                        detailRepository.getFormattedDistance(totalDistance))
            }
            is MapLine -> {
                val totalDistance = DistanceUtils.calculateRouteLength(mapObject.latLngPoints)
                showDetailCommandLiveData.value = ShowTotalDistance(
                        detailRepository.getFormattedDistance(totalDistance))
            }
            is Pin -> {
                showDetailCommandLiveData.value = ShowCoordinate(LatLng(mapObject.latitude, mapObject.longitude))
                if (mapObject.isOtherUserLocation || mapObject.isEmergencyBeacon) {
                    if (!mapObject.creatorCallSign.isNullOrEmpty()) {
                        // Replaces the title sent earlier for another user's location or a beacon,
                        // but only when a call sign is known.
                        showDetailCommandLiveData.value = ShowTitle("${mapObject.creatorCallSign}'s Shared Location")
                    }
                    detailRepository.getLocationTypeDisplayText(mapObject)?.let {
                        // Replaces the plain date with the location-type text, as in "<type text>
                        // at <date>", when the repository gives such text.
                        showDetailCommandLiveData.value =
                                ShowLastReceivedDate("$it at ${mapObject.dateString}")
                    }

                }
            }
        }

        // Without a GPS fix, no distance is shown. With a fix, only a Pin held in
        // mapObjectsLiveDataMutable gives a value. Location.distanceTo returns metres, and that
        // number goes to getFormattedDistance as it is.
        val currentLocation: Location? = GPSLocationManager.currentLocation
        if (currentLocation != null) {
            var distanceAway: Double? = null
            val displayMapObject = mapObjectsLiveDataMutable.value
            if (displayMapObject is Pin) {
                distanceAway = displayMapObject.asLocation().distanceTo(currentLocation).toDouble()
            }
            distanceAway?.let { kiloMeters ->
                showDetailCommandLiveData.value =
                        ShowDistanceAway(detailRepository.getFormattedDistance(kiloMeters))
            }
        }
        // Stored last so that the same-object and same-user checks above compared against the
        // previous object.
        currentDisplayedMapObject = mapObject
    }

    /**
     * Picks the actions for each object type and sends their display texts in list order. For
     * example, an ordinary Pin gives the texts for EDIT_NAME, ATTACH_TO_CHAT and DELETE, while
     * another user's location or a beacon gives SEND_MESSAGE and DELETE.
     */
    fun showAvailableActions(mapObject: MapObject) {
        val actions = mutableListOf<MapObjectAction>()
        when (mapObject) {
            is MapShape -> actions.addAll(listOf(EDIT_NAME, EDIT_COLOR, ATTACH_TO_CHAT, GEOFENCE, DELETE))
            is MapPerimeter -> actions.addAll(listOf(EDIT_NAME, EDIT_COLOR, ATTACH_TO_CHAT, GEOFENCE, DELETE))
            is MapLine -> actions.addAll(listOf(EDIT_NAME, EDIT_COLOR, ATTACH_TO_CHAT, DELETE))
            is Pin -> {
                if (mapObject.isOtherUserLocation || mapObject.isEmergencyBeacon) {
                    actions.addAll(listOf(SEND_MESSAGE, DELETE))
                } else {
                    actions.addAll(listOf(EDIT_NAME, ATTACH_TO_CHAT, DELETE))
                }
            }
        }
        // An object of none of these types sends no ShowAvailableActions command at all, rather
        // than an empty list.
        if (actions.isNotEmpty()) {
            showDetailCommandLiveData.value = ShowAvailableActions(actions.map { detailRepository.getActionText(it) })
        }
    }

    /**
     * The event carries only the new name. The observer must know which object it applies to.
     */
    fun renameMapObject(name: String) {
        mapObjectActionEvent.postValue(RenameMapObject(name))
    }

    /**
     * Like renaming, this carries only the colour value and not the object.
     */
    fun changeMapObjectColor(color: Int) {
        mapObjectActionEvent.postValue(ChangeMapObjectColor(color))
    }


}
