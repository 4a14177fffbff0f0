/*
 * Handles a failed USB connection by first unregistering the connector's USB receiver and then
 * reporting the failure to the connector's listener.
 */
package app.transport.usb;

import com.taldera.android.sdk.transport.usb.GTUSBDeviceConnector;

public final class UsbConnectionFailureTask implements Runnable {
	public final GTUSBDeviceConnector connector;

	public UsbConnectionFailureTask(GTUSBDeviceConnector connector) {
		this.connector = connector;
	}

	@Override
	public void run() {
		connector.unregisterUsbReceiver();
		connector.listener.onConnectionFailed();
	}
}
