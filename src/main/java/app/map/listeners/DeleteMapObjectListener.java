/*
 * Dialog click listener that calls deleteMapObject on the view model of the fragment reached
 * through the DialogObserver. It does this for whichever button is pressed, because the button
 * index is never checked.
 */
package app.map.listeners;

import android.content.DialogInterface;

import com.taldera.map.ui.MapObjectDetailsFragment;
import com.taldera.map.viewmodel.DetailSettingDialog;

public final class DeleteMapObjectListener implements DialogInterface.OnClickListener {
    public final MapObjectDetailsFragment.DialogObserver fragment;

    public DeleteMapObjectListener(MapObjectDetailsFragment.DialogObserver base, DetailSettingDialog viewModel) {
        this.fragment = base;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.fragment.getViewModel().deleteMapObject();
    }
}
