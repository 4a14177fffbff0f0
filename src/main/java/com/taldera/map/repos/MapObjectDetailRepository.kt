package com.taldera.map.repos

import android.content.Context

import com.taldera.base.conversation.models.PliFrequency
import com.taldera.base.map.model.Pin
import com.taldera.base.map.utils.DistanceUtils
import com.taldera.map.R
import com.taldera.map.viewmodel.MapObjectAction

/**
 * Provides the strings needed to display and edit the details of a map object.
 */
class MapObjectDetailRepository(val context: Context) {

    /**
     * Positions in the map_object_action_list string array; index 0 is the edit-name entry. These
     * must match the order of entries in that resource.
     */
    private val editColorIndex = 1
    private val attachToChatIndex = 2
    private val geofenceIndex = 3
    private val deleteIndex = 4
    private val sendMessageIndex = 5

    /**
     * Cached detail settings.
     */
    private var cachedDetailSettings: Array<String>? = null

    /**
     * Depending on the chosen [MapObjectAction] we return the correct string from our string array.
     * @return [String] - The chosen [MapObjectAction] name.
     */
    fun getActionText(mapObjectAction: MapObjectAction): String {
        // Uses the enum ordinal as the array index, so MapObjectAction must list its constants in
        // the same order as map_object_action_list. A constant whose ordinal is past the end of
        // the array throws ArrayIndexOutOfBoundsException.
        return getAllDetailSettings()[mapObjectAction.ordinal]
    }

    /**
     * Returns the available actions, loading them from resources on first use.
     * @return List or strings that represent the available options for this MapObject.
     */
    fun getAllDetailSettings(): Array<String> {

        // Read from resources once per repository instance, then reused on every later call.
        if (cachedDetailSettings == null) {
            cachedDetailSettings = context.resources.getStringArray(R.array.map_object_action_list)
        }

        // Assigned just above when it was null, so the assertion holds here.
        return cachedDetailSettings!!
    }

    fun getEditNameSetting(): String {
        return getAllDetailSettings()[0]
    }

    val editNameTitle: String
        get() = context.getString(R.string.edit_name)

    /**
     * Returns the resource id, not the resolved text, so the caller resolves it.
     */
    val shapeColorPickTitle: Int
        get() = R.string.shape_color_picker_title


    val routeColorPickTitle: Int
        get() = R.string.route_color_picker_title


    fun getEditColorSetting(): String {
        return getAllDetailSettings()[editColorIndex]
    }

    fun getAttahcToChatSetting(): String {
        return getAllDetailSettings()[attachToChatIndex]
    }

    fun getAttachToChatTitle(): String {
        return context.getString(R.string.select_chat)
    }

    fun getGeofenceSetting(): String {
        return getAllDetailSettings()[geofenceIndex]
    }

    fun getDeleteSetting(): String {
        return getAllDetailSettings()[deleteIndex]
    }

    fun getSendMessageSetting(): String {
        return getAllDetailSettings()[sendMessageIndex]
    }

    val deleteSettingTitle: String
        get() = context.getString(R.string.delete_dialog_title)

    /**
     * A null displayName is formatted by getString as the text "null".
     */
    fun getDeleteConfirmation(displayName: String?): String {
        return context.getString(R.string.delete_map_object_confirmation, displayName)
    }

    fun getGeoFenceSettingTitle(): String {
        return context.getString(R.string.geofence_edit_title)
    }

    /**
     * Get the geo fence alert types.
     *
     * @return List or strings that represent the geo fence alert types.
     */
    fun getGeoFenceAlertTypes(): Array<String> {
        // Not cached, unlike the action list; every call reads the resource again.
        return context.resources.getStringArray(R.array.geo_fence_alert_types)
    }

    /**
     * Return a human readable formatted distance
     *
     * @param distanceInMeter distance in meters to transform
     * @return a human readable string
     */
    fun getFormattedDistance(distanceInMeter: Double): String {
        return DistanceUtils.formatDistance(distanceInMeter, context)
    }


    /**
     * Return the display text for the type of a location, or null
     *
     * @param location that contain the PlI to check the type
     * @return the display text of the location's pin type, or null
     *
     */
    fun getLocationTypeDisplayText(location: Pin): String? {
        return when (location.pinType) {
            Pin.PinType.EMERGENCY_BEACON -> context.getString(R.string.emergency_beacon_type)
            Pin.PinType.LOCATION_PERIODIC_SHARING_AUTO_GENERATED -> {
                // Produces the auto-PLI label followed by the frequency's short name in
                // parentheses.
                val pliFrequency = PliFrequency.fromFrequency(location.locationFrequencySharingIndex.toLong())
                context.getString(R.string.auto_pli_type) + " (" + PliFrequency.getShortName(context, pliFrequency) + ")"
            }
            Pin.PinType.OTHERS_LOCATION_PIN -> context.getString(R.string.one_time_location_share_type)
            Pin.PinType.MANUAL_PLI -> context.getString(R.string.manual_pli_type)
            Pin.PinType.COMMS_CHECK_PIN -> context.getString(R.string.comm_check_type)
            else -> null
        }
    }
}
