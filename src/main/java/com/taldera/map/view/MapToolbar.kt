/*
 * Drives the map screen's top bar. One inflated layout holds a default bar and five secondary bars
 * (pins, routes, perimeter, shapes, map download), and setActiveToolbar shows only the one asked
 * for. Host code switches bars through the show* methods, which also enable or fade the Done and
 * Undo buttons from the counts or variant it picks. setupForOrientation stores the orientation,
 * which decides the titles, the download instructions, the map layers icon and the overflow menu.
 * Every button click lands in onClick, which updates local selections (pin type, shape type) and
 * forwards events to the registered MapToolbarListener or NavigationListener, while popup fields
 * are kept so rotation can close them.
 */
package com.taldera.map.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taldera.base.utilities.AppUtils
import com.taldera.map.R
import map.toolbar.ToolbarMenuClickListener
import java.util.Locale
import kotlin.math.abs

/**
 * View for the map toolbar
 */
class MapToolbar : RelativeLayout, View.OnClickListener {
    // Views
    private var defaultToolbar: View? = null
    /**
     * All view fields stay null until initViews fills them with findViewById; most later accesses
     * use ?. so an id missing from the layout leaves that piece inert.
     */
    private var navIconView: View? = null
    private var navIconImageView: ImageView? = null
    private var batteryIconView: View? = null
    private var batteryImageView: ImageView? = null
    private var batteryPercentTextView: TextView? = null
    private var pinsIconView: View? = null
    private var routesIconView: View? = null
    private var perimeterIconView: View? = null
    private var shapesIconView: View? = null
    private var mapLayersIconView: View? = null
    private var chatIconView: View? = null
    private var overflowIconView: View? = null
    /**
     * Each secondary bar field is a container whose visibility setActiveToolbar toggles; the
     * buttons listed after it sit inside that bar.
     */
    private var pinsToolbar: View? = null
    private var pinsCloseButton: ImageButton? = null
    private var pinsInfoButton: ImageButton? = null
    private var pinsTitleTextView: TextView? = null
    private var defaultPinClickView: View? = null
    private var emergencyPinClickView: View? = null
    private var warningPinClickView: View? = null
    private var defaultPinIconImageView: ImageView? = null
    private var emergencyPinIconImageView: ImageView? = null
    private var warningPinIconImageView: ImageView? = null
    private var pinsDoneButton: Button? = null
    private var routesToolbar: View? = null
    private var routesCloseButton: ImageButton? = null
    private var routesTitleTextView: TextView? = null
    private var routesInfoButton: ImageButton? = null
    private var routesColorPickerImageView: ImageView? = null
    private var routesUndoButton: ImageButton? = null
    private var routesDoneButton: Button? = null
    private var perimeterToolbar: View? = null
    private var perimeterCloseButton: ImageButton? = null
    private var perimeterTitleTextView: TextView? = null
    private var perimeterInfoButton: ImageButton? = null
    private var perimeterColorPickerImageView: ImageView? = null
    private var perimeterUndoButton: ImageButton? = null
    private var perimeterDoneButton: Button? = null
    private var shapesToolbar: View? = null
    private var shapesCloseButton: ImageButton? = null
    private var shapesTitleTextView: TextView? = null
    private var shapesInfoButton: ImageButton? = null
    private var shapesColorPickerImageView: ImageView? = null
    private var circleShapeClickView: View? = null
    private var circleShapeImageView: ImageView? = null
    private var squareShapeClickView: View? = null
    private var shapesDoneButton: Button? = null
    private var mapsDownloadToolbar: View? = null
    private var mapsDownloadCloseButton: ImageButton? = null
    private var mapDownloadInstructionsTextView: TextView? = null
    private var downloadMapButton: Button? = null
    private var mapDownloadProgressBar: ProgressBar? = null

    // State
    private var mapMode: MapMode? = null
    /**
     * Current pin selection; onClick only fires a pin-type callback when this changes, so tapping
     * the already-selected pin does nothing.
     */
    private var pinType: PinType? = null
    private var shapeType: ShapeType? = null
    /**
     * Holds the last value passed to setupForOrientation; until then it is 0 (undefined), which is
     * not landscape, so any title update run before the first setupForOrientation hides the
     * titles.
     */
    private var orientation = 0
    /**
     * Diameter in pixels of the color dot drawn into each color-picker image, read from a
     * dimension resource in initViews.
     */
    private var circleSize = 0
    private var routesColor = 0
    private var perimeterColor = 0
    private var shapesColor = 0
    /**
     * True while the shapes bar is in back mode; onClick then treats shapesCloseButton as undo
     * instead of cancel.
     */
    private var shapesBackEnabled = false
    /**
     * Set only by the two download-toolbar methods and cleared by showDefaultToolbar; read by
     * updateDownloadInstructionsVisibility and isShowingDownloadMapsToolbar.
     */
    private var downloadingMaps = false
    /**
     * Menu resource inflated into the overflow popup on each overflow click; portrait by default,
     * swapped by setupForOrientation.
     */
    private var overflowMenuResId = 0

    // Popups
    private var overflowPopupMenu: PopupMenu? = null
    /**
     * Non-null while the map toggle popup is showing: showMapTogglePopUp sets it, and both the
     * popup's dismiss listener and dismissMapTogglePopUp null it.
     */
    private var mapTogglePopupWindow: PopupWindow? = null

    // Interaction
    private var navigationListener: NavigationListener? = null
    private var mapToolbarListener: MapToolbarListener? = null
    /**
     * Internal rather than private so code in the same module can reach it; ToolbarClickListener
     * uses it for the download-map option.
     */
    internal var toolbarMenuListener: ToolbarMenuListener? = null

    /**
     * Handler() binds to the Looper of the thread constructing the view; here it only schedules
     * the delayed re-attachment of the map layers click listener.
     */
    private val handler = Handler()

    /**
     * Every constructor delegates to the matching RelativeLayout constructor and then runs
     * initViews, so the child views exist however the view is created.
     */
    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initViews()
    }

    /**
     * Inflates view from xml and initiates views and defaults
     */
    private fun initViews() {
        // attachToRoot = true adds the layout's children directly under this RelativeLayout, which
        // the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_map_toolbar, this, true)

        // Find views
        defaultToolbar = findViewById(R.id.defaultToolbar)
        navIconView = findViewById(R.id.navIconView)
        navIconImageView = findViewById(R.id.navIconImageView)
        batteryIconView = findViewById(R.id.batteryIconView)
        batteryImageView = findViewById(R.id.batteryImageView)
        batteryPercentTextView = findViewById(R.id.batteryPercentTextView)
        pinsIconView = findViewById(R.id.pinsIconView)
        routesIconView = findViewById(R.id.routesIconView)
        // The perimeter icon is looked up under the id perimetersIconView, plural, unlike
        // perimeterToolbar and its buttons.
        perimeterIconView = findViewById(R.id.perimetersIconView)
        shapesIconView = findViewById(R.id.shapesIconView)
        mapLayersIconView = findViewById(R.id.mapLayersIconView)
        chatIconView = findViewById(R.id.chatIconView)
        overflowIconView = findViewById(R.id.overflowIconView)
        pinsToolbar = findViewById(R.id.pinsToolbar)
        pinsCloseButton = findViewById(R.id.pinsCloseButton)
        pinsInfoButton = findViewById(R.id.pinsInfoButton)
        defaultPinClickView = findViewById(R.id.defaultPinClickView)
        emergencyPinClickView = findViewById(R.id.emergencyPinClickView)
        warningPinClickView = findViewById(R.id.warningPinClickView)
        defaultPinIconImageView = findViewById(R.id.defaultPinIconImageView)
        emergencyPinIconImageView = findViewById(R.id.emergencyPinIconImageView)
        warningPinIconImageView = findViewById(R.id.warningPinIconImageView)
        pinsTitleTextView = findViewById(R.id.pinsTitleTextView)
        pinsDoneButton = findViewById(R.id.pinsDoneButton)
        routesToolbar = findViewById(R.id.routesToolbar)
        routesCloseButton = findViewById(R.id.routesCloseButton)
        routesTitleTextView = findViewById(R.id.routesTitleTextView)
        routesInfoButton = findViewById(R.id.routesInfoButton)
        routesColorPickerImageView = findViewById(R.id.routesColorPickerImageView)
        routesUndoButton = findViewById(R.id.routesUndoButton)
        routesDoneButton = findViewById(R.id.routesDoneButton)
        perimeterToolbar = findViewById(R.id.perimeterToolbar)
        perimeterCloseButton = findViewById(R.id.perimeterCloseButton)
        perimeterTitleTextView = findViewById(R.id.perimeterTitleTextView)
        perimeterInfoButton = findViewById(R.id.perimeterInfoButton)
        perimeterColorPickerImageView = findViewById(R.id.perimeterColorPickerImageView)
        perimeterUndoButton = findViewById(R.id.perimeterUndoButton)
        perimeterDoneButton = findViewById(R.id.perimeterDoneButton)
        shapesToolbar = findViewById(R.id.shapesToolbar)
        shapesCloseButton = findViewById(R.id.shapesCloseButton)
        shapesTitleTextView = findViewById(R.id.shapesTitleTextView)
        shapesInfoButton = findViewById(R.id.shapesInfoButton)
        shapesColorPickerImageView = findViewById(R.id.shapesColorPickerImageView)
        circleShapeClickView = findViewById(R.id.circleShapeClickView)
        circleShapeImageView = findViewById(R.id.circleShapeImageView)
        squareShapeClickView = findViewById(R.id.squareShapeClickView)
        shapesDoneButton = findViewById(R.id.shapesDoneButton)
        mapsDownloadToolbar = findViewById(R.id.mapsDownloadToolbar)
        mapsDownloadCloseButton = findViewById(R.id.mapsDownloadCloseButton)
        mapDownloadInstructionsTextView = findViewById(R.id.mapDownloadInstructionsTextView)
        downloadMapButton = findViewById(R.id.downloadMapButton)
        mapDownloadProgressBar = findViewById(R.id.mapDownloadProgressBar)

        // Setup defaults
        navIconView?.setOnClickListener(this)
        batteryIconView?.setOnClickListener(this)
        pinsIconView?.setOnClickListener(this)
        routesIconView?.setOnClickListener(this)
        perimeterIconView?.setOnClickListener(this)
        shapesIconView?.setOnClickListener(this)
        // This listener is removed while the map toggle popup is open and put back after it
        // closes; see showMapTogglePopUp.
        mapLayersIconView?.setOnClickListener(this)
        chatIconView?.setOnClickListener(this)
        overflowIconView?.setOnClickListener(this)
        // Every listener is this view, so all routing happens in onClick by comparing the clicked
        // view's identity.
        pinsCloseButton?.setOnClickListener(this)
        pinsInfoButton?.setOnClickListener(this)
        defaultPinClickView?.setOnClickListener(this)
        emergencyPinClickView?.setOnClickListener(this)
        warningPinClickView?.setOnClickListener(this)
        pinsDoneButton?.setOnClickListener(this)
        routesCloseButton?.setOnClickListener(this)
        routesInfoButton?.setOnClickListener(this)
        routesColorPickerImageView?.setOnClickListener(this)
        routesUndoButton?.setOnClickListener(this)
        routesDoneButton?.setOnClickListener(this)
        perimeterCloseButton?.setOnClickListener(this)
        perimeterInfoButton?.setOnClickListener(this)
        perimeterColorPickerImageView?.setOnClickListener(this)
        perimeterUndoButton?.setOnClickListener(this)
        perimeterDoneButton?.setOnClickListener(this)
        mapsDownloadCloseButton?.setOnClickListener(this)
        downloadMapButton?.setOnClickListener(this)
        shapesToolbar?.setOnClickListener(this)
        shapesCloseButton?.setOnClickListener(this)
        shapesInfoButton?.setOnClickListener(this)
        shapesColorPickerImageView?.setOnClickListener(this)
        circleShapeClickView?.setOnClickListener(this)
        squareShapeClickView?.setOnClickListener(this)
        shapesDoneButton?.setOnClickListener(this)
        // Selections are set before the alpha updates at the end of this method, which read them;
        // the map starts topographic, the pin default and the shape circle.
        mapMode = MapMode.TOPOGRAPHIC
        pinType = PinType.DEFAULT
        shapeType = ShapeType.CIRCLE
        // Portrait menu is the default until setupForOrientation reports landscape.
        overflowMenuResId = R.menu.map_menu_portrait
        circleSize = resources.getDimensionPixelSize(R.dimen.color_picker_circle_size)
        // All three colors start from the same red resource; the chained assignments copy an Int,
        // so later setters change one color without touching the others.
        val defaultColor = ContextCompat.getColor(context, R.color.color_picker_red)
        shapesColor = defaultColor
        perimeterColor = shapesColor
        routesColor = perimeterColor
        // Run last so the initial icon alphas and color dots match the state just set.
        updatePinIconAlphas()
        updateShapeIconAlphas()
        updateColorIcons()
    }

    /**
     * Sets color indicator views in different secondary toolbar states
     */
    private fun updateColorIcons() {
        // Redraws all three color dots each time any one color changes, each a circleSize by
        // circleSize circle in its own color.
        routesColorPickerImageView?.setImageDrawable(
            AppUtils.createCircleDrawable(
                circleSize,
                circleSize,
                routesColor,
            ),
        )
        perimeterColorPickerImageView?.setImageDrawable(
            AppUtils.createCircleDrawable(
                circleSize,
                circleSize,
                perimeterColor,
            ),
        )
        shapesColorPickerImageView?.setImageDrawable(
            AppUtils.createCircleDrawable(
                circleSize,
                circleSize,
                shapesColor,
            ),
        )
    }

    /**
     * Shows/hides map downloading instructions text based on orientation and whether
     * maps are being downloaded
     */
    private fun updateDownloadInstructionsVisibility() {
        // Instructions show only in landscape and only when no download is running; landscape
        // while downloading hides them, and portrait always hides them.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE &&
            !downloadingMaps
        ) {
            mapDownloadInstructionsTextView?.visibility = VISIBLE
        } else {
            mapDownloadInstructionsTextView?.visibility = GONE
        }
    }

    /**
     * Shows/hides title for perimeter mode based on orientation
     */
    private fun updatePerimeterTitleVisibility() {
        // This and the matching pin, route and shape methods show the title only in landscape;
        // portrait and any other stored value hide it.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            perimeterTitleTextView?.visibility = VISIBLE
        } else {
            perimeterTitleTextView?.visibility = GONE
        }
    }

    /**
     * Called by showDownloadingMapsToolbar; calling it directly changes only the enabled flag and
     * leaves the alpha as it was.
     */
    fun disableDownloadButton() {
        downloadMapButton?.isEnabled = false
    }

    fun dismissMapTogglePopUp() {
        // The null check plus reset makes repeated calls do nothing; dismiss() also runs the
        // popup's own dismiss listener, which nulls the field and re-attaches the map layers click
        // listener after 100 ms.
        if (mapTogglePopupWindow != null) {
            mapTogglePopupWindow?.dismiss()
            mapTogglePopupWindow = null
        }
    }

    fun dismissOverflowPopUp() {
        // Same pattern for the overflow menu; the field is replaced on each overflow click, so it
        // holds only the most recent menu.
        if (overflowPopupMenu != null) {
            overflowPopupMenu?.dismiss()
            overflowPopupMenu = null
        }
    }

    /**
     * Updates pin icon selections alphas
     */
    private fun updatePinIconAlphas() {
        // Reset all to defaults
        defaultPinIconImageView?.alpha = 0.3f
        emergencyPinIconImageView?.alpha = 0.3f
        warningPinIconImageView?.alpha = 0.3f
        // Then the selected pin goes fully opaque; with DEFAULT selected the alphas end as 1, 0.3,
        // 0.3, and a null pinType leaves all three at 0.3.
        when (pinType) {
            PinType.DEFAULT -> {
                defaultPinIconImageView?.alpha = 1f
            }

            PinType.EMERGENCY -> {
                emergencyPinIconImageView?.alpha = 1f
            }

            PinType.WARNING -> {
                warningPinIconImageView?.alpha = 1f
            }

            else -> {}
        }
    }

    /**
     * Counterpart of disableDownloadButton; showDownloadMapsToolbar calls it and restores the
     * alpha to 1 separately.
     */
    fun enableDownloadButton() {
        downloadMapButton?.isEnabled = true
    }

    /**
     * Shows/hides title for pin mode based on orientation
     */
    private fun updatePinsTitleVisibility() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pinsTitleTextView?.visibility = VISIBLE
        } else {
            pinsTitleTextView?.visibility = GONE
        }
    }

    /**
     * Shows/hides title for route mode based on orientation
     */
    private fun updateRoutesTitleVisibility() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            routesTitleTextView?.visibility = VISIBLE
        } else {
            routesTitleTextView?.visibility = GONE
        }
    }

    /**
     * These getters return the colors last passed to the setters, or the initial red set in
     * initViews.
     */
    fun getPerimeterColor(): Int {
        return perimeterColor
    }

    fun getRoutesColor(): Int {
        return routesColor
    }

    fun getShapesColor(): Int {
        return shapesColor
    }

    /**
     * Updates shape icon selection alpha
     */
    private fun updateShapeIconAlphas() {
        // Reset all to defaults
        circleShapeImageView?.alpha = 0.15f
        // The square fades its whole click view, everything inside it included, while the circle
        // fades only its image view.
        squareShapeClickView?.alpha = 0.15f
        // With SQUARE selected the circle ends at 0.15 and the square at 1.
        when (shapeType) {
            ShapeType.CIRCLE -> {
                circleShapeImageView?.alpha = 1f
            }

            ShapeType.SQUARE -> {
                squareShapeClickView?.alpha = 1f
            }

            else -> {}
        }
    }

    /**
     * Shows/hides title for shape mode based on orientation
     */
    private fun updateShapesTitleVisibility() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            shapesTitleTextView?.visibility = VISIBLE
        } else {
            shapesTitleTextView?.visibility = GONE
        }
    }

    /**
     * True from showMapTogglePopUp until the popup is dismissed by either path.
     */
    fun isMapTogglePopUpVisible(): Boolean {
        return mapTogglePopupWindow != null
    }

    /**
     * Returns true only in the downloading state set by showDownloadingMapsToolbar;
     * showDownloadMapsToolbar and showDefaultToolbar both set the flag false.
     */
    fun isShowingDownloadMapsToolbar(): Boolean {
        return downloadingMaps
    }

    /**
     * Click listener for all toolbar interaction
     *
     * @param view View clicked
     */
    override fun onClick(view: View) {
        // Ignore clicks while the toolbar is disabled
        if (!isEnabled) {
            return
        }

        // Branches compare by reference (===) against the stored views, so order matters only
        // where a view appears twice: shapesCloseButton matches the cancel branch when back mode
        // is off and the undo branch when it is on.
        if (view === navIconView) {
            navigationListener?.onNavDrawerClicked()
        } else if (view === batteryIconView) {
            mapToolbarListener?.onBatteryClicked()
        } else if (view === pinsIconView) {
            mapToolbarListener?.onPinModeButtonClicked()
        } else if (view === routesIconView) {
            mapToolbarListener?.onRouteModeButtonClicked()
        } else if (view === perimeterIconView) {
            mapToolbarListener?.onPerimeterModeButtonClicked()
        } else if (view === shapesIconView) {
            mapToolbarListener?.onShapeModeButtonClicked()
        } else if (view === defaultPinClickView) {
            // Pin and shape selections notify only when the choice changes, and the alphas update
            // before the listener runs, so the icons already show the new choice.
            if (pinType != PinType.DEFAULT) {
                pinType = PinType.DEFAULT
                updatePinIconAlphas()
                mapToolbarListener?.onDefaultPinTypeSelected()
            }
        } else if (view === emergencyPinClickView) {
            if (pinType != PinType.EMERGENCY) {
                pinType = PinType.EMERGENCY
                updatePinIconAlphas()
                mapToolbarListener?.onEmergencyPinTypeSelected()
            }
        } else if (view === warningPinClickView) {
            if (pinType != PinType.WARNING) {
                pinType = PinType.WARNING
                updatePinIconAlphas()
                mapToolbarListener?.onWarningPinTypeSelected()
            }
        } else if (view === pinsCloseButton || view === routesCloseButton
            || view === perimeterCloseButton ||
            view === shapesCloseButton && !shapesBackEnabled ||
            view === mapsDownloadCloseButton
        ) {
            // Kotlin's && binds tighter than ||, so the shapes close button counts as cancel only
            // while shapesBackEnabled is false; the other close buttons always cancel.
            mapToolbarListener?.onCancelSecondaryToolbarClicked()
        } else if (view === pinsInfoButton || view === routesInfoButton || view === perimeterInfoButton
            || view === shapesInfoButton
        ) {
            // One info callback serves all four bars; the listener is not told which bar sent it.
            mapToolbarListener?.onInfoButtonClicked()
        } else if (view === routesColorPickerImageView || view === perimeterColorPickerImageView
            || view === shapesColorPickerImageView
        ) {
            // The color picker works the same way: the callback carries no hint of which bar's
            // picker was tapped, and new colors come back through the setters.
            mapToolbarListener?.onColorPickerSelected()
        } else if (view === routesUndoButton || view === perimeterUndoButton
            || view === shapesCloseButton && shapesBackEnabled
        ) {
            // In back mode the shapes close button acts as an undo, alongside the route and
            // perimeter Undo buttons.
            mapToolbarListener?.onUndoSelected()
        } else if (view === pinsDoneButton || view === routesDoneButton || view === perimeterDoneButton
            || view === shapesDoneButton
        ) {
            mapToolbarListener?.onDoneSelected()
        } else if (view === circleShapeClickView) {
            if (shapeType != ShapeType.CIRCLE) {
                shapeType = ShapeType.CIRCLE
                updateShapeIconAlphas()
                mapToolbarListener?.onCircleShapeTypeSelected()
            }
        } else if (view === squareShapeClickView) {
            if (shapeType != ShapeType.SQUARE) {
                shapeType = ShapeType.SQUARE
                updateShapeIconAlphas()
                mapToolbarListener?.onSquareShapeTypeSelected()
            }
        } else if (view === chatIconView) {
            navigationListener?.onChatIconClicked()
        } else if (view === mapLayersIconView && mapTogglePopupWindow == null) {
            // The null check stops a second popup from opening; while one is open,
            // showMapTogglePopUp has also detached this listener.
            showMapTogglePopUp()
        } else if (view === overflowIconView) {
            // A fresh PopupMenu is built on every overflow click from the current
            // overflowMenuResId, so the menu always matches the latest orientation.
            overflowPopupMenu = PopupMenu(context, overflowIconView!!)
            overflowPopupMenu?.menuInflater?.inflate(overflowMenuResId, overflowPopupMenu?.menu)
            // Menu item clicks go to ToolbarMenuClickListener, which receives this toolbar.
            overflowPopupMenu?.setOnMenuItemClickListener(ToolbarMenuClickListener(this))
            overflowPopupMenu?.show()
        } else if (view === downloadMapButton) {
            mapToolbarListener?.onDownloadMapClicked()
        }
    }

    fun setHideChatsButton(hideChatsButton: Boolean) {
        // GONE takes the chat icon out of the layout, not just out of sight; VISIBLE restores it.
        chatIconView?.visibility = if (hideChatsButton) GONE else VISIBLE
    }

    fun setMapToolbarListener(mapToolbarListener: MapToolbarListener?) {
        this.mapToolbarListener = mapToolbarListener
    }

    fun setNavIsBackButton(navIsBackButton: Boolean) {
        // Only the icon changes; a tap on the nav icon still calls onNavDrawerClicked either way.
        val iconResId = if (navIsBackButton) R.drawable.ic_arrow_back_white_24dp else R.drawable.ic_menu
        navIconImageView?.setImageDrawable(ContextCompat.getDrawable(context, iconResId))
    }

    fun setNavigationListener(navigationListener: NavigationListener?) {
        this.navigationListener = navigationListener
    }

    /**
     * Each color setter stores the value and redraws all three dots.
     */
    fun setPerimeterColor(perimeterColor: Int) {
        this.perimeterColor = perimeterColor
        updateColorIcons()
    }

    fun setRoutesColor(routesColor: Int) {
        this.routesColor = routesColor
        updateColorIcons()
    }

    /**
     * Only records the mode so the next map toggle popup checks the right radio button; no
     * listener is called.
     */
    fun setSatelliteMapOptionSelected() {
        mapMode = MapMode.SATELLITE
    }

    fun setShapesColor(shapeColor: Int) {
        shapesColor = shapeColor
        updateColorIcons()
    }

    fun setToolbarMenuListener(toolbarMenuListener: ToolbarMenuListener?) {
        this.toolbarMenuListener = toolbarMenuListener
    }

    fun setTopographicMapOptionSelected() {
        mapMode = MapMode.TOPOGRAPHIC
    }

    /**
     * Meant to run on each orientation change: it stores the orientation, picks the menu and map
     * layers visibility, closes both popups and refreshes all orientation-dependent text.
     */
    fun setupForOrientation(orientation: Int) {
        this.orientation = orientation

        // Show map layers icon and pick overflow menu based on orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mapLayersIconView?.visibility = VISIBLE
            overflowMenuResId = R.menu.map_menu_landscape
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mapLayersIconView?.visibility = GONE
            overflowMenuResId = R.menu.map_menu_portrait
        }

        // Dismiss any current popups
        dismissMapTogglePopUp()
        dismissOverflowPopUp()

        // Set title visibilities
        updatePinsTitleVisibility()
        updateRoutesTitleVisibility()
        updatePerimeterTitleVisibility()
        updateShapesTitleVisibility()
        updateDownloadInstructionsVisibility()
    }

    /**
     * Button state follows the marker count: 0 disables Undo and Done, 1 or 2 enable only Undo,
     * and any other count enables both. Alpha is then derived from the enabled flag, so a count of
     * 2 gives Undo 1 and Done 0.4.
     */
    fun showAddPerimeterToolbar(perimeterMarkerCount: Int) {
        setActiveToolbar(ToolbarMode2.PERIMETER)
        when (perimeterMarkerCount) {
            0 -> {
                perimeterUndoButton?.isEnabled = false
                perimeterDoneButton?.isEnabled = false
            }

            1, 2 -> {
                perimeterUndoButton?.isEnabled = true
                perimeterDoneButton?.isEnabled = false
            }

            else -> {
                perimeterUndoButton?.isEnabled = true
                perimeterDoneButton?.isEnabled = true
            }
        }
        perimeterUndoButton?.alpha = if (perimeterUndoButton?.isEnabled == true) 1f else 0.4f
        perimeterDoneButton?.alpha = if (perimeterDoneButton?.isEnabled == true) 1f else 0.4f
        updatePerimeterTitleVisibility()
    }

    /**
     * Same scheme as the perimeter bar, but Done needs only 2 markers: 0 disables both, 1 enables
     * Undo, and any other count enables both.
     */
    fun showAddRouteToolbar(routeMarkerCount: Int) {
        setActiveToolbar(ToolbarMode2.ROUTES)
        when (routeMarkerCount) {
            0 -> {
                routesUndoButton?.isEnabled = false
                routesDoneButton?.isEnabled = false
            }

            1 -> {
                routesUndoButton?.isEnabled = true
                routesDoneButton?.isEnabled = false
            }

            else -> {
                routesUndoButton?.isEnabled = true
                routesDoneButton?.isEnabled = true
            }
        }
        routesUndoButton?.alpha = if (routesUndoButton?.isEnabled == true) 1f else 0.4f
        routesDoneButton?.alpha = if (routesDoneButton?.isEnabled == true) 1f else 0.4f
        updateRoutesTitleVisibility()
    }

    /**
     * Clears the downloading flag so isShowingDownloadMapsToolbar reports false once the default
     * bar is back.
     */
    fun showDefaultToolbar() {
        downloadingMaps = false
        setActiveToolbar(ToolbarMode2.DEFAULT)
    }

    /**
     * Resets the download bar to idle: the button reads download, is enabled and opaque, and the
     * progress bar is hidden and zeroed. The instructions are recomputed after the flag is
     * cleared, so landscape shows them.
     */
    fun showDownloadMapsToolbar() {
        downloadingMaps = false
        setActiveToolbar(ToolbarMode2.MAPS_DOWNLOAD)
        downloadMapButton?.setText(R.string.map_mode_download)
        enableDownloadButton()
        downloadMapButton?.alpha = 1f
        mapDownloadProgressBar?.visibility = GONE
        mapDownloadProgressBar?.progress = 0
        updateDownloadInstructionsVisibility()
    }

    /**
     * Can be called repeatedly with new progress values, each call reapplying the bar and the
     * disabled look. The flag is set before updateDownloadInstructionsVisibility runs, so the
     * instructions hide while downloading.
     */
    fun showDownloadingMapsToolbar(progress: Int) {
        downloadingMaps = true
        setActiveToolbar(ToolbarMode2.MAPS_DOWNLOAD)
        downloadMapButton?.setText(R.string.map_mode_downloading)
        disableDownloadButton()
        downloadMapButton?.alpha = 0.4f
        mapDownloadProgressBar?.visibility = VISIBLE
        mapDownloadProgressBar?.progress = progress
        updateDownloadInstructionsVisibility()
    }

    /**
     * Shows map layer toggle popup
     */
    fun showMapTogglePopUp() {
        // Clear previous
        dismissMapTogglePopUp()

        // Inflate new view and find views
        val root = LayoutInflater.from(context).inflate(R.layout.layout_map_toggle, null)
        // root is inflated with no parent because it becomes the popup's content, not a child of
        // this toolbar; these three lookups are then used without null checks.
        val topoRadioButton = root.findViewById<RadioButton>(R.id.topoRadioButton)
        val satRadioButton = root.findViewById<RadioButton>(R.id.satRadioButton)
        val downloadMapView = root.findViewById<View>(R.id.downloadMapView)

        // Set radio buttons to current map mode and clicks listeners
        when (mapMode) {
            MapMode.TOPOGRAPHIC -> {
                topoRadioButton.isChecked = true
            }

            MapMode.SATELLITE -> {
                satRadioButton.isChecked = true
            }

            else -> {}
        }

        // Indexes 0 and 1 pick the map mode and 2 the download option; ToolbarClickListener
        // switches on these numbers, so they must stay in step with it.
        topoRadioButton.setOnClickListener(ToolbarClickListener(0, this))
        satRadioButton.setOnClickListener(ToolbarClickListener(1, this))
        mapTogglePopupWindow = PopupWindow(root, WRAP_CONTENT, WRAP_CONTENT)
        // Outside touches close the popup, which runs the dismiss listener below.
        mapTogglePopupWindow!!.isOutsideTouchable = true
        mapTogglePopupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The popup is anchored below the overflow icon.
        mapTogglePopupWindow?.showAsDropDown(overflowIconView)
        mapTogglePopupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Clearing the field first makes isMapTogglePopUpVisible report false right away,
                // even though the map layers listener comes back only after the delay.
                mapTogglePopupWindow = null

                // Delay setting click button so that same click request doesn't trigger
                // popup to open up again when closed by user click
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        mapLayersIconView?.setOnClickListener(this@MapToolbar)
                    }
                }, 100)
            }
        })
        downloadMapView.setOnClickListener(ToolbarClickListener(2, this))
        // Detaching the map layers listener after the popup is shown means the icon ignores taps
        // until the dismiss listener re-attaches it.
        mapLayersIconView?.setOnClickListener(null)
    }

    /**
     * Shows toolbar for pins mode with disabled done button
     */
    fun showPinsToolbar() {
        // Both pin variants re-show the bar and keep the current pin type; only Done's enabled
        // flag and alpha differ.
        setActiveToolbar(ToolbarMode2.PINS)
        pinsDoneButton?.isEnabled = false
        pinsDoneButton?.alpha = 0.4f
        updatePinsTitleVisibility()
    }

    /**
     * Shows toolbar for pins mode with enabled done button
     */
    fun showPinsToolbarWithDoneEnabled() {
        setActiveToolbar(ToolbarMode2.PINS)
        pinsDoneButton?.isEnabled = true
        pinsDoneButton?.alpha = 1f
        updatePinsTitleVisibility()
    }

    /**
     * Shows toolbar for shapes mode and disabled done button
     */
    fun showShapesToolbar() {
        // Normal shapes mode: close icon, the close button cancels, both shape choices are
        // tappable, and Done is disabled at 0.4 alpha.
        setActiveToolbar(ToolbarMode2.SHAPES)
        shapesBackEnabled = false
        shapesCloseButton?.setImageResource(R.drawable.ic_close_white_24dp)
        circleShapeClickView?.isEnabled = true
        squareShapeClickView?.isEnabled = true
        shapesDoneButton?.isEnabled = false
        shapesDoneButton?.alpha = 0.4f
        updateShapesTitleVisibility()
    }

    /**
     * Shows toolbar for shapes mode in back mode and disabled done button
     */
    fun showShapesToolbarWithBackEnabled() {
        // Back mode: the arrow icon goes with the close button now acting as undo, shape choices
        // are locked and Done stays disabled.
        setActiveToolbar(ToolbarMode2.SHAPES)
        shapesBackEnabled = true
        shapesCloseButton?.setImageResource(R.drawable.ic_arrow_back_white_24dp)
        circleShapeClickView?.isEnabled = false
        squareShapeClickView?.isEnabled = false
        shapesDoneButton?.isEnabled = false
        shapesDoneButton?.alpha = 0.4f
    }

    /**
     * Shows toolbar for shapes mode in back mode and enabled done button
     */
    fun showShapesToolbarWithDoneEnabled() {
        // Same as back mode, except that Done is enabled and opaque.
        setActiveToolbar(ToolbarMode2.SHAPES)
        shapesBackEnabled = true
        shapesCloseButton?.setImageResource(R.drawable.ic_arrow_back_white_24dp)
        circleShapeClickView?.isEnabled = false
        squareShapeClickView?.isEnabled = false
        shapesDoneButton?.isEnabled = true
        shapesDoneButton?.alpha = 1f
    }

    /**
     * Choose correct battery icon based on charging status and amount of battery
     */
    fun updateBatteryLevelIcon(
        batteryLevel: Int,
        isDeviceCharging: Boolean,
        isConnected: Boolean,
    ) {
        // When not connected, the level and charging inputs are ignored and the unknown icon is
        // shown with the percent text hidden.
        if (isConnected) {
            // Get correct battery icon resource id
            var iconResId: Int

            // Charging battery icon
            iconResId = if (isDeviceCharging) {
                // Charging overrides the level: the charging icon is used, and the percent text is
                // hidden below.
                R.drawable.ic_battery_charging
            } else {
                // Round battery level to find correct battery icon
                val levels = intArrayOf(100, 66, 33, 0)
                // Nearest-level search. The strict < keeps the first level hit on a tie, so ties
                // round up: 50 is 16 from 66 and 17 from 33, giving 66; 83 is 17 from both 100 and
                // 66 and stays 100; 16 gives 0 and 17 gives 33.
                var roundedBatteryLevel = 100
                var smallestDifference = 100
                for (level in levels) {
                    val difference = abs(batteryLevel - level)
                    if (difference < smallestDifference) {
                        smallestDifference = difference
                        roundedBatteryLevel = level
                    }
                }
                // roundedBatteryLevel is always one of the four entries, so the else arm is not
                // reached from the loop; it is there because a when used as an expression on Int
                // must be exhaustive.
                when (roundedBatteryLevel) {
                    100 -> {
                        // Full battery
                        R.drawable.ic_battery_level_full
                    }

                    66 -> {
                        // 2/3 battery
                        R.drawable.ic_battery_level_66
                    }

                    33 -> {
                        // 1/3 battery
                        R.drawable.ic_battery_level_33
                    }

                    0 -> {
                        // Empty battery
                        R.drawable.ic_battery_level_empty
                    }

                    else ->
                        // Empty battery
                        R.drawable.ic_battery_level_empty
                }
            }

            // Update battery level indicator views
            batteryImageView?.setImageResource(iconResId)
            // Locale.US keeps Latin digits whatever the device locale, and %% prints a literal
            // percent sign, so 57 becomes 57%.
            batteryPercentTextView?.text = String.format(
                Locale.US,
                "%d%%",
                batteryLevel,
            )
            batteryPercentTextView?.visibility = if (isDeviceCharging) GONE else VISIBLE
        } else {
            // Hide battery level indicator views
            batteryImageView?.setImageResource(R.drawable.ic_battery_unknown)
            batteryPercentTextView?.visibility = GONE
        }
    }

    /**
     * Shows view for given mode
     *
     *
     * All other toolbar views get hidden (when applicable)
     *
     * @param mode Toolbar mode view to show
     */
    private fun setActiveToolbar(mode: ToolbarMode2) {
        // Hide all toolbars
        defaultToolbar?.visibility = GONE
        pinsToolbar?.visibility = GONE
        routesToolbar?.visibility = GONE
        perimeterToolbar?.visibility = GONE
        shapesToolbar?.visibility = GONE
        mapsDownloadToolbar?.visibility = GONE

        // Set requested toolbar mode
        when (mode) {
            // Hiding every bar first means the caller never needs to know which bar was showing;
            // the else arm cannot match any of the six listed modes.
            ToolbarMode2.DEFAULT -> {
                defaultToolbar?.visibility = VISIBLE
            }

            ToolbarMode2.PINS -> {
                pinsToolbar?.visibility = VISIBLE
            }

            ToolbarMode2.ROUTES -> {
                routesToolbar?.visibility = VISIBLE
            }

            ToolbarMode2.PERIMETER -> {
                perimeterToolbar?.visibility = VISIBLE
            }

            ToolbarMode2.SHAPES -> {
                shapesToolbar?.visibility = VISIBLE
            }

            ToolbarMode2.MAPS_DOWNLOAD -> {
                mapsDownloadToolbar?.visibility = VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Toolbar button listeners
     */
    interface MapToolbarListener {
        /**
         * onClick sends most of these callbacks, but onTopographicMapSelected and
         * onSatelliteMapSelected come from the map toggle popup's ToolbarClickListener.
         */
        fun onBatteryClicked()

        /**
         * Sent by every close button, except the shapes close button while back mode is on.
         */
        fun onCancelSecondaryToolbarClicked()

        fun onCircleShapeTypeSelected()

        fun onColorPickerSelected()

        fun onDefaultPinTypeSelected()

        fun onDoneSelected()

        fun onDownloadMapClicked()

        fun onEmergencyPinTypeSelected()

        fun onInfoButtonClicked()

        fun onPerimeterModeButtonClicked()

        fun onPinModeButtonClicked()

        fun onRouteModeButtonClicked()

        fun onSatelliteMapSelected()

        fun onShapeModeButtonClicked()

        fun onSquareShapeTypeSelected()

        fun onTopographicMapSelected()

        /**
         * Sent by the route and perimeter Undo buttons and by the shapes close button in back
         * mode.
         */
        fun onUndoSelected()

        fun onWarningPinTypeSelected()
    }

    /**
     * Overflow toolbar menu listeners
     */
    interface ToolbarMenuListener {
        /**
         * Of these, only onDownloadMapMenuItemClicked is called in this file, by the download
         * option in the map toggle popup; overflow menu items go to ToolbarMenuClickListener.
         */
        fun onDownloadMapMenuItemClicked()

        fun onMapSettingItemClicked()

        fun onMyMapObjectsItemClicked()

        fun onMyMapsMenuItemClicked()

        fun onToggleMapMenuItemClicked()
    }

    /**
     * Base navigation listeners
     */
    interface NavigationListener {
        /**
         * Both come from onClick: the chat icon and the nav icon, whichever drawable the nav icon
         * currently shows.
         */
        fun onChatIconClicked()

        fun onNavDrawerClicked()
    }

    /**
     * Mode options for pin type selection
     */
    internal enum class PinType {
        /**
         * Each value pairs with one pin click view and one icon whose alpha marks the selection.
         */
        DEFAULT,
        EMERGENCY,
        WARNING,
    }

    /**
     * Mode options for shape type selection
     */
    internal enum class ShapeType {
        /**
         * CIRCLE is the initial selection set in initViews.
         */
        CIRCLE,
        SQUARE,
    }

    /**
     * Mode options for secondary toolbars
     */
    internal enum class ToolbarMode2 {
        /**
         * One value per bar container; setActiveToolbar shows the matching one and hides the rest.
         */
        DEFAULT,
        PINS,
        ROUTES,
        PERIMETER,
        SHAPES,
        MAPS_DOWNLOAD,
    }

    /**
     * Mode options for map display
     */
    internal enum class MapMode {
        /**
         * Stored only to pre-check the matching radio button when the map toggle popup opens.
         */
        TOPOGRAPHIC,
        SATELLITE,
    }

    /**
     * Click listener for toolbar buttons
     *
     *
     * Uses index to determine button click
     *
     *
     */
    private class ToolbarClickListener(private val index: Int, private val toolbar: MapToolbar) :
        View.OnClickListener {
        /**
         * Each instance is bound to one index when showMapTogglePopUp creates it; as a nested
         * class it can write the toolbar's private mapMode and read its listeners. Picking a map
         * mode leaves the popup open, and only index 2 dismisses it.
         */
        override fun onClick(v: View) {
            when (index) {
                0 -> {
                    // Set as selected
                    toolbar.mapMode = MapMode.TOPOGRAPHIC

                    // Notify listener of topographic mode option being selected
                    toolbar.mapToolbarListener?.onTopographicMapSelected()
                }

                1 -> {
                    // Set as selected
                    toolbar.mapMode = MapMode.SATELLITE

                    // Notify listener of satellite mode option being selected
                    toolbar.mapToolbarListener?.onSatelliteMapSelected()
                }

                2 -> {
                    // Dismissing before notifying means the popup is already closed when the host
                    // handles the download request.
                    toolbar.dismissMapTogglePopUp()

                    // Notify listener of download map option being selected
                    toolbar.toolbarMenuListener?.onDownloadMapMenuItemClicked()
                }

                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Declares no members.
     */
    companion object
}
