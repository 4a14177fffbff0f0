package app.transport.notifiers;

import com.taldera.android.sdk.transport.GTConnectionError;
import com.taldera.android.sdk.transport.GTConnectionManager;
import com.taldera.android.sdk.transport.GTConnectionState;

import kotlin.Unit;

/**
 * This is a RunnableTask class used to notify the listeners of a change in the GTConnectionState
 * or of a connection error
 */
public final class ConnectionStateNotifier implements Runnable {
	public final GTConnectionManager manager;
	public final GTConnectionError error;
	public final GTConnectionState state;

	public ConnectionStateNotifier(GTConnectionManager manager, GTConnectionError error, GTConnectionState state) {
		this.manager = manager;
		this.error = error;
		this.state = state;
	}

	@Override
	public void run() {
		// Locks the manager like ConnectionNotificationNotifier, so the two never call listeners
		// at the same time.
		synchronized (manager) {
			for (GTConnectionManager.GTConnectionListener listener : manager.connectionListeners) {
				// A non-null error sends onConnectionError instead; one run never makes both
				// calls.
				if (error == null) {
					listener.onConnectionStateUpdated(state);
				} else {
					listener.onConnectionError(state, error);
				}
			}
			Unit unit = Unit.INSTANCE;
		}
	}
}
