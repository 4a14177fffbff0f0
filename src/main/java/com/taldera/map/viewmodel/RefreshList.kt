/*
 * A DisplayListCommand holding a list of MapDownloadItem; the type also accepts an empty list.
 */
package com.taldera.map.viewmodel

import com.taldera.map.models.MapDownloadItem

data class RefreshList(val downloadList: List<MapDownloadItem>) : DisplayListCommand()
