/*
 * Hosts the main screen: a navigation drawer, toolbar and nav host whose menu titles, header
 * status view and dialogs follow device connection, device alerts, location sharing, encryption
 * and jaldevel state. onCreate builds a dialog, registers a broadcast receiver, starts scanning
 * and services, inflates the layout and then subscribes observers to the injected view models,
 * which push changes into the drawer header's DeviceStatusView and menu items or show dialogs and
 * toasts. Members that depend on the layout, such as navController and deviceStatusView, are lazy
 * and must first be read after setContentView. The countdown receiver and Bluetooth listener
 * registered in onCreate are released in onDestroy.
 */
package com.taldera.melmelor

import android.annotation.TargetApi
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.NavigationUI

import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.alert.AntennaQuality
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.sample.DeviceStatus
import com.taldera.android.sdk.transport.GTConnectionState
import com.taldera.android.sdk.transport.responses.DeviceAlertData
import com.taldera.base.BaseActivity
import com.taldera.base.DrawerHost
import com.taldera.base.alerts.InAppMessageNotification
import com.taldera.base.alerts.InAppMessageNotificationAction
import com.taldera.base.conversation.data.GidMode
import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.PliFrequency
import com.taldera.base.extensions.asDisplayGid
import com.taldera.base.extensions.containsAlertsExceptAntenna
import com.taldera.base.extensions.isRelayModeActive
import com.taldera.base.extensions.navigateIfNotInFront
import com.taldera.base.extensions.showLongToast
import com.taldera.base.extensions.showQuickToast
import com.taldera.base.managers.DialogType
import com.taldera.base.managers.PermissionManager
import com.taldera.base.navigation.DeepNavigation
import com.taldera.base.onboarding.DevicelessOnboardingCenter
import com.taldera.base.portal.ProConfigViewModel
import com.taldera.base.router.LocationStaleManager
import com.taldera.base.utilities.isLocationEnabled
import com.taldera.base.views.DeviceStatusView
import com.taldera.map.managers.GPSLocationManager
import com.taldera.modules.core.connection.AndroidBleChecker
import com.taldera.modules.core.io.GTCache
import com.taldera.modules.core.user.User
import com.taldera.melmelor.jaldevel.JaldeVelService
import com.taldera.melmelor.jaldevel.viewmodel.JaldevelViewModel
import com.taldera.melmelor.broadcastKey.viewmodel.BroadcastEncryptionSettingViewModel
import com.taldera.melmelor.conversation.data.IncomingMessageHandler
import com.taldera.melmelor.conversation.viewmodel.IncomingMessagesViewModel
import com.taldera.melmelor.pli.AutomaticLocationUpdatesViewModel
import com.taldera.melmelor.pli.NavigateToPliStatus
import com.taldera.melmelor.pli.PLIActivateState
import com.taldera.melmelor.settings.viewmodel.EmergencyViewModel

import app.home.callbacks.AntennaAlertIgnoreAction
import app.home.callbacks.BroadcastKeyAlertAction
import app.home.callbacks.BroadcastKeyAlertObserver
import app.home.callbacks.DestinationChangedListener
import app.home.callbacks.DrawerItemListener
import app.home.callbacks.PliDeactivateAction

import kotlinx.android.synthetic.main.activity_home.*

import unnamed.BatteryOptimizationAction
import unnamed.JaldevelToggleAction

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.taldera.base.EMERGENCY_GID

/**
 * Implements DrawerHost so fragments can open and close the drawer, and
 * InAppMessageNotificationAction so the notification center can ask whether to show an in-app
 * banner and can open a conversation.
 */
class HomeActivity : BaseActivity(), DrawerHost, InAppMessageNotificationAction {

    /**
     * Assigned only in setupToolbar; onSupportNavigateUp reads it, so setupToolbar must run before
     * any up navigation.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Lazy because the nav host fragment exists only after setContentView; the dialog callback in
     * onCreate refers to it but runs only when clicked, after the layout is set.
     */
    internal val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.homeNavigationFragment)
    }

    /**
     * Both dialogs are created on first need and kept, so later triggers reshow the same instance
     * instead of stacking new ones.
     */
    private var disconnectedDialog: AlertDialog? = null
    private var badAntennaDialog: AlertDialog? = null
    /**
     * Built at the top of onCreate so it exists before any connection status observer can call
     * displayFrequencyMissingAlertDialog.
     */
    lateinit var frequencyMissingDialog: AlertDialog

    internal val deepNavigation: DeepNavigation by inject()
    private val bleChecker: AndroidBleChecker by inject()
    private val permissionManager: PermissionManager by inject()
    /**
     * Resolved with this activity and an InAppMessageNotification that receives this activity for
     * both arguments, the activity also serving as its action handler.
     */
    private val notificationCenter: NotificationCenter by inject {
        parametersOf(
            this,
            InAppMessageNotification(this, this)
        )
    }
    internal val jaldevelViewModel: JaldevelViewModel by viewModel()
    internal val automaticLocationViewModel: AutomaticLocationUpdatesViewModel by viewModel()
    private val broadcastEncryptionViewModel: BroadcastEncryptionSettingViewModel by viewModel()
    private val outgoingMessagesViewModel: OutgoingMessagesViewModel by viewModel()
    private val proConfigViewModel: ProConfigViewModel by viewModel()
    private val emergencyViewModel: EmergencyViewModel by viewModel()
    /**
     * Resolving this view model also resolves notificationCenter, since the center is passed in as
     * its parameter.
     */
    private val incomingMessagesViewModel: IncomingMessagesViewModel by viewModel {
        parametersOf(notificationCenter)
    }
    private val locationStaleManager: LocationStaleManager by inject()
    /**
     * Reads the CORE cache, which holds the battery optimization hide flag and the deviceless
     * jaldevel flag read in onCreate.
     */
    internal val cache: GTCache by inject { parametersOf(GTCache.CacheType.CORE) }

    /**
     * Registered in onCreate for the countdown action and unregistered in onDestroy; each
     * broadcast is handed to updateUI.
     */
    private val countdownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateUI(intent)
        }
    }

    /**
     * A false value does nothing, so this observer never dismisses the dialog; true creates it on
     * first use, later only reshows it when it is not already visible.
     */
    private val disconnectedObserver =
        androidx.lifecycle.Observer<Boolean> { shouldShowDisconnectDialog ->
            if (shouldShowDisconnectDialog) {
                val isDeviceDisconnectedDialogNotInitialized =
                    disconnectedDialog == null

                if (isDeviceDisconnectedDialogNotInitialized) {
                    disconnectedDialog = alertManager.showGenericAlertDialog(
                        dialogType = DialogType.SINGLE_BUTTON,
                        message = "Meshlink is disconnected."
                    )
                } else {
                    val isDeviceDisconnectedDialogAlreadyShowed =
                        disconnectedDialog!!.isShowing

                    if (!isDeviceDisconnectedDialogAlreadyShowed) {
                        disconnectedDialog!!.show()
                    }
                }
            }
        }

    /**
     * Resolved from the drawer's first header view the first time it is read, which must be after
     * setContentView; all three setting states start as false.
     */
    private val deviceStatusView by lazy {
        val header = navigationView
            .getHeaderView(0)
        val deviceStatusView = header.findViewById<DeviceStatusView>(R.id.deviceStatusView).apply {
            setDeviceSettingStates(
                false,
                false,
                false
            )
        }
        deviceStatusView
    }

    /**
     * Feeds both the drawer menu and the header view; Bluetooth enablement, USB attachment and
     * antenna quality are read at call time rather than taken from the status object.
     */
    private val deviceStatusObserver = androidx.lifecycle.Observer<DeviceStatus> { deviceStatus ->
        if (deviceStatus != null) {
            updateDeviceStatusUI(deviceStatus)
            deviceStatusView.updateDeviceStatus(
                deviceStatus.connectionState,
                deviceStatus.deviceType,
                bleChecker.isBleEnabled(),
                connectionViewModel.isTaldeRaUsbAttached,
                connectionViewModel.antennaQuality
            )
        }
    }

    /**
     * A null user leaves the header showing whatever was set before.
     */
    private val userObserver = androidx.lifecycle.Observer<User?> { user ->
        if (user != null) updateUserInfoUI(user)
    }

    /**
     * Called by bleChecker with the adapter state integer; the Bluetooth flag passed to the view
     * is true for every state except STATE_OFF, so turning on or turning off both count as
     * enabled.
     */
    private val bleStateListener: (bleState: Int) -> Unit = { bleState ->
        // disconnect the device when Bluetooth is turned off, unless it is attached over USB
        connectionViewModel.takeIf { bleState == BluetoothAdapter.STATE_OFF }?.run {
            // A USB link does not rely on Bluetooth, so only a device without USB attachment is
            // dropped.
            if (!isTaldeRaUsbAttached) {
                stopScanAndDisconnect()
            }
        }

        deviceStatusView.updateDeviceStatus(
            connectionViewModel.connectionState.value
                ?: GTConnectionState.DISCONNECTED,
            connectionViewModel.deviceStatusLiveData.value!!.deviceType,
            (bleState != BluetoothAdapter.STATE_OFF),
            connectionViewModel.isTaldeRaUsbAttached,
            connectionViewModel.antennaQuality
        )
    }

    /**
     * Each block reacts to one optional part of the alert data, so an alert carrying only an
     * operation mode touches only the relay setting.
     */
    private val deviceAlertObserver = androidx.lifecycle.Observer<DeviceAlertData> { deviceAlerts ->
        deviceAlerts.antennaQualities?.takeIf { it.isNotEmpty() }?.let {
            deviceStatusView.updateAntennaQuality(connectionViewModel.antennaQuality)
            checkForBadAntennaAlert(deviceAlerts)
        }

        if (deviceAlerts.emergencyBeacon != null) {
            // Any emergency beacon field, whatever its value, toggles the beacon update task.
            emergencyViewModel.toggleBeaconUpdateTask(lifecycleOwner = this@HomeActivity)
        }

        deviceAlerts.operationMode?.let {
            val isRelayOn = it.isRelayModeActive()
            deviceSettingViewModel.setRelayMode(enabled = isRelayOn)
        }
    }

    /**
     * Shows the bad antenna dialog only when the view model accepts the alert and the current
     * quality is BAD; any other alert content is shown as a short toast of the alert's text.
     */
    private fun checkForBadAntennaAlert(deviceAlerts: DeviceAlertData) {
        Logger.d(TAG_DEVICE_ALERT, deviceAlerts.toString())

        if (deviceSettingViewModel.shouldDisplayAntennaAlert(deviceAlerts)) {
            if (connectionViewModel.antennaQuality == AntennaQuality.BAD) {
                // First BAD alert creates the dialog with an ignore action; later ones reshow it
                // only if it has been dismissed.
                if (badAntennaDialog == null) {
                    badAntennaDialog = alertManager.showBadAntennaAlert(
                        AntennaAlertIgnoreAction(this)
                    )
                } else if (!badAntennaDialog!!.isShowing) {
                    badAntennaDialog!!.show()
                }
            }
        }

        if (deviceAlerts.containsAlertsExceptAntenna()) {
            Toast.makeText(this, deviceAlerts.toString(), Toast.LENGTH_SHORT).show()
        }

        // Only an active relay mode is pushed here; an inactive one is left to
        // deviceAlertObserver, which sets both values.
        if (deviceAlerts.operationMode?.isRelayModeActive() == true) {
            deviceSettingViewModel.setRelayMode(true)
        }
    }

    /**
     * Checking isShowing keeps repeated CONNECTED updates from calling show on an already visible
     * dialog.
     */
    private fun displayFrequencyMissingAlertDialog() {
        if (!frequencyMissingDialog.isShowing) {
            frequencyMissingDialog.show()
        }
    }

    /**
     * Foreground location is asked first. Background location is asked only once foreground is
     * granted, and only on Android 10 (Q) and later, where it is a separate permission. Request
     * codes must match those checked in onRequestPermissionsResult.
     */
    internal fun ensureLocationPermission() {
        // The when stops at the first missing permission, so at most one prompt is raised per
        // call.
        when {
            !permissionManager.hasLocationPermission() -> {
                permissionManager.requestLocationPermission(
                    this,
                    PermissionManager.PERMISSION_LOCATION_CODE
                )
            }
            !permissionManager.hasBackgroundLocationPermission() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    showBackgroundLocationDialog()
                }
            }
        }
    }

    /**
     * Drawer methods all use GravityCompat.START, so the drawer is expected on the start edge.
     */
    override fun closeDrawer() {
        mainDrawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun isDrawerOpen(): Boolean {
        return mainDrawerLayout.isDrawerOpen(GravityCompat.START)
    }

    /**
     * The positive button requests background location with its own request code, which
     * onRequestPermissionsResult checks; the negative button only closes the dialog.
     */
    private fun showBackgroundLocationDialog() {
        alertManager.showGenericAlertDialog(
            DialogType.DOUBLE_BUTTONS,
            title = getString(R.string.background_location_alert_title),
            message = getString(R.string.background_location_alert_message),
            positiveText = getString(R.string.turn_on),
            onPositive = {
                permissionManager.requestBackgroundLocationPermission(
                    this,
                    PermissionManager.PERMISSION_BACKGROUND_LOCATION_CODE
                )
            },
            negativeText = getString(R.string.cancel)
        )
    }

    /**
     * The listed destinations are top level, so they show the drawer toggle rather than an up
     * arrow.
     */
    internal fun setupToolbar() {
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.chatListFragment,
                R.id.mapFragment,
                R.id.FAQFragment,
                R.id.contactsFragment,
                R.id.frequencyListSettingFragment,
                R.id.settingFragment
            ),
            mainDrawerLayout
        ) {
            // Fallback for up navigation that the nav controller cannot handle; returning false
            // leaves it unhandled so onSupportNavigateUp falls through to super.
            return@AppBarConfiguration false
        }
        // The empty title and null logo keep the toolbar from showing the app label; destination
        // labels come from the nav controller setup below.
        mainToolbar.title = ""
        mainToolbar.logo = null
        // setting action bar of toolbar
        setSupportActionBar(mainToolbar)
        // setting up nav controller and navigation component of main drawer
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }

    /**
     * Steps before setContentView must not touch layout views; the drawer listeners, toolbar and
     * deviceStatusView are only set up after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created but not shown; its OK button opens the frequency list unless it is already in
        // front, then closes the drawer.
        frequencyMissingDialog = alertManager.createGenericAlertDialog(
            dialogType = DialogType.SINGLE_BUTTON,
            title = getString(R.string.deviceless_frequency_alert_title),
            message = getString(R.string.deviceless_frequency_alert_message),
            positiveText = getString(R.string.jaldevel_alert_button_ok),
            onPositive = {
                navController.navigateIfNotInFront(R.id.frequencyListSettingFragment)
                closeDrawer()
            }
        )

        registerReceiver(countdownReceiver, IntentFilter("com.taldera.melmelor.countdown_br"))

        // The prefix is kept so the location sharing observer can append a frequency name to it
        // later.
        val callSignString = baseContext.getString(R.string.automatic_location_sharing) + ": "
        val standardCallSignTitle = SpannableString(
            callSignString + baseContext.getString(R.string.not_set)
        )
        // Only the text after the prefix is red: with a 10 character prefix and a 7 character
        // suffix, the span covers indices 10 to 17.
        standardCallSignTitle.setSpan(
            ForegroundColorSpan(Color.RED),
            callSignString.length,
            standardCallSignTitle.length,
            0
        )

        val encryptionStringPrefix = baseContext.getString(R.string.encryption_status) + ": "
        val standardEncryptionTitle = SpannableString(
            encryptionStringPrefix + baseContext.getString(R.string.not_set)
        )
        // Same layout as the location title: the prefix stays default colour and only the not set
        // suffix is red.
        standardEncryptionTitle.setSpan(
            ForegroundColorSpan(Color.RED),
            encryptionStringPrefix.length,
            standardEncryptionTitle.length,
            0
        )

        // Guarded so a recreated activity does not start a second config update run while one is
        // active.
        if (!proConfigViewModel.isConfigUpdateRunning) {
            proConfigViewModel.startConfigUpdates()
        }

        // Starts an automatic scan at creation; a manual pairing is started again once location
        // permission is granted.
        connectionViewModel.pairToTaldeRa(isAutomaticScan = true)

        // Reload the PLI expiration tasks
        locationStaleManager.reloadExpirationTraceTasks()

        setContentView(R.layout.activity_home)
        navigationView.setNavigationItemSelectedListener(DrawerItemListener(this))
        navController.addOnDestinationChangedListener(DestinationChangedListener(this))
        setupToolbar()

        // Reading deviceStatusView here is its first use, right after setContentView, so the
        // header view is already inflated.
        deviceStatusView.setDeviceStatusListener(object :
            DeviceStatusView.DeviceStatusListener {
            override fun onAntennaQualityInfoClicked() {
                alertManager.showGenericAlertDialog(
                    title = getString(R.string.antenna_quality_info_title),
                    message = getString(
                        R.string.antenna_quality_info_message,
                        connectionViewModel.formattedReflectedPowerRatio
                    )
                )
            }

            override fun onManualPositionUpdateClicked() {
                // A manual position is sent only when location services are on; otherwise the user
                // gets a long toast.
                if (isLocationEnabled()) {
                    automaticLocationViewModel.sendManualPLI()
                } else {
                    showLongToast(getString(R.string.no_location_message))
                }
            }

            override fun onTestEchoButtonClicked() {
                connectionViewModel.sendTestCommand()
            }
        })
        // Register observers for device connection and other updates
        incomingMessagesViewModel.broadcastAlert.observe(this, BroadcastKeyAlertObserver(this))
        // deviceStatusLiveData gets a second observer further below for the missing frequency
        // check.
        connectionViewModel.deviceStatusLiveData.observe(this, deviceStatusObserver)
        userViewModel.activeUser.observe(this, userObserver)

        // Uses the SDK's application context rather than the activity, so the service start is not
        // tied to this activity instance.
        JaldeVelService.launch(TaldeRa.context, Intent(TaldeRa.context, JaldeVelService::class.java))

        // When the battery dialog is shown, the location permission request waits for its OK, which
        // opens the whitelist request first; its other button stores the hide flag.
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The battery dialog appears only when the app is still under battery optimization and the
        // user has not stored the hide flag; otherwise location permission is checked at once.
        if (!powerManager.isIgnoringBatteryOptimizations(applicationContext.packageName) &&
            !cache.getBoolean(KEY_BATTERY_OPTIMIZATION_HIDE_FLAG)
        ) {
            val title = getString(R.string.disable_battery_optimization_title)
            alertManager.showGenericAlertDialog(
                DialogType.DOUBLE_BUTTONS,
                title = title,
                message = getString(R.string.disable_battery_optimizations_message),
                onPositive = BatteryOptimizationAction(0, this),
                onNegative = BatteryOptimizationAction(1, this)
            )
        } else {
            ensureLocationPermission()
        }

        // Location updates resume here every time the activity is created.
        GPSLocationManager.unPause()
        incomingMessagesViewModel.updateActivityForNotification(this, this)
        // The center starts the background service and then observes this activity's lifecycle, so
        // it receives its lifecycle events from here on.
        with(notificationCenter) {
            startTaldeRaService()
            lifecycle.addObserver(this)
        }
        // Stopped in onDestroy; until then every Bluetooth state change reaches bleStateListener.
        bleChecker.startListening(bleStateListener)

        with(deviceSettingViewModel) {
            // Each toggle fills only its own slot of setDeviceSettingStates and passes null for
            // the other two; the LED slot gets the inverse of the toggle value.
            ledModeToggle.observe(this@HomeActivity, Observer { isOn ->
                deviceStatusView.setDeviceSettingStates(!isOn, null, null)
            })
            listenOnlyModeToggle.observe(this@HomeActivity, Observer { isOn ->
                deviceStatusView.setDeviceSettingStates(null, isOn, null)
            })
            relayModeToggle.observe(this@HomeActivity, Observer { isOn ->
                deviceStatusView.setDeviceSettingStates(null, null, isOn)
            })
        }

        connectionViewModel.showDisconnectedDialogEvent.observe(this, disconnectedObserver)
        connectionViewModel.deviceAlertsLiveData.observe(this, deviceAlertObserver)
        // Title priority is active PLI with a frequency, then deviceless mode with jaldevel
        // enabled in the cache, then the red "not set" title.
        automaticLocationViewModel.pliActivateStateLiveData.observe(
            this,
            androidx.lifecycle.Observer { pliActivateState: PLIActivateState ->
                val item = navigationView.menu.findItem(R.id.item_automatic_location_sharing)
                // Both conditions are needed: an active state with no frequency falls through to
                // the deviceless or not set titles.
                if (pliActivateState.isActivate && pliActivateState.pliFrequency != null) {
                    val text =
                        callSignString + PliFrequency.getSimplifiedName(
                            baseContext,
                            pliActivateState.pliFrequency!!
                        )
                    item.title = text
                } else if (isUserOnDOBMode()) {
                    // The flag is read with false as default, so a missing entry shows the red not
                    // set title.
                    if (cache.getBoolean("IS_DOB_JALDEVEL_ENABLED", false)) {
                        item.title = getString(R.string.backhauk_enabled_menu_item)
                    } else {
                        item.title = standardCallSignTitle
                    }
                } else {
                    item.title = standardCallSignTitle
                }
            })

        automaticLocationViewModel.manualPLIErrorLiveData.observe(
            this,
            androidx.lifecycle.Observer { pliError ->
                if (pliError != null) {
                    // Only the four listed states give feedback; any other state is ignored.
                    when (pliError) {
                        OutgoingMessagesViewModel.ConversationState.RELAY_ON ->
                            showQuickToast(baseContext.getString(R.string.nack_operation_mode_message))
                        OutgoingMessagesViewModel.ConversationState.LISTEN_ONLY_ON ->
                            showQuickToast(baseContext.getString(R.string.nack_listen_only_mode_message))
                        OutgoingMessagesViewModel.ConversationState.TALDERA_NOT_CONNECTED ->
                            showQuickToast(baseContext.getString(R.string.taldera_must_be_connected))
                        OutgoingMessagesViewModel.ConversationState.NO_LOCATION ->
                            showLongToast(getString(R.string.no_location_message))
                        else -> {}
                    }
                }
            }
        )
        automaticLocationViewModel.manualPliThrottleEvent.observe(
            this,
            androidx.lifecycle.Observer { pliThrottle: AutomaticLocationUpdatesViewModel.ManualPliThrottle ->
                if (pliThrottle is AutomaticLocationUpdatesViewModel.ManualPliThrottle.Wait) {
                    if (!pliThrottle.isFullWaitTime) {
                        val message = getString(
                            if (pliThrottle.isCommsCheck) {
                                R.string.limitation_comms_check_timer
                            } else {
                                R.string.limitation_manual_pli_timer
                            },
                            pliThrottle.waitTimeInSeconds
                        )
                        showLongToast(message)
                    }
                }
            }
        )
        broadcastEncryptionViewModel.encryptionStatusLiveData.observe(
            this,
            androidx.lifecycle.Observer { encryptionStatus: BroadcastEncryptionSettingViewModel.EncryptionStatus ->
                val item = navigationView.menu.findItem(R.id.item_encryption)
                // When enabled, the title shows the selected key's name after the prefix; when
                // disabled, the red not set title is restored.
                if (encryptionStatus.isEnabled) {
                    val text = "Encryption: " + encryptionStatus.keySelected?.name
                    item.title = text
                } else {
                    item.title = standardEncryptionTitle
                }
            }
        )

        automaticLocationViewModel.navigateToPliFragmentEvent.observe(
            this,
            androidx.lifecycle.Observer { pliStatus: NavigateToPliStatus ->
                handleNavigateToPliFragmentEvent(pliStatus)
            }
        )

        // Each CONNECTED status recomputes the no frequencies flag before reading it, so the
        // dialog reflects the frequency list at connect time.
        connectionViewModel.deviceStatusLiveData.observe(
            this,
            androidx.lifecycle.Observer { deviceStatus ->
                if (deviceStatus.connectionState == GTConnectionState.CONNECTED) {
                    frequencyViewModel.updateNoFrequenciesStatus()
                    if (frequencyViewModel.isNoFrequenciesFound) {
                        displayFrequencyMissingAlertDialog()
                    }
                }
            }
        )

        // Turning timed jaldevel off refreshes PLI status so the sidebar item no longer shows the
        // jaldevel title.
        jaldevelViewModel.toggleTimedJaldevelEvent.observe(
            this,
            androidx.lifecycle.Observer { status ->
                if (status.isTimedJaldevelEnabled) {
                    // Timed start also writes the jaldevel title into the sidebar directly,
                    // bypassing the PLI observer.
                    startTimedJaldevel(this)
                    showJaldevelEnabledInSideBar()
                } else {
                    stopTimedJaldevel()
                    automaticLocationViewModel.refreshPliStatus()
                }
            }
        )

        // Any running timed jaldevel is cancelled before plain jaldevel starts. Both stop helpers
        // call the same cancel.
        jaldevelViewModel.toggleJaldevelEvent.observe(
            this,
            androidx.lifecycle.Observer { isEnabled ->
                if (isEnabled) {
                    // Called with this activity as the context, so the service start intent comes
                    // from the activity.
                    stopTimedJaldevel()
                    startJaldevel(this)
                } else {
                    stopJaldevel()
                }
            }
        )
    }

    /**
     * Button roles are swapped: the positive button is labelled cancel and does nothing, while the
     * negative one disables the other sharing through PliDeactivateAction.
     */
    private fun handleNavigateToPliFragmentEvent(pliStatus: NavigateToPliStatus) {
        if (pliStatus.isOtherPliAlreadyEnabled) {
            alertManager.showGenericAlertDialog(
                DialogType.DOUBLE_BUTTONS,
                title = getString(R.string.sharing_pli_already_enabled_title),
                message = getString(R.string.sharing_pli_already_enabled_text),
                positiveText = getString(R.string.cancel),
                negativeText = getString(R.string.sharing_pli_already_enabled_disable),
                onNegative = PliDeactivateAction(
                    this,
                    pliStatus
                )
            )
        } else {
            // With no other sharing active, navigation goes straight to the location screen,
            // passing where the request came from.
            navigateToAutomaticLocation(pliStatus.isNavigateFromSideBar)
        }
    }

    /**
     * Deviceless mode needs both deviceless onboarding allowed and no current device connection,
     * so connecting a device leaves it.
     */
    private fun isUserOnDOBMode(): Boolean {
        return DevicelessOnboardingCenter.isDevicelessOnboardingAllowed &&
            !connectionViewModel.isConnectedToTaldeRa
    }

    /**
     * Opens the emergency conversation through a deep link, unless the chat screen is already in
     * front.
     */
    internal fun navigateToEmergencyChat() {
        // GID of the emergency conversation
        val emergencyMode = GidMode(EMERGENCY_GID)
        navController.navigateIfNotInFront(
            R.id.chatFragment,
            deepNavigation.linkFor(
                DeepNavigation.DeepDestination.CONVERSATION,
                emergencyMode
            )
        )
    }

    /**
     * Called from BroadcastKeyAlertObserver; validation runs through BroadcastKeyAlertAction, and
     * dismiss only closes the dialog.
     */
    internal fun onBroadcastKeyAlertReceived(broadcastAlert: IncomingMessageHandler.MessageAction.BroadcastKeyAlert) {
        alertManager.showGenericAlertDialog(
            DialogType.DOUBLE_BUTTONS,
            title = getString(R.string.key_received_title),
            message = getString(R.string.key_received_message),
            positiveText = getString(R.string.validate),
            onPositive = BroadcastKeyAlertAction(this, broadcastAlert),
            negativeText = getString(R.string.dismiss)
        )
    }

    /**
     * Opens the system prompt to exempt this package from battery optimization; if no activity
     * handles the intent, the error is logged and nothing else happens.
     */
    @TargetApi(23)
    internal fun requestDozeWhitelist() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:" + applicationContext.packageName)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.w(e)
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits handlers to mail apps, and the chooser lets the user
     * pick one with the subject filled in.
     */
    internal fun sendFeedback() {
        val sendFeedbackIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", "feedback@support.example", null)
        )

        sendFeedbackIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.feedback_email_subject)
        )
        startActivity(
            Intent.createChooser(
                sendFeedbackIntent,
                getString(R.string.feedback_email_chooser)
            )
        )
    }

    /**
     * Sets the same title the location observer uses when deviceless jaldevel is enabled in the
     * cache.
     */
    private fun showJaldevelEnabledInSideBar() {
        val menuItem = navigationView.menu.findItem(R.id.item_automatic_location_sharing)
        menuItem.title = getString(R.string.backhauk_enabled_menu_item)
    }

    private fun startJaldevel(context: Context) {
        JaldeVelService.start(context, Intent(context, JaldeVelService::class.java))
    }

    private fun startTimedJaldevel(context: Context) {
        JaldeVelService.startWithTimer(context, Intent(context, JaldeVelService::class.java))
    }

    private fun stopJaldevel() {
        JaldeVelService.cancel()
    }

    private fun stopTimedJaldevel() {
        JaldeVelService.cancel()
    }

    /**
     * The when is used as an expression, so it must cover every connection state; adding a state
     * needs a new branch here.
     */
    private fun updateDeviceStatusUI(deviceStatus: DeviceStatus) {
        val connectionState = deviceStatus.connectionState

        // Update menu pair item
        navigationView.menu.findItem(R.id.item_pair).title = when (connectionState) {
            GTConnectionState.DISCONNECTED -> getString(R.string.pair_new_taldera)
            GTConnectionState.SCANNING, GTConnectionState.CONNECTING -> getString(R.string.stop_pairing)
            GTConnectionState.CONNECTED -> getString(R.string.unpair_taldera)
        }

        // The battery level arrives as text; only values that parse as integers, such as "85",
        // reach the view, while a value like "--" leaves the battery display unchanged.
        if (deviceStatus.batteryLevel.toIntOrNull() != null) {
            deviceStatusView.setBatteryStatus(deviceStatus.batteryChargeState, deviceStatus.batteryLevel.toInt())
        }

        // The system notification is refreshed on every status update, not only on connection
        // changes.
        notificationCenter.updateSystemInfoNotification(deviceStatus)
    }

    private fun updateUI(intent: Intent) {
        // Acts only on a broadcast carrying "countdown finished" set to true. OK ends timed
        // jaldevel, and renew starts a new timer.
        if (intent.extras != null && intent.getBooleanExtra("countdown finished", false)) {
            // Countdown has finished, show user an alert dialog
            alertManager.showGenericAlertDialog(
                DialogType.DOUBLE_BUTTONS,
                title = getString(R.string.jaldevel_alert_title),
                message = getString(R.string.jaldevel_alert_message),
                positiveText = getString(R.string.jaldevel_alert_button_ok),
                onPositive = JaldevelToggleAction(0, this),
                negativeText = getString(R.string.jaldevel_alert_button_renew),
                onNegative = JaldevelToggleAction(1, this)
            )
        }
    }

    /**
     * Looks up the header layout on each call; the account line shows organization and name when
     * the user has an organization, otherwise the offline provisioning text.
     */
    private fun updateUserInfoUI(user: User) {
        val userInfoLayout = navigationView
            .getHeaderView(0)
            .findViewById<LinearLayout>(
                R.id.profileInfoLayout
            )

        userInfoLayout.findViewById<TextView>(R.id.nameTextView).text = user.callSign
        userInfoLayout.findViewById<TextView>(R.id.gidTextView).text =
            getString(R.string.nav_drawer_gid, user.gid.asDisplayGid())

        navigationView.menu.findItem(R.id.item_user_basic_info).actionView
            .findViewById<TextView>(R.id.accountInfoTextView)
            .text = if (user.hasOrganization()) {
            getString(R.string.account_info, user.organization, user.name)
        } else {
            getString(R.string.provisioned_offline)
        }
    }

    /**
     * Undoes the receiver and Bluetooth listener registrations made in onCreate.
     */
    override fun onDestroy() {
        unregisterReceiver(countdownReceiver)
        super.onDestroy()
        bleChecker.stopListening()
    }

    /**
     * Mirror of onTalderaDisconnected; both must switch the same beacon, jaldevel and PLI states.
     */
    override fun onTalderaConnected() {
        super.onTalderaConnected()

        notificationCenter.updateTaldeRaConnectionNotification(isConnected = true)
        emergencyViewModel.toggleBeaconUpdateTask(lifecycleOwner = this)
        jaldevelViewModel.updateDevicelessJaldevelState(isTalderaConnected = true)
        automaticLocationViewModel.updateDevicelessPliState(connectionState = true)
    }

    /**
     * Stops the beacon update outright, while connecting toggles it, and moves jaldevel and PLI
     * into their disconnected states.
     */
    override fun onTalderaDisconnected() {
        super.onTalderaDisconnected()

        notificationCenter.updateTaldeRaConnectionNotification(isConnected = false)
        emergencyViewModel.stopBeaconUpdate()
        jaldevelViewModel.updateDevicelessJaldevelState(isTalderaConnected = false)
        automaticLocationViewModel.updateDevicelessPliState(connectionState = false)
    }

    /**
     * Request codes must match the ones used in ensureLocationPermission and
     * showBackgroundLocationDialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when {
            // Only a granted location result triggers pairing and the background-location prompt. A
            // denial falls through with no action.
            requestCode == PermissionManager.PERMISSION_LOCATION_CODE &&
                permissionManager.hasLocationPermission() -> {

                // start pairing once location permission is granted
                connectionViewModel.pairToTaldeRa()

                // Same follow-up as ensureLocationPermission: background location is prompted only
                // on Android 10 and later, after foreground location is granted.
                if (!permissionManager.hasBackgroundLocationPermission()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        showBackgroundLocationDialog()
                    }
                }
            }
            requestCode == PermissionManager.PERMISSION_BACKGROUND_LOCATION_CODE -> {
                permissionManager.hasBackgroundLocationPermission()
            }
        }
    }

    /**
     * The group invites screen goes back through onBackPressed; every other screen uses the app
     * bar configuration and then the default handler.
     */
    override fun onSupportNavigateUp(): Boolean {
        val destinationFreq = navController.currentDestination?.id
        return if (destinationFreq == R.id.groupInvitesFragment) {
            onBackPressed()
            true
        } else {
            val navController = navController
            navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
        }
    }

    override fun openDrawer() {
        mainDrawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * No banner on the chat list; on a chat screen only for messages to another conversation, and
     * none if no current conversation is known; everywhere else always. Example: viewing
     * conversation 5, a message for 5 gives false and one for 7 gives true.
     */
    override fun shouldShowInAppMessageNotification(message: Message): Boolean {
        val asIs = when (navController.currentDestination?.id) {
            R.id.chatListFragment -> false
            R.id.chatFragment ->
                outgoingMessagesViewModel.getCurrentConversation()?.let {
                    it.conversationGid != message.conversationId
                } ?: false
            else -> true
        }
        return asIs
    }

    /**
     * Navigates with a deep link unconditionally, even if that conversation is already shown.
     */
    override fun startConversationWith(conversationGid: Long) {
        val emergencyMode = GidMode(conversationGid)
        navController.navigate(
            deepNavigation.linkFor(
                DeepNavigation.DeepDestination.CONVERSATION,
                emergencyMode
            )
        )
    }

    /**
     * From the sidebar, an already open location screen only refreshes its arguments and closes
     * the drawer; from a conversation, the current conversation's GID and type index are bundled,
     * both null when no conversation is current.
     */
    internal fun navigateToAutomaticLocation(fromSideBar: Boolean) {
        var arguments: Bundle? = null
        when {
            fromSideBar -> {
                navController.currentDestination?.let { destination ->
                    if (destination.id == R.id.automaticLocationFragment) {
                        automaticLocationViewModel.updateFragmentArgs()
                        closeDrawer()
                    }
                }
            }
            else -> {
                arguments = bundleOf(
                    "conversationGid" to outgoingMessagesViewModel.getCurrentConversation()?.conversationGid,
                    "conversationType" to
                        outgoingMessagesViewModel.getCurrentConversation()?.conversationType?.index
                )
            }
        }
        // Navigation is skipped when the location screen is already in front, so the sidebar path
        // with null arguments does not push a second copy.
        navController.navigateIfNotInFront(
            R.id.automaticLocationFragment,
            arguments
        )
        closeDrawer()
    }

    companion object {

        /**
         * Cache key for the stored choice to stop showing the battery optimization dialog, read in
         * onCreate.
         */
        const val KEY_BATTERY_OPTIMIZATION_HIDE_FLAG = "key_battery_optimization_flag"

        /**
         * Starts this activity from any context with a plain explicit intent and no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HomeActivity::class.java))
        }
    }
}
