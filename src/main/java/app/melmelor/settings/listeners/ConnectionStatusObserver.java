/*
 * Pushes device status changes into the firmware update screen. The connection state is reported
 * for every non-null status, and the current firmware version follows only when the status carries
 * it.
 */
package app.melmelor.settings.listeners;

import androidx.lifecycle.Observer;

import com.taldera.android.sdk.firmware.GTFirmwareVersion;
import com.taldera.android.sdk.sample.DeviceStatus;
import com.taldera.android.sdk.transport.responses.SystemInfoResponseData;
import com.taldera.melmelor.settings.view.FirmwareUpdateFragment;

public final class ConnectionStatusObserver implements Observer<DeviceStatus> {
    public final FirmwareUpdateFragment fragment;

    public ConnectionStatusObserver(FirmwareUpdateFragment firmwareUpdateFragment) {
        this.fragment = firmwareUpdateFragment;
    }

    @Override
    public void onChanged(DeviceStatus deviceStatus) {
        // A null status is ignored entirely, so the fragment keeps the last connection state it
        // was given.
        if (deviceStatus != null) {
            fragment.onConnectionStateUpdated(deviceStatus.getConnectionState());
            SystemInfoResponseData systemInfoResponseData = deviceStatus.getSystemInfoResponseData();
            // System info and its firmware version may each be absent; either being null skips
            // only the firmware report, after the connection state has already been passed on.
            if (systemInfoResponseData != null) {
                GTFirmwareVersion firmwareVersion = systemInfoResponseData.getFirmwareVersion();
                if (firmwareVersion != null) {
                    fragment.onCurrentFirmwareUpdated(firmwareVersion);
                }
            }
        }
    }
}
