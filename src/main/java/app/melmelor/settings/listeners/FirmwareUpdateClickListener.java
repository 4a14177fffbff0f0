/*
 * Relays a click to the firmware view model's onFirmwareUpdate, leaving every decision about
 * whether and how to update to that view model.
 */
package app.melmelor.settings.listeners;

import android.view.View;

import com.taldera.melmelor.settings.view.FirmwareUpdateFragment;

public final class FirmwareUpdateClickListener implements View.OnClickListener {
    public final FirmwareUpdateFragment fragment;

    public FirmwareUpdateClickListener(FirmwareUpdateFragment firmwareUpdateFragment) {
        this.fragment = firmwareUpdateFragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.getFirmwareViewModel().onFirmwareUpdate();
    }
}
