/*
 * Shows the download list held by MapDownloadViewModel and carries out the commands it posts. List
 * and item refreshes go to MapDownloadsAdapter. Dialogs and the progress dialog go to
 * AlertManager, toasts go to the context, and a rename request opens a text dialog. The adapter's
 * clicks reach the view model only when an item is present. Opening a region writes the map mode
 * and camera action into the activity-scoped MapViewModel before the map screen is shown.
 * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.taldera.map.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.map.listeners.MapRegionNameClickListener
import com.taldera.base.ToolbarFragment
import com.taldera.base.extensions.showToastInBottom
import com.taldera.base.managers.AlertManager
import com.taldera.base.map.utils.MapSettings
import com.taldera.map.R
import com.taldera.map.adapters.MapDownloadsAdapter
import com.taldera.map.models.MapDownloadItem
import com.taldera.map.viewmodel.MapDownloadViewModel
import com.taldera.map.viewmodel.MapViewModel
import com.taldera.map.viewmodel.RefreshItem
import com.taldera.map.viewmodel.RefreshList
import com.taldera.map.viewmodel.ShowEditMapRegionNameDialog
import com.taldera.map.viewmodel.ShowToastOnBottom
import kotlinx.android.synthetic.main.fragment_map_download.*
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * The offline maps: downloaded regions, downloads in progress and free slots. A tap opens the region on the map, a
 * long press offers to rename or delete it.
 */
class MapDownloadFragment : ToolbarFragment(), MapDownloadsAdapter.MapDownloadsAdapterListener {

    /**
     * This view model is scoped to the fragment. mapViewModel comes from the activity, so values
     * written to it outlive this screen.
     */
    internal val viewModel by viewModel<MapDownloadViewModel>()
    private val mapViewModel by sharedViewModel<MapViewModel>()

    /**
     * The fragment is passed as listener, so the adapter's clicks arrive at onMapPackClicked and
     * onMapPackLongClicked.
     */
    private val mapDownloadsAdapter = MapDownloadsAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_map_download, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // One AlertManager serves all dialog observers, so the progress dialog is dismissed by the
        // same instance that showed it.
        val alertManager = AlertManager(requireActivity())

        mapDownloadsRecyclerView.layoutManager = LinearLayoutManager(context)
        mapDownloadsRecyclerView.adapter = mapDownloadsAdapter

        // RefreshList replaces the adapter's whole data. RefreshItem redraws one row, found by
        // indexOf in the current data, so its item must come from the last list handed over.
        viewModel.listCommand.observe(viewLifecycleOwner, Observer { command ->
            when (command) {
                is RefreshList -> mapDownloadsAdapter.data = command.downloadList
                is RefreshItem -> mapDownloadsAdapter.notifyItemChanged(mapDownloadsAdapter.data.indexOf(command.downloadItem))
            }
        })
        viewModel.dialogCommands.observe(viewLifecycleOwner, Observer { alertManager.showGenericAlertDialog(it) })
        viewModel.toastCommand.observe(viewLifecycleOwner, Observer { command ->
            if (command is ShowToastOnBottom) context?.showToastInBottom(command.toast, Toast.LENGTH_SHORT)
        })
        viewModel.progressDialogCommand.observe(viewLifecycleOwner, Observer { command ->
            if (command.isShow) {
                // A null message is shown as empty text.
                alertManager.showIndefiniteProgressDialog(message = command.message.orEmpty(), isCancelable = command.cancelable)
            } else {
                alertManager.dismissIndefiniteProgressDialog()
            }
        })
        // requireView works here because onActivityCreated runs after onCreateView has returned
        // the view.
        viewModel.showEditMapRegionNameDialog.observe(viewLifecycleOwner, EditRegionNameObserver(this, requireView()))
        // The map opens on the region, in the style it was downloaded with.
        viewModel.moveToOfflineRegion.observe(viewLifecycleOwner, Observer { command ->
            command.styleURL?.let { mapViewModel.mapMode = MapSettings.MapMode.getMapModeForStyle(it) }
            // The camera action is stored before navigating, so it is already in the shared model
            // when the map screen appears.
            mapViewModel.cameraActionLiveDataMutable.value = command.cameraAction
            // popBackStack returns to a map screen already on the back stack. If none is there, it
            // returns false and a new map screen is opened instead.
            if (!findNavController().popBackStack(R.id.mapFragment, false)) findNavController().navigate(R.id.mapFragment)
        })
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from another screen, calls resume on the view model.
        viewModel.resume()
    }

    /**
     * The adapter may pass null, and such a click is ignored, as is a null long click below.
     */
    override fun onMapPackClicked(mapDownloadItem: MapDownloadItem?) {
        mapDownloadItem?.let { viewModel.onMapPackClicked(it) }
    }

    override fun onMapPackLongClicked(mapDownloadItem: MapDownloadItem?) {
        mapDownloadItem?.let { viewModel.onMapPackLongClicked(it) }
    }

    /**
     * Shows the rename dialog for a region; [fragment] is the screen's view, whose context the dialog's toast uses.
     */
    class EditRegionNameObserver(val mapDownloadFragment: MapDownloadFragment, val fragment: View) :
        Observer<ShowEditMapRegionNameDialog> {
        /**
         * Each command builds a new dialog whose input starts with the region's current name. Save
         * passes the input, the command and this observer to MapRegionNameClickListener, and
         * Cancel only closes the dialog.
         */
        override fun onChanged(dialog: ShowEditMapRegionNameDialog) {
            // The layout is inflated with no parent because the dialog holds it, and its root must
            // be an EditText or the cast fails.
            val nameInput = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_text_input, null) as EditText
            nameInput.setText(dialog.mapBoxOfflineRegion.name)
            AlertDialog.Builder(fragment.context)
                .setTitle(R.string.edit_name)
                .setView(nameInput)
                .setPositiveButton(R.string.save_button_text, MapRegionNameClickListener(nameInput, dialog, this))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
