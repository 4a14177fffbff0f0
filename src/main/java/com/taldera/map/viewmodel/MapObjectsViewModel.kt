/*
 * Builds the sectioned list of map objects for display from the visible pins, perimeters, lines,
 * rectangles and circles, and turns clear-all and long-click actions into confirmation dialogs
 * whose positive callbacks delete through the repositories. Five repository LiveData streams feed
 * one MediatorLiveData, and any emission from any of them rebuilds the whole list in
 * createMapObjectItemList, which posts the result. A second mediator derives the same list with
 * the PliFilter items removed. Dialog requests, the clear-all menu visibility and a menu-ready
 * signal are published as LiveData for an observer to act on.
 */
package com.taldera.map.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.map.items.PliFilter

import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.managers.DialogInfo
import com.taldera.base.managers.DialogType
import com.taldera.base.map.model.MapCircleData
import com.taldera.base.map.model.MapLine
import com.taldera.base.map.model.MapLineData
import com.taldera.base.map.model.MapPerimeter
import com.taldera.base.map.model.MapPerimeterData
import com.taldera.base.map.model.MapRectangleData
import com.taldera.base.map.model.MapShape
import com.taldera.base.map.model.Pin
import com.taldera.map.models.MapObjectItem
import com.taldera.map.repos.MapLineRepository
import com.taldera.map.repos.MapObjectListRepository
import com.taldera.map.repos.MapObjectType
import com.taldera.map.repos.MapPerimeterRepository
import com.taldera.map.repos.MapShapeRepository
import com.taldera.map.repos.PinRepository

class MapObjectsViewModel(
    private val pinRepository: PinRepository,
    private val lineRepository: MapLineRepository,
    private val perimeterRepository: MapPerimeterRepository,
    private val shapeRepository: MapShapeRepository,
    private val mapObjectListRepository: MapObjectListRepository
) : ViewModel() {

    /**
     * Set while the map object list is being built, so overlapping
     * source updates don't start another build
     */
    private var isCreatingList: Boolean = false

    /**
     * Both dialog methods post to this event, and it is exposed read-only as showDialog.
     */
    private val showDialogEvent = SingleLiveEvent<DialogInfo>()
    private val allPinsLiveData: LiveData<List<Pin>> = pinRepository.allPinsLiveData
    private val allPerimetersLiveData: LiveData<List<MapPerimeterData>> =
        perimeterRepository.getAllPerimetersLiveData()

    private val allLinesLiveData: LiveData<List<MapLineData>> = lineRepository.getAllLinesLiveData()

    private val allRectanglesLiveData: LiveData<List<MapRectangleData>> =
        shapeRepository.getAllRectanglesLiveData()

    private val allCirclesLiveData: LiveData<List<MapCircleData>> =
        shapeRepository.allCirclesLiveData

    /**
     * The mediator only registers the five sources here, and the sources become active only while
     * the mediator has an active observer.
     */
    private val mapObjectsLiveDataLazy: Lazy<MediatorLiveData<List<MapObjectItem>>> =
        lazy {
        MediatorLiveData<List<MapObjectItem>>().apply {
            // Each callback ignores the value it receives and rereads the current value of all
            // five sources, so the rebuilt list reflects the latest state of every stream.
            addSource(allPinsLiveData) { createMapObjectItemList() }
            addSource(allPerimetersLiveData) { createMapObjectItemList() }
            addSource(allLinesLiveData) { createMapObjectItemList() }
            addSource(allRectanglesLiveData) { createMapObjectItemList() }
            addSource(allCirclesLiveData) { createMapObjectItemList() }
        }
    }

    private val clearAllVisibilityMutable: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Flag that tells us if the menu is fully drawn or not
     */
    private val menuReadyEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Exposes the mediator as MutableLiveData so createMapObjectItemList can post to it; every
     * read returns the same instance held by the Lazy.
     */
    private val mapObjectsLiveDataMutable: MutableLiveData<List<MapObjectItem>>
        get() = mapObjectsLiveDataLazy.value
    /**
     * Reading the getter here during construction forces mapObjectsLiveDataLazy, so the mediator
     * exists from the start and mapObjects is that same instance.
     */
    val mapObjects: LiveData<List<MapObjectItem>> = mapObjectsLiveDataMutable

    /**
     * This will hold all the map objects but without the
     * PLIs in it
     */
    private val nonPliMapObjectsLazy: Lazy<LiveData<List<MapObjectItem>>> =
        lazy {
        MediatorLiveData<List<MapObjectItem>>().apply {
            // This runs again on each emission of the full list, dropping every item for which
            // PliFilter returns true.
            addSource(mapObjectsLiveDataMutable) { items ->
                value = items.filterNot(PliFilter)
            }
        }
    }
    /**
     * This mediator is created on the first read of nonPliMapObjects, not at construction.
     */
    val nonPliMapObjects: LiveData<List<MapObjectItem>>
        get() = nonPliMapObjectsLazy.value

    val showDialog: LiveData<DialogInfo> = showDialogEvent
    val clearAllVisibilityLiveData: LiveData<Boolean> = clearAllVisibilityMutable
    val menuIsReadyLiveData: LiveData<Boolean> = menuReadyEvent

    /**
     * Sections are appended in a fixed order: pins, perimeters, lines, rectangles, circles. Each
     * non-empty section starts with its header from getHeader, and a source whose value is still
     * null adds nothing. Example: 2 visible pins, no perimeters and 1 circle give [PIN header,
     * pin, pin, CIRCLE header, circle].
     */
    internal fun createMapObjectItemList() {
        // A call that arrives while a build is running is dropped, not queued.
        if (isCreatingList) {
            return
        }
        isCreatingList = true
        val mapObjectItems = ArrayList<MapObjectItem>()

        val pinItems = ArrayList<MapObjectItem>()
        // Pins pass through getVisiblePins before the header check, so the PIN header depends on
        // the visible count, not the total count.
        allPinsLiveData.value?.let { pins ->
            val visiblePins = pinRepository.getVisiblePins(pins)
            if (visiblePins.isNotEmpty()) {
                pinItems.add(mapObjectListRepository.getHeader(MapObjectType.PIN))
            }
            for (pin in visiblePins) {
                pinItems.add(mapObjectListRepository.transformToMapObjectItem(pin))
            }
        }
        mapObjectItems.addAll(pinItems)

        val perimeterItems = ArrayList<MapObjectItem>()
        // Perimeters are not filtered for visibility; the header is added whenever the list has at
        // least one entry.
        allPerimetersLiveData.value?.let { mapPerimeterList ->
            if (mapPerimeterList.isNotEmpty()) {
                perimeterItems.add(mapObjectListRepository.getHeader(MapObjectType.PERIMETER))
            }
            for (perimeterData in mapPerimeterList) {
                perimeterItems.add(
                    mapObjectListRepository.transformToMapObjectItem(perimeterData.perimeterWithData)
                )
            }
        }
        mapObjectItems.addAll(perimeterItems)

        val lineItems = ArrayList<MapObjectItem>()
        allLinesLiveData.value?.let { mapLineList ->
            if (mapLineList.isNotEmpty()) {
                lineItems.add(mapObjectListRepository.getHeader(MapObjectType.LINE))
            }
            for (lineData in mapLineList) {
                lineItems.add(
                    mapObjectListRepository.transformToMapObjectItem(lineData.mapLineWithData)
                )
            }
        }
        mapObjectItems.addAll(lineItems)

        val shapeItems = ArrayList<MapObjectItem>()
        // Rectangles and circles share one section list, but each type gets its own header.
        allRectanglesLiveData.value?.let { rectangleList ->
            if (rectangleList.isNotEmpty()) {
                shapeItems.add(mapObjectListRepository.getHeader(MapObjectType.RECTANGLE))
            }
            for (rectangleData in rectangleList) {
                shapeItems.add(
                    mapObjectListRepository.transformToMapObjectItem(rectangleData.rectangleWithData)
                )
            }
        }
        allCirclesLiveData.value?.let { circleList ->
            if (circleList.isNotEmpty()) {
                shapeItems.add(mapObjectListRepository.getHeader(MapObjectType.CIRCLE))
            }
            for (circleData in circleList) {
                shapeItems.add(
                    mapObjectListRepository.transformToMapObjectItem(circleData.circleWithData)
                )
            }
        }
        mapObjectItems.addAll(shapeItems)

        // postValue delivers later on the main thread, and if it is posted again before delivery,
        // only the last list reaches observers. The flag is cleared after posting, not after
        // delivery.
        mapObjectsLiveDataMutable.postValue(mapObjectItems)
        isCreatingList = false
    }

     /**
      * Nothing is deleted until the positive button is pressed. At that point pins are taken from
      * the current allPinsLiveData value, which includes all pins and not only the visible ones,
      * and none are deleted if that value is null.
      */
     fun onClearMapObjectsSelected() {

        showDialogEvent.postValue(
            DialogInfo(
                DialogType.DOUBLE_BUTTONS,
                mapObjectListRepository.clearMapObjectsWarning,
                mapObjectListRepository.clearMapObjectMessage,
                true,
                positiveText = mapObjectListRepository.clearMapObjectPositiveText,
                onPositive = {
                    lineRepository.deleteAllLines()
                    perimeterRepository.deleteAllPerimeters()
                    shapeRepository.deleteAllShapes()
                    allPinsLiveData.value?.let { pins ->
                        pinRepository.deletePins(pins)
                    }
                }
            )
        )
    }

    /**
     * Title and button texts are fixed here, while the message and the positive action depend on
     * the runtime type of the object. For any type that the when does not match, the dialog is
     * posted without either of them being set here.
     */
    fun onMapObjectLongClick(mapObjectItem: MapObjectItem) {

        val dialogInfo: DialogInfo = DialogInfo(
            dialogType = DialogType.DOUBLE_BUTTONS,
            title = mapObjectListRepository.longClickWarning,
            negativeText = mapObjectListRepository.longClickNegativeText,
            positiveText = mapObjectListRepository.longClickPositiveText
        )

        // Binding mapObject in the when lets each branch smart-cast it, so the delete lambda
        // captures the typed object.
        when (val mapObject = mapObjectItem.mapObject) {
            is Pin -> {
                dialogInfo.message =
                    mapObjectListRepository.getPinDeleteMessage(mapObjectItem.text)
                dialogInfo.onPositive = {
                    pinRepository.deletePin(mapObject)
                }
            }
            is MapPerimeter -> {
                dialogInfo.message =
                    mapObjectListRepository.getPerimeterDeleteMessage(mapObjectItem.text)
                dialogInfo.onPositive = {
                    perimeterRepository.deletePerimeter(mapObject)
                }
            }
            is MapLine -> {
                dialogInfo.message =
                    mapObjectListRepository.getLineDeleteMessage(mapObjectItem.text)
                dialogInfo.onPositive = {
                    lineRepository.deleteLine(mapObject)
                }

            }
            is MapShape -> {
                dialogInfo.message =
                    mapObjectListRepository.getShapeDeleteMessage(mapObjectItem.text)
                dialogInfo.onPositive = {
                    shapeRepository.deleteShape(mapObject)
                }
            }
        }

        showDialogEvent.postValue(dialogInfo)
    }

    /**
     * We indicate when the menu has been drawn.
     */
    fun onMenuReady() {
        // Only the value true is ever posted here.
        menuReadyEvent.postValue(true)
    }

    fun toggleClearAllMenuVisibility(
        isVisible: Boolean
    ) {
        // The value is posted as given; this ViewModel does not check it against the list
        // contents.
        clearAllVisibilityMutable.postValue(isVisible)
    }
}
