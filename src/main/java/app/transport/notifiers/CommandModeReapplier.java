package app.transport.notifiers;

import com.taldera.android.sdk.transport.GTConnectionManager;

/**
 * This is a RunnableTask class that is used to reapply the current mode being used by
 * the transport's nativeInterface property
 */
public final class CommandModeReapplier implements Runnable {
	public final GTConnectionManager manager;

	public CommandModeReapplier(GTConnectionManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Same call as CommandModeUpdater: the mode is read at run time and pushed to
		// nativeInterface again.
		manager.nativeInterface.setCommandMode$sdk_release(manager.getCommandMode$sdk_release());
	}

}
