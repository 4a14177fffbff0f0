/*
 * Deferred action that asks the map download view model to delete one captured offline MapBox
 * region when invoked.
 */
package app.map.items

import com.taldera.base.map.model.MapBoxOfflineRegion
import com.taldera.map.viewmodel.MapDownloadViewModel

internal class DeleteOfflineRegionAction(private val viewModel: MapDownloadViewModel, private val region: MapBoxOfflineRegion) : () -> Unit {

    override fun invoke() {
        viewModel.deleteOfflineMapBoxRegion(region)
    }
}
