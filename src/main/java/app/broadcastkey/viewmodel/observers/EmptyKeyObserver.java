package app.broadcastkey.viewmodel.observers;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.taldera.base.crypto.db.CryptoKey;

/**
 *  {@link Observer} that posts {@code false} to the given data when the observed key is missing.
 */
public final class EmptyKeyObserver implements Observer<CryptoKey> {

    public final MediatorLiveData<Boolean> data;

    public EmptyKeyObserver(MediatorLiveData<Boolean> data) {
        this.data = data;
    }

    @Override
    public void onChanged(CryptoKey key) {
        // A present key posts nothing, so the last value stays. postValue applies the change later
        // on the main thread.
        if (key == null) {
            data.postValue(false);
        }
    }
}
