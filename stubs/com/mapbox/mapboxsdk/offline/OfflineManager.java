// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline regions of this process, kept in memory, and the limit on how many tiles they may
 * hold together. Callbacks come on the main thread.
 */
public class OfflineManager {

    private static final long DEFAULT_TILE_COUNT_LIMIT = 6000;

    private static OfflineManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OfflineRegion> regions = new ArrayList<>();
    private long nextRegionId = 1;
    private long tileCountLimit = DEFAULT_TILE_COUNT_LIMIT;

    private OfflineManager() {
    }

    public static synchronized OfflineManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineManager();
        }
        return instance;
    }

    public synchronized void setOfflineMapboxTileCountLimit(long limit) {
        tileCountLimit = limit;
    }

    public synchronized void createOfflineRegion(OfflineRegionDefinition definition, byte[] metadata,
                                                 final CreateOfflineRegionCallback callback) {
        final OfflineRegion region = new OfflineRegion(this, nextRegionId++, definition, metadata);
        regions.add(region);
        post(() -> callback.onCreate(region));
    }

    public synchronized void listOfflineRegions(final ListOfflineRegionsCallback callback) {
        final OfflineRegion[] list = regions.toArray(new OfflineRegion[0]);
        post(() -> callback.onList(list));
    }

    synchronized long getTileCountLimit() {
        return tileCountLimit;
    }

    /** Tiles held by the regions other than the given one. */
    synchronized long getTileCountOfOtherRegions(OfflineRegion region) {
        long count = 0;
        for (OfflineRegion other : regions) {
            if (other != region) {
                count += other.getCompletedTileCount();
            }
        }
        return count;
    }

    /**
     * @return whether the region was still there
     */
    synchronized boolean remove(OfflineRegion region) {
        return regions.remove(region);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public interface CreateOfflineRegionCallback {
        void onCreate(OfflineRegion offlineRegion);

        void onError(String error);
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] offlineRegions);

        void onError(String error);
    }
}
