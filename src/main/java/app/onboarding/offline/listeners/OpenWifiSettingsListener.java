package app.onboarding.offline.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.taldera.onboarding.offline.OfflineDeploymentFragment;

public final class OpenWifiSettingsListener implements DialogInterface.OnClickListener {
    public final OfflineDeploymentFragment fragment;

    public OpenWifiSettingsListener(OfflineDeploymentFragment offlineDeploymentFragment) {
        this.fragment = offlineDeploymentFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Opens the system Wi-Fi settings screen. The result returns to the fragment's
        // onActivityResult with its request code.
        this.fragment.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS),
                OfflineDeploymentFragment.LAUNCH_WIFI_SETTINGS_REQUEST_CODE);
    }
}
