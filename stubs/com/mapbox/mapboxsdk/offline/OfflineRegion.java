// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * One offline region: its id, definition, metadata and download state. Tiles can't be fetched
 * here, so activating the download counts the region's tiles, checks them against the manager's
 * limit and then reports the region complete (or the limit exceeded). Callbacks come on the main
 * thread; the region is meant to be used from the main thread.
 */
public class OfflineRegion {

    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    private final OfflineManager manager;
    private final long id;
    private final OfflineRegionDefinition definition;
    private byte[] metadata;
    private OfflineRegionObserver observer;
    private int downloadState = STATE_INACTIVE;
    private long requiredTileCount;
    private long completedTileCount;
    private boolean tileCountPrecise;

    OfflineRegion(OfflineManager manager, long id, OfflineRegionDefinition definition, byte[] metadata) {
        this.manager = manager;
        this.id = id;
        this.definition = definition;
        this.metadata = metadata;
    }

    public long getID() {
        return id;
    }

    public OfflineRegionDefinition getDefinition() {
        return definition;
    }

    public byte[] getMetadata() {
        return metadata;
    }

    public void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
    }

    public void setDownloadState(int state) {
        downloadState = state;
        if (state != STATE_ACTIVE || completedTileCount > 0) {
            return;
        }
        requiredTileCount = countTiles(definition);
        tileCountPrecise = true;
        final long limit = manager.getTileCountLimit();
        if (manager.getTileCountOfOtherRegions(this) + requiredTileCount > limit) {
            manager.post(() -> {
                OfflineRegionObserver current = observer;
                if (current != null) {
                    current.mapboxTileCountLimitExceeded(limit);
                }
            });
            return;
        }
        completedTileCount = requiredTileCount;
        final OfflineRegionStatus status = status();
        manager.post(() -> {
            OfflineRegionObserver current = observer;
            if (current != null) {
                current.onStatusChanged(status);
            }
        });
    }

    public void getStatus(final OfflineRegionStatusCallback callback) {
        final OfflineRegionStatus status = status();
        manager.post(() -> callback.onStatus(status));
    }

    public void updateMetadata(final byte[] metadata, final OfflineRegionUpdateMetadataCallback callback) {
        this.metadata = metadata;
        manager.post(() -> callback.onUpdate(metadata));
    }

    public void delete(final OfflineRegionDeleteCallback callback) {
        if (manager.remove(this)) {
            manager.post(callback::onDelete);
        } else {
            manager.post(() -> callback.onError("The region " + id + " has already been deleted"));
        }
    }

    long getCompletedTileCount() {
        return completedTileCount;
    }

    /** Nothing is stored for a tile here, so the stored size stays 0 bytes. */
    private OfflineRegionStatus status() {
        return new OfflineRegionStatus(downloadState, completedTileCount, 0, requiredTileCount, tileCountPrecise);
    }

    /** Web Mercator tiles covering the bounds at each whole zoom level of the definition. */
    private static long countTiles(OfflineRegionDefinition definition) {
        LatLngBounds bounds = definition.getBounds();
        long count = 0;
        for (int zoom = (int) Math.floor(definition.getMinZoom()); zoom <= (int) Math.ceil(definition.getMaxZoom()); zoom++) {
            double tiles = Math.pow(2, zoom);
            long columns = tile((bounds.getLonEast() + 180) / 360, tiles) - tile((bounds.getLonWest() + 180) / 360, tiles) + 1;
            long rows = tile(mercatorY(bounds.getLatSouth()), tiles) - tile(mercatorY(bounds.getLatNorth()), tiles) + 1;
            count += columns * rows;
        }
        return count;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    private static long tile(double share, double tiles) {
        return (long) Math.max(0, Math.min(tiles - 1, Math.floor(share * tiles)));
    }

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }

    public interface OfflineRegionDeleteCallback {
        void onDelete();

        void onError(String error);
    }

    public interface OfflineRegionStatusCallback {
        void onStatus(OfflineRegionStatus status);

        void onError(String error);
    }

    public interface OfflineRegionUpdateMetadataCallback {
        void onUpdate(byte[] metadata);

        void onError(String error);
    }
}
