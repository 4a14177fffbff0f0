/*
 * Starts a firmware upgrade when the firmware view model emits an event, passing the event's
 * firmware version to the fragment's upgrader. Null emissions are ignored, so no upgrade starts
 * without an event.
 */
package app.melmelor.settings.listeners;

import androidx.lifecycle.Observer;

import com.taldera.base.firmware.viewmodel.FirmwareViewModel;
import com.taldera.melmelor.settings.view.FirmwareUpdateFragment;

public final class FirmwareEventObserver implements Observer<FirmwareViewModel.FirmwareEvent> {
    public final FirmwareUpdateFragment fragment;

    public FirmwareEventObserver(FirmwareUpdateFragment firmwareUpdateFragment) {
        this.fragment = firmwareUpdateFragment;
    }

    @Override
    public void onChanged(FirmwareViewModel.FirmwareEvent event) {
        if (event != null) {
            fragment.getFirmwareUpgrader().startUpgrade(event.getFirmwareVersion());
        }
    }
}
