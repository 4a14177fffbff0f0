/*
 * Dialog click listener that first dismisses the dialog. It then converts the clicked item index
 * through GeoFenceAlertType.Companion.getAlertType and passes the result to changeGeoFence on the
 * details fragment's view model, so the dialog's item order must match that index mapping.
 */
package app.map.listeners;

import android.content.DialogInterface;

import com.taldera.base.map.model.geofence.GeoFenceAlertType;
import com.taldera.map.ui.MapObjectDetailsFragment;
import com.taldera.map.viewmodel.DetailSettingDialog;

public final class GeoFenceAlertListener implements DialogInterface.OnClickListener {
    public final MapObjectDetailsFragment.DialogObserver fragment;

    public GeoFenceAlertListener(MapObjectDetailsFragment.DialogObserver base, DetailSettingDialog viewModel) {
        this.fragment = base;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.fragment.getViewModel().changeGeoFence(GeoFenceAlertType.Companion.getAlertType(which));
    }
}
