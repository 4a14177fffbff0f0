/*
 * Lists the three row kinds shown in the map download list.
 */
package com.taldera.map.models

enum class MapDownloadViewStyle {
    DOWNLOADED_MAPS_HEADER, EMPTY_SLOT, MAP_PACK
}
