package app.transport.notifiers;

import com.taldera.android.sdk.transport.GTConnectionManager;

/**
 * This is a RunnableTask class that is used to apply the manager's current command mode
 * to the transport's nativeInterface property.
 */
public final class CommandModeUpdater implements Runnable {
	public final GTConnectionManager manager;

	public CommandModeUpdater(GTConnectionManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// The mode is read when this runs, so the latest manager value is pushed, not one captured
		// at construction.
		manager.nativeInterface.setCommandMode$sdk_release(manager.getCommandMode$sdk_release());
	}

}
