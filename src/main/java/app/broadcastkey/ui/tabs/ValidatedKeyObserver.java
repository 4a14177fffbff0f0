/*
 * Stores a validated key on the validation fragment and then rebuilds its tabs.
 */
package app.broadcastkey.ui.tabs;

import androidx.lifecycle.Observer;

import com.taldera.base.crypto.db.CryptoKey;
import com.taldera.melmelor.broadcastKey.view.share.ValidateAcquiredKeyFragment;

public final class ValidatedKeyObserver implements Observer<CryptoKey> {
    public final ValidateAcquiredKeyFragment fragment;

    public ValidatedKeyObserver(ValidateAcquiredKeyFragment validateAcquiredKeyFragment) {
        this.fragment = validateAcquiredKeyFragment;
    }

    @Override
    public void onChanged(CryptoKey cryptoKey) {
        // A null emission keeps whatever key the fragment already holds, but setupTabs still runs,
        // so the tabs are rebuilt on every change.
        if (cryptoKey != null) {
            this.fragment.key = cryptoKey;
        }
        this.fragment.setupTabs();
    }
}
