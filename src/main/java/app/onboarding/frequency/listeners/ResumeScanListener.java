/*
 * Resumes QR scanning on the frequency scan fragment when the dialog button it is registered on is
 * pressed; which button that is depends on where the listener is attached.
 */
package app.onboarding.frequency.listeners;

import android.content.DialogInterface;

import com.taldera.onboarding.frequency.view.ScanFrequencyQrFragment;

public final class ResumeScanListener implements DialogInterface.OnClickListener {
    public final ScanFrequencyQrFragment fragment;

    public ResumeScanListener(ScanFrequencyQrFragment scanFrequencyQrFragment) {
        this.fragment = scanFrequencyQrFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.resumeScanning();
    }
}
