/*
 * Prepares the shape bottom sheet's list by reusing the fragment's shared map object adapter. It
 * binds a click listener tied to this dialog, attaches the adapter to the recycler view, then
 * submits the observed items.
 */
package app.conversation.callbacks

import android.app.Dialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldera.map.models.MapObjectItem
import com.taldera.melmelor.conversation.view.fragment.ShapeItemClickListener

class ShapeListSetup(
    val owner: ShapeSheetObserver,
    val items: List<MapObjectItem>
) : (Dialog, RecyclerView) -> Unit {
    override fun invoke(dialog: Dialog, recyclerView: RecyclerView) {
        // The listener is replaced each time a sheet is prepared, so clicks refer to the dialog
        // currently showing.
        owner.fragment.mapObjectAdapter.setItemClickListener(ShapeItemClickListener(this, dialog))
        recyclerView.layoutManager = LinearLayoutManager(owner.fragment.activity)
        recyclerView.adapter = owner.fragment.mapObjectAdapter
        owner.fragment.mapObjectAdapter.submitList(items)
    }
}
