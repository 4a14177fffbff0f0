package com.taldera.map.models

import com.taldera.base.map.model.MapBoxOfflineRegion
import com.taldera.base.map.utils.MapSettings
import com.taldera.map.R

import java.util.Locale

/**
 * Model class representing an individual item in the download map RecyclerView
 * @param headerText is the text put in [MapDownloadViewStyle.DOWNLOADED_MAPS_HEADER] 's text
 * @param mapBoxOfflineRegion is the OfflineRegion object of this item, if any
 * @param mapDownloadViewStyle is the style of this item
 * @param mapSizeText is text representing the size of the map
 * @param downloadProgress is the download progress of [MapDownloadViewStyle.MAP_PACK]
 */
class MapDownloadItem(
        var headerText: String? = null,
        var mapBoxOfflineRegion: MapBoxOfflineRegion? = null,
        val mapDownloadViewStyle: MapDownloadViewStyle,
        var mapSizeText: String? = null,
        var downloadProgress: Int = 0,
        mapNameText: String? = null
) {

    /** Hold the map name, plus the map style derived from [mapBoxOfflineRegion] when it is set **/
    var mapNameText: String? = mapNameText
        get() =
            if (hasMapBoxOfflineRegion()) {
                // With a region set, "Home" reads as "Home - <map mode>", formatted in the default
                // locale. The stored name itself stays plain, and a null name prints as "null".
                String.format(Locale.getDefault(), "%s - %s", field, MapSettings.MapMode.getMapModeForStyle(mapBoxOfflineRegion!!.styleUrl))
            } else {
                field
            }

    fun hasMapBoxOfflineRegion(): Boolean = (mapBoxOfflineRegion != null)

    /**
     * Only EMPTY_SLOT rows use grey text; headers and map packs use white.
     */
    fun getMapNameTextColorResourceId(): Int = if (mapDownloadViewStyle == MapDownloadViewStyle.EMPTY_SLOT) {
        R.color.grey
    } else {
        R.color.white
    }

}
