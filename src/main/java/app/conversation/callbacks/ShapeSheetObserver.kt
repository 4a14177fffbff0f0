/*
 * Watches map object lists and ignores empty ones. With no sheet shown and shape selection active,
 * it opens a bottom sheet; otherwise it pushes the items into the shared adapter.
 */
package app.conversation.callbacks

import androidx.lifecycle.Observer
import com.taldera.map.models.MapObjectItem
import com.taldera.melmelor.conversation.view.fragment.BottomItemListSheet
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment

class ShapeSheetObserver(val fragment: ConversationFragment) : Observer<List<MapObjectItem>> {
    override fun onChanged(items: List<MapObjectItem>) {
        if (items.isNotEmpty()) {
            // The tag lookup stops a second sheet from opening while one is shown. The else branch
            // then refreshes the open list. It also runs when selection is off, updating the
            // adapter without showing anything.
            if (fragment.childFragmentManager
                    .findFragmentByTag("BottomItemListSheet") == null && fragment.isSelectingShape
            ) {
                val sheet = BottomItemListSheet(
                    onPrepareList = ShapeListSetup(this, items),
                    onDismiss = ClearShapeSheetFlag(this)
                )
                sheet.showOnce(fragment.childFragmentManager, "BottomItemListSheet")
            } else {
                fragment.mapObjectAdapter.submitList(items)
            }
        }
    }
}
