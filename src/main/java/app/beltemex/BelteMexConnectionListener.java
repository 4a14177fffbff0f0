/*
 * Receives the outcome of the connection check task and pushes it into the shared BelteMexManager.
 * The state is logged and stored in the manager, and a connected notification goes out through the
 * manager only when the manager then reports itself connected.
 */
package app.beltemex;

import com.taldera.android.sdk.logs.Logger;
import com.taldera.base.async.tasks.CheckBelteMexConnectionAsyncTask;
import com.taldera.base.managers.BelteMexManager;

public final class BelteMexConnectionListener implements CheckBelteMexConnectionAsyncTask.CheckBelteMexConnectionTaskListener {
    /**
     * The one manager instance that both stores the flag and is read back for the connected check.
     */
    public final BelteMexManager belteMexManager;

    public BelteMexConnectionListener(BelteMexManager belteMexManager) {
        this.belteMexManager = belteMexManager;
    }

    @Override
    public void onBelteMexConnectionState(boolean connected) {
        Logger.d("belteMex connection state changed: %s", connected);
        belteMexManager.setConnectedToBelteMex$sdk_release(connected);

        // The flag is stored before isConnectedToBelteMex is checked, and nothing is notified when
        // that check is false.
        if (belteMexManager.isConnectedToBelteMex()) {
            belteMexManager.notifyBelteMexConnected$sdk_release();
        }
    }
}
