// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment whose view is a {@link MapView}. Callbacks asked for before the view exists are
 * handed on once it is created.
 */
public class SupportMapFragment extends Fragment {

    /** The fragment's MapView. The app reads this field by its name "d" through reflection. */
    private MapView d;
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d = new MapView(inflater.getContext());
        for (OnMapReadyCallback callback : pendingCallbacks) {
            d.getMapAsync(callback);
        }
        pendingCallbacks.clear();
        return d;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (d == null) {
            pendingCallbacks.add(callback);
        } else {
            d.getMapAsync(callback);
        }
    }
}
