/*
 * Shows or hides the clear-map-objects menu item as the observed Boolean changes; nothing happens
 * while the fragment has no menu.
 */
package app.map.listeners

import androidx.lifecycle.Observer

import com.taldera.map.R
import com.taldera.map.ui.MapObjectsFragment

class MapObjectsClearVisibilityObserver(val parent: MapObjectsFragment) : Observer<Boolean> {
    override fun onChanged(isVisible: Boolean) {
        parent.menu?.findItem(R.id.action_clear_map_objects)?.isVisible = isVisible
    }
}
