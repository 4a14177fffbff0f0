/*
 * Handles the cancel button of the notification fragment's dialog.
 */
package app.melmelor.settings.listeners;

import android.content.DialogInterface;

import com.taldera.melmelor.settings.view.NotificationFragment;

public final class NotificationCancelListener implements DialogInterface.OnClickListener {
    public final NotificationFragment fragment;

    public NotificationCancelListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Setting selectedSoundIndex to -1, below any valid list index, clears the sound chosen in
        // the dialog once it is cancelled.
        fragment.selectedSoundIndex = -1;
    }
}
