package com.taldera.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldera.android.sdk.alert.AntennaQuality;
import com.taldera.android.sdk.transport.GTConnectionState;
import com.taldera.android.sdk.transport.GTDeviceType;
import com.taldera.base.R;

/**
 * View that displays the given device state as well as the connection state
 */
public class DeviceStatusView extends LinearLayout implements View.OnClickListener {

    // Listener for calls into this View's ViewController
    public DeviceStatusListener deviceStatusListener;

    // Device Status Views
    public ImageView deviceStatusImageView;
    public ProgressBar deviceStatusProgressBar;
    public TextView deviceStatusTextView;
    public View testEchoButtonLayout;

    // Battery Status Views
    public ImageView batteryStatusImageView;
    public TextView batteryStatusTextView;

    // Antenna Quality Views
    public ImageView antennaQualityImageView;
    public TextView antennaQualityTextView;
    public View antennaInfoButtonLayout;

    // Position Update Views
    public View positionUpdateLayout;
    public ImageView positionUpdateImageView;
    public TextView positionUpdateTextView;

    // Device Settings Views
    public View deviceSettingsLayout;
    public TextView ledStatusTextView;
    public TextView listenOnlyModeTextView;
    public TextView relayModeTextView;

    public DeviceStatusView(Context context) {
        super(context);
        // Views must be inflated before the listeners are set, because setClickListeners uses the
        // fields that initViews fills.
        initViews();
        setClickListeners();
    }

    public DeviceStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setClickListeners();
    }

    public DeviceStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setClickListeners();
    }

    /**
     * Initializes all the views associated to this view.
     */
    public final void initViews() {

        // Passing this view as root attaches the layout as its children. The returned view is this
        // view, so every lookup below searches its own subtree.
        View baseView = inflate(getContext(), R.layout.view_device_status, this);

        // Device Status Views
        deviceStatusImageView = baseView.findViewById(R.id.deviceStatusImageView);
        deviceStatusProgressBar = baseView.findViewById(R.id.deviceStatusPairingProgresBar);
        deviceStatusTextView = baseView.findViewById(R.id.deviceStatusTextView);
        testEchoButtonLayout = baseView.findViewById(R.id.testEchoButtonLayout);

        // Battery Status Views
        LinearLayout batteryStatusLayout = baseView.findViewById(R.id.batteryStatusLayout);
        batteryStatusImageView = baseView.findViewById(R.id.batteryStatusImageView);
        batteryStatusTextView = baseView.findViewById(R.id.batteryStatusTextView);

        // Antenna Quality Views
        LinearLayout antennaQualityLayout = baseView.findViewById(R.id.antennaQualityLayout);
        antennaQualityImageView = baseView.findViewById(R.id.antennaQualityImageView);
        antennaQualityTextView = baseView.findViewById(R.id.antennaQualityTextView);
        antennaInfoButtonLayout = baseView.findViewById(R.id.antennaInfoButtonLayout);

        // Position Update Views
        positionUpdateLayout = baseView.findViewById(R.id.positionUpdateLayout);
        positionUpdateImageView = baseView.findViewById(R.id.positionUpdateImageView);
        positionUpdateTextView = baseView.findViewById(R.id.positionUpdateTextView);

        // Device Settings Views
        deviceSettingsLayout = baseView.findViewById(R.id.deviceSettingsLayout);
        ledStatusTextView = baseView.findViewById(R.id.ledStatusTextView);
        listenOnlyModeTextView = baseView.findViewById(R.id.listenOnlyModeTextView);
        relayModeTextView = baseView.findViewById(R.id.relayModeTextView);
    }

    /**
     * Sets the click listeners on this view's elements
     */
    public final void setClickListeners() {

        // All three targets route to onClick, which tells them apart by identity.
        testEchoButtonLayout.setOnClickListener(this);
        positionUpdateLayout.setOnClickListener(this);
        antennaInfoButtonLayout.setOnClickListener(this);
    }

    /**
     * Updates the given device status for this View, and updates
     * the given views to reflect the viewController's changes.
     *
     * @param connectionState        The current GTConnection state of the device.
     * @param deviceType             The GTDeviceType of the current device.
     * @param isBluetoothEnabled     A boolean that represents whether Bluetooth was enabled on the user's device
     * @param bluetoothWasRecentlyOn A boolean that represents whether Bluetooth was recently enabled on the user's device.
     * @param antennaQuality         The most recent Antenna Quality reading that we had (if we had any).
     */
    public void updateDeviceStatus(GTConnectionState connectionState,
                                   GTDeviceType deviceType,
                                   boolean isBluetoothEnabled,
                                   boolean bluetoothWasRecentlyOn,
                                   AntennaQuality antennaQuality) {
        // connectionState must not be null, because switching on a null enum throws
        // NullPointerException. A state with no case here leaves every view as it was.
        switch (connectionState) {
            case DISCONNECTED:
                deviceStatusImageView.setVisibility(VISIBLE);
                deviceStatusProgressBar.setVisibility(GONE);
                int disconnectedTextRes = R.string.device_disconnected;

                // If Bluetooth isn't enabled and wasn't enabled recently
                if (!isBluetoothEnabled && !bluetoothWasRecentlyOn) {
                    disconnectedTextRes = R.string.bluetooth_off;
                }

                // Set the text view to show the correct message
                deviceStatusTextView.setText(getContext().getString(disconnectedTextRes));

                // Used to determine the correct image to set
                int disconnectedImageRes = R.drawable.ic_disconnected;

                // If Bluetooth isn't enabled and wasn't enabled recently
                if (!isBluetoothEnabled && !bluetoothWasRecentlyOn) {
                    disconnectedImageRes = R.drawable.ic_bluetooth_disabled;
                }

                // Set the image view to the correct image
                deviceStatusImageView.setImageDrawable(getResources().getDrawable(disconnectedImageRes));

                // Hide the test echo button
                testEchoButtonLayout.setVisibility(GONE);

                // Set Battery State to Unknown
                setBatteryUnknown();

                // The position update button is only availabe if the device is connected
                setPositionUpdateAvailability(false);

                // Set Antenna Quality to Unknown
                setAntennaQualityUnknown();

                break;
            case SCANNING:
                // INVISIBLE rather than GONE keeps the icon's space reserved while the progress
                // bar is shown.
                deviceStatusImageView.setVisibility(INVISIBLE);
                deviceStatusProgressBar.setVisibility(VISIBLE);
                deviceStatusTextView.setText(getContext().getString(R.string.device_scanning));
                testEchoButtonLayout.setVisibility(GONE);
                setBatteryUnknown();
                setPositionUpdateAvailability(false);
                setAntennaQualityUnknown();
                break;
            case CONNECTING:
                deviceStatusImageView.setVisibility(INVISIBLE);
                deviceStatusProgressBar.setVisibility(VISIBLE);
                deviceStatusTextView.setText(getContext().getString(R.string.device_connecting));
                testEchoButtonLayout.setVisibility(GONE);
                setBatteryUnknown();
                setPositionUpdateAvailability(false);
                setAntennaQualityUnknown();
                break;
            // Battery status is not touched here. It stays unknown from the earlier states until
            // setBatteryStatus is called.
            case CONNECTED:
                deviceStatusImageView.setVisibility(VISIBLE);
                deviceStatusProgressBar.setVisibility(GONE);
                deviceStatusTextView.setText(getContext().getString(R.string.device_connected));
                testEchoButtonLayout.setVisibility(VISIBLE);

                // Set the image appropriately
                int connectedImageRes = deviceType == GTDeviceType.PRO_USB ? R.drawable.ic_usb : R.drawable.ic_connected;
                deviceStatusImageView.setImageDrawable(getResources().getDrawable(connectedImageRes));

                // If we're connected, we can update the position and show the antenna quality
                setPositionUpdateAvailability(true);
                // antennaQuality must be non-null here, because the switch in updateAntennaQuality
                // throws on null.
                updateAntennaQuality(antennaQuality);

                break;
        }
    }

    /**
     * Sets the given battery status on this view.
     *
     * @param isCharging        If the user's device is currently charging.
     * @param batteryPercentage The percentage level of the user's device battery.
     */
    public void setBatteryStatus(boolean isCharging, int batteryPercentage) {
        int icon;
        String message;

        // Base the icon and text on the charging status
        if (isCharging) {
            icon = R.drawable.ic_battery_charging;
            message = getContext().getString(R.string.battery_charging);

        } else {

            // Thresholds: below 10 shows empty, 10–32 shows the 33 icon, 33–65 shows the 66 icon,
            // and 66 and up shows full. For example, 50 shows ic_battery_level_66. There is no
            // clamping, so a negative value shows empty and a value over 100 shows full.
            if (batteryPercentage < 10) {
                icon = R.drawable.ic_battery_level_empty;

            } else if (batteryPercentage < 33) {
                icon = R.drawable.ic_battery_level_33;

            } else if (batteryPercentage < 66) {
                icon = R.drawable.ic_battery_level_66;

            } else {
                icon = R.drawable.ic_battery_level_full;
            }

            // The percentage appears only when not charging. The charging message carries no
            // number.
            message = getContext().getString(R.string.battery_percentage, batteryPercentage);
        }

        // Set the text and icon as well as the icon's alpha
        batteryStatusTextView.setText(message);
        // Restores full opacity, since setBatteryUnknown dims the icon to 50.
        batteryStatusImageView.setImageAlpha(255);
        batteryStatusImageView.setImageDrawable(getResources().getDrawable(icon));
    }

    /**
     * Set this view's battery status to unknown
     */
    public final void setBatteryUnknown() {
        batteryStatusTextView.setText(getResources().getString(R.string.battery_unknown));
        // An alpha of 50 out of 255 (about 20%) marks the unknown state. The position update and
        // antenna icons use the same value.
        batteryStatusImageView.setImageAlpha(50);
        batteryStatusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_battery_unknown));
    }

    /**
     * Update the position update button's alpha and text based on the given boolean.
     *
     * @param positionUpdateAvailable Whether or not positionUpdate is currently available.
     */
    private void setPositionUpdateAvailability(boolean positionUpdateAvailable) {
        // Clicks stay enabled while the update is unavailable. Only the icon alpha and the text
        // change, so onManualPositionUpdateClicked can still fire.
        positionUpdateLayout.setOnClickListener(this);
        positionUpdateImageView.setImageAlpha(positionUpdateAvailable ? 255 : 50);
        int positionUpdateTextRes = positionUpdateAvailable ? R.string.set_position : R.string.position_update_unavailable;
        positionUpdateTextView.setText(getResources().getString(positionUpdateTextRes));
    }

    /**
     * Updates this view's Antenna Quality icon to display the given antennaQuality.
     *
     * @param antennaQuality The antennaQuality to set
     */
    public void updateAntennaQuality(AntennaQuality antennaQuality) {
        // Set the image's alpha
        antennaQualityImageView.setImageAlpha(255);

        // Show the Antenna Info Button
        antennaInfoButtonLayout.setVisibility(VISIBLE);

        // Determine the antenna quality string to set
        int antennaRes;
        // A null antennaQuality throws here. The default case shares UNKNOWN's branch, so any
        // unlisted value shows the unknown text.
        switch (antennaQuality) {
            default:
            case UNKNOWN:
                antennaRes = R.string.antenna_unknown;
                break;
            case EXCELLENT:
                antennaRes = R.string.antenna_excellent;
                break;
            case GOOD:
                antennaRes = R.string.antenna_good;
                break;
            case AVERAGE:
                antennaRes = R.string.antenna_average;
                break;
            case POOR:
                antennaRes = R.string.antenna_poor;
                break;
            case BAD:
                antennaRes = R.string.antenna_bad;
                break;
        }

        // Set the string formatted with the antenna quality value
        String antennaQualityString = getResources().getString(antennaRes);
        // The quality name is inserted into the antenna_quality_format string.
        antennaQualityTextView.setText(getResources().getString(R.string.antenna_quality_format, antennaQualityString));
    }

    /**
     * Set this view's antenna quality to be unknown by hiding the info button and lowering the alpha of the image
     */
    public final void setAntennaQualityUnknown() {
        antennaQualityImageView.setImageAlpha(50);
        antennaQualityTextView.setText(getResources().getString(R.string.antenna_quality_unknown));
        // The info button stays hidden until updateAntennaQuality shows it again.
        antennaInfoButtonLayout.setVisibility(GONE);
    }

    /**
     * Sets the given device setting status on this view.
     *
     * @param ledStatusSetting   True if you'd like to show the Led Status setting, false if not,
     *                           null if you'd like to keep it as is
     * @param listenOnlyMode     True if you'd like to show the Listen Only Mode setting, false if not,
     *                           null if you'd like to keep it as is
     * @param repeaterModeStatus True if you'd like to show the Repeater Mode setting, false if not,
     *                           null if you'd like to keep it as is
     */
    public void setDeviceSettingStates(Boolean ledStatusSetting, Boolean listenOnlyMode, Boolean repeaterModeStatus) {
        // A null argument leaves that row's visibility exactly as it was.
        if (ledStatusSetting != null) {
            if (ledStatusSetting) {
                ledStatusTextView.setVisibility(VISIBLE);
            } else {
                ledStatusTextView.setVisibility(GONE);
            }
        }

        if (listenOnlyMode != null) {
            if (listenOnlyMode) {
                listenOnlyModeTextView.setVisibility(VISIBLE);
            } else {
                listenOnlyModeTextView.setVisibility(GONE);
            }
        }

        if (repeaterModeStatus != null) {
            if (repeaterModeStatus) {
                relayModeTextView.setVisibility(VISIBLE);
            } else {
                relayModeTextView.setVisibility(GONE);
            }
        }

        // The section is shown if any row is visible after this call, including rows left
        // unchanged by a null argument. For example, (true, null, false) shows the section with
        // the LED row.
        if (ledStatusTextView.getVisibility() == VISIBLE
                || listenOnlyModeTextView.getVisibility() == VISIBLE
                || relayModeTextView.getVisibility() == VISIBLE) {
            deviceSettingsLayout.setVisibility(VISIBLE);
        } else {
            deviceSettingsLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if (deviceStatusListener != null) {
            if (v == testEchoButtonLayout) {
                deviceStatusListener.onTestEchoButtonClicked();
            } else if (v == positionUpdateLayout) {
                deviceStatusListener.onManualPositionUpdateClicked();
            } else if (v == antennaInfoButtonLayout) {
                deviceStatusListener.onAntennaQualityInfoClicked();
            }
        }
    }

    // Getters and Setters

    public void setDeviceStatusListener(DeviceStatusListener deviceStatusListener) {
        // Passing null stops all callbacks.
        this.deviceStatusListener = deviceStatusListener;
    }

    /**
     * Interface for calls into the View's ViewController
     */
    public interface DeviceStatusListener {

        void onTestEchoButtonClicked();

        void onManualPositionUpdateClicked();

        void onAntennaQualityInfoClicked();
    }
}
