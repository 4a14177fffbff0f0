/*
 * Adapts a plain callback to the offline region load listener, forwarding the success flag
 * unchanged.
 */
package app.map.items

import com.taldera.base.managers.MapBoxOfflineRegionManager

class RegionsLoadedListener(private val callback: (Boolean) -> Unit): MapBoxOfflineRegionManager.OfflineRegionLoadListener {

    override fun onRegionsLoaded(success: Boolean) {
        callback(success)
    }
}
