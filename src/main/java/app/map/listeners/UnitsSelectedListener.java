/*
 * Dialog click listener that hands the clicked item index unchanged to onUnitsSelected on the
 * settings fragment's view model, so the view model must read the index in the order the dialog
 * lists its units.
 */
package app.map.listeners;

import android.content.DialogInterface;

import com.taldera.map.ui.MapSettingFragment;
import com.taldera.map.viewmodel.ShowMapUnitDialog;

public final class UnitsSelectedListener implements DialogInterface.OnClickListener {
    public final MapSettingFragment.UnitsDialogObserver fragment;

    public UnitsSelectedListener(MapSettingFragment.UnitsDialogObserver base, ShowMapUnitDialog viewModel) {
        this.fragment = base;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.fragment.getViewModel().onUnitsSelected(which);
    }
}
