package app.firmware.tasks;

import com.taldera.android.sdk.firmware.GTFirmwareUpdater;

public final class FirmwareStateNotifier implements Runnable {
	public final GTFirmwareUpdater firmwareUpdater;

	public FirmwareStateNotifier(GTFirmwareUpdater firmwareUpdater) {
		this.firmwareUpdater = firmwareUpdater;
	}

	@Override
	public void run() {
		// The listener and state are read when this runs, not when it is built, so the latest
		// state is reported.
		GTFirmwareUpdater.GTFirmwareUpdateListener firmwareUpdateListener = firmwareUpdater.getFirmwareUpdateListener();

		// Don't notify anyone if we don't have a listener
		if (firmwareUpdateListener == null) {
			return;
		}

		// If we have a listener, notify
		firmwareUpdateListener.onFirmwareUpdateStateChanged(firmwareUpdater.getFirmwareUpdateState());
	}
}
