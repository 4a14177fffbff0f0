/*
 * Delivers one connection notification to every listener registered on the connection manager. The
 * manager and the notification are fixed at construction, so each instance reports exactly that
 * notification whenever it is run.
 */
package app.transport.notifiers;

import com.taldera.android.sdk.transport.GTConnectionManager;
import com.taldera.android.sdk.transport.GTConnectionNotification;

import kotlin.Unit;

/**
 * This is a RunnableTask that notifies GTConnectionNotificationListeners with a particular
 * GTConnectionNotification
 */
public final class ConnectionNotificationNotifier implements Runnable {
	public final GTConnectionManager manager;
	public final GTConnectionNotification notification;

	public ConnectionNotificationNotifier(GTConnectionManager manager, GTConnectionNotification notification) {
		this.manager = manager;
		this.notification = notification;
	}

	@Override
	public void run() {
		// The manager's monitor is held for the whole loop, so other code synchronized on the same
		// manager waits until every listener has been called.
		synchronized (manager) {
			for (GTConnectionManager.GTConnectionNotificationListener listener : manager.notificationListeners) {
				listener.onConnectionNotification(notification);
			}
			Unit unit = Unit.INSTANCE;
		}
	}

}
