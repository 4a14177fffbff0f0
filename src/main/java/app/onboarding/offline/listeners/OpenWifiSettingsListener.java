package app.onboarding.offline.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.taldera.onboarding.offline.OfflineDeploymentFragment;

public final class OpenWifiSettingsListener implements DialogInterface.OnClickListener {
    public final OfflineDeploymentFragment fragment;

    public OpenWifiSettingsListener(OfflineDeploymentFragment offlineDeploymentFragment) {
        this.fragment = offlineDeploymentFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Opens the system Wi-Fi settings screen. The result returns to the fragment's
        // onActivityResult with request code 977.
        this.fragment.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 977);
    }
}
