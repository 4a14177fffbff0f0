/*
 * Shows the map objects as a list, with a text view in place of the list when there are none, and
 * drives the options menu's clear-all action. A tap on a row asks the activity-shared MapViewModel
 * to zoom to that object and then navigates to the map. A long press and the clear-all item are
 * handed to MapObjectsViewModel. The visibility of the options menu follows the view model's
 * clearAllVisibilityLiveData, but only after a value arrives on menuIsReadyLiveData.
 * onCreateOptionsMenu inflates the menu and then calls onMenuReady.
 */
package com.taldera.map.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldera.base.ToolbarFragment
import com.taldera.base.bindingAdapter.OnItemClickListener
import com.taldera.base.bindingAdapter.OnItemLongClickListener
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogInfo
import com.taldera.map.R
import com.taldera.map.adapters.MapObjectAdapter
import com.taldera.map.models.MapObjectItem
import com.taldera.map.viewmodel.MapObjectsViewModel
import com.taldera.map.viewmodel.MapViewModel
import kotlinx.android.synthetic.main.fragment_map_objects.*
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * MapObjectsFragment is the Fragment responsible for showing the user a list of all the map objects placed
 * on the map
 */
class MapObjectsFragment : ToolbarFragment() {

    /**
     * MAP and CHAT are the only entry points; enums are Serializable, so bundleFor stores the
     * value as a Serializable under KEY_ENTRY_POINT.
     */
    enum class EntryPoint {
        MAP,
        CHAT
    }

    companion object {
        const val KEY_ENTRY_POINT = "entry_point"

        fun bundleFor(entryPoint: EntryPoint): Bundle {
            return bundleOf(KEY_ENTRY_POINT to entryPoint)
        }
    }

    /**
     * The first view model is scoped to this fragment; the second is shared with the host
     * activity, so a zoom request set here reaches the map screen.
     */
    private val mapObjectsViewModel: MapObjectsViewModel by viewModel()
    private val mapViewModel: MapViewModel by sharedViewModel()

    /**
     * This stays null until onActivityCreated builds it, hence the safe calls later on.
     */
    private var mapObjectAdapter: MapObjectAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rv_map_objects.run {
            layoutManager = LinearLayoutManager(context)
            mapObjectAdapter = MapObjectAdapter().apply {
                itemClickListener = object : OnItemClickListener<MapObjectItem> {
                    override fun onClick(view: View, data: MapObjectItem): Boolean {
                        // A row whose mapObject is null still navigates to the map, but without a
                        // zoom.
                        data.mapObject?.let { mapViewModel.zoomToMapObject(it) }
                        findNavController().navigate(R.id.action_mapObjectsFragment_to_mapFragment2)
                        return true
                    }
                }

                itemLongClickListener = object : OnItemLongClickListener<MapObjectItem> {
                    override fun onLongClick(view: View, data: MapObjectItem): Boolean {
                        mapObjectsViewModel.onMapObjectLongClick(data)
                        return true
                    }
                }
            }

            adapter = mapObjectAdapter
        }

        mapObjectsViewModel.run {
            // Each list update switches between the empty text and the list and tells the view
            // model whether clear-all should be visible.
            mapObjects.observe(viewLifecycleOwner, Observer<List<MapObjectItem>> {
                if (it.isEmpty()) {
                    noMapObjectsTextView.visibility = View.VISIBLE
                    rv_map_objects.visibility = View.GONE

                    mapObjectsViewModel.toggleClearAllMenuVisibility(false)
                } else {
                    noMapObjectsTextView.visibility = View.GONE
                    rv_map_objects.visibility = View.VISIBLE

                    mapObjectsViewModel.toggleClearAllMenuVisibility(true)
                }

                mapObjectAdapter?.submitList(it)
            })

            showDialog.observe(viewLifecycleOwner, Observer<DialogInfo> {
                // If the fragment is detached, activity is null and the dialog is dropped.
                activity?.let { activity -> AlertManager(activity).showGenericAlertDialog(it) }
            })

            // Inside run, this is the view model, so the observer gets the view model and the
            // fragment.
            menuIsReadyLiveData.observe(
                viewLifecycleOwner,
                ClearAllVisibilityObserver(
                    this,
                    this@MapObjectsFragment
                )
            )
        }
    }

    // Once the options menu is ready, starts following the clear-all visibility
    class ClearAllVisibilityObserver<T>(
        private val model: MapObjectsViewModel,
        private val fragment: MapObjectsFragment
    ) :
        Observer<T> {
        /**
         * A single observer instance is reused, so each later menu-ready value re-registers the
         * same observer with the same owner, which LiveData ignores rather than adding duplicates.
         */
        private val visibilityObserver = Observer<Boolean> { isVisible ->
            fragment.setMenuVisibility(isVisible)
        }

        /**
         * The menu-ready value itself is ignored; its arrival only starts the subscription.
         */
        override fun onChanged(clearAllVisible: T?) {
            model.clearAllVisibilityLiveData.observe(
                fragment.viewLifecycleOwner,
                visibilityObserver
            )
        }
    }

    /**
     * onMenuReady is called only after inflation, so the visibility updates it unlocks always
     * apply to a menu that exists.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_clear_map_objects, menu)
        mapObjectsViewModel.onMenuReady()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_clear_map_objects -> {
                mapObjectsViewModel.onClearMapObjectsSelected()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_map_objects, container, false)
    }
}
