/*
 * Runnable that scrolls the details fragment's R.id.scrollView back to its top-left corner;
 * requireView throws IllegalStateException if this runs while the fragment has no view.
 */
package app.map.listeners;

import android.widget.ScrollView;

import com.taldera.map.R;
import com.taldera.map.ui.MapObjectDetailsFragment;

public final class ScrollToTopRunnable implements Runnable {
    public final MapObjectDetailsFragment.DetailsScrollOwner fragment;

    public ScrollToTopRunnable(MapObjectDetailsFragment.DetailsScrollOwner detailsScrollOwner) {
        this.fragment = detailsScrollOwner;
    }

    @Override
    public final void run() {
        ((ScrollView) this.fragment.fragment.requireView().findViewById(R.id.scrollView)).scrollTo(0, 0);
    }
}
