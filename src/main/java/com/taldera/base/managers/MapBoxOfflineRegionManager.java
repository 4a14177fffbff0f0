package com.taldera.base.managers;

import android.content.Context;

import com.taldera.android.sdk.logs.Logger;
import com.taldera.base.map.model.MapBoxOfflineRegion;
import com.taldera.base.map.utils.MapRegionDownloader;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the downloaded offline regions that Mapbox's {@link OfflineManager} holds, wrapped as
 * {@link MapBoxOfflineRegion}s, and the downloads still in progress. Listeners hear when a load of
 * the regions has finished. Mapbox answers on the main thread, so the lists change there.
 */
public class MapBoxOfflineRegionManager {

    private static MapBoxOfflineRegionManager instance;

    private final Context context;

    /**
     * The regions whose download is complete, as of the last load.
     */
    private final List<MapBoxOfflineRegion> mapBoxOfflineRegions = new ArrayList<>();

    /**
     * The downloads in progress, in the order they started.
     */
    private final List<MapRegionDownloader> mapRegionDownloaderList = new ArrayList<>();

    private final List<OfflineRegionLoadListener> offlineRegionLoadListeners = new ArrayList<>();

    private MapBoxOfflineRegionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MapBoxOfflineRegionManager getInstance(Context context) {
        if (instance == null) {
            instance = new MapBoxOfflineRegionManager(context);
        }
        return instance;
    }

    public List<MapBoxOfflineRegion> getMapBoxOfflineRegions() {
        return new ArrayList<>(mapBoxOfflineRegions);
    }

    public List<MapRegionDownloader> getMapRegionDownloaderList() {
        return new ArrayList<>(mapRegionDownloaderList);
    }

    public void addMapRegionDownloader(MapRegionDownloader mapRegionDownloader) {
        if (!mapRegionDownloaderList.contains(mapRegionDownloader)) {
            mapRegionDownloaderList.add(mapRegionDownloader);
        }
    }

    public void removeMapRegionDownloader(MapRegionDownloader mapRegionDownloader) {
        mapRegionDownloaderList.remove(mapRegionDownloader);
    }

    /**
     * Cancels the download and forgets it; what it stored so far is deleted by the downloader.
     */
    public void cancelDownload(MapRegionDownloader mapRegionDownloader) {
        mapRegionDownloader.cancelOfflineDownload();
        removeMapRegionDownloader(mapRegionDownloader);
    }

    public void addOfflineRegionLoadListener(OfflineRegionLoadListener listener) {
        if (!offlineRegionLoadListeners.contains(listener)) {
            offlineRegionLoadListeners.add(listener);
        }
    }

    public void removeOfflineRegionLoadListener(OfflineRegionLoadListener listener) {
        offlineRegionLoadListeners.remove(listener);
    }

    /**
     * Reads the regions again from Mapbox, as at start.
     */
    public void refreshOfflineRegions() {
        loadOfflineRegions();
    }

    /**
     * Lists the regions Mapbox holds, reads the status of each and keeps those that are complete.
     * The listeners are told once every status has arrived.
     */
    public void loadOfflineRegions() {
        OfflineManager.getInstance(context).listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                final MapBoxOfflineRegion[] loaded = new MapBoxOfflineRegion[offlineRegions.length];
                final int[] pending = {offlineRegions.length};
                if (offlineRegions.length == 0) {
                    onRegionsLoaded(loaded);
                    return;
                }
                for (int i = 0; i < offlineRegions.length; i++) {
                    final int index = i;
                    final OfflineRegion offlineRegion = offlineRegions[i];
                    offlineRegion.getStatus(new OfflineRegion.OfflineRegionStatusCallback() {
                        @Override
                        public void onStatus(OfflineRegionStatus status) {
                            if (status.isComplete()) {
                                loaded[index] = new MapBoxOfflineRegion(offlineRegion, status, context);
                            }
                            if (--pending[0] == 0) {
                                onRegionsLoaded(loaded);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            Logger.w(error);
                            if (--pending[0] == 0) {
                                onRegionsLoaded(loaded);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                Logger.w(error);
                notifyRegionsLoaded(false);
            }
        });
    }

    private void onRegionsLoaded(MapBoxOfflineRegion[] loaded) {
        mapBoxOfflineRegions.clear();
        for (MapBoxOfflineRegion region : loaded) {
            if (region != null) {
                mapBoxOfflineRegions.add(region);
            }
        }
        notifyRegionsLoaded(true);
    }

    private void notifyRegionsLoaded(boolean success) {
        // A copy, because listeners remove themselves while being told.
        for (OfflineRegionLoadListener listener : new ArrayList<>(offlineRegionLoadListeners)) {
            listener.onRegionsLoaded(success);
        }
    }

    /**
     * Deletes the region from Mapbox and its stored name. The callback hears the result after the
     * region has left the list.
     */
    public void deleteOfflineRegion(final MapBoxOfflineRegion mapBoxOfflineRegion,
                                    final OfflineRegion.OfflineRegionDeleteCallback callback) {
        OfflineRegion offlineRegion = mapBoxOfflineRegion.getOfflineRegion();
        if (offlineRegion == null) {
            callback.onError("The region has no Mapbox region");
            return;
        }
        mapBoxOfflineRegion.removeName();
        offlineRegion.delete(new OfflineRegion.OfflineRegionDeleteCallback() {
            @Override
            public void onDelete() {
                mapBoxOfflineRegions.remove(mapBoxOfflineRegion);
                callback.onDelete();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Deletes every region Mapbox holds, with the stored names of the known ones.
     */
    public void deleteAllOfflineRegions() {
        OfflineManager.getInstance(context).listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                for (MapBoxOfflineRegion region : mapBoxOfflineRegions) {
                    region.removeName();
                }
                mapBoxOfflineRegions.clear();
                for (final OfflineRegion offlineRegion : offlineRegions) {
                    offlineRegion.delete(new OfflineRegion.OfflineRegionDeleteCallback() {
                        @Override
                        public void onDelete() {
                            Logger.d("Deleted offline region %d", offlineRegion.getID());
                        }

                        @Override
                        public void onError(String error) {
                            Logger.w(error);
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                Logger.w(error);
            }
        });
    }

    /**
     * Hears when a load of the offline regions has finished.
     */
    public interface OfflineRegionLoadListener {
        void onRegionsLoaded(boolean success);
    }
}
