/*
 * Runnable that, when run, tells the peripheral handler's listener that not all characteristics
 * could be retrieved.
 */
package app.transport.bluetooth;

import com.taldera.android.sdk.transport.bluetooth.GTPeripheralHandler;

public final class CharacteristicsFailureTask implements Runnable {
	public final GTPeripheralHandler handler;

	public CharacteristicsFailureTask(GTPeripheralHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.listener.failedToRetrieveAllCharacteristics();
	}
}
