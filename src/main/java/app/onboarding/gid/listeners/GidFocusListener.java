/*
 * Switches the GID entry state to PHONE_NUMBER when its field gains focus.
 */
package app.onboarding.gid.listeners;

import android.view.View;

import com.taldera.onboarding.gid.SetGidViewModel;
import com.taldera.onboarding.gid.view.SetGidFragment;

public final class GidFocusListener implements View.OnFocusChangeListener {
    public final SetGidFragment fragment;

    public GidFocusListener(SetGidFragment setGidFragment) {
        this.fragment = setGidFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus changes nothing; postValue delivers the new state on the main thread later,
        // so observers see it after this callback returns.
        if (hasFocus) {
            this.fragment.getSetGidViewModel().getGidStateLiveData().postValue(SetGidViewModel.GidState.PHONE_NUMBER);
        }
    }
}
