package app.transport.notifiers;

import com.taldera.android.sdk.transport.BatteryStateListener;
import com.taldera.android.sdk.transport.BatteryStateTracker;

import kotlin.Unit;

/**
 * This is a RunnableTask that's used to notify a change in a battery state
 */
public final class BatteryStateNotifier implements Runnable {
	public final BatteryStateTracker tracker;

	public BatteryStateNotifier(BatteryStateTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void run() {
		// Iterates under the list's own lock, so other threads that also lock it can't change it
		// mid-loop.
		synchronized (tracker.listeners) {
			for (BatteryStateListener listener : tracker.listeners) {
				listener.onBatteryStateChanged(tracker.deviceCharging);
			}
			Unit unit = Unit.INSTANCE;
		}
	}
}
