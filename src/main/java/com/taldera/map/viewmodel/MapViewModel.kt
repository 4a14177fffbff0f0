/*
 * Holds the map screen's state and turns user input and repository data into LiveData events for
 * the map fragment. Pins, lines, perimeters, rectangles and circles flow from their repositories
 * through MediatorLiveData wrappers and Transformations.map, which drops whole categories hidden
 * in map settings and wraps the rest in UI models that the fragment hands back to the
 * add...ToLayer methods. The toolbarMode field decides how processMapClick reads a tap: it selects
 * an existing object, places a draft pin, or extends a route, perimeter or shape drawn with
 * temporary Mapbox annotations. processDone asks for a name through a dialog, and the add...ToMap
 * methods persist the object and delete the temporary annotations. The same class also drives
 * offline region downloads through MapBoxOfflineRegionManager. init must run before any drawing,
 * because the annotation managers it creates are null until then.
 */
package com.taldera.map.viewmodel

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.location.Location
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.conversation.data.ConversationRepository
import com.taldera.base.managers.MapBoxOfflineRegionManager
import com.taldera.base.map.model.MapBoxOfflineRegion
import com.taldera.base.map.model.MapCircle
import com.taldera.base.map.model.MapCircleData
import com.taldera.base.map.model.MapLine
import com.taldera.base.map.model.MapLineData
import com.taldera.base.map.model.MapObject
import com.taldera.base.map.model.MapPerimeter
import com.taldera.base.map.model.MapPerimeterData
import com.taldera.base.map.model.MapRectangle
import com.taldera.base.map.model.MapRectangleData
import com.taldera.base.map.model.MapShape
import com.taldera.base.map.model.Pin
import com.taldera.base.map.model.geofence.GeoFence
import com.taldera.base.map.model.geofence.GeoFenceAlertType
import com.taldera.base.map.utils.MapRegionDownloader
import com.taldera.base.map.utils.MapSettings
import com.taldera.base.portal.ProConfigRepositoryImpl
import com.taldera.base.router.MapHandler
import com.taldera.base.utilities.MapBoxUtils
import com.taldera.map.R
import com.taldera.map.layers.CircleLayer
import com.taldera.map.layers.LineLayer
import com.taldera.map.layers.MainLayer
import com.taldera.map.layers.OfflineRegionLayer
import com.taldera.map.layers.PerimeterLayer
import com.taldera.map.layers.PinLayer
import com.taldera.map.layers.RectangleLayer
import com.taldera.map.managers.GPSLocationManager
import com.taldera.map.models.CircleUIModel
import com.taldera.map.models.LineUIModel
import com.taldera.map.models.OfflineRegionViewModel
import com.taldera.map.models.PartiallyCompleteCircleShape
import com.taldera.map.models.PartiallyCompletesSquareShape
import com.taldera.map.models.PerimeterUIModel
import com.taldera.map.models.PinUIModel
import com.taldera.map.models.RectangleUIModel
import com.taldera.map.repos.MapLineRepository
import com.taldera.map.repos.MapPerimeterRepository
import com.taldera.map.repos.MapRepository
import com.taldera.map.repos.MapSettingsRepository
import com.taldera.map.repos.MapShapeRepository
import com.taldera.map.repos.PinRepository
import com.taldera.map.ui.DownloadPortViewParameters
import com.taldera.modules.core.connection.isConnectedToInternet
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.geometry.VisibleRegion
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import com.mapbox.mapboxsdk.plugins.annotation.Circle
import com.mapbox.mapboxsdk.plugins.annotation.CircleManager
import com.mapbox.mapboxsdk.plugins.annotation.FillManager
import com.mapbox.mapboxsdk.plugins.annotation.FillOptions
import com.mapbox.mapboxsdk.plugins.annotation.Line
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions
import com.mapbox.mapboxsdk.utils.ColorUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Stack

/**
 * Implements MapHandler, so objects changed elsewhere reach the repositories through
 * updateMapObject. The context is held for the whole ViewModel lifetime because it is used to read
 * colours, build circle options, check connectivity and start region downloads.
 */
class MapViewModel(
    private val context: Context,
    private val pinRepository: PinRepository,
    private val lineRepository: MapLineRepository,
    private val mapPerimeterRepository: MapPerimeterRepository,
    private val mapShapeRepositoy: MapShapeRepository,
    private val mapSettingRepository: MapSettingsRepository,
    internal val mapRepository: MapRepository,
    private val conversationRepository: ConversationRepository,
    private val configRepository: ProConfigRepositoryImpl
) : ViewModel(), MapHandler {

    /**
     * The in-progress offline download, or null when none is running. It is set in
     * processDownloadMapClick and in onHostResume, and it is cleared on cancel or reset. While it
     * is set, refreshOfflineMapRegions adds its region to the offline layer as one extra outline.
     */
    var mapRegionDownloader: MapRegionDownloader? = null
    /**
     * The circle, line and fill managers are created together in init and stay null when init
     * receives no MapView. Because every use goes through ?., draft drawing then does nothing and
     * does not throw.
     */
    private var circleManager: CircleManager? = null
    var mapboxMap: MapboxMap? = null
    /**
     * The object whose detail window is open or that was just saved. The rename, recolour,
     * geofence and delete handlers act on this field, and broadcastAddedMapObject posts it, so
     * each add method sets it before broadcasting.
     */
    var selectedMapObject: MapObject? = null
    /**
     * Set in onMapReady when no camera move is waiting, and cleared after the first zoom in
     * processNewLocation, so the automatic zoom to the user happens at most once per map load.
     */
    var needZoomToUserLocation: Boolean = false
    /**
     * False from setAndShowMapMode until onMapReady runs. Downloads, the one-time user zoom,
     * location updates and offline region refreshes on resume all check this flag.
     */
    var isMapBoxMapDoneLoading: Boolean = false

    //Route Line
    private var routeCircles: MutableList<Circle>? = null
    /**
     * Marker circles and the connecting line of the perimeter being drawn. drawPerimeter deletes
     * and rebuilds them on every change.
     */
    private var perimeterCircles: MutableList<Circle>? = null
    private var perimeterLine: Line? = null
    /**
     * The draft pin placed in PIN mode and not yet saved. transformToPinViewModels appends it to
     * every pin list so that a relayer does not hide it, and removeMapPinForNewlyCreatedPin takes
     * it off the map and nulls it.
     */
    var newlyCreatedPin: Pin? = null
    private var routeLine: Line? = null
    /**
     * Holds the circle draft between taps: its geographic points, the annotations drawn for it and
     * its current step. The rectangle draft below works the same way. Each is created on demand in
     * updateShapeDrawing and set to null once the shape is saved or cancelled.
     */
    private var partialCircleShape: PartiallyCompleteCircleShape? = null
    private var lineManager: LineManager? = null
    private var partialSquareShape: PartiallyCompletesSquareShape? = null
    private var fillManager: FillManager? = null

    //Config/Maps
    private val maxPerimeterPoints: Int = 8
    /**
     * Compared against the number of stored offline regions in hasReachedMapboxSlotLimit.
     */
    private val maxMapBoxSlots: Int = 4
    /**
     * Converted with toInt() to 16 and passed as the minimum zoom when a region download starts.
     */
    private val downloadMinZoom: Double = 16.0
    /**
     * Shared instance from getInstance(context). It lists the stored offline regions and the
     * active downloaders, and it cancels downloads.
     */
    internal val offlineRegionManager: MapBoxOfflineRegionManager =
        MapBoxOfflineRegionManager.getInstance(context)

    //State Variables
    var toolbarMode: ToolbarMode = ToolbarMode.NONE
    /**
     * Chooses the icon type for a draft pin in processMapClick and updatePinIcon.
     */
    var pinMode: PinMode = PinMode.DEFAULT
    /**
     * Chooses whether processMapClick, processUndoSelect and updateShapeDrawing work on the circle
     * draft or the rectangle draft.
     */
    var shapeMode: ShapeMode = ShapeMode.CIRCLE
    /**
     * Tracks the offline download flow: normal map, choosing a region, or downloading.
     * cancelSecondaryToolbar and onHostResume branch on it, and processDownloadMapMenuClick only
     * proceeds from the normal map state.
     */
    var uiMode: UiMode = UiMode.MAP_BOX_MAP_VISIBLE_MODE
    private var isPortraitLayout: Boolean = true
    /**
     * One colour per drawing mode, each starting as the colour picker red. onColorPickerSelected
     * changes only the colour of the active toolbar mode, and each colour is applied to newly
     * saved objects of that kind.
     */
    private var routeColor: Int = ContextCompat.getColor(context, R.color.color_picker_red)
    private var perimeterColor: Int = ContextCompat.getColor(context, R.color.color_picker_red)
    private var shapeColor: Int = ContextCompat.getColor(context, R.color.color_picker_red)
    /**
     * Tapped points of the route in progress, in tap order. processUndoSelect pops the newest one.
     * Once the route is saved, the field is replaced with a new Stack rather than cleared, so the
     * list handed to the saved MapLine keeps its points.
     */
    var routePointsStack: Stack<Location> = Stack()
    var perimeterLocationsStack: Stack<Location> = Stack()
    /**
     * The getter returns the backing field, which starts from the stored mode. The setter writes
     * through to mapRepository before updating the field, so any assignment, including the one in
     * setAndShowMapMode, is persisted.
     */
    var mapMode: MapSettings.MapMode = mapRepository.getMapMode()
        set(value) {
            mapRepository.setMapMode(value)
            field = value
        }

    // Map objects from the repositories
    private val pinsLiveData = MediatorLiveData<List<Pin>>().also {
        // Forwards every repository emission unchanged. The wrapper exists so that
        // onVisibilityChanged can post the current list again and force the mapping below to
        // re-run. The four wrappers that follow do the same for their own repositories.
        it.addSource(pinRepository.allPinsLiveData) { works ->
            it.value = works
        }
    }

    private val linesLiveData = MediatorLiveData<List<MapLineData>>().also {
        it.addSource(lineRepository.getAllLinesLiveData()) { works ->
            it.value = works
        }
    }

    private val perimetersLiveData = MediatorLiveData<List<MapPerimeterData>>().also {
        it.addSource(mapPerimeterRepository.getAllPerimetersLiveData()) { works ->
            it.value = works
        }
    }

    private val rectanglesLiveData = MediatorLiveData<List<MapRectangleData>>().also {
        it.addSource(mapShapeRepositoy.getAllRectanglesLiveData()) { works ->
            it.value = works
        }
    }

    private val circlesLiveData = MediatorLiveData<List<MapCircleData>>().also {
        it.addSource(mapShapeRepositoy.allCirclesLiveData) { works ->
            it.value = works
        }
    }

    // Map objects transformed into the UI models shown on the map layers
    val pinUIModels: LiveData<List<PinUIModel>> = Transformations.map(pinsLiveData) {
        // Transformations.map calls the transform on the main thread for each value the wrapper
        // emits. Visibility settings are read during that call, so a settings change takes effect
        // only when a new value is emitted.
        transformToPinViewModels(it)
    }

    val lineUiModels: LiveData<List<LineUIModel>> = Transformations.map(linesLiveData) {
        transformToLineViewModels(it)
    }

    val perimeterUIModels: LiveData<List<PerimeterUIModel>> = Transformations.map(perimetersLiveData) {
        transformToPerimeterViewModels(it)
    }

    val rectangleUIModels: LiveData<List<RectangleUIModel>> = Transformations.map(rectanglesLiveData) {
        transfromToRectangleViewModels(it)
    }

    val circleUIModels: LiveData<List<CircleUIModel>> = Transformations.map(circlesLiveData) {
        transformToCircleViewModels(it)
    }

    /**
     * Returns an empty list while lines are hidden, which clears the line layer when the fragment
     * passes the list to addLinesToLayer. Otherwise it wraps each stored line one to one. The
     * circle, rectangle and perimeter transforms below follow the same rule for their own
     * visibility flag.
     */
    private fun transformToLineViewModels(routeViewModelsForRepo: List<MapLineData>): List<LineUIModel> {
        if (!mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.LINES)) {
            return emptyList()
        }

        return routeViewModelsForRepo.map {
            LineUIModel(it.mapLineWithData)
        }
    }

    fun transformToCircleViewModels(circles: List<MapCircleData>): List<CircleUIModel> {
        if (!mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.CIRCLES)) {
            return emptyList()
        }

        return circles.map {
            CircleUIModel(it.circleWithData)
        }
    }

    fun transfromToRectangleViewModels(rectangles: List<MapRectangleData>): List<RectangleUIModel> {
        if (!mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.RECTANGLES)) {
            return emptyList()
        }

        return rectangles.map {
            RectangleUIModel(it.rectangleWithData)
        }
    }

    private fun transformToPerimeterViewModels(perimeterViewModelsForRepo: List<MapPerimeterData>): List<PerimeterUIModel> {
        if (!mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.PERIMETERS)) {
            return emptyList()
        }

        return perimeterViewModelsForRepo.map {
            PerimeterUIModel(it.perimeterWithData)
        }
    }

    /**
     * Builds the pin list from two independent flags. When both pins and auto-shared locations are
     * visible, the repository's getVisiblePins selects from the list in one call. Otherwise each
     * visible category is added separately. For example, with pins hidden and shared locations
     * shown, only getOthersLatestLocations contributes, and with both hidden the list is empty. In
     * every case the draft pin is appended last, so a pin still being placed stays on the map even
     * while pins are hidden.
     */
    private fun transformToPinViewModels(pinViewModelsForRepo: List<Pin>): List<PinUIModel> {
        val getPinObjs = ArrayList<Pin>()
        val showAutoSharedLocations =
            mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.AUTO_SHARED_LOCATIONS)
        val showPin = mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.PINS)

        //Collect the pins and shared locations that are currently visible
        if (showAutoSharedLocations && showPin) {
            getPinObjs.addAll(pinRepository.getVisiblePins(pinViewModelsForRepo))
        } else {
            if (showAutoSharedLocations) {
                getPinObjs.addAll(pinRepository.getOthersLatestLocations(pinViewModelsForRepo))
            }

            if (showPin) {
                getPinObjs.addAll(pinRepository.getPinObjects(pinViewModelsForRepo))
            }
        }

        newlyCreatedPin?.let {
            getPinObjs.add(it)
        }

        return getPinObjs.map {
            PinUIModel(it)
        }
    }

    /**
     * Exposed read-only through location. No method shown here posts to it.
     */
    private val locationEvents = MutableLiveData<Location>()
    val location: LiveData<Location> = locationEvents

    /**
     * Carries the saved object to observers when an add method is called with broadcast set to
     * true. broadcastAddedMapObject is the only place that posts to it.
     */
    val addedMapObjectToBroadcast = SingleLiveEvent<MapObject>()
    internal val toolbarCommands = MutableLiveData<ToolbarCommand>()
    private val changeColorEvents = MutableLiveData<ChangeColor>()
    private val zoomButtonResourceData = MutableLiveData<Int>()
    val cameraActionLiveDataMutable = MutableLiveData<MoveCamera>()
    internal val coachMarkEvents = MutableLiveData<ShowAndHideCoachMark>()
    internal val toastEvents = SingleLiveEvent<ShowToast>()
    private val mapObjDetailEvents = MutableLiveData<ShowAndHideMapObjDetail>()
    private val mapDownloadPortViewEvents = MutableLiveData<ShowMapDownloadPortView>()
    private val downloadingUiEvents = MutableLiveData<ShowDownloadingUI>()
    /**
     * Dialog requests such as naming confirmations, info texts and the colour picker. The private
     * MutableLiveData fields here are exposed below as read-only LiveData, except
     * showHideMapDetailWindow, which stays mutable.
     */
    internal val dialogCommands = SingleLiveEvent<MapDialogCommand>()
    private val resetMapUiEvents = SingleLiveEvent<ResetMapDownloadUI>()
    private val mapReadyEvent = SingleLiveEvent<Boolean>()
    private val renderMapModeEvents = MutableLiveData<MapModeCommand>()
    private val enableDownloadData = MutableLiveData<Boolean>()

    //Public accesors
    val showHideMapDetailWindow: MutableLiveData<ShowAndHideMapObjDetail> = mapObjDetailEvents
    val toolbarCommand: LiveData<ToolbarCommand> = toolbarCommands
    val changeColor: LiveData<ChangeColor> = changeColorEvents
    val dialogCommand: LiveData<MapDialogCommand> = dialogCommands
    val zoomButtonResource: LiveData<Int> = zoomButtonResourceData
    val cameraAction: LiveData<MoveCamera> = cameraActionLiveDataMutable
    val coachMark: LiveData<ShowAndHideCoachMark> = coachMarkEvents
    val toastInfo: LiveData<ShowToast> = toastEvents
    val showDownloadingUI: LiveData<ShowDownloadingUI> = downloadingUiEvents
    val resetMapUI: LiveData<ResetMapDownloadUI> = resetMapUiEvents
    val mapIsReady: LiveData<Boolean> = mapReadyEvent
    val showMapDownloadPortView: LiveData<ShowMapDownloadPortView> = mapDownloadPortViewEvents
    val renderMapMode: LiveData<MapModeCommand> = renderMapModeEvents
    val enableDownload: LiveData<Boolean> = enableDownloadData
    /**
     * True only when GPS is on and a current fix exists. enableOrDisableZoomToMyLocationButton
     * reads it to pick the button icon.
     */
    val shouldEnableZoomToMyLocationButton: Boolean
        get() = GPSLocationManager.isGpsEnabled && GPSLocationManager.currentLocation != null
    /**
     * Counts every stored offline region, whatever its style. With four regions stored the limit
     * is reached and processDownloadMapMenuClick refuses a new download.
     */
    val hasReachedMapboxSlotLimit: Boolean
        get() = offlineRegionManager.mapBoxOfflineRegions.size >= maxMapBoxSlots
    /**
     * Read from the portal configuration on every access, so it is not cached here.
     */
    val minZoomLevel: Double
        get() = configRepository.mapboxZoomLevel

    //Maplayers
    private val mainLayer = MainLayer()
    /**
     * One layer object per kind of map content. They are added in initMapLayers and removed
     * together in setAndShowMapMode.
     */
    private val pinLayer = PinLayer(context)
    private val lineLayer = LineLayer()
    private val circleLayer = CircleLayer()
    private val rectangleLayer = RectangleLayer()
    private val perimeterLayer = PerimeterLayer()
    private val offlineRegionLayer = OfflineRegionLayer(context)

    /**
     * Posts each wrapper's current value back to itself. That emission makes every
     * Transformations.map re-run its transform, which reads the visibility settings again, so
     * hidden categories become empty lists and shown ones refill without any repository query.
     * Because postValue dispatches on the main thread, the layers update on a later frame.
     */
    fun onVisibilityChanged() {
        pinsLiveData.postValue(pinsLiveData.value)
        linesLiveData.postValue(linesLiveData.value)
        circlesLiveData.postValue(circlesLiveData.value)
        rectanglesLiveData.postValue(rectanglesLiveData.value)
        perimetersLiveData.postValue(perimetersLiveData.value)
    }

    /**
     * CURRENT_USER_DEFAULT_ZOOM_LEVEL and the animation duration are also used for shape zooms.
     * MAX_MAP_ROUTE_POINTS caps the route stack in processMapClick, and
     * NAME_LENGTH_LIMITATION_FOR_MAX_LINE becomes the dialog's sizeLimited once a route reaches
     * that cap.
     */
    companion object {
        const val CURRENT_USER_DEFAULT_ZOOM_LEVEL = 15.0
        const val ZOOM_TO_CURRENT_USER_LOCATION_ANIMATION_DURATION = 1500
        const val MAX_MAP_ROUTE_POINTS = 8
        const val NAME_LENGTH_LIMITATION_FOR_MAX_LINE = 20
    }

    /**
     * Must run before drawing, with the map, its view and a loaded style. It replaces any earlier
     * managers without destroying them, so onOwnerDestroy only reaches the managers from the
     * latest call.
     */
    fun init(
        mapboxMap: MapboxMap,
        mapView: MapView?,
        style: Style,
        isInPortraitLayout: Boolean
    ) {
        this.mapboxMap = mapboxMap
        this.isPortraitLayout = isInPortraitLayout

        // A null mapView leaves all three managers null. Draft routes, perimeters and shapes are
        // then kept in memory only and are not drawn.
        lineManager = if (mapView != null) LineManager(mapView, mapboxMap, style) else null
        circleManager = if (mapView != null) CircleManager(mapView, mapboxMap, style) else null
        fillManager = if (mapView != null) FillManager(mapView, mapboxMap, style) else null
    }

    /**
     * Adds the main layer, then pins, lines, perimeters, circles and rectangles. A null mapboxMap
     * is passed through to the layers unchanged. onMapReady calls this after setAndShowMapMode has
     * removed the layers. The offline region layer is not among them and is handled by
     * refreshOfflineMapRegions.
     */
    fun initMapLayers() {
        mainLayer.addLayerToMapBox(mapboxMap)
        pinLayer.addLayerToMapBox(mapboxMap)
        lineLayer.addLayerToMapBox(mapboxMap)
        perimeterLayer.addLayerToMapBox(mapboxMap)
        circleLayer.addLayerToMapBox(mapboxMap)
        rectangleLayer.addLayerToMapBox(mapboxMap)
    }

    /**
     * Turns a stored region into the model drawn on the offline layer, using only its tile pyramid
     * bounds. refreshOfflineMapRegions filters its input to tile pyramid definitions before
     * calling this, so the cast matches for the regions it passes.
     */
    private fun transformToMapObject(mapBoxRegion: MapBoxOfflineRegion): OfflineRegionViewModel {
        val definition = mapBoxRegion.offlineRegion?.definition as OfflineTilePyramidRegionDefinition

        return OfflineRegionViewModel(definition.bounds)
    }

    /**
     * Stores the new colour for the active drawing mode, announces it with the mode, and redraws
     * that mode's draft at once so the temporary annotations take the new colour. Outside route,
     * perimeter and shape modes the pick is ignored.
     */
    fun onColorPickerSelected(color: Int) {
        when (toolbarMode) {
            ToolbarMode.ROUTE -> {
                routeColor = color
                changeColorEvents.postValue(ChangeColor(routeColor, ToolbarMode.ROUTE))
                processRouteModeSelected()
            }

            ToolbarMode.PERIMETER -> {
                perimeterColor = color
                changeColorEvents.postValue(ChangeColor(perimeterColor, ToolbarMode.PERIMETER))
                drawPerimeter(perimeterLocationsStack)
            }

            ToolbarMode.SHAPES -> {
                shapeColor = color
                changeColorEvents.postValue(ChangeColor(shapeColor, ToolbarMode.SHAPES))
                updateShapeDrawing()
            }
            else -> {

            }
        }
    }

    /**
     * Starts saving the current draft by posting a naming dialog. The default names come from
     * suspend repository calls, so each is fetched inside viewModelScope and the dialog is posted
     * when the name arrives. Nothing is persisted here. The add...ToMap methods do the saving.
     */
    fun processDone() {
        when (toolbarMode) {
            ToolbarMode.PIN -> {
                viewModelScope.launch {
                    // Uses the draft pin's icon type so the suggested name matches it. With no
                    // draft pin, the default icon type is used.
                    val pinName = pinRepository.getNextPinName(newlyCreatedPin?.iconType
                        ?: Pin.IconType.DEFAULT)
                    dialogCommands.postValue(PinAddConfirmDialog(pinName))
                }
            }

            ToolbarMode.ROUTE -> {
                viewModelScope.launch {
                    val routeName = lineRepository.getNextDefaultName()
                    val dialog = RouteConfirmDialog(routeName)
                    dialog.apply {
                        // With the cap of 8 points, a route of 8 points limits the dialog with
                        // sizeLimited set to 20. A shorter route leaves the dialog as built.
                        if (routePointsStack.size >= MAX_MAP_ROUTE_POINTS)
                            sizeLimited = NAME_LENGTH_LIMITATION_FOR_MAX_LINE
                    }
                    dialogCommands.postValue(dialog)
                }
            }

            ToolbarMode.PERIMETER -> {
                //If the set of points might form a self-intersecting perimeter show a warning, otherwise add the perimeter
                if (MapBoxUtils.isPerimeterSelfIntersectingIncludingEndpoints(perimeterLocationsStack)) {
                    // The endpoint-inclusive check also counts the segment that closes the shape.
                    // A perimeter that would cross itself when closed therefore only shows the
                    // warning and opens no dialog, and the points stay on screen for editing.
                    toastEvents.postValue(ShowPerimeterSelfIntersectWarning(R.string.self_intersecting_perimeter_warning))
                } else {
                    viewModelScope.launch {
                        val routeName = mapPerimeterRepository.getNextDefaultName()
                        dialogCommands.postValue(PerimeterConfirmDialog(routeName))
                    }
                }
            }

            ToolbarMode.SHAPES -> {
                if (shapeMode == ShapeMode.CIRCLE) {
                    viewModelScope.launch {
                        val shapeName = mapShapeRepositoy.getNextDefaultCircleName()
                        dialogCommands.postValue(CircleConfirmDialog(shapeName))
                    }
                } else {
                    viewModelScope.launch {
                        val shapeName = mapShapeRepositoy.getNextDefaultRectangleName()
                        dialogCommands.postValue(RectangleConfirmDialog(shapeName))
                    }
                }

            }
            else -> {

            }
        }
    }

    /**
     * Clears the toolbar first, then deletes every temporary annotation of the circle draft. It
     * saves a MapCircle only when both the centre and the radius are known. In that case it resets
     * the mode, selects the circle, drops the draft and may broadcast. If either value is missing,
     * the annotations are still deleted but the draft object and toolbarMode are kept.
     */
    fun addCircleToMap(name: String, broadcast: Boolean = false) {
        toolbarCommands.postValue(ShowDefaultToolbar())

        // These annotations are deleted directly, so their references in the draft are not nulled.
        partialCircleShape?.let { partialShape ->
            partialShape.circleCenterPoint?.let { circleManager?.delete(it) }
            partialShape.circleRadiusPoint?.let { circleManager?.delete(it) }
            partialShape.circleRadiusLine?.let { lineManager?.delete(it) }
            partialShape.tempCircleFill?.let { fillManager?.delete(it) }
        }

        val centerPoint = partialCircleShape?.circleCenter
        // getRadiusInMeters comes from the draft model. A null result skips the save, exactly as a
        // missing centre does.
        val radius = partialCircleShape?.getRadiusInMeters()
        if (centerPoint != null && radius != null) {
            val shape = MapCircle(name, centerPoint, radius, shapeColor)
            mapShapeRepositoy.addOrUpdateMapObject(shape)
            toolbarMode = ToolbarMode.NONE
            selectedMapObject = shape

            partialCircleShape = null
            broadcastAddedMapObject(broadcast)
        }

        coachMarkEvents.postValue(ShowAndHideCoachMark(false))
    }

    /**
     * Runs in a coroutine because onPinNamed suspends while the repository writes. The order
     * matters: onPinNamed reads newlyCreatedPin to name, select and store it, and only afterwards
     * does removeMapPinForNewlyCreatedPin take the draft marker off and null the field. Swapped,
     * the pin would be cleared before it was saved.
     */
    fun addNewPinToMap(name: String, broadcast: Boolean = false) {
        viewModelScope.launch {
            onPinNamed(name, broadcast)
            removeMapPinForNewlyCreatedPin()
            toolbarCommands.postValue(ShowDefaultToolbar())
            coachMarkEvents.postValue(ShowAndHideCoachMark(false))
        }
    }

    /**
     * Saves the route, selects it, and broadcasts it if requested. It then deletes the temporary
     * line and point circles and returns to the default toolbar. No point count is checked, so an
     * empty or single-point stack is saved as is.
     */
    fun addNewLineToMap(name: String, broadcast: Boolean = false) {
        // The MapLine receives this stack object itself.
        val line = MapLine(name, routePointsStack, routeColor)
        lineRepository.addOrUpdateMapObject(line)
        // A new Stack is assigned instead of calling clear, so the stack already handed to the
        // saved line keeps its points.
        routePointsStack = Stack()
        toolbarMode = ToolbarMode.NONE
        selectedMapObject = line
        broadcastAddedMapObject(broadcast)
        routeLine?.let { lineManager?.delete(it) }
        circleManager?.delete(routeCircles)
        routeCircles?.clear()
        toolbarCommands.postValue(ShowDefaultToolbar())
        coachMarkEvents.postValue(ShowAndHideCoachMark(false))
    }

    /**
     * Mirrors addNewLineToMap for perimeters. The self-intersection warning in processDone is the
     * only geometry check on the path shown. This method saves whatever points are on the stack.
     */
    fun addNewPerimeterToMap(name: String, broadcast: Boolean = false) {
        val perimeter = MapPerimeter(name, perimeterLocationsStack, perimeterColor)
        mapPerimeterRepository.addOrUpdateMapObject(perimeter)
        // Replaced rather than cleared, for the same reason as the route stack: the saved
        // MapPerimeter still holds the old stack.
        perimeterLocationsStack = Stack()
        toolbarMode = ToolbarMode.NONE
        selectedMapObject = perimeter
        broadcastAddedMapObject(broadcast)
        // Unlike routeLine, perimeterLine is nulled after deletion, so a later drawPerimeter will
        // not try to delete it again.
        perimeterLine?.let {
            lineManager?.delete(it)
            perimeterLine = null
        }

        circleManager?.delete(perimeterCircles)
        perimeterCircles?.clear()
        toolbarCommands.postValue(ShowDefaultToolbar())
        coachMarkEvents.postValue(ShowAndHideCoachMark(false))
    }

    /**
     * Sends an object to the repository for its type. Pin and MapPerimeter are checked before the
     * broader MapShape, and an object that matches no branch is ignored. updateMapObject from
     * MapHandler ends here.
     */
    fun addOrUpdateMapObject(mapObject: MapObject) {
        when (mapObject) {
            is Pin -> {
                pinRepository.addOrUpdateMapObject(mapObject)
            }

            is MapPerimeter -> {
                mapPerimeterRepository.addOrUpdateMapObject(mapObject)
            }

            is MapLine -> {
                lineRepository.addOrUpdateMapObject(mapObject)
            }

            is MapShape -> {
                mapShapeRepositoy.addOrUpdateMapObject(mapObject)
            }
        }
    }

    /**
     * Rectangle counterpart of addCircleToMap, except that the toolbar and coach mark are reset
     * before any check. It saves only when both floor points and the depth point are all set.
     */
    fun addRectangleToMap(name: String, broadcast: Boolean = false) {
        toolbarCommands.postValue(ShowDefaultToolbar())
        coachMarkEvents.postValue(ShowAndHideCoachMark(false))

        partialSquareShape?.let { partialSquareShape ->
            partialSquareShape.squarePointOne?.let { circleManager?.delete(it) }
            partialSquareShape.squarePointTwo?.let { circleManager?.delete(it) }
            partialSquareShape.squarePointsLine?.let { lineManager?.delete(it) }
            partialSquareShape.tempSquareFill?.let { fillManager?.delete(it) }
        }

        // The three points are read after the annotations are gone. They are plain LatLng values
        // kept on the draft, separate from the annotation objects just deleted.
        val floorPointOne = partialSquareShape?.floorPointOne
        val floorPointTwo = partialSquareShape?.floorPointTwo
        val depthPoint = partialSquareShape?.depthPoint
        // A draft missing any of the three points is not saved, and partialSquareShape and
        // toolbarMode keep their values.
        if (floorPointOne != null && floorPointTwo != null && depthPoint != null) {
            val shape = MapRectangle(
                name,
                floorPointOne,
                floorPointTwo,
                depthPoint,
                shapeColor
            )
            mapShapeRepositoy.addOrUpdateMapObject(shape)
            toolbarMode = ToolbarMode.NONE
            selectedMapObject = shape

            partialSquareShape = null
            broadcastAddedMapObject(broadcast)
        }
    }

    /**
     * Abandons whatever the current mode is building. Route and perimeter stacks are emptied in
     * place and redrawn, which removes their annotations. Shape drafts are wiped and dropped. In
     * NONE mode it backs out of region selection or cancels an active download. Every path ends
     * with NONE mode, the default toolbar and the coach mark hidden.
     */
    fun cancelSecondaryToolbar() {
        when (toolbarMode) {
            ToolbarMode.PIN -> {
                // Without a map the draft pin is left in place here. The mode is still reset to
                // NONE below.
                if (mapboxMap != null) {
                    removeMapPinForNewlyCreatedPin()
                }
            }

            ToolbarMode.ROUTE -> {
                // clear() is safe here because this stack was never handed to a saved object. The
                // redraw then finds no points and deletes the old annotations.
                routePointsStack.clear()
                processRouteModeSelected()
            }

            ToolbarMode.PERIMETER -> {
                perimeterLocationsStack.clear()
                drawPerimeter(perimeterLocationsStack)
            }

            ToolbarMode.SHAPES -> {
                clearPartialCircleShape()
                clearPartialSquareShape()
                partialCircleShape = null
                partialSquareShape = null
            }

            // The offline download flow runs while the drawing toolbar is in NONE mode, so cancel
            // and back arrive here and branch on uiMode.
            ToolbarMode.NONE -> {
                when (uiMode) {
                    UiMode.SELECT_MAP_BOX_REGION_MODE -> {
                        uiMode = UiMode.MAP_BOX_MAP_VISIBLE_MODE
                        toolbarCommands.postValue(ShowDefaultToolbar())
                        resetMapUiEvents.postValue(ResetMapDownloadUI())
                        mapDownloadPortViewEvents.postValue(null)
                    }

                    UiMode.DOWNLOADING_MAP_BOX_MAP_MODE -> {
                        // Cancels through the manager, then drops the local reference and
                        // refreshes, so the outline of the cancelled region leaves the offline
                        // layer.
                        mapRegionDownloader?.let {
                            offlineRegionManager.cancelDownload(it)
                        }
                        uiMode = UiMode.MAP_BOX_MAP_VISIBLE_MODE
                        toolbarCommands.postValue(ShowDefaultToolbar())
                        resetMapUiEvents.postValue(ResetMapDownloadUI())
                        mapDownloadPortViewEvents.postValue(null)
                        downloadingUiEvents.postValue(null)
                        mapRegionDownloader = null
                        refreshOfflineMapRegions()
                    }

                    else -> {}
                }
            }

            else -> {}
        }
        // Runs after every branch, including the ones that change nothing, so this method always
        // leaves the screen in its idle toolbar state.
        toolbarMode = ToolbarMode.NONE
        toolbarCommands.postValue(ShowDefaultToolbar())
        coachMarkEvents.postValue(ShowAndHideCoachMark(false))
    }

    fun changeGeoFence(alertType: GeoFenceAlertType) {
        onGeoFenceChanged(alertType)
    }

    fun changeMapColor(color: Int) {
        onSelectedMapObjectColorChanged(color)
    }

    /**
     * Removes the newest step of the current drawing and redraws. Undo on an empty route or
     * perimeter stack does nothing. For shapes the draft model steps back, and updateShapeDrawing
     * redraws whatever step is left.
     */
    fun processUndoSelect() {
        when (toolbarMode) {
            ToolbarMode.ROUTE -> {
                if (!routePointsStack.isEmpty()) {
                    routePointsStack.pop()
                    processRouteModeSelected()
                }
            }

            ToolbarMode.PERIMETER -> {
                if (!perimeterLocationsStack.isEmpty()) {
                    perimeterLocationsStack.pop()
                    drawPerimeter(perimeterLocationsStack)
                }
            }

            ToolbarMode.SHAPES -> {
                when (shapeMode) {
                    ShapeMode.CIRCLE -> {
                        partialCircleShape?.undoStep()
                    }

                    ShapeMode.RECTANGLE -> {
                        partialSquareShape?.undoStep()
                    }
                }
                updateShapeDrawing()

            }
            else -> {
            }
        }
    }

    /**
     * Applies the stored mode. Layers are removed here and the render mode is posted, and the
     * layers come back when the map reports ready.
     */
    fun startRendingMap() {
        setAndShowMapMode(mapMode)
    }

    /**
     * Clears the selection before hiding the detail window, so later rename, colour or geofence
     * calls find nothing selected.
     */
    fun closeMapObjectButton() {
        selectedMapObject = null
        mapObjDetailEvents.postValue(ShowAndHideMapObjDetail(false))
    }

    /**
     * Interprets a map tap according to toolbarMode. The return value tells the caller whether the
     * tap was consumed: true for selection, pin, route and perimeter taps, false for shape taps
     * and unknown modes. The parameter x is not read.
     */
    fun processMapClick(point: LatLng, x: Int): Boolean {
        when (toolbarMode) {

            ToolbarMode.NONE -> {

                // Hit testing runs in a coroutine because the find methods suspend on repository
                // lookups, so this branch returns true before any selection is made.
                viewModelScope.launch {
                    val pin = findPinAt(point)
                    val perimeter = findPerimeterAt(point)
                    val shape = findShapeAt(point)
                    val line = findLineAt(point)

                    // All four lookups run first, then a fixed priority decides: pin, then
                    // perimeter, then line, then shape. A tap on a pin inside a perimeter selects
                    // the pin. A tap that hits nothing closes the detail window and drops the
                    // draft pin.
                    when {
                        pin != null -> {
                            selectedMapObject = pin
                            mapObjDetailEvents.postValue(ShowAndHideMapObjDetail(true, selectedMapObject))
                            val latLngNew = LatLng(pin.latitude, pin.longitude)
                            cameraActionLiveDataMutable.postValue(
                                MoveCamera(
                                    latLng = latLngNew,
                                    zoomLevel = 15.0,
                                    durationMs = 1500,
                                    cancelableCallback = null,
                                    animated = true,
                                    latLngBounds = null,
                                    padding = null
                                )
                            )
                        }

                        perimeter != null -> {
                            selectedMapObject = perimeter
                            mapObjDetailEvents.postValue(ShowAndHideMapObjDetail(true, selectedMapObject))

                            //Displays entire perimeter
                            cameraActionLiveDataMutable.postValue(
                                MoveCamera(
                                    latLng = null,
                                    zoomLevel = 15.0,
                                    durationMs = 1500,
                                    cancelableCallback = null,
                                    animated = true,
                                    latLngBounds = perimeter.latLngBounds,
                                    padding = null
                                )
                            )
                        }

                        line != null -> {
                            selectedMapObject = line
                            mapObjDetailEvents.postValue(ShowAndHideMapObjDetail(true, selectedMapObject))

                            // Displays entire route
                            cameraActionLiveDataMutable.postValue(
                                MoveCamera(
                                    latLng = null,
                                    zoomLevel = 15.0,
                                    durationMs = 1500,
                                    cancelableCallback = null,
                                    animated = true,
                                    latLngBounds = line.latLngBounds,
                                    padding = null
                                )
                            )
                        }

                        shape != null -> {
                            selectedMapObject = shape
                            mapObjDetailEvents.postValue(ShowAndHideMapObjDetail(true, selectedMapObject))

                            //Display entire shape
                            zoomToShape(shape)
                        }

                        else -> {
                            clearNewlyCreatedOrSelectedMapPin()
                        }
                    }
                }
                // Reached as soon as the coroutine is launched, without waiting for its result.
                return true
            }

            ToolbarMode.PIN -> {
                // Only one draft pin exists at a time, so a new tap moves the draft instead of
                // adding a second one.
                removeMapPinForNewlyCreatedPin()

                // Created with an empty name, which onPinNamed replaces after the naming dialog.
                // It is stamped with the current time and marked as the user's own pin.
                val pin = Pin.createPin(
                    "",
                    point.latitude,
                    point.longitude,
                    System.currentTimeMillis(),
                    Pin.PinType.MY_PIN
                )
                when (pinMode) {
                    PinMode.DEFAULT -> {
                        pin.iconType = Pin.IconType.DEFAULT
                    }

                    PinMode.EMERGENCY -> {
                        pin.iconType = Pin.IconType.EMERGENCY
                    }

                    PinMode.WARNING -> {
                        pin.iconType = (Pin.IconType.WARNING)
                    }
                }
                // The field keeps the original while the layer receives a deep copy. Later icon
                // changes mutate the field, and updatePinIcon removes and re-adds copies to match.
                newlyCreatedPin = pin
                // Drawn straight onto the pin layer instead of going through the repositories,
                // because the draft is not stored yet.
                pinLayer.addViewModelToMap(mapboxMap, PinUIModel(pin.createDeepCopy()))

                toolbarCommands.postValue(ShowPinWithDone())
                return true
            }

            ToolbarMode.ROUTE -> {
                val location = Location("")
                location.latitude = point.latitude
                location.longitude = point.longitude

                // At the cap the newest point is replaced, not rejected. With 8 points p1 to p8
                // and a ninth tap q, p8 is popped and q pushed, giving p1 to p7 then q, still 8
                // points.
                if (routePointsStack.size == MAX_MAP_ROUTE_POINTS) {
                    routePointsStack.pop()
                }
                routePointsStack.add(location)

                processRouteModeSelected()

                return true
            }

            ToolbarMode.PERIMETER -> {
                val location = Location("")
                location.latitude = point.latitude
                location.longitude = point.longitude

                // Remembers a point popped to make room, so it can be put back if the new point is
                // rejected.
                var replacedLocation: Location? = null
                // Same replacement rule as routes, using the perimeter cap of 8.
                if (perimeterLocationsStack.size == maxPerimeterPoints) {
                    replacedLocation = perimeterLocationsStack.pop()
                }

                perimeterLocationsStack.add(location)

                //If the currently drawn perimeter is self intersecting or resembles a line, remove the last point that created it
                if (MapBoxUtils.isPerimeterSelfIntersectingOrResembleALine(perimeterLocationsStack)) {
                    // Undoes the tap. With 8 points and a rejected ninth tap q, q is popped and p8
                    // pushed back, so the stack returns to p1 to p8. Below the cap only the new
                    // point is removed.
                    perimeterLocationsStack.pop()
                    // The stack is not redrawn on rejection because it is back to its last drawn
                    // state.
                    replacedLocation?.let { perimeterLocationsStack.push(it) }
                    toastEvents.postValue(ShowPerimeterSelfIntersectWarning(R.string.self_intersecting_perimeter_warning))
                } else {
                    drawPerimeter(perimeterLocationsStack)
                }

                return true
            }

            ToolbarMode.SHAPES -> {
                when (shapeMode) {
                    ShapeMode.CIRCLE -> {
                        val shape = partialCircleShape
                        // getShapeStep tells which point the next tap sets. Step 1 sets the centre
                        // and step 2 the radius point. Any other step, including a missing draft,
                        // ignores the tap but still redraws below.
                        when (shape?.getShapeStep()) {
                            1 -> {
                                shape?.circleCenter = point
                            }

                            2 -> {
                                shape?.radiusPoint = point
                            }

                            else -> {

                            }
                        }
                    }

                    ShapeMode.RECTANGLE -> {
                        val shape = partialSquareShape
                        when (shape?.getShapeStep()) {
                            1 -> {
                                shape?.floorPointOne = point
                            }
                            2 -> {
                                shape?.floorPointTwo = point

                            }

                            3 -> {
                                shape?.depthPoint = point
                            }

                            else -> {

                            }
                        }
                    }
                }

                // Redraws after every shape tap so the annotations and coach mark follow the new
                // step, including the redraw that creates a draft when none exists.
                updateShapeDrawing()
                // Shape taps report false, unlike the other drawing modes.
                return false
            }
            else -> {
            }
        }

        return false
    }

    /**
     * A circle has no stored bounds, so a polygon approximating it is built from centre and
     * radius, and the camera fits that polygon's bounding box. Rectangles use their own bounds.
     * Other MapShape subtypes post no camera move.
     */
    private fun zoomToShape(shape: MapShape) {
        if (shape is MapCircle) {
            val circleBounds =
                MapBoxUtils.polygonCircleForCoordinate(
                    shape.centerLatLng, shape.radius
                )
            val latLngBounds = LatLngBounds.Builder().includes(circleBounds).build()
            cameraActionLiveDataMutable.postValue(
                MoveCamera(
                    latLng = null,
                    zoomLevel = CURRENT_USER_DEFAULT_ZOOM_LEVEL,
                    durationMs = ZOOM_TO_CURRENT_USER_LOCATION_ANIMATION_DURATION,
                    cancelableCallback = null,
                    animated = true,
                    latLngBounds = latLngBounds,
                    padding = null
                )
            )

        } else if (shape is MapRectangle) {
            cameraActionLiveDataMutable.postValue(
                MoveCamera(
                    latLng = null,
                    zoomLevel = CURRENT_USER_DEFAULT_ZOOM_LEVEL,
                    durationMs = ZOOM_TO_CURRENT_USER_LOCATION_ANIMATION_DURATION,
                    cancelableCallback = null,
                    animated = true,
                    latLngBounds = shape.latLngBounds,
                    padding = null
                )
            )
        }
    }

    /**
     * Used when a NONE-mode tap hits nothing. It drops any draft pin and hides the detail window,
     * but leaves selectedMapObject set.
     */
    private fun clearNewlyCreatedOrSelectedMapPin() {
        removeMapPinForNewlyCreatedPin()
        mapObjDetailEvents.postValue(ShowAndHideMapObjDetail(false))
    }

    /**
     * Returns the first pin under the tap that is allowed to be shown, or null. When pins and
     * shared locations are both hidden it returns early without querying the map. Each rendered
     * feature id is parsed to a Long, and a feature without an id looks up id 0.
     */
    suspend fun findPinAt(latLng: LatLng): Pin? {
        if (!mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.PINS)
            && !mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.AUTO_SHARED_LOCATIONS)
        ) {
            return null
        }

        for (feature in queryLayerFeatures(latLng, "PIN_LAYER")) {
            // feature.id() is a String in the GeoJSON model, so toLong() throws if a feature in
            // this layer has a non-numeric id.
            val featureId = feature.id()?.toLong() ?: 0L
            val pin = pinRepository.findPin(featureId)
            if (pin != null) {
                val pliOrComm = pin.isPliOrComm
                val showSharedLocations =
                    mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.AUTO_SHARED_LOCATIONS)

                // Reads as (shared item and shared locations visible) or pins visible, since &&
                // binds tighter than ||. With pins visible any stored pin hit matches. With only
                // shared locations visible, only pins with isPliOrComm set match.
                if (pliOrComm && showSharedLocations
                    || mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.PINS)
                ) {
                    return pin
                }
            }
        }

        return null
    }

    /**
     * Returns the first rendered perimeter feature under the tap that the repository can resolve,
     * or null. It skips the query entirely while perimeters are hidden.
     */
    suspend fun findPerimeterAt(latLng: LatLng): MapPerimeter? {
        if (!mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.PERIMETERS)) {
            return null
        }

        val queryLayerFeatures = queryLayerFeatures(latLng, "PERIMETER_LAYER")
        for (feature in queryLayerFeatures) {
            val featureId = feature.id()?.toLong() ?: 0L
            val perimeter = mapPerimeterRepository.findPerimeter(featureId)
            if (perimeter != null) {
                return perimeter
            }
        }

        return null
    }

    /**
     * Both shape layers are queried without an early visibility check. Rectangle features come
     * first in the combined list, so a rectangle is tried before a circle at the same spot.
     */
    suspend fun findShapeAt(latLng: LatLng): MapShape? {
        val queryLayerFeatures = queryLayerFeatures(
            latLng,
            "RECTANGLE_LAYER"
        ) + queryLayerFeatures(
            latLng,
            "CIRCLE_LAYER"
        )

        // The first feature that resolves to a stored shape decides the result. Later features are
        // not examined even when that shape's category is hidden.
        for (feature in queryLayerFeatures) {
            val featureId = feature.id()?.toLong() ?: 0L
            val shape = mapShapeRepositoy.findShape(featureId)
            if (shape != null) {
                val isCircleVisible = shape is MapCircle
                        && mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.CIRCLES)
                val isRectangleVisible = shape is MapRectangle
                        && mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.RECTANGLES)
                // Returns the shape only if its own kind is visible. For example, a resolved
                // circle while circles are hidden gives null.
                return when {
                    isCircleVisible || isRectangleVisible -> shape
                    else -> null
                }

            }
        }

        return null
    }

    /**
     * Lines are queried through a rectangle around the tap instead of the exact point that
     * queryLayerFeatures uses. It returns null when lines are hidden, when the map is not set, or
     * when nothing resolves.
     */
    suspend fun findLineAt(latLng: LatLng): MapLine? {
        if (!mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.LINES)) {
            return null
        }

        val screenLocation = mapboxMap?.projection?.toScreenLocation(latLng) ?: return null

        // MapBoxUtils.squareFromPoint builds the query rectangle from the screen point and 40.0.
        val square: RectF = MapBoxUtils.squareFromPoint(screenLocation, 40.0)
        val queryRenderedFeatures =
            mapboxMap?.queryRenderedFeatures(square, "ROUTE_LAYER")
                ?: return null

        for (feature in queryRenderedFeatures) {
            val featureId = feature.id()?.toLong() ?: 0L
            val line = lineRepository.findLine(featureId)
            if (line != null) {
                return line
            }
        }

        return null
    }

    /**
     * Projects the coordinate to a screen point and asks Mapbox for the features rendered there in
     * the named layer. With no map it returns an empty list, so the find methods return null.
     */
    private fun queryLayerFeatures(point: LatLng, layerId: String): List<Feature> {
        val map = mapboxMap ?: return emptyList()
        val screenPoint = map.projection.toScreenLocation(point)
        return map.queryRenderedFeatures(screenPoint, layerId)
    }

    /**
     * Switches taps to pin placement. The coach mark is shown only in portrait, which applies
     * equally to the route and perimeter hints.
     */
    fun activatePinMode() {
        toolbarMode = ToolbarMode.PIN
        toolbarCommands.postValue(ShowNormalPinMode())
        // isPortraitLayout is only set in init, so before init this reads true.
        if (isPortraitLayout) {
            coachMarkEvents.postValue(
                ShowAndHideCoachMark(
                    true,
                    res = R.string.add_pin
                )
            )
        }
    }

    fun processDefaultPinSelected() {
        pinMode = PinMode.DEFAULT
        updatePinIcon()
    }

    fun processEmergencyPinSelected() {
        pinMode = PinMode.EMERGENCY
        updatePinIcon()
    }

    fun processWarningPinSelected() {
        pinMode = PinMode.WARNING
        updatePinIcon()
    }

    /**
     * Disables the download button while the camera animates. Both callback paths re-enable it, so
     * an interrupted animation does not leave the button off. The callback only runs if whoever
     * applies the posted MoveCamera passes it on to Mapbox.
     */
    fun zoomMapBoxMapToCurrentUserLocation(location: Location, zoomAnimated: Boolean) {
        // Disabled before the move is posted, so the button is already off when the animation
        // starts.
        enableDownloadData.postValue(false)

        val latitude = location.latitude
        val longitude = location.longitude
        val latLng = LatLng(latitude, longitude)

        // onCancel and onFinish do the same thing, so the outcome of the animation does not matter
        // for the button.
        val cancelableCallback = object : MapboxMap.CancelableCallback {
            override fun onCancel() {
                //Reenable the download button
                enableDownloadData.postValue(true)
            }

            override fun onFinish() {
                //Reenable the download button
                enableDownloadData.postValue(true)
            }
        }

        cameraActionLiveDataMutable.postValue(
            MoveCamera(
                latLng = latLng,
                latLngBounds = null,
                zoomLevel = CURRENT_USER_DEFAULT_ZOOM_LEVEL,
                durationMs = ZOOM_TO_CURRENT_USER_LOCATION_ANIMATION_DURATION,
                cancelableCallback = cancelableCallback,
                animated = zoomAnimated,
                padding = null
            )
        )

    }

    /**
     * Frames the given object, selects it and opens its detail window even when its category is
     * hidden. In that case it also posts a toast with the repository's warning text for that
     * category. Unknown object types count as visible and move no camera.
     */
    fun zoomToMapObject(mapObject: MapObject) {
        var invisibleWarning = ""
        val isVisible: Boolean
        when (mapObject) {
            is Pin -> {
                cameraActionLiveDataMutable.postValue(
                    MoveCamera(latLng = LatLng(mapObject.latitude, mapObject.longitude))
                )
                isVisible = mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.PINS)
                if (!isVisible) {
                    invisibleWarning = mapRepository.getInvisibleWarning(MapSettings.MapVisibilityState.PINS)
                }
            }

            is MapPerimeter -> {
                cameraActionLiveDataMutable.postValue(MoveCamera(latLngBounds = mapObject.latLngBounds))
                isVisible = mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.PERIMETERS)
                if (!isVisible) {
                    invisibleWarning = mapRepository.getInvisibleWarning(MapSettings.MapVisibilityState.PERIMETERS)
                }
            }

            is MapLine -> {
                cameraActionLiveDataMutable.postValue(MoveCamera(latLngBounds = mapObject.latLngBounds))
                isVisible = mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.LINES)
                if (!isVisible) {
                    invisibleWarning = mapRepository.getInvisibleWarning(MapSettings.MapVisibilityState.LINES)
                }
            }

            is MapCircle -> {
                val circleBounds = LatLngBounds.Builder()
                    .includes(MapBoxUtils.polygonCircleForCoordinate(mapObject.centerLatLng, mapObject.radius))
                    .build()
                cameraActionLiveDataMutable.postValue(MoveCamera(latLngBounds = circleBounds))
                isVisible = mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.CIRCLES)
                if (!isVisible) {
                    invisibleWarning = mapRepository.getInvisibleWarning(MapSettings.MapVisibilityState.CIRCLES)
                }
            }

            is MapRectangle -> {
                cameraActionLiveDataMutable.postValue(MoveCamera(latLngBounds = mapObject.latLngBounds))
                isVisible = mapSettingRepository.getMapVisibility(MapSettings.MapVisibilityState.RECTANGLES)
                if (!isVisible) {
                    invisibleWarning = mapRepository.getInvisibleWarning(MapSettings.MapVisibilityState.RECTANGLES)
                }
            }

            else -> {
                // The declaration above has no initial value, so every branch must assign
                // isVisible before it is read.
                isVisible = true
            }
        }

        // Selection and the detail window do not depend on visibility, so a hidden object can
        // still be renamed or deleted from here.
        selectedMapObject = mapObject
        mapObjDetailEvents.postValue(ShowAndHideMapObjDetail(true, mapObject))
        if (!isVisible) {
            toastEvents.postValue(ShowMapObjectInvisibleWarning(invisibleWarning))
        }
    }

    /**
     * Posts the given camera state back as an immediate, non-animated move. A null position is
     * ignored. Only the first entry of the padding array is passed on, as an Int.
     */
    fun persistCameraPosition(cameraPosition: CameraPosition?) {
        cameraPosition?.let {
            // A pending value here also makes onMapReady skip the automatic zoom to the user,
            // because it checks cameraAction.value.
            cameraActionLiveDataMutable.postValue(
                MoveCamera(
                    latLng = it.target,
                    zoomLevel = it.zoom,
                    animated = false,
                    padding = it.padding[0].toInt()
                )
            )
        }
    }

    /**
     * Posts the help text for the active drawing mode. In NONE mode nothing is posted.
     */
    fun processInfoButtonClick() {
        when (toolbarMode) {
            ToolbarMode.PIN -> {
                dialogCommands.postValue(
                    InfoDialog(
                        R.string.pins_info_title,
                        R.string.pins_info_message
                    )
                )
            }

            ToolbarMode.ROUTE -> {
                dialogCommands.postValue(
                    InfoDialog(
                        R.string.routes_info_title,
                        R.string.routes_info_message
                    )
                )
            }

            ToolbarMode.PERIMETER -> {
                dialogCommands.postValue(
                    InfoDialog(
                        R.string.perimeter_info_title,
                        R.string.perimeter_info_message
                    )
                )
            }

            ToolbarMode.SHAPES -> {
                dialogCommands.postValue(
                    InfoDialog(
                        R.string.shapes_info_title,
                        R.string.shapes_info_message
                    )
                )

            }
            else -> {

            }
        }
    }

    /**
     * The five add...ToLayer methods hand UI model lists to their layer as they are. The fragment
     * is expected to pass the emissions of the matching UI model LiveData here.
     */
    fun addCircleToLayer(circles: List<CircleUIModel>) {
        circleLayer.showMapViewModels(mapboxMap, circles)
    }

    fun addRectangleToLayer(rectangles: List<RectangleUIModel>) {
        rectangleLayer.showMapViewModels(mapboxMap, rectangles)
    }

    fun addPinsToLayer(pins: List<PinUIModel>) {
        pinLayer.showMapViewModels(mapboxMap, pins)
    }

    fun addPerimeterColorToLayer(perimeters: List<PerimeterUIModel>) {
        perimeterLayer.showMapViewModels(mapboxMap, perimeters)
    }

    fun addLinesToLayer(lines: List<LineUIModel>) {
        lineLayer.showMapViewModels(mapboxMap, lines)
    }

    /**
     * onSelectedMapObjectDeleted reads selectedMapObject, so it must run before the selection is
     * cleared.
     */
    fun deleteMapObject() {
        // Blocks the calling thread while the related message is deleted, because the delete
        // method runs its message removal in runBlocking.
        onSelectedMapObjectDeleted()
        selectedMapObject = null
        mapObjDetailEvents.postValue(ShowAndHideMapObjDetail(false))
    }

    /**
     * Renames and persists the selected object, then posts the detail window again with the same
     * object so it shows the new name.
     */
    fun renameMapObject(name: String) {
        onSelectedMapObjectRenamed(name)
        mapObjDetailEvents.postValue(
            ShowAndHideMapObjDetail(
                mapObject = selectedMapObject
            )
        )
    }

    /**
     * Starts choosing a region for offline download. It only acts while the plain map is showing,
     * and it refuses with a toast when there is no internet, when the map has not finished
     * loading, or when all offline slots are used. On success it clears the selection, switches to
     * region selection and shows the framing view.
     */
    fun processDownloadMapMenuClick() {
        if (uiMode != UiMode.MAP_BOX_MAP_VISIBLE_MODE) {
            return
        }

        // An unloaded map gets the same internet-required message as a missing connection.
        val isConnected = context.isConnectedToInternet()
        if (!isConnected || !isMapBoxMapDoneLoading) {
            toastEvents.postValue(ShowInternetRequiredMessage())
            return
        }

        // Checked after connectivity, so with four stored regions and no network the internet
        // message is shown rather than the slot message.
        if (hasReachedMapboxSlotLimit) {
            toastEvents.postValue(ShowReachedMaxSlotsLimit(R.string.map_box_slot_count_reached))
            return
        }

        // Clearing the selection hides the detail window so it does not cover the framing view.
        selectedMapObject = null
        mapObjDetailEvents.postValue(ShowAndHideMapObjDetail(false))
        uiMode = UiMode.SELECT_MAP_BOX_REGION_MODE
        mapDownloadPortViewEvents.postValue(ShowMapDownloadPortView())

        if (isPortraitLayout) {
            coachMarkEvents.postValue(ShowAndHideCoachMark(true, null, R.string.set_map_bounds))
        }
    }

    /**
     * Converts the on-screen framing box into a geographic region and starts downloading it with
     * the current map style. Connectivity is checked again because time may have passed since the
     * menu click. The downloading UI is shown and uiMode becomes downloading even when no map
     * projection exists and no download starts.
     */
    fun processDownloadMapClick(portViewParams: DownloadPortViewParameters) {
        if (!context.isConnectedToInternet()) {
            toastEvents.postValue(ShowInternetRequiredMessage())
            return
        }

        // Set before the download starts, so listener callbacks during startup already see
        // downloading mode.
        uiMode = UiMode.DOWNLOADING_MAP_BOX_MAP_MODE
        mapDownloadPortViewEvents.postValue(null)

        val wholeWidth = portViewParams.wholeWidth
        val wholeHeight = portViewParams.wholeHeight
        val squareWidth = portViewParams.squareWidth
        val squareHeight = portViewParams.squareHeight
        val toolbarHeight = portViewParams.toolbarHeight

        // Centres the box in the map area below the toolbar. For example, with a height of 1920, a
        // box of 800 by 800, a toolbar of 150 and a width of 1080: top is 150 + 560 = 710, bottom
        // is 1510, left is 140 and right is 940.
        val boxTop = toolbarHeight + (wholeHeight - squareHeight) / 2
        val boxBottom = boxTop + squareHeight
        val boxLeft = (wholeWidth - squareWidth) / 2
        val boxRight = boxLeft + squareWidth

        // Each screen corner is converted to a LatLng with the current projection. The bounds
        // include all four corners, so they still cover the box if the map is rotated. Without a
        // map the result is null.
        val visibleRegion = mapboxMap?.projection?.let { projection ->
            val topLeftLatLng =
                projection.fromScreenLocation(PointF(boxLeft.toFloat(), boxTop.toFloat()))
            val topRightLatLng =
                projection.fromScreenLocation(PointF(boxRight.toFloat(), boxTop.toFloat()))
            val bottomRightLatLng =
                projection.fromScreenLocation(PointF(boxRight.toFloat(), boxBottom.toFloat()))
            val bottomLeftLatLng =
                projection.fromScreenLocation(PointF(boxLeft.toFloat(), boxBottom.toFloat()))

            val latLngBounds = LatLngBounds.Builder()
                .include(topLeftLatLng)
                .include(topRightLatLng)
                .include(bottomRightLatLng)
                .include(bottomLeftLatLng)
                .build()

            // Mapbox's VisibleRegion takes far-left, far-right, near-left, near-right, then
            // bounds, so the top corners go first and the bottom corners second.
            VisibleRegion(
                topLeftLatLng,
                topRightLatLng,
                bottomLeftLatLng,
                bottomRightLatLng,
                latLngBounds
            )
        }

        // With no region, no downloader is created and the previous mapRegionDownloader reference
        // stays as it was.
        if (visibleRegion != null) {
            val regionName = mapRepository.getRegionName()
            val mapRegionDownloader =
                MapRegionDownloader(regionName, visibleRegion, mapMode.styleUrl, context)
            // downloadMinZoom of 16.0 becomes 16.
            val minimumZoomLevelInt = downloadMinZoom.toInt()
            mapRegionDownloader.startOfflineDownload(
                context,
                minimumZoomLevelInt,
                MapViewModelRegionDownloadListener(this)
            )

            // Stored after the download starts so that refreshOfflineMapRegions can draw the
            // pending region's outline and a later cancel can reach it.
            this.mapRegionDownloader = mapRegionDownloader
            refreshOfflineMapRegions()
        }

        // Runs whether or not a download started.
        coachMarkEvents.postValue(ShowAndHideCoachMark(false))
        downloadingUiEvents.postValue(ShowDownloadingUI())
    }

    /**
     * Changing the shape type keeps both drafts. updateShapeDrawing redraws only the selected
     * type's draft, so the other draft's annotations stay on the map until cleared.
     */
    fun processCircleShapeTypeSelected() {
        shapeMode = ShapeMode.CIRCLE
        updateShapeDrawing()
    }

    fun processSquareShapeTypeSelected() {
        shapeMode = ShapeMode.RECTANGLE
        updateShapeDrawing()

    }

    /**
     * Entering shape mode builds the draft if needed and shows the first step's prompt.
     */
    fun processShapeModeClick() {
        toolbarMode = ToolbarMode.SHAPES
        updateShapeDrawing()
    }

    /**
     * Opens the colour picker preset to the active mode's colour. Its result returns through
     * onColorPickerSelected.
     */
    fun processColorPicker() {
        when (toolbarMode) {
            ToolbarMode.ROUTE -> {
                dialogCommands.postValue(ColorPickerDialog(routeColor))
            }

            ToolbarMode.PERIMETER -> {
                dialogCommands.postValue(ColorPickerDialog(perimeterColor))
            }

            ToolbarMode.SHAPES -> {
                dialogCommands.postValue(ColorPickerDialog(shapeColor))
            }

            else -> {

            }
        }
    }

    /**
     * Persists the new mode through the mapMode setter, marks the map as not loaded, and removes
     * every layer, offline regions included. The fragment then renders the style for the posted
     * event, and onMapReady rebuilds the layers and sets the loaded flag again.
     */
    fun setAndShowMapMode(mapMode: MapSettings.MapMode) {
        this.mapMode = mapMode

        // Cleared first so that downloads, resume refreshes and location updates wait until the
        // new style reports ready.
        isMapBoxMapDoneLoading = false
        // Removal works on the map held now. A null mapboxMap is passed to each layer unchanged.
        offlineRegionLayer.removeLayerFromMapBox(mapboxMap)
        mainLayer.removeLayerFromMapBox(mapboxMap)
        pinLayer.removeLayerFromMapBox(mapboxMap)
        perimeterLayer.removeLayerFromMapBox(mapboxMap)
        lineLayer.removeLayerFromMapBox(mapboxMap)
        rectangleLayer.removeLayerFromMapBox(mapboxMap)
        circleLayer.removeLayerFromMapBox(mapboxMap)

        // The first map mode is topographic, the second satellite
        when (this.mapMode.ordinal) {
            // Selected by enum ordinal, so reordering MapSettings.MapMode changes which render
            // event a mode posts. Modes past the second post nothing.
            0 -> {
                renderMapModeEvents.postValue(ShowTopographic())
            }

            1 -> {
                renderMapModeEvents.postValue(ShowSatelite())
            }

            else -> {
            }
        }
    }

    /**
     * Redraws the draft of the selected shape type from its current step, creating the draft on
     * first use. Each step deletes its old annotations and draws only what that step has. The
     * final step draws the filled shape and marks didDrawFullShape. It also posts the matching
     * toolbar and coach mark for the step, so it is called after every tap, undo, colour change
     * and mode switch.
     */
    private fun updateShapeDrawing() {
        when (shapeMode) {
            ShapeMode.CIRCLE -> {
                // Lazy creation means entering shape mode, or changing colour there, always leaves
                // a draft to draw.
                if (partialCircleShape == null) {
                    partialCircleShape = PartiallyCompleteCircleShape()
                }

                // For circles, step 1 waits for a centre and step 2 for a radius point. Any other
                // value is treated as complete and draws the full circle if both points exist.
                when (partialCircleShape?.getShapeStep()) {
                    1 -> {
                        toolbarCommands.postValue(ShowShapeMode())
                        // Clearing on step 1 removes anything left from a later step, for example
                        // after undoing back to the start.
                        clearPartialCircleShape()

                        coachMarkEvents.postValue(
                            ShowAndHideCoachMark(
                                true,
                                res = R.string.set_center_point
                            )
                        )
                    }

                    // The prompt to set the radius is posted even when no centre is set. The
                    // centre marker is drawn only when one exists.
                    2 -> {
                        val centerPoint = partialCircleShape?.circleCenter
                        if (centerPoint != null) {
                            toolbarCommands.postValue(ShowShapeWithBack())
                            clearPartialCircleShape()

                            val circleOptions =
                                MapBoxUtils.createCircleOptions(
                                    context,
                                    centerPoint,
                                    shapeColor
                                )
                            // The marker is stored on the draft so the next redraw, the save or a
                            // cancel can delete it.
                            partialCircleShape?.circleCenterPoint = circleManager?.create(
                                circleOptions
                            )
                        }

                        coachMarkEvents.postValue(
                            ShowAndHideCoachMark(
                                true,
                                res = R.string.set_radius
                            )
                        )
                    }

                    else -> {
                        // Everything is redrawn at this step: centre handle, radius handle, filled
                        // circle and radius line. The centre handle is removed by the clear call
                        // and not drawn again here.
                        val centerPoint = partialCircleShape?.circleCenter
                        val radiusPoint = partialCircleShape?.radiusPoint
                        if (centerPoint != null && radiusPoint != null) {
                            toolbarCommands.postValue(ShowShapeWithDone())
                            clearPartialCircleShape()

                            val circleOptions =
                                MapBoxUtils.createCircleOptions(
                                    context,
                                    radiusPoint,
                                    shapeColor
                                )
                            partialCircleShape?.circleRadiusPoint = circleManager?.create(
                                circleOptions
                            )

                            // LatLng.distanceTo gives metres. For example, a radius point about
                            // 100 m from the centre produces a 100 m circle polygon.
                            val radius = centerPoint.distanceTo(radiusPoint).toDouble()
                            val circleOutline =
                                listOf(MapBoxUtils.polygonCircleForCoordinate(centerPoint, radius))
                            // The fill uses one ring built from the polygon approximation. Outline
                            // and fill share the shape colour at opacity 0.5.
                            val fillOptions = FillOptions()
                                .withLatLngs(ArrayList(circleOutline))
                                .withFillOutlineColor(ColorUtils.colorToRgbaString(shapeColor))
                                .withFillColor(ColorUtils.colorToRgbaString(shapeColor))
                                .withFillOpacity(0.5f)

                            partialCircleShape?.tempCircleFill = fillManager?.create(fillOptions)

                            val routePointPair = mutableListOf(centerPoint, radiusPoint)
                            val lineOptions =
                                LineOptions()
                                    .withLatLngs(routePointPair)
                                    .withLineColor(ColorUtils.colorToRgbaString(shapeColor))
                                    .withLineWidth(4F)

                            partialCircleShape?.circleRadiusLine = lineManager?.create(lineOptions)

                            coachMarkEvents.postValue(ShowAndHideCoachMark(false))
                            // Set only after every annotation has been created, and only when both
                            // points exist.
                            partialCircleShape?.didDrawFullShape = true
                        }
                    }
                }
            }

            // Rectangle steps: 1 waits for the first floor point, 2 for the second, 3 for the
            // depth point. Any other value draws the filled rectangle if all three points are set.
            ShapeMode.RECTANGLE -> {
                if (partialSquareShape == null) {
                    partialSquareShape = PartiallyCompletesSquareShape()
                }

                when (partialSquareShape?.getShapeStep()) {
                    // Only the first point marker is removed at this step. A leftover line or fill
                    // from a later step would stay until clearPartialSquareShape runs.
                    1 -> {
                        toolbarCommands.postValue(ShowShapeMode())
                        // Nulled after deletion so a later clear does not delete the same
                        // annotation twice.
                        partialSquareShape?.squarePointOne?.let {
                            circleManager?.delete(it)
                            partialSquareShape?.squarePointOne = null
                        }

                        coachMarkEvents.postValue(
                            ShowAndHideCoachMark(
                                true,
                                res = R.string.square_step_1
                            )
                        )
                    }

                    // Deletes markers and line one by one instead of calling
                    // clearPartialSquareShape, so an existing fill is left alone. It then draws
                    // only the first floor point.
                    2 -> {
                        val floorPointOne = partialSquareShape?.floorPointOne
                        if (floorPointOne != null) {

                            // Clear previous drawing
                            if (partialSquareShape?.squarePointOne != null) {
                                // Each reference is nulled after deletion so that the next redraw
                                // or clear skips it.
                                circleManager?.delete(partialSquareShape?.squarePointOne)
                                partialSquareShape?.squarePointOne = null
                            }

                            if (partialSquareShape?.squarePointTwo != null) {
                                circleManager?.delete(partialSquareShape?.squarePointTwo)
                                partialSquareShape?.squarePointTwo = null
                            }

                            if (partialSquareShape?.squarePointsLine != null) {
                                lineManager?.delete(partialSquareShape?.squarePointsLine)
                                partialSquareShape?.squarePointsLine = null
                            }

                            // The back-enabled toolbar is only posted when the first floor point
                            // exists.
                            toolbarCommands.postValue(ShowShapeWithBack())
                            val circleOptions =
                                MapBoxUtils.createCircleOptions(
                                    context,
                                    floorPointOne,
                                    shapeColor
                                )
                            partialSquareShape?.squarePointOne = circleManager?.create(
                                circleOptions
                            )

                            coachMarkEvents.postValue(
                                ShowAndHideCoachMark(
                                    true,
                                    res = R.string.square_step_2
                                )
                            )
                        }
                    }

                    // Starts from a full clear, then draws both floor points and the line between
                    // them as the base edge the depth point extends from.
                    3 -> {
                        val floorPointOne = partialSquareShape?.floorPointOne
                        val floorPointTwo = partialSquareShape?.floorPointTwo
                        if (floorPointOne != null && floorPointTwo != null) {
                            // This clear also removes any fill, so undoing from the finished
                            // rectangle back to step 3 leaves only the base edge.
                            clearPartialSquareShape()
                            toolbarCommands.postValue(ShowShapeWithBack())
                            val circleOptionsOne =
                                MapBoxUtils.createCircleOptions(
                                    context,
                                    floorPointOne,
                                    shapeColor
                                )
                            partialSquareShape?.squarePointOne = circleManager?.create(
                                circleOptionsOne
                            )

                            val circleOptionsTwo =
                                MapBoxUtils.createCircleOptions(
                                    context,
                                    floorPointTwo,
                                    shapeColor
                                )
                            partialSquareShape?.squarePointTwo = circleManager?.create(
                                circleOptionsTwo
                            )

                            // The two floor points in tap order become a two-point line.
                            val routePoints = mutableListOf(floorPointOne, floorPointTwo)
                            val lineOptions = LineOptions()
                                .withLatLngs(routePoints)
                                .withLineColor(ColorUtils.colorToRgbaString(shapeColor))
                                .withLineWidth(4F)

                            partialSquareShape?.squarePointsLine = lineManager?.create(lineOptions)
                            coachMarkEvents.postValue(
                                ShowAndHideCoachMark(
                                    true,
                                    res = R.string.square_step_3
                                )
                            )
                        }
                    }

                    else -> {
                        // The finished rectangle is shown as a single fill. The markers and base
                        // line are cleared first and not redrawn.
                        val floorPointOne = partialSquareShape?.floorPointOne
                        val floorPointTwo = partialSquareShape?.floorPointTwo
                        val depthPoint = partialSquareShape?.depthPoint
                        if (floorPointOne != null && floorPointTwo != null && depthPoint != null) {
                            // Clearing first prevents stacked fills when this step is redrawn, for
                            // example after a colour change.
                            clearPartialSquareShape()
                            toolbarCommands.postValue(ShowShapeWithDone())

                            // MapBoxUtils.calculateRectanglePoints derives the corner ring from
                            // the two floor points and the depth point, and the result is used as
                            // the single ring of the fill.
                            val rectangleBounds = MapBoxUtils.calculateRectanglePoints(
                                floorPointOne, floorPointTwo, depthPoint
                            )

                            val fillOptions = FillOptions()
                                .withLatLngs(listOf(rectangleBounds))
                                .withFillOutlineColor(ColorUtils.colorToRgbaString(shapeColor))
                                .withFillColor(ColorUtils.colorToRgbaString(shapeColor))
                                .withFillOpacity(0.5f)

                            partialSquareShape?.tempSquareFill = fillManager?.create(fillOptions)


                            coachMarkEvents.postValue(ShowAndHideCoachMark(false))
                            // Set only when all three points exist.
                            partialSquareShape?.didDrawFullShape = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Enters perimeter mode and redraws any existing points, so returning to the mode shows the
     * points already placed. The hint is shown only in portrait.
     */
    fun processPerimeterModeSelected() {
        toolbarMode = ToolbarMode.PERIMETER
        drawPerimeter(perimeterLocationsStack)

        if (isPortraitLayout) {
            coachMarkEvents.postValue(
                ShowAndHideCoachMark(
                    true,
                    res = R.string.draw_perimeter
                )
            )
        }
    }

    /**
     * Redraws the draft pin after its icon type changes. The old marker is removed using a copy
     * taken before the change, and a copy with the new icon is added. Without a draft pin it does
     * nothing, and the stored pinMode still applies to the next tap.
     */
    private fun updatePinIcon() {
        // The copy for removal is made before the icon changes, so it matches the marker currently
        // drawn.
        newlyCreatedPin?.let { pin ->
            pinLayer.removeViewModelFromMap(mapboxMap, PinUIModel(pin.createDeepCopy()))

            when (pinMode) {
                PinMode.DEFAULT -> {
                    pin.iconType = Pin.IconType.DEFAULT
                }

                PinMode.EMERGENCY -> {
                    pin.iconType = Pin.IconType.EMERGENCY
                }

                PinMode.WARNING -> {
                    pin.iconType = (Pin.IconType.WARNING)
                }
            }

            // A fresh copy keeps the layer's model separate from the mutable draft.
            pinLayer.addViewModelToMap(mapboxMap, PinUIModel(pin.createDeepCopy()))
        }
    }

    /**
     * Enters route mode and rebuilds the route drawing: one circle per point and, once there are
     * at least two points, a connecting line. Every call deletes the previous annotations first,
     * so callers can invoke it after any change to the stack.
     */
    fun processRouteModeSelected() {
        toolbarMode = ToolbarMode.ROUTE
        // Deletes the previous circles and empties the old list before new ones are created, so no
        // circle is drawn twice.
        routeCircles?.let {
            circleManager?.delete(it)
            routeCircles?.clear()
        }

        // Each stored Location becomes circle options at its coordinates in the current route
        // colour.
        val map = routePointsStack.map { point ->
            MapBoxUtils.createCircleOptions(context, LatLng(point), routeColor)
        }

        // Null when the circle manager is absent, so the next call has nothing to delete.
        routeCircles = circleManager?.create(map)

        routeLine?.let {
            lineManager?.delete(it)
            routeLine = null
        }

        // A single point has no line. With points A, B and C, one line A–B–C is drawn.
        if (routePointsStack.size > 1) {
            val routePoints = MapBoxUtils.convertLocationStackToLatLngArray(routePointsStack)
            val lineOptions = LineOptions()
                .withLatLngs(routePoints)
                .withLineWidth(4F)
                .withLineColor(ColorUtils.colorToRgbaString(routeColor))

            routeLine = lineManager?.create(lineOptions)
        }

        // The toolbar receives the point count, for example 0 after a cancel or undo down to
        // empty.
        toolbarCommands.postValue(ShowAddRouteToolbar(routePointsStack.size))

        if (isPortraitLayout) {
            coachMarkEvents.postValue(ShowAndHideCoachMark(true, res = R.string.draw_route))
        }
    }

    /**
     * Posts selectedMapObject rather than taking an argument, so callers must set the selection to
     * the new object first.
     */
    private fun broadcastAddedMapObject(shouldBroadcastMessage: Boolean) {
        if (shouldBroadcastMessage) {
            addedMapObjectToBroadcast.postValue(selectedMapObject)
        }
    }

    /**
     * Deletes each temporary annotation of the rectangle draft and nulls its reference, while
     * keeping the geographic points. A null draft is a no-op, and a second call finds nothing to
     * delete.
     */
    private fun clearPartialSquareShape() {
        partialSquareShape?.let {
            if (it.squarePointOne != null) {
                circleManager?.delete(it.squarePointOne)
                it.squarePointOne = null
            }

            if (it.squarePointTwo != null) {
                circleManager?.delete(it.squarePointTwo)
                it.squarePointTwo = null
            }

            if (it.squarePointsLine != null) {
                lineManager?.delete(it.squarePointsLine)
                it.squarePointsLine = null
            }

            if (it.tempSquareFill != null) {
                fillManager?.delete(it.tempSquareFill)
                it.tempSquareFill = null
            }
        }
    }

    /**
     * Circle counterpart of clearPartialSquareShape. The centre and radius points survive, so
     * updateShapeDrawing can redraw them.
     */
    private fun clearPartialCircleShape() {
        partialCircleShape?.let {
            if (it.circleCenterPoint != null) {
                circleManager?.delete(it.circleCenterPoint)
                it.circleCenterPoint = null
            }

            if (it.circleRadiusPoint != null) {
                circleManager?.delete(it.circleRadiusPoint)
                it.circleRadiusPoint = null
            }

            if (it.circleRadiusLine != null) {
                lineManager?.delete(it.circleRadiusLine)
                it.circleRadiusLine = null
            }

            if (it.tempCircleFill != null) {
                fillManager?.delete(it.tempCircleFill)
                it.tempCircleFill = null
            }
        }
    }

    /**
     * Rebuilds the perimeter drawing from the given stack, in the same way as
     * processRouteModeSelected. All callers pass perimeterLocationsStack.
     */
    private fun drawPerimeter(perimeterPoints: Stack<Location>) {
        perimeterCircles?.let {
            circleManager?.delete(it)
            it.clear()
        }

        // Points are drawn in stack order with the current perimeter colour.
        val options = perimeterPoints.map { point ->
            MapBoxUtils.createCircleOptions(context, LatLng(point), perimeterColor)
        }

        perimeterCircles = circleManager?.create(options)

        perimeterLine?.let {
            lineManager?.delete(it)
            perimeterLine = null
        }

        // A line is drawn only from two points up. The array comes from the same conversion used
        // for routes.
        if (perimeterPoints.size > 1) {
            val latLngArray = MapBoxUtils.convertLocationStackToLatLngArray(perimeterPoints)
            val lineOptions = LineOptions()
                .withLatLngs(latLngArray)
                .withLineColor(ColorUtils.colorToRgbaString(perimeterColor))
                .withLineWidth(4F)

            perimeterLine = lineManager?.create(lineOptions)
        }

        // Posts the point count so the toolbar can reflect how many points are placed.
        toolbarCommands.postValue(ShowAddPerimeterToolbar(perimeterPoints.size))
    }

    /**
     * Called once the map style is loaded. It marks the map as ready, restores a selection saved
     * in the bundle, rebuilds the content layers, applies the latest GPS fix, refreshes offline
     * regions, and redraws the draft for the current toolbar mode. The ready flag must be set
     * before processNewLocation so that the one-time user zoom can fire.
     */
    fun onMapReady(savedInstanceState: Bundle?) {
        mapReadyEvent.postValue(true)
        isMapBoxMapDoneLoading = true

        // The safe cast yields null for a missing key or for a value that is not a MapObject.
        val selectedMapObjectFromSavedInstance =
            savedInstanceState?.getSerializable("BUNDLE_KEY_MAP_OBJECT") as? MapObject
        // A restored selection takes priority over the automatic zoom to the user.
        if (selectedMapObjectFromSavedInstance != null) {
            needZoomToUserLocation = false
            zoomToMapObject(selectedMapObjectFromSavedInstance)
            // The key is removed so a later call with the same bundle does not zoom to the object
            // again.
            savedInstanceState?.remove("BUNDLE_KEY_MAP_OBJECT")
        } else if (cameraAction.value == null) {
            // The automatic zoom is armed only when no camera move is pending, for example one
            // posted by persistCameraPosition.
            needZoomToUserLocation = true
        }

        // Layers must exist before processNewLocation, because a location update can lead to
        // camera or location work that expects a populated map.
        initMapLayers()
        processNewLocation(GPSLocationManager.currentLocation)

        refreshOfflineMapRegions()

        // Draft annotations and the draft pin are drawn again for whichever mode was active, so an
        // in-progress drawing survives a style reload.
        when (toolbarMode) {
            ToolbarMode.PIN -> {
                newlyCreatedPin?.let { pin ->
                    pinLayer.addViewModelToMap(mapboxMap, PinUIModel(pin.createDeepCopy()))
                }
            }

            ToolbarMode.ROUTE -> {
                processRouteModeSelected()
            }

            ToolbarMode.PERIMETER -> {
                drawPerimeter(perimeterLocationsStack)
            }

            ToolbarMode.SHAPES -> updateShapeDrawing()
            else -> {

            }
        }
    }

    /**
     * Handles each new location: updates the zoom button icon, performs the one-time zoom to the
     * user, and pushes the fix to the map's location component.
     */
    fun processNewLocation(location: Location?) {
        // Runs before the null check, so a lost fix still switches the button to its not-fixed
        // icon.
        enableOrDisableZoomToMyLocationButton()

        if (location == null) {
            return
        }

        // needZoomToUserLocation is cleared before zooming, so later fixes do not move the camera
        // again.
        if (isMapBoxMapDoneLoading && needZoomToUserLocation) {
            Logger.d("Zooming MapBox map to initial user location: %s", location.toString())
            needZoomToUserLocation = false
            zoomMapBoxMapToCurrentUserLocation(location, true)
        }

        // The location component is updated only after the map has loaded.
        val locationComponent = mapboxMap?.locationComponent
        if (locationComponent != null && isMapBoxMapDoneLoading) {
            // A user-defined location is always applied. Otherwise the new fix must be better than
            // the component's last known location, as judged by GPSLocationManager.
            if (GPSLocationManager.isUserDefinedLocation(location)
                || GPSLocationManager.isBetterLocation(location, locationComponent.lastKnownLocation)
            ) {
                locationComponent.forceLocationUpdate(
                    location
                )
            }
        }
    }

    /**
     * Posts the fixed icon when GPS is on and a fix exists, and the not-fixed icon otherwise.
     */
    fun enableOrDisableZoomToMyLocationButton() {
        val enableButton = shouldEnableZoomToMyLocationButton

        if (enableButton) {
            zoomButtonResourceData.postValue(R.drawable.ic_gps_fixed_black_24dp)
        } else {
            zoomButtonResourceData.postValue(R.drawable.ic_gps_not_fixed_black_24dp)
        }
    }

    /**
     * Recolours and persists the selected line, perimeter or shape. Pins and an empty selection
     * are ignored.
     */
    fun onSelectedMapObjectColorChanged(color: Int) {
        // Copied to a local val so the is-checks can smart-cast it.
        val selectedMapObject = selectedMapObject
        if (selectedMapObject is MapLine) {
            selectedMapObject.color = color
            lineRepository.addOrUpdateMapObject(selectedMapObject)
        } else if (selectedMapObject is MapPerimeter) {
            selectedMapObject.color = color
            mapPerimeterRepository.addOrUpdateMapObject(selectedMapObject)
        } else if (selectedMapObject is MapShape) {
            selectedMapObject.color = color
            mapShapeRepositoy.addOrUpdateMapObject(selectedMapObject)
        }
    }

    /**
     * Deletes the selected object through its type's repository, then deletes the conversation
     * message for it. With nothing selected, both steps do nothing.
     */
    fun onSelectedMapObjectDeleted() {
        when (val mapObject = selectedMapObject) {
            is Pin -> {
                pinRepository.deletePin(mapObject)
            }

            is MapLine -> {
                lineRepository.deleteLine(mapObject)
            }

            is MapPerimeter -> {
                mapPerimeterRepository.deletePerimeter(mapObject)
            }

            is MapShape -> {
                mapShapeRepositoy.deleteShape(mapObject)
            }
        }

        // Also remove the message that carried the deleted map object
        runBlocking {
            // return@runBlocking null leaves the block early when nothing is selected, so
            // deleteMessage is never called with a null object.
            val mapObject = selectedMapObject ?: return@runBlocking null
            conversationRepository.deleteMessage(mapObject)
        }
    }

    /**
     * Applies the chosen name to the draft pin, selects it and stores it. Selection happens before
     * the write so a broadcast posts this pin. Without a draft pin the selection is set to null
     * and nothing is stored, but the mode is still reset.
     */
    suspend fun onPinNamed(name: String, broadcast: Boolean) {
        // The draft is renamed in place, so the marker copies already on the pin layer keep the
        // old name.
        newlyCreatedPin?.name = name
        selectedMapObject = newlyCreatedPin
        // Suspends until the repository has written the pin.
        newlyCreatedPin?.let {
            pinRepository.createOrUpdatePin(it)
        }
        toolbarMode = ToolbarMode.NONE
        broadcastAddedMapObject(broadcast)
    }

    /**
     * Renames the selected object in place, then persists it through its type's repository.
     * Unmatched types keep the new name only in memory.
     */
    fun onSelectedMapObjectRenamed(editedName: String) {
        // With no selection the safe call skips the rename and the when below matches nothing.
        selectedMapObject?.name = editedName
        when (val mapObject = selectedMapObject) {
            is Pin -> {
                pinRepository.addOrUpdateMapObject(mapObject)
            }

            is MapLine -> {
                lineRepository.addOrUpdateMapObject(mapObject)
            }

            is MapPerimeter -> {
                mapPerimeterRepository.addOrUpdateMapObject(mapObject)
            }

            is MapShape -> {
                mapShapeRepositoy.addOrUpdateMapObject(mapObject)
            }
        }
    }

    /**
     * MapHandler entry point. It shares the type routing of addOrUpdateMapObject.
     */
    override fun updateMapObject(mapObject: MapObject) {
        addOrUpdateMapObject(mapObject)
    }

    /**
     * Attaches a geofence with the given alert type to the selected perimeter or shape and saves
     * it. For other objects the geofence is built but not stored.
     */
    fun onGeoFenceChanged(alertType: GeoFenceAlertType) {
        // The geofence takes the selected object's id, so it belongs to the object it is stored
        // on.
        val perimeterGeoFence = selectedMapObject?.let { mapObject ->
            GeoFence(mapObject.id, alertType)
        }

        val mapObject = selectedMapObject
        // Only perimeters and shapes have a geoFence field here.
        if (mapObject is MapPerimeter) {
            mapObject.geoFence = perimeterGeoFence
            mapPerimeterRepository.addOrUpdateMapObject(mapObject)
        } else if (mapObject is MapShape) {
            mapObject.geoFence = perimeterGeoFence
            mapShapeRepositoy.addOrUpdateMapObject(mapObject)
        }
    }

    /**
     * Releases the annotation managers. It must run when the map's owner is destroyed, because
     * these managers are bound to the MapView passed to init.
     */
    fun onOwnerDestroy() {
        circleManager?.onDestroy()
        lineManager?.onDestroy()
        fillManager?.onDestroy()
    }

    /**
     * Redraws the offline region outlines. Only stored regions for the current map style with tile
     * pyramid definitions are shown, so regions saved for the other style stay hidden. While a
     * download is in progress its region is drawn as one more outline.
     */
    fun refreshOfflineMapRegions() {
        val hostedUrl = mapMode.styleUrl

        // The type filter guarantees that the cast in transformToMapObject succeeds for every
        // region passed to it.
        val filtered = offlineRegionManager.mapBoxOfflineRegions
            .filter { hostedUrl == it.styleUrl }
            .filter { it.offlineRegion?.definition is OfflineTilePyramidRegionDefinition }

        // The converted list is copied into a mutable list so the pending download's bounds can be
        // appended.
        val adapter = filtered.map { transformToMapObject(it) }
        val objects = adapter.toMutableList()

        // The pending region is added even before any tiles have been saved.
        mapRegionDownloader?.let {
            val definition = it.visibleRegionToDownload
            objects.add(OfflineRegionViewModel(definition.latLngBounds))
        }

        // Replaces the layer's current set of outlines with this list.
        offlineRegionLayer.setViewModelsOnMap(mapboxMap, objects)
    }

    /**
     * Removes the draft pin from the layer and forgets it. The removal uses a deep copy of the
     * draft, matching the copies that were added.
     */
    fun removeMapPinForNewlyCreatedPin() {
        newlyCreatedPin?.let {
            pinLayer.removeViewModelFromMap(mapboxMap, PinUIModel(it.createDeepCopy()))
            newlyCreatedPin = null
        }
    }

    /**
     * Re-syncs download state after the host resumes. If downloading mode is set but the manager
     * holds no downloaders, the UI is reset. Otherwise the first downloader is adopted and its
     * listener is reattached to this ViewModel. Regions are refreshed only once the map has
     * loaded.
     */
    fun onHostResume() {

        // The download may have finished or stopped while the host was paused, so the stored mode
        // can be stale.
        if (uiMode == UiMode.DOWNLOADING_MAP_BOX_MAP_MODE) {
            // An empty list means no download is running, so the screen is returned to the plain
            // map.
            if (offlineRegionManager.mapRegionDownloaderList.isEmpty()) {
                resetOfflineDownload()
                toolbarCommands.postValue(ShowDefaultToolbar())
                resetMapUiEvents.postValue(ResetMapDownloadUI())
            } else {
                // Only the first downloader is adopted, and a null entry leaves
                // mapRegionDownloader null with no listener attached.
                val mapRegionDownloader =
                    offlineRegionManager.mapRegionDownloaderList[0] as MapRegionDownloader?
                this.mapRegionDownloader = mapRegionDownloader
                mapRegionDownloader?.setMapRegionDownloadListener(
                    MapViewModelRegionDownloadListener(this)
                )
            }
        }

        // Before the map has loaded there may be no style to draw on, and onMapReady refreshes
        // later anyway.
        if (isMapBoxMapDoneLoading) {
            refreshOfflineMapRegions()
        }
    }

    /**
     * Returns from a download to the plain map. It hides the coach mark, drops the downloader,
     * redraws the offline outlines without the pending region, and clears the framing and
     * downloading views. The downloader is nulled before the refresh so its region is not drawn.
     */
    internal fun resetOfflineDownload() {
        this.uiMode = UiMode.MAP_BOX_MAP_VISIBLE_MODE
        coachMarkEvents.postValue(ShowAndHideCoachMark(false))
        this.mapRegionDownloader = null
        refreshOfflineMapRegions()
        toolbarCommands.postValue(ShowDefaultToolbar())
        resetMapUiEvents.postValue(ResetMapDownloadUI())
        mapDownloadPortViewEvents.postValue(null)
        downloadingUiEvents.postValue(null)
    }
}
