package com.taldera.map.viewmodel

/**
 * UiMode Enum which handles if we're on a map mode, select region, downloading
 */
enum class UiMode {
    /**
     * Each value is one exclusive screen state: map shown, region selection, or downloading.
     */
    MAP_BOX_MAP_VISIBLE_MODE,
    SELECT_MAP_BOX_REGION_MODE,
    DOWNLOADING_MAP_BOX_MAP_MODE
}
