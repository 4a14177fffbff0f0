/*
 * Turns offline-region download callbacks into values posted on the MapViewModel's LiveData
 * streams for dialogs, toolbar progress, coach marks and toasts. The tile-limit, error and
 * completion callbacks end by calling resetOfflineDownload, and the tile-limit path first cancels
 * the download through offlineRegionManager. A retry posts an error dialog, and the next progress
 * update replaces it.
 */
package com.taldera.map.viewmodel

import com.taldera.base.map.utils.MapRegionDownloader
import com.taldera.map.R
import com.mapbox.mapboxsdk.offline.OfflineRegion

class MapViewModelRegionDownloadListener(private val viewModel: MapViewModel) : MapRegionDownloader.MapRegionDownloadListener {
    override fun onMapBoxTileCountLimitExceeded() {
        viewModel.offlineRegionManager.cancelDownload(viewModel.mapRegionDownloader)
        viewModel.resetOfflineDownload()
        viewModel.dialogCommands.postValue(DownloadErrorDialog(
            R.string.map_box_tile_limit_exceeded_error_title,
            R.string.map_box_tile_limit_exceeded)
        )
    }

    override fun onDownloadRetrying() {
        viewModel.dialogCommands.postValue(DownloadErrorDialog(R.string.no_internet_msg, R.string.offline_map_box_download_retry))
    }

    override fun onError() {
        viewModel.dialogCommands.postValue(DownloadErrorDialog(R.string.error_title, R.string.offline_map_box_download_failed))
        viewModel.resetOfflineDownload()
    }

    override fun onDownloadProgressUpdated(progress: Int) {
        viewModel.toolbarCommands.postValue(ShowDownloadProgress(progress))
        // The coach mark text comes from the repository and depends on the current progress value.
        viewModel.coachMarkEvents.postValue(ShowAndHideCoachMark(true, viewModel.mapRepository.getOfflineDownloadCoachMark(progress)))
        // An error dialog with zero resource ids is posted on each progress update and replaces
        // any retry dialog posted earlier.
        viewModel.dialogCommands.postValue(DownloadErrorDialog(0, 0))
        // This throws if mapRegionDownloader is null when a progress update arrives.
        viewModel.mapRegionDownloader!!.stopInternetDisconnectRunnable()
    }

    override fun onDownloadCompleted(offlineRegion: OfflineRegion?) {
        viewModel.toastEvents.postValue(ShowDownloadCompleteMessage(R.string.offline_map_box_download_complete))
        //hide coach mark
        viewModel.coachMarkEvents.postValue(ShowAndHideCoachMark(false))
        viewModel.resetOfflineDownload()
    }

}
