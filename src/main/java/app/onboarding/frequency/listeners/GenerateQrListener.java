/*
 * Starts QR code generation on the fragment when its view is clicked; the listener only forwards
 * the click and keeps no state of its own.
 */
package app.onboarding.frequency.listeners;

import android.view.View;

import com.taldera.onboarding.frequency.view.QRGenerationFragment;

public final class GenerateQrListener implements View.OnClickListener {
    public final QRGenerationFragment fragment;

    public GenerateQrListener(QRGenerationFragment qRGenerationFragment) {
        this.fragment = qRGenerationFragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.generateQRCode();
    }
}
