/*
 * Handles the confirm button of the rename-region dialog by passing the typed name and the
 * dialog's offline region to the download view model.
 */
package app.map.listeners

import android.content.DialogInterface
import android.widget.EditText

import com.taldera.base.extensions.showQuickToast
import com.taldera.map.R
import com.taldera.map.ui.MapDownloadFragment.EditRegionNameObserver
import com.taldera.map.viewmodel.ShowEditMapRegionNameDialog

class MapRegionNameClickListener(val nameInput: EditText, val dialog: ShowEditMapRegionNameDialog, val parent: EditRegionNameObserver): DialogInterface.OnClickListener {
    /**
     * When they click okay, try to save the new name.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val newName = nameInput.text.toString()
        // A name made only of whitespace, such as "  ", is rejected with a toast; any other name
        // is saved untrimmed.
        if(newName.trim().isNotEmpty())
            parent.mapDownloadFragment.viewModel.onEditMapRegionWithNewName(newName, dialog.mapBoxOfflineRegion)
        else {
            parent.fragment.context.showQuickToast(parent.mapDownloadFragment.getString(R.string.map_name_illegal))
        }
    }
}
