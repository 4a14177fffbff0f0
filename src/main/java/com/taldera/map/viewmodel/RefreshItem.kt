/*
 * A DisplayListCommand holding one MapDownloadItem; two instances are equal when their items are
 * equal.
 */
package com.taldera.map.viewmodel

import com.taldera.map.models.MapDownloadItem

data class RefreshItem(val downloadItem: MapDownloadItem) : DisplayListCommand()
