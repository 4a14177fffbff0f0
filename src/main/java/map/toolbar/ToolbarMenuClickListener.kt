/*
 * Routes clicks on the map toolbar's popup menu to the toolbar's menu listener, calling one
 * callback for each of five known item ids.
 */
package map.toolbar

import android.view.MenuItem
import android.widget.PopupMenu
import com.taldera.map.R
import com.taldera.map.view.MapToolbar

class ToolbarMenuClickListener(private val toolbar: MapToolbar): PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        val listener = toolbar.toolbarMenuListener
        // When no listener is set, returning false reports the click as unhandled.
        if (listener == null) {
            return false
        }
        // A null menu item throws here, and ids outside the five listed are ignored but still
        // return true.
        when (menuItem!!.itemId) {
            R.id.action_toggle_map -> toolbar.toolbarMenuListener?.onToggleMapMenuItemClicked()
            R.id.action_download_map -> toolbar.toolbarMenuListener?.onDownloadMapMenuItemClicked()
            R.id.action_my_maps -> toolbar.toolbarMenuListener?.onMyMapsMenuItemClicked()
            R.id.action_my_map_objects -> toolbar.toolbarMenuListener?.onMyMapObjectsItemClicked()
            R.id.action_my_settings -> toolbar.toolbarMenuListener?.onMapSettingItemClicked()
        }
        return true
    }
}
