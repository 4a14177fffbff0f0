/*
 * Builds the offline map download screen's list and turns user actions into commands for the view.
 * refreshMapList assembles a header, one item per downloaded region, one item per in-progress
 * downloader, and empty slots up to MAX_MAPBOX_SLOT_COUNT, then posts the whole list. Each
 * downloader gets a fresh progress listener that later posts single-item refreshes. Clicks, long
 * clicks, renames and deletes post dialogs, toasts, camera moves and progress-dialog states
 * through the LiveData fields the view observes. resume registers the region load listener and
 * onCleared removes it; a load result either rebuilds the list or posts a failure dialog.
 */
package com.taldera.map.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.managers.DialogInfo
import com.taldera.base.managers.DialogType
import com.taldera.base.managers.MapBoxOfflineRegionManager
import com.taldera.base.map.model.MapBoxOfflineRegion
import com.taldera.base.map.utils.MapRegionDownloader
import com.taldera.map.R
import com.taldera.map.models.MapDownloadItem
import com.taldera.map.models.MapDownloadViewStyle
import com.taldera.map.repos.MapDownloadRepository
import com.mapbox.mapboxsdk.offline.OfflineRegion

/**
 * Gets the offline map data and passes it on to the view
 */
internal class MapDownloadViewModel(
    val context: Context,
    val mapBoxOfflineRegionManager: MapBoxOfflineRegionManager,
    val repo: MapDownloadRepository
) : ViewModel() {

    //region Commands

    private val dialogCommandEvent = SingleLiveEvent<DialogInfo>()
    /**
     * Carries either a whole-list RefreshList or a single-item RefreshItem, both posted from
     * refreshMapList.
     */
    private val listCommandEvent = SingleLiveEvent<DisplayListCommand>()
    /**
     * Internal rather than private so DeleteOfflineRegionCallback can post its toast here.
     */
    internal val toastCommandEvent = SingleLiveEvent<ToastCommand>()
    private val showEditRegionNameDialogEvent = SingleLiveEvent<ShowEditMapRegionNameDialog>()
    private val zoomToOfflineRegionEvent = SingleLiveEvent<ZoomToOfflineRegion>()
    /**
     * A plain MutableLiveData, so its latest show or hide state is redelivered to observers that
     * attach later; it is internal so the delete callback can hide the dialog.
     */
    internal val progressDialogCommandData = MutableLiveData<ProgressDialogCommand>()

    /**
     * The read-only views below expose the private events, so posting stays within this class and
     * the delete callback.
     */
    val dialogCommands: LiveData<DialogInfo> = dialogCommandEvent
    val listCommand: LiveData<DisplayListCommand> = listCommandEvent
    val toastCommand: LiveData<ToastCommand> = toastCommandEvent
    val showEditMapRegionNameDialog: LiveData<ShowEditMapRegionNameDialog> =
        showEditRegionNameDialogEvent
    val moveToOfflineRegion: LiveData<ZoomToOfflineRegion> = zoomToOfflineRegionEvent
    val progressDialogCommand: LiveData<ProgressDialogCommand> =
        progressDialogCommandData

    //endregion Commands

    //region Constants

    val MAX_MAPBOX_SLOT_COUNT: Int = 4
    /**
     * Subtracted from the list size to count used slots, because the list always starts with
     * exactly one header item.
     */
    val DOWNLOADED_MAPS_HEADER_COUNT: Int = 1
    /**
     * Divisor for region sizes; the result is cut to a whole number, so 3,670,016 bytes shows as 3
     * MB.
     */
    val BYTES_PER_MB: Int = 1024 * 1024

    //endregion Constants

    val offlineRegionLoadListener: (Boolean) -> Unit = {

        if (it) {
            // A successful load rebuilds the whole list so newly loaded regions appear.
            refreshMapList()
        } else {
            // A failed load reuses the same download-failed title and message as a failed
            // download.
            dialogCommandEvent.postValue(
                DialogInfo(
                    dialogType = DialogType.SINGLE_BUTTON,
                    title = repo.offlineDownloadFailedMessageTitle,
                    message = repo.offlineDownloadFailedMessage,
                    positiveText = context.getString(android.R.string.ok)
                )
            )
        }
    }

    /** One wrapper, so that remove finds what add registered. */
    private val regionLoadListener =
        MapBoxOfflineRegionManager.OfflineRegionLoadListener(offlineRegionLoadListener)

    /**
     * Each time this is called refresh the entire map list, including downloaded maps
     */
    internal fun refreshMapList() {

        // Items are added in a fixed order: header, downloaded regions, in-progress downloads,
        // then empty slots.
        val mapDownloadItemList = mutableListOf<MapDownloadItem>()

        //Downloaded Maps Header
        val downloadedMapBoxRegions = mapBoxOfflineRegionManager.getMapBoxOfflineRegions()
        // The header text is formatted with the downloaded region count and the slot maximum, for
        // example 2 and 4.
        val downLoadedMapsHeader = MapDownloadItem(
            headerText = context.getString(
                R.string.downloaded_maps_header_text,
                downloadedMapBoxRegions.size, MAX_MAPBOX_SLOT_COUNT
            ),
            mapDownloadViewStyle = MapDownloadViewStyle.DOWNLOADED_MAPS_HEADER
        )
        mapDownloadItemList.add(downLoadedMapsHeader)

        // Downloaded Maps
        downloadedMapBoxRegions
            .map {
                // The item keeps a reference to its region, which the click, long-click and delete
                // paths read back.
                MapDownloadItem(
                    mapBoxOfflineRegion = it,
                    mapNameText = it.name,
                    mapDownloadViewStyle = MapDownloadViewStyle.MAP_PACK,
                    mapSizeText = context
                        .getString(R.string.map_size_mb, (it.byteSize / BYTES_PER_MB).toInt())
                )
            }.also(mapDownloadItemList::addAll)

        // Now remove all listeners
        mapBoxOfflineRegionManager.mapRegionDownloaderList
            .forEach { it.setMapRegionDownloadListener(null) }

        // In progress downloads
        mapBoxOfflineRegionManager.mapRegionDownloaderList
            .map {
                // Each downloader gets a new item and a new listener bound to that item. This
                // replaces the listener cleared above, so later updates change the item in the
                // list posted now rather than one from an earlier rebuild.
                val mapDownloadItem = MapDownloadItem(
                    mapNameText = it.getRegionName(),
                    mapDownloadViewStyle = MapDownloadViewStyle.MAP_PACK,
                    mapSizeText = "${it.downloadProgress}%",
                    downloadProgress = it.downloadProgress
                )

                val mapRegionDownloadListener = object : MapRegionDownloader.MapRegionDownloadListener {

                    override fun onDownloadProgressUpdated(progressInPercent: Int) {

                        // The item is changed in place, and the same instance is posted so the
                        // view can refresh that single row.
                        mapDownloadItem.apply {
                            downloadProgress = progressInPercent
                            mapSizeText = "$progressInPercent%"
                        }

                        listCommandEvent.postValue(RefreshItem(mapDownloadItem))
                    }

                    override fun onDownloadCompleted(
                        mapBoxOfflineRegion: OfflineRegion?
                    ) {
                        // Completion leaves the item untouched and only asks the manager to reload
                        // its regions.
                        mapBoxOfflineRegionManager.loadOfflineRegions()
                    }

                    override fun onError() {
                        // The progress text is replaced by the error text, the row is refreshed,
                        // and a failure dialog follows.
                        mapDownloadItem.apply {
                            mapSizeText = context.getString(R.string.map_item_download_error_text)
                        }
                        listCommandEvent.postValue(RefreshItem(mapDownloadItem))
                        dialogCommandEvent.postValue(
                            DialogInfo(
                                dialogType = DialogType.SINGLE_BUTTON,
                                title = repo.offlineDownloadFailedMessageTitle,
                                message = repo.offlineDownloadFailedMessage,
                                positiveText = context.getString(android.R.string.ok)
                            )
                        )
                    }

                    override fun onDownloadRetrying() {
                        // Unlike onError, no RefreshItem is posted here, so the error text appears
                        // only when the row is next refreshed.
                        mapDownloadItem.mapSizeText = context.getString(R.string.map_item_download_error_text)
                        dialogCommandEvent.postValue(
                            DialogInfo(
                                dialogType = DialogType.SINGLE_BUTTON,
                                title = repo.offlineDownloadFailedMessageTitle,
                                message = repo.offlineDownloadFailedMessage,
                                positiveText = context.getString(android.R.string.ok)
                            )
                        )
                    }

                    override fun onMapBoxTileCountLimitExceeded() {
                        // No dialogType is passed here, unlike the other dialogs in this class, so
                        // DialogInfo's default applies.
                        dialogCommandEvent.postValue(
                            DialogInfo(
                                title = repo.tileLimitExceededTitle,
                                message = repo.tileCountLimitExceededMessage,
                                positiveText = context.getString(android.R.string.ok)
                            )
                        )
                    }
                }

                it.setMapRegionDownloadListener(mapRegionDownloadListener)
                // The item is returned from the map call, so in-progress items are added after the
                // downloaded ones.
                mapDownloadItem

            }.also(mapDownloadItemList::addAll)

        // Worked example: one downloaded region and one active download give a list size of 3, so
        // 2 slots are used and 2 are free.
        val usedSlotCount = mapDownloadItemList.size - DOWNLOADED_MAPS_HEADER_COUNT
        val freeSlotCount = MAX_MAPBOX_SLOT_COUNT - usedSlotCount

        // A free count of zero or less gives an empty range, so no slots are added. Numbering
        // continues after the used slots: with 2 used, the loop adds slots 3 and 4.
        for (slotNumber in 1..freeSlotCount) {

            val emptyMapSlot = MapDownloadItem(
                mapNameText = context.getString(R.string.slot_number, usedSlotCount + slotNumber),
                mapDownloadViewStyle = MapDownloadViewStyle.EMPTY_SLOT
            )

            mapDownloadItemList.add(emptyMapSlot)
        }

        // The list is posted once, after every item and listener is in place.
        listCommandEvent.postValue(RefreshList(mapDownloadItemList))
    }

    internal fun deleteOfflineMapBoxRegion(mapBoxOfflineRegion: MapBoxOfflineRegion) {
        // The name is read before deleting so the callback can show it in toasts and restore it on
        // failure.
        val regionName = mapBoxOfflineRegion.name
        // The progress dialog is shown before the delete starts; DeleteOfflineRegionCallback hides
        // it in both outcomes.
        progressDialogCommandData.postValue(
            ProgressDialogCommand(true, repo.deleteMapboxMapText)
        )
        mapBoxOfflineRegionManager.deleteOfflineRegion(
            mapBoxOfflineRegion,
            DeleteOfflineRegionCallback(this, regionName, mapBoxOfflineRegion)
        )
    }

    fun onEditMapRegionWithNewName(
        newRegionName: String?,
        mapBoxOfflineRegion: MapBoxOfflineRegion
    ) {
        // The name is set on the region object, and the list is rebuilt so the row shows the new
        // name.
        mapBoxOfflineRegion.name = newRegionName
        refreshMapList()
    }

    fun onMapPackClicked(downloadItem: MapDownloadItem) {

        val mapBoxOfflineRegion = downloadItem.mapBoxOfflineRegion
        // Items without a region, such as in-progress or empty-slot items, still post a zoom
        // event, but with null bounds and a null style URL.
        val offlineRegion = mapBoxOfflineRegion?.offlineRegion

        zoomToOfflineRegionEvent.postValue(
            ZoomToOfflineRegion(
                cameraAction = MoveCamera(
                    latLngBounds = offlineRegion?.definition?.bounds,
                    padding = 50
                ),
                styleURL = mapBoxOfflineRegion?.styleUrl
            )
        )
    }

    fun onMapPackLongClicked(downloadItem: MapDownloadItem) {

        // Long clicks on items without a region do nothing.
        if (downloadItem.hasMapBoxOfflineRegion()) {

            // Picking delete opens a second confirmation dialog, and only its positive button
            // calls deleteOfflineMapBoxRegion. Picking edit asks the view to show the rename
            // dialog.
            downloadItem.mapBoxOfflineRegion?.let { mapBoxOfflineRegion ->

                dialogCommandEvent.postValue(
                    DialogInfo(
                        dialogType = DialogType.DOUBLE_BUTTONS,
                        message = repo.getEditOrDeleteMessage(mapBoxOfflineRegion.name),
                        cancelAble = true,
                        positiveText = repo.editMapRegionText,
                        onPositive = {
                            showEditRegionNameDialogEvent.postValue(
                                ShowEditMapRegionNameDialog(
                                    mapBoxOfflineRegion
                                )
                            )
                        },
                        negativeText = repo.deleteMapRegionText,
                        onNegative =  {
                            dialogCommandEvent.postValue(
                                DialogInfo(
                                    dialogType = DialogType.DOUBLE_BUTTONS,
                                    message = repo.getDeleteMapRegionMessage(mapBoxOfflineRegion.name),
                                    cancelAble = true,
                                    positiveText = repo.deleteMapConfirmText,
                                    onPositive = { deleteOfflineMapBoxRegion(mapBoxOfflineRegion) },
                                    negativeText = context.getString(R.string.cancel)
                                )
                            )
                        }
                    )
                )
            }
        }
    }

    fun resume() {
        // Removing before adding stops repeated resume calls from stacking registrations.
        mapBoxOfflineRegionManager.removeOfflineRegionLoadListener(regionLoadListener)
        mapBoxOfflineRegionManager.addOfflineRegionLoadListener(regionLoadListener)
        // Rebuilding here also reattaches fresh progress listeners to every active downloader.
        refreshMapList()
    }

    override fun onCleared() {
        // The manager stops holding a listener that refers to this cleared ViewModel.
        mapBoxOfflineRegionManager.removeOfflineRegionLoadListener(regionLoadListener)
        super.onCleared()
    }
}
