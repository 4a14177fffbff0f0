// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Converts between positions and screen pixels of the map view, in Web Mercator: at zoom z the
 * world is 512 * 2^z density-independent pixels wide, the camera target sits in the middle of the
 * view and the bearing turns the map around it.
 */
public class Projection {

    private static final double TILE_SIZE_DP = 512;

    private final MapboxMap mapboxMap;
    private final MapView mapView;

    Projection(MapboxMap mapboxMap, MapView mapView) {
        this.mapboxMap = mapboxMap;
        this.mapView = mapView;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double world = worldSize(camera.zoom);
        double dx = (mercatorX(latLng.getLongitude()) - mercatorX(camera.target.getLongitude())) * world;
        double dy = (mercatorY(latLng.getLatitude()) - mercatorY(camera.target.getLatitude())) * world;
        double angle = Math.toRadians(camera.bearing);
        double sx = dx * Math.cos(angle) + dy * Math.sin(angle);
        double sy = -dx * Math.sin(angle) + dy * Math.cos(angle);
        return new PointF((float) (mapView.getWidth() / 2.0 + sx), (float) (mapView.getHeight() / 2.0 + sy));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double world = worldSize(camera.zoom);
        double sx = point.x - mapView.getWidth() / 2.0;
        double sy = point.y - mapView.getHeight() / 2.0;
        double angle = Math.toRadians(camera.bearing);
        double dx = sx * Math.cos(angle) - sy * Math.sin(angle);
        double dy = sx * Math.sin(angle) + sy * Math.cos(angle);
        double x = mercatorX(camera.target.getLongitude()) + dx / world;
        double y = mercatorY(camera.target.getLatitude()) + dy / world;
        return new LatLng(latitude(y), longitude(x));
    }

    /** Width of the whole world in screen pixels at the zoom level. */
    double worldSize(double zoom) {
        return TILE_SIZE_DP * mapView.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /** Longitude to a share of the world's width, 0 at 180 W. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to a share of the world's height, 0 at the top. */
    static double mercatorY(double latitude) {
        double lat = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
