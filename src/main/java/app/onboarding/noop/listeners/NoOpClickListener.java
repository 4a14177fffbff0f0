package app.onboarding.noop.listeners;

import android.view.View;

/**
 * An empty click listener with no action behind it.
 */
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Shared single instance. The listener holds no state, so one is enough.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) { }
}
