/*
 * Supplies the user-facing texts for offline map download, edit and delete flows. Every text is
 * read from the string resources of the given Context on each call. Functions insert a region name
 * into a formatted string, while properties return fixed texts.
 */
package com.taldera.map.repos

import android.content.Context
import com.taldera.map.R

class MapDownloadRepository(val context: Context) {
    /* Access to Strings resources */

    fun getEditOrDeleteMessage(offlineRegionName: String?): String {
        // The region name fills the format argument of the resource string.
        return context.getString(R.string.edit_or_delete_map_region_dialog_message, offlineRegionName)
    }

    /**
     * These are getters, so each read does a fresh resource lookup and nothing is cached.
     */
    val editMapRegionText: String
        get() = context.getString(R.string.edit_map_region_button)

    val deleteMapboxMapText: String
        get() = context.getString(R.string.deleting_map_box_map)

    fun getDeleteMapRegionMessage(name: String?): String {
        return context.getString(R.string.delete_map_region_dialog_message, name)
    }

    val deleteMapConfirmText: String
        get() = context.getString(R.string.delete_map_confirmation)

    val deleteMapRegionText: String
        get() = context.getString(R.string.delete_map_confirmation)

    val offlineDownloadFailedMessage: String
        get() = context.getString(R.string.map_download_failed)

    val offlineDownloadFailedMessageTitle: String
        get() = context.getString(R.string.error_title)

    /**
     * The name fills the toast's format argument, and the error toast below works the same way.
     */
    fun getDeleMapSuccessToast(name: String?): String {
        return context.getString(R.string.deleting_map_successful_toast, name)
    }

    fun getDeleMapErrorToast(name: String?): String {
        return context.getString(R.string.deleting_map_error_toast, name)
    }

    /**
     * The tile-limit message and its title come from separate resources, so a dialog can show them
     * as text and heading.
     */
    val tileCountLimitExceededMessage: String
        get() = context.getString(R.string.map_box_tile_limit_exceeded)

    val tileLimitExceededTitle: String
        get() = context.getString(R.string.map_box_tile_limit_exceeded_error_title)
}
