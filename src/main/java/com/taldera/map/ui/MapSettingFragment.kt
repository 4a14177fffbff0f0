/*
 * Shows the map settings screen and forwards each row tap to a view model shared with the host
 * activity. The fragment only renders what that view model emits: counts and the unit label go
 * into text views, navigation commands open other destinations, and dialog requests build alert
 * dialogs. Dialog choices are handed to listener classes together with small wrappers that hold
 * this fragment. Listeners and observers are attached in onActivityCreated, once the inflated
 * views exist, and data is re-requested on each resume.
 */
package com.taldera.map.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.map.listeners.UnitsSelectedListener
import app.map.listeners.VisibilityDialogConfirmListener
import app.map.listeners.VisibilityDialogDismissListener
import app.map.listeners.VisibilityItemClickListener
import com.taldera.base.ToolbarFragment
import com.taldera.base.extensions.showCustomToast
import com.taldera.map.R
import com.taldera.map.viewmodel.MapSettingsViewModel
import com.taldera.map.viewmodel.NavigateToMapDownloadsPage
import com.taldera.map.viewmodel.NavigateToMapObjectsPage
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_map_settings.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class MapSettingFragment : ToolbarFragment() {

    /**
     * Because Koin's sharedViewModel scopes this to the activity, other fragments in the same
     * activity get this same instance and its state.
     */
    val viewModel by sharedViewModel<MapSettingsViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners and observers need the inflated views and viewLifecycleOwner, both of which
        // exist by this point.
        setupListeners()
        setupObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_map_settings, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so counts are requested again after returning from another page.
        viewModel.fetchingData()
    }

    private fun setupListeners() {
        rowVisiblePinsTypeLayout.setOnClickListener {
            viewModel.getAllVisibilitySettings()
        }
        rowDownloadedMapsCountLayout.setOnClickListener {
            viewModel.onMapDownloadClicked()
        }
        rowMapObjectsCountLayout.setOnClickListener {
            viewModel.onMapObjectCountClicked()
        }
        rowMapUnitsTypeLayout.setOnClickListener {
            viewModel.onUnitsClicked()
        }
    }

    private fun setupObservers() {
        viewModel.let {
            // Tied to viewLifecycleOwner, so observers are removed when the view is destroyed and
            // are not stacked when it is recreated.
            it.offlineMapCount.observe(viewLifecycleOwner, Observer {
                downloadedMapsCountTextView.text = it.toString()
            })
            it.mapObjectCount.observe(viewLifecycleOwner, Observer {
                mapObjectsCountTextView.text = it.toString()
            })
            it.mapUnitType.observe(viewLifecycleOwner, Observer {
                mapUnitsTypeTextView.text = it
            })
            // Inside this lambda `it` is the emitted dialog data, which shadows the view model's
            // `it`.
            it.showMapUnitDialog.observe(viewLifecycleOwner, Observer {
                // No dialog is shown if the fragment is not attached to an activity.
                activity?.let { activity ->
                    AlertDialog.Builder(activity).setTitle(it.title).setSingleChoiceItems(
                        it.choices,
                        it.selectedIndex,
                        UnitsSelectedListener(UnitsDialogObserver(this), it)
                    ).setPositiveButton(
                        it.positiveButton,
                        null
                    ).create().show()
                }
            })

            it.navigationCommands.observe(viewLifecycleOwner, Observer {
                // Any other command type falls through without doing anything.
                when (it) {
                    is NavigateToMapObjectsPage -> {
                        findNavController().navigate(R.id.mapObjectsFragment)
                    }
                    is NavigateToMapDownloadsPage -> {
                        findNavController().navigate(R.id.mapDownloadFragment)
                    }
                }
            })

            it.toastInfo.observe(viewLifecycleOwner, Observer {
                // Skipped when the fragment has no context.
                context?.showCustomToast(it)
            })

            it.visibilitySettingsDialog.observe(viewLifecycleOwner, Observer { showDialogDetails ->
                showDialogDetails?.let {

                    // The three parallel collections share indices: with three settings,
                    // choices[1], selectedValues[1] and list[1] all describe the second setting.
                    val list = showDialogDetails.visibilitySettings.toList()

                    val choices = list.map {
                        it.text
                    }.toTypedArray()

                    val selectedValues = list.map {
                        it.isVisible
                    }.toBooleanArray()

                    // Shared between the dialog listeners so they see each other's updates
                    val saveChanges = Ref.BooleanRef()
                    // Starts false on each new dialog, and the confirm and dismiss listeners
                    // receive this same instance.
                    saveChanges.element = false

                    context?.let {
                        val dialog = AlertDialog.Builder(it)
                            .setTitle(R.string.map_settings_visible)
                            .setMultiChoiceItems(
                                choices,
                                selectedValues,
                                null
                            )
                            .setPositiveButton(
                                getString(R.string.action_done),
                                VisibilityDialogConfirmListener(
                                    choices,
                                    selectedValues,
                                    list,
                                    saveChanges,
                                    VisibilityDialogHandler(this)
                                )
                            )
                            .setOnDismissListener(
                                VisibilityDialogDismissListener(
                                    choices, selectedValues, list, saveChanges, VisibilityDialogHandler(this)
                                )
                            ).create()

                        // Read after create(), once the dialog's content, including its list view,
                        // has been built.
                        val alertController = dialog.listView

                        // A separate flag that only the item click listener receives.
                        val visibleItemClicked = Ref.BooleanRef()
                        visibleItemClicked.element = false

                        // Replaces any click listener the dialog put on its list, so each tap on a
                        // row goes to this listener.
                        alertController.onItemClickListener =
                            VisibilityItemClickListener(
                                alertController,
                                visibleItemClicked,
                                choices,
                                selectedValues,
                                list,
                                saveChanges,
                                VisibilityDialogHandler(this)
                            )
                        dialog.show()
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Lets the unit dialog's listener reach the view model of the fragment that showed it.
     */
    class UnitsDialogObserver(@JvmField val fragment: MapSettingFragment)

    /**
     * Lets the visibility dialog's listeners reach the view model of the fragment that showed it.
     */
    class VisibilityDialogHandler(val fragment: MapSettingFragment)
}
