/*
 * Reports the result of deleting one downloaded offline region back to MapDownloadViewModel.
 * Success and failure both hide the progress dialog and post a bottom toast using the name
 * captured before deletion. Success then rebuilds the map list. Failure logs the error and writes
 * that name back onto the region.
 */
package com.taldera.map.viewmodel

import com.taldera.android.sdk.logs.Logger
import com.taldera.base.map.model.MapBoxOfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegion

internal class DeleteOfflineRegionCallback(
    private val viewModel: MapDownloadViewModel,
    private val regionName: String?,
    private val region: MapBoxOfflineRegion
) : OfflineRegion.OfflineRegionDeleteCallback {

    override fun onDelete() {
        viewModel.progressDialogCommandData.postValue(
            ProgressDialogCommand(
                isShow = false
            )
        )
        viewModel.toastCommandEvent.postValue(
            ShowToastOnBottom(viewModel.repo.getDeleMapSuccessToast(regionName))
        )
        // Only success rebuilds the list; on error the list is left as it was.
        viewModel.refreshMapList()
    }

    override fun onError(error: String?) {
        Logger.w(error)
        region.name = regionName //set the original name back because this failed
        viewModel.progressDialogCommandData.postValue(
            ProgressDialogCommand(
                isShow = false
            )
        )
        viewModel.toastCommandEvent.postValue(
            ShowToastOnBottom(viewModel.repo.getDeleMapErrorToast(regionName))
        )
    }
}
