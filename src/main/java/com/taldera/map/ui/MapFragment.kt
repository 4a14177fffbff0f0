/*
 * Hosts a Mapbox map in a child SupportMapFragment and turns the LiveData streams of the shared
 * map, detail, settings, connection and outgoing-message view models into toolbar states, dialogs,
 * toasts, coach marks, side panels and map layers. Setup runs in order: onCreate builds the GPS
 * connectivity receiver, onActivityCreated registers it, adds the map, wires listeners and starts
 * every observer against the view lifecycle, and onResume attaches a GPS location observer that
 * onPause removes. User input mostly flows back into MapViewModel, whose commands come back here
 * as observed values. When the view is destroyed the camera position is saved and the receiver is
 * unregistered, and it is destroyed in onDestroy.
 */
package com.taldera.map.ui

import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.map.listeners.MapClickListener
import app.map.listeners.MapStyleLoadedAction
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.transport.GTConnectionState
import com.taldera.base.DrawerHost
import com.taldera.base.ToolbarFragment
import com.taldera.base.broadcasts.GpsConnectivityReceiver
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.conversation.data.GidModeWithOpenKeyboard
import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.extensions.navigateIfNotInFront
import com.taldera.base.extensions.showToastInBottom
import com.taldera.base.extensions.showToastInCenter
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.base.map.model.MapObject
import com.taldera.base.map.utils.MapSettings
import com.taldera.base.navigation.DeepNavigation
import com.taldera.base.utilities.ImageLoader
import com.taldera.map.R
import com.taldera.map.managers.GPSLocationManager
import com.taldera.map.view.MapToolbar
import com.taldera.map.viewmodel.ChangeGeoFence
import com.taldera.map.viewmodel.ChangeMapObjectColor
import com.taldera.map.viewmodel.CircleConfirmDialog
import com.taldera.map.viewmodel.CloseButton
import com.taldera.map.viewmodel.ColorPickerDialog
import com.taldera.map.viewmodel.DeleteObject
import com.taldera.map.viewmodel.DownloadErrorDialog
import com.taldera.map.viewmodel.InfoDialog
import com.taldera.map.viewmodel.MapObjectDetailViewModel
import com.taldera.map.viewmodel.MapSettingsViewModel
import com.taldera.map.viewmodel.MapViewModel
import com.taldera.map.viewmodel.PerimeterConfirmDialog
import com.taldera.map.viewmodel.PinAddConfirmDialog
import com.taldera.map.viewmodel.RectangleConfirmDialog
import com.taldera.map.viewmodel.RenameMapObject
import com.taldera.map.viewmodel.RouteConfirmDialog
import com.taldera.map.viewmodel.SendMessage
import com.taldera.map.viewmodel.ShowAddPerimeterToolbar
import com.taldera.map.viewmodel.ShowAddRouteToolbar
import com.taldera.map.viewmodel.ShowDefaultToolbar
import com.taldera.map.viewmodel.ShowDownloadCompleteMessage
import com.taldera.map.viewmodel.ShowDownloadProgress
import com.taldera.map.viewmodel.ShowInternetRequiredMessage
import com.taldera.map.viewmodel.ShowMapObjectInvisibleWarning
import com.taldera.map.viewmodel.ShowNormalPinMode
import com.taldera.map.viewmodel.ShowPerimeterSelfIntersectWarning
import com.taldera.map.viewmodel.ShowPinWithDone
import com.taldera.map.viewmodel.ShowReachedMaxSlotsLimit
import com.taldera.map.viewmodel.ShowShapeMode
import com.taldera.map.viewmodel.ShowShapeWithBack
import com.taldera.map.viewmodel.ShowShapeWithDone
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.SupportMapFragment
import kotlinx.android.synthetic.main.fragment_maps.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Its observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
 * added again each time onActivityCreated runs for a new view.
 */
class MapFragment : ToolbarFragment() {
    var cameraZoomLevel: Double = 0.0
    /**
     * Created in onCreate only when a context is present; onActivityCreated, onDestroyView and
     * onDestroy read it without a check, so it must have been set by then.
     */
    lateinit var gpsConnectivityReceiver: GpsConnectivityReceiver

    /**
     * Set in onActivityCreated once the child map fragment is added; it stays null if no context
     * was present at that point.
     */
    var mapFragment: SupportMapFragment? = null
    var mapboxMap: MapboxMap? = null
    var styleLoadedListener: ((Style) -> Unit)? = null
    private var gpsLocationObserver: GPSLocationManager.GPSLocationObserver? = null
    private var downloadErrorDialog: AlertDialog? = null
    /**
     * Created on the first request to show object details and reused after that, so the panel's
     * fragment is replaced at most once per instance.
     */
    private var mapObjectDetailsFragment: MapObjectDetailsFragment? = null

    /**
     * Share of screen width, in percent, that calculateSheetSize gives the landscape chat panel.
     */
    private val widthPercent = 44.0
    /**
     * Share of screen height, in percent, that calculateSheetSize gives the bottom details panel.
     */
    private val heightPercent = 44.0
    val zoomToLocationDurationMs = 1000
    val defaultZoom = 16.0
    val defaultMaxZoom = 20.0

    /**
     * Tag under which the SupportMapFragment is added to the child fragment manager.
     */
    val MAP_TAG = "com.mapbox.map"

    /**
     * These view models are obtained with sharedViewModel, so other fragments under the same
     * activity get the same instances and see the same state.
     */
    val mapViewModel by sharedViewModel<MapViewModel>()
    private val mapObjectDetailViewModel by sharedViewModel<MapObjectDetailViewModel>()
    val mapSettingsViewModel by sharedViewModel<MapSettingsViewModel>()
    private val outgoingMessagesViewModel by sharedViewModel<OutgoingMessagesViewModel>()
    private val connectionViewModel by sharedViewModel<ConnectionViewModel>()
    private val deepNavigation by inject<DeepNavigation>()

    /**
     * Used for both the fade-in in showCoachMark and the fade-out in the coachMark observer.
     */
    private val coachMarkFadeDuration = 800L

    companion object {
        /**
         * Builds the argument bundle for this fragment, with the map object stored under
         * BUNDLE_KEY_MAP_OBJECT.
         */
        fun setArgument(mapObject: MapObject): Bundle {
            return bundleOf(
                MapFragment.BUNDLE_KEY_MAP_OBJECT to mapObject
            )
        }

        const val BUNDLE_KEY_MAP_OBJECT = "BUNDLE_KEY_MAP_OBJECT"
        const val KEY_MAP_OBJECTS = "KEY_MAP_OBJECTS"
        const val KEY_LATLONG_BUNDS = "KEY_LATLONG_BUNDS"

        /**
         * Used as the name length limit in every input dialog; a route dialog uses its own
         * sizeLimited value instead when that value is non-null.
         */
        const val MAP_OBJECT_NAME_MAX_LENGTH = 32
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on the options menu for this fragment.
        setHasOptionsMenu(true)

        context?.let {
            // Each time GPS is switched on or off, the view model re-checks whether the
            // zoom-to-my-location button should be enabled.
            gpsConnectivityReceiver = GpsConnectivityReceiver(it, object : GpsConnectivityReceiver.GpsConnectivityReceiverListener {
                override fun onGpsConnectivityChanged(isGpsEnabled: Boolean) {
                    Logger.v("GPS Location Provider Changed Action detected")
                    mapViewModel.enableOrDisableZoomToMyLocationButton()
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_maps, container, false)
    }

    override fun onDestroy() {
        // Runs before super so the receiver is released while the fragment is still intact; it
        // pairs with unregister in onDestroyView.
        gpsConnectivityReceiver.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {

        // Saves the camera before the view goes away so it can be restored later; if the map never
        // became ready, the value passed is null.
        mapViewModel.persistCameraPosition(mapboxMap?.cameraPosition)

        super.onDestroyView()
        // Pairs with the register call in onActivityCreated, so the receiver is only registered
        // while a view exists.
        gpsConnectivityReceiver.unregister()

        mapViewModel.onOwnerDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Detaches the observer made in onResume, so locations stop reaching the view model while
        // the fragment is paused.
        GPSLocationManager.removeGpsLocationObserver(gpsLocationObserver)
    }

    override fun onResume() {
        super.onResume()
        // A new observer is built on each resume, and only non-null locations are passed to
        // processNewLocation.
        gpsLocationObserver = object : GPSLocationManager.GPSLocationObserver {
            override fun didReceiveNewLocation(newLocation: Location?) {
                newLocation?.let {
                    mapViewModel.processNewLocation(newLocation)
                }
            }
        }

        // Read on every resume, so a unit change made in settings shows on the scale bar when the
        // user comes back; the flag is true only for the DEFAULT units type.
        scaleBar.setScaleUnit(mapSettingsViewModel.getUniteType() == MapSettings.MapUnitsType.DEFAULT)

        GPSLocationManager.removeGpsLocationObserver(gpsLocationObserver)
        GPSLocationManager.addGpsLocationObserver(gpsLocationObserver)

        // Called last, after the location observer is attached.
        mapViewModel.onHostResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registered here and unregistered in onDestroyView, so it follows the view lifecycle
        // rather than the fragment lifecycle.
        gpsConnectivityReceiver.register()

        context?.let {
            val transaction = childFragmentManager.beginTransaction()

            if (transaction != null) {
                val mapFragment = SupportMapFragment.newInstance()
                // replace puts the map into the fl_map container under MAP_TAG, so only one map
                // fragment lives there.
                transaction.replace(R.id.fl_map, mapFragment, MAP_TAG)
                this.mapFragment = mapFragment

                transaction.commit()
            }
        }

        // Bound to viewLifecycleOwner, so the back handler is removed with the view and added
        // again with the next one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // The ready callback gets both this fragment and the saved state; nothing happens if no
        // map fragment was created above.
        mapFragment?.getMapAsync(MapFragmentMapReadyCallback(mapFragment!!, this, savedInstanceState))

        mapViewModel.startRendingMap()

        // The same listener class serves both buttons, and its first argument (0 here, 1 for the
        // compass) tells the two apart.
        zoomToMyLocationButton.setOnClickListener(LocationAndCompassClickListener(0,this))

        mapToolbar.setNavigationListener(MapToolbarNavigationListener())
        mapToolbar.setMapToolbarListener(MapFragmentToolbarListener(this))
        mapToolbar.setToolbarMenuListener(MapFragmentToolbarMenuListener(this))
        // The toolbar is laid out for the orientation at the time the view is created.
        mapToolbar.setupForOrientation(resources.configuration.orientation)

        // The radio's battery, from the same device status that feeds the drawer header.
        connectionViewModel.deviceStatusLiveData.observe(viewLifecycleOwner, Observer { status ->
            val level = status.batteryLevel.toIntOrNull()
            // A battery level that is not a number is shown as 0 and marked unavailable; for
            // example "85" while CONNECTED gives (85, state, true), while "" gives (0, state,
            // false).
            mapToolbar.updateBatteryLevelIcon(level ?: 0, status.batteryChargeState,
                level != null && status.connectionState == GTConnectionState.CONNECTED)
        })

        with(mapViewModel) {
            // The map-ready observer gets both the view model and the fragment; inside this with
            // block, a bare this means mapViewModel.
            mapIsReady.observe(viewLifecycleOwner, MapReadyObserver(this, this@MapFragment))

            compassToggleButtonView.setOnClickListener(LocationAndCompassClickListener(1, this))

            // Maps each toolbar command onto one MapToolbar mode, and the route, perimeter and
            // download modes also take the count or progress carried by the command.
            toolbarCommand.observe(viewLifecycleOwner, Observer { command ->
                when (command) {
                    is ShowDefaultToolbar -> {
                        mapToolbar.showDefaultToolbar()
                    }
                    is ShowNormalPinMode -> {
                        mapToolbar.showPinsToolbar()
                    }
                    is ShowPinWithDone -> {
                        mapToolbar.showPinsToolbarWithDoneEnabled()
                    }
                    is ShowAddRouteToolbar -> {
                        mapToolbar.showAddRouteToolbar(command.size)
                    }
                    is ShowAddPerimeterToolbar -> {
                        mapToolbar.showAddPerimeterToolbar(command.size)
                    }
                    is ShowShapeMode -> {
                        mapToolbar.showShapesToolbar()
                    }
                    is ShowShapeWithDone -> {
                        mapToolbar.showShapesToolbarWithDoneEnabled()
                    }
                    is ShowShapeWithBack -> {
                        mapToolbar.showShapesToolbarWithBackEnabled()
                    }
                    is ShowDownloadProgress -> {
                        mapToolbar.showDownloadingMapsToolbar(command.progress)
                    }
                }
            })

            changeColor.observe(viewLifecycleOwner, Observer { command ->
                // the mode's ordinal selects which toolbar colour changes
                when (command.mode.ordinal) {
                    // Only ordinals 2, 3 and 4 change a toolbar colour; for any other mode the
                    // colour command does nothing here.
                    2 -> {
                        mapToolbar.setRoutesColor(command.color)
                    }
                    3 -> {
                        mapToolbar.setPerimeterColor(command.color)
                    }
                    4 -> {
                        mapToolbar.setShapesColor(command.color)
                    }
                }
            })

            dialogCommand.observe(viewLifecycleOwner, Observer { command ->
                when (command) {
                    is PinAddConfirmDialog -> {
                        // Each confirm dialog is shown only while the fragment is attached to an
                        // activity; the listener gets a handler around this fragment plus the
                        // original command, so it can act on the name the user enters.
                        activity?.let { activity ->
                            AlertManager(activity)
                                .showAlertDialogWithInputFieldForMapObject(getString(R.string.pin_dialog_title), command.nextPinName, getString(R.string.pin_dialog_hint), "",
                                    MAP_OBJECT_NAME_MAX_LENGTH,
                                    inputDialogListener = MapFragmentDialogInputListener(MapFragmentDialogHandler(this@MapFragment), command))
                        }
                    }
                    is RouteConfirmDialog -> {
                        activity?.let { activity ->
                            AlertManager(activity)
                                .showAlertDialogWithInputFieldForMapObject(getString(R.string.route_dialog_title), command.nextName, getString(R.string.route_dialog_hint), "",
                                    command.sizeLimited ?: MAP_OBJECT_NAME_MAX_LENGTH,
                                    inputDialogListener = MapFragmentAddLineListener(MapFragmentDialogHandler(this@MapFragment), command))
                        }
                    }
                    is PerimeterConfirmDialog -> {
                        activity?.let { activity ->
                            AlertManager(activity)
                                .showAlertDialogWithInputFieldForMapObject(getString(R.string.perimeter_dialog_title), command.nextName, getString(R.string.perimeter_dialog_hint), "",
                                    MAP_OBJECT_NAME_MAX_LENGTH,
                                    inputDialogListener = MapFragmentAddPerimeterListener(MapFragmentDialogHandler(this@MapFragment), command))
                        }
                    }
                    is ColorPickerDialog -> {
                        // Fully qualified because the command class in the view model package has
                        // the same simple name.
                        activity?.let { activity ->
                            com.taldera.map.view.ColorPickerDialog(activity)
                                .setTitle(R.string.route_color_picker_title)
                                .setSelectedColor(command.currentColor)
                                .setColorPickerListener(MapFragmentColorPickerListener(MapFragmentDialogHandler(this@MapFragment), command))
                                .show()
                        }
                    }
                    is CircleConfirmDialog -> {
                        activity?.let { activity ->
                            AlertManager(activity)
                                .showAlertDialogWithInputFieldForMapObject(getString(R.string.perimeter_dialog_title), command.nextName, getString(R.string.perimeter_dialog_hint), "",
                                    MAP_OBJECT_NAME_MAX_LENGTH,
                                    inputDialogListener = MapFragmentAddCircleListener(MapFragmentDialogHandler(this@MapFragment), command))
                        }
                    }
                    is RectangleConfirmDialog -> {
                        activity?.let { activity ->
                            AlertManager(activity)
                                .showAlertDialogWithInputFieldForMapObject(getString(R.string.perimeter_dialog_title), command.nextName, getString(R.string.perimeter_dialog_hint), "",
                                    MAP_OBJECT_NAME_MAX_LENGTH,
                                    inputDialogListener = MapFragmentAddRectangleListener(MapFragmentDialogHandler(this@MapFragment), command))
                        }
                    }
                    is InfoDialog -> {
                        // A generic alert built from the string resources in the command, with no
                        // listener attached.
                        activity?.let { activity ->
                            AlertManager(activity).showGenericAlertDialog(
                                getString(command.title),
                                getString(command.message),
                                null
                            )
                        }
                    }
                    is DownloadErrorDialog -> {
                        activity?.let { activity ->
                            if (command.message == 0 || command.title == 0) {
                                if (downloadErrorDialog?.isShowing == true) {
                                    downloadErrorDialog?.dismiss()
                                }
                            } else {
                                // Any earlier error dialog is closed before a new one is made, so
                                // at most one is on screen; the reference is kept so a later 0
                                // command can dismiss it.
                                downloadErrorDialog?.dismiss()
                                downloadErrorDialog = AlertManager(activity).createGenericAlertDialog(
                                    DialogType.SINGLE_BUTTON,
                                    getString(command.title),
                                    getString(command.message)
                                ).apply {
                                    show()
                                }
                            }
                        }
                    }
                }
            })

            // Each model list the view model publishes is handed straight back to it to draw on
            // the matching map layer, so drawing happens only while this view observes.
            pinUIModels.observe(viewLifecycleOwner, Observer {
                mapViewModel.addPinsToLayer(it)
            })

            lineUiModels.observe(viewLifecycleOwner, Observer {
                mapViewModel.addLinesToLayer(it)
            })

            perimeterUIModels.observe(viewLifecycleOwner, Observer {
                mapViewModel.addPerimeterColorToLayer(it)
            })

            circleUIModels.observe(viewLifecycleOwner, Observer {
                mapViewModel.addCircleToLayer(it)
            })

            rectangleUIModels.observe(viewLifecycleOwner, Observer {
                mapViewModel.addRectangleToLayer(it)
            })

            zoomButtonResource.observe(viewLifecycleOwner, Observer {
                // The view model chooses the zoom button icon, for example one that shows whether
                // GPS is on.
                ImageLoader(this@MapFragment).safeLoadImageResource(it, zoomToMyLocationButton)
            })

            coachMark.observe(viewLifecycleOwner, Observer {
                // When a message arrives as both a resource and a text, both are shown in turn,
                // and the text wins because it is set last.
                if (it.isShow) {
                    it.res?.let { res ->
                        showCoachMark(getString(res))
                    }

                    it.text?.let { text ->
                        showCoachMark(text)
                    }
                } else {
                    coachmarkTextView.apply {
                        // Fades out only when the label is visible, and sets it to GONE when the
                        // animation ends, so a later showCoachMark will fade it in again.
                        if (visibility == View.VISIBLE) {
                            val animation = AlphaAnimation(1.0f, 0.0f)
                            animation.duration = coachMarkFadeDuration
                            animation.interpolator = DecelerateInterpolator()
                            animation.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationRepeat(animation: Animation?) { }
                                override fun onAnimationStart(animation: Animation?) { }
                                override fun onAnimationEnd(animation: Animation?) {
                                    visibility = View.GONE
                                }
                            })
                            startAnimation(animation)
                        }
                    }
                }
            })

            // Each warning is shown with duration argument 1; the first four pass a string
            // resource and the last one passes ready-made text.
            toastInfo.observe(viewLifecycleOwner, Observer { toast ->
                when (toast) {
                    is ShowPerimeterSelfIntersectWarning -> {
                        context?.let {
                            it.showToastInCenter(toast.resId, null, 1)
                        }
                    }
                    is ShowInternetRequiredMessage -> {
                        context?.let {
                            it.showToastInCenter(toast.resId, null, 1)
                        }
                    }
                    is ShowReachedMaxSlotsLimit -> {
                        context?.let { it.showToastInCenter(toast.resId, null, 1) }
                    }
                    is ShowDownloadCompleteMessage -> {
                        context?.let { it.showToastInBottom(toast.resId, 1) }
                    }
                    is ShowMapObjectInvisibleWarning -> {
                        context?.let { it.showToastInCenter(null, toast.warning, 1) }
                    }
                }
            })

            // These observers get the view model and the fragment, and they handle the
            // download-related UI outside this class.
            resetMapUI.observe(viewLifecycleOwner, ResetMapDownloadObserver(this, this@MapFragment))

            showDownloadingUI.observe(viewLifecycleOwner, ShowDownloadingObserver(this, this@MapFragment))

            showHideMapDetailWindow.observe(viewLifecycleOwner, Observer { event ->
                if (event.isShow) {
                    // The bottom layout is applied before the panel is shown, so the map shrinks
                    // to sit between the toolbar and the details.
                    updateMapObjectDetailsLayout()

                    if (mapObjectDetailsFragment == null) {
                        mapObjectDetailsFragment = MapObjectDetailsFragment.newInstance(this@MapFragment)
                        childFragmentManager.beginTransaction()
                            .replace(R.id.mapObjectDetailsFrameLayout, mapObjectDetailsFragment!!,  null)
                            .commit()
                    }

                    mapObjectDetailsFrameLayout.visibility = View.VISIBLE
                    // postValue hands the selected object to the shared detail view model, which
                    // the details fragment observes.
                    mapObjectDetailViewModel.mapObjectsLiveDataMutable.postValue(event.mapObject)
                } else {
                    // Clearing the selection on hide means later detail actions have no object to
                    // work on until a new one is selected.
                    mapViewModel.selectedMapObject = null
                    mapObjectDetailsFrameLayout.visibility = View.GONE
                }
            })

            showMapDownloadPortView.observe(viewLifecycleOwner, ShowMapDownloadObserver(this, this@MapFragment))

            // This observer and the settings visibility one use the same class, told apart by the
            // first argument, 0 or 1.
            enableDownload.observe(viewLifecycleOwner, DownloadButtonObserver(0, this@MapFragment))
        }

        // Actions taken in the details panel come back through the detail view model and are
        // forwarded to MapViewModel, which applies them to the selected object.
        mapObjectDetailViewModel.mapSettings.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is CloseButton -> {
                    mapViewModel.closeMapObjectButton()
                }
                is DeleteObject -> {
                    mapViewModel.deleteMapObject()
                }
                is RenameMapObject -> {
                    mapViewModel.renameMapObject(event.name)
                }
                is ChangeMapObjectColor -> {
                    mapViewModel.changeMapColor(event.color)
                }
                is ChangeGeoFence -> {
                    mapViewModel.changeGeoFence(event.alertType)
                }

                is SendMessage -> {
                    // Opens the conversation for the object's gid with the keyboard already open,
                    // using the deep link for the conversation destination.
                    val keyboardOptions = GidModeWithOpenKeyboard(event.gid)
                    findNavController().navigateIfNotInFront(
                        R.id.chatFragment,
                        deepNavigation.linkFor(DeepNavigation.DeepDestination.CONVERSATION, keyboardOptions))
                }
            }
        })

        mapSettingsViewModel.visibilityChanged.observe(viewLifecycleOwner, DownloadButtonObserver(1, this@MapFragment))

        // Every new map object the view model reports is passed to the outgoing message view model
        // to be broadcast.
        mapViewModel.addedMapObjectToBroadcast.observe(viewLifecycleOwner, Observer {
            outgoingMessagesViewModel.broadcastMapObjectMessage(it)
        })
    }

    fun getMapStyleLoadedListener(mapFragment: SupportMapFragment, savedInstanceState: Bundle?): (Style) -> Unit {
        // Returns a MapStyleLoadedAction, which is run when a style loads; the saved state is
        // accepted but not passed on.
        return MapStyleLoadedAction(this, mapFragment)
    }

    /**
     * SupportMapFragment does not expose its MapView, so it is read from the private field
     */
    fun getMapViewReflection(mapFragment: SupportMapFragment): MapView? {
        // Uses Java reflection: getDeclaredField throws NoSuchFieldException if the field is
        // missing, and as? returns null if its value is not a MapView.
        val declaredField = SupportMapFragment::class.java.getDeclaredField("d")
        declaredField.isAccessible = true
        return declaredField.get(mapFragment) as? MapView
    }

    fun getOnMapClickListener(): MapboxMap.OnMapClickListener {
        // Each call returns a new MapClickListener bound to this fragment.
        return MapClickListener(this)
    }

    /**
     * Turns a percentage of the current display size into pixels; for example, a 2000 px tall
     * screen at 44 percent gives 880, and a 1080 px wide one gives 475 (475.2 truncated).
     */
    private fun calculateSheetSize(isWidthAdjusted: Boolean): Int {
        val displayMetrics = DisplayMetrics()
        requireActivity().getWindowManager()
            .getDefaultDisplay()
            .getMetrics(displayMetrics)

        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        val percent = if (isWidthAdjusted) widthPercent else heightPercent
        val actualScreenDimension = if (isWidthAdjusted) screenWidth else screenHeight

        // Dividing by 100 in double math before the truncating toInt keeps the fraction until the
        // end.
        return (actualScreenDimension * (percent / 100)).toInt()
    }

    /**
     * Show map object details layout at the bottom of the screen,
     * with the map between the toolbar and the details
     */
    private fun updateMapObjectDetailsLayout() {
        // Sized from the screen height, since the details panel spans the full width at the
        // bottom.
        val sheetSize = calculateSheetSize(false)
        val detailsLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, sheetSize).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            removeRule(RelativeLayout.BELOW)
            removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }
        requireView().findViewById<FrameLayout>(R.id.mapObjectDetailsFrameLayout).layoutParams = detailsLayoutParams

        // The map gets new params here, so any earlier rule placing it left of the chat panel is
        // dropped, and the map fills the space between the toolbar and the details.
        val mapLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.ABOVE, R.id.mapObjectDetailsFrameLayout)
            addRule(RelativeLayout.BELOW, R.id.mapToolbar)
            removeRule(RelativeLayout.LEFT_OF)
        }

        mapLayout.layoutParams = mapLayoutParams
    }

    /**
     * This property and the next one call requireView, so they throw IllegalStateException when no
     * view exists.
     */
    val isConversationsWindowOpen: Boolean
        get() = requireView().findViewById<FrameLayout>(R.id.chatsFrameLayout).visibility == View.VISIBLE

    val isMapObjectDetailsOpen: Boolean
        get() = requireView().findViewById<FrameLayout>(R.id.mapObjectDetailsFrameLayout).visibility == View.VISIBLE

    val isInPortraitLayout: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * The callback is always enabled, so it always takes the back press; if the activity is not a
     * DrawerHost, back does nothing here.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            (activity as? DrawerHost)?.run {
                // An open drawer is closed first, and only a second back press leaves the screen.
                if (isDrawerOpen()) {
                    closeDrawer()
                } else {
                    findNavController().navigateUp()
                }
            }
        }
    }

    /**
     * The text is always replaced, but the fade-in runs only when the label is GONE, so a visible
     * coach mark just changes its text without flashing.
     */
    internal fun showCoachMark(message: String) {
        coachmarkTextView.text = message

        if (coachmarkTextView.visibility == View.GONE) {
            coachmarkTextView.visibility = View.VISIBLE

            val animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = coachMarkFadeDuration
            animation.interpolator = AccelerateInterpolator()

            coachmarkTextView.startAnimation(animation)
        }
    }

    private inner class MapToolbarNavigationListener : MapToolbar.NavigationListener {
        override fun onNavDrawerClicked() {
            (activity as? DrawerHost)?.openDrawer()
        }

        override fun onChatIconClicked() {
            // In landscape the chat list opens as a side panel; in portrait it is a separate
            // screen.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // toggle conversation window
                if (!isMapObjectDetailsOpen) {
                    // Nothing happens while object details are open, so the chat panel and the
                    // details panel are never shown together.
                    if (isConversationsWindowOpen) {
                        requireView().findViewById<FrameLayout>(R.id.chatsFrameLayout).visibility = View.GONE
                    } else {
                        // The panel hosts the chats' own graph, made on first opening.
                        if (childFragmentManager.findFragmentById(R.id.chatsFrameLayout) == null) {
                            // The chat graph is created only when the panel is empty, so state
                            // inside the panel lasts between toggles.
                            childFragmentManager.beginTransaction()
                                .replace(R.id.chatsFrameLayout, NavHostFragment.create(R.navigation.map_chat_graph))
                                .commit()
                        }
                        val displayMetrics = DisplayMetrics()
                        requireActivity().getWindowManager()
                            .getDefaultDisplay()
                            .getMetrics(displayMetrics)

                        // The panel width comes from the screen width; on a 2340 px wide screen at
                        // 44 percent, that is 1029 px.
                        val width = calculateSheetSize(true)

                        val lp = requireView().findViewById<FrameLayout>(R.id.chatsFrameLayout).layoutParams as RelativeLayout.LayoutParams
                        lp.width = width
                        requireView().findViewById<FrameLayout>(R.id.chatsFrameLayout).layoutParams = lp
                        requireView().findViewById<FrameLayout>(R.id.chatsFrameLayout).visibility = View.VISIBLE

                        // The map is re-anchored to the left of the chat panel and below the
                        // toolbar, and the ABOVE rule used by the details layout is removed.
                        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.chatsFrameLayout)
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.mapToolbar)
                        layoutParams.removeRule(RelativeLayout.ABOVE)
                        requireView().findViewById<RelativeLayout>(R.id.mapLayout).layoutParams = layoutParams
                    }
                }
            } else {
                // navigate to conversation list
                val navigationLink = deepNavigation.linkFor(DeepNavigation.DeepDestination.CONVERSATION_LIST)
                // Portrait uses plain navigate, without the in-front check that the SendMessage
                // path uses.
                findNavController().navigate(navigationLink)
            }
        }
    }
}
