// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One map: its style, camera, settings and listeners. Camera changes take effect at once (an
 * animation is not played out) and then tell the camera-move listeners and the callback.
 */
public final class MapboxMap {

    /** How far around a queried screen point a feature still counts as hit. */
    private static final float QUERY_RADIUS_DP = 12;
    private static final double DEFAULT_MAX_ZOOM = 25.5;

    private final MapView mapView;
    private final Projection projection;
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<OnMapClickListener> onMapClickListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> onCameraMoveListeners = new ArrayList<>();
    private Style style;
    private CameraPosition cameraPosition =
            new CameraPosition(new LatLng(0, 0), 0, 0, 0, new double[]{0, 0, 0, 0});
    private double minZoom = 0;
    private double maxZoom = DEFAULT_MAX_ZOOM;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    /**
     * Null until a style has been set.
     */
    public Style getStyle() {
        return style;
    }

    /**
     * Replaces the style with an empty one for the URI and reports it loaded straight away.
     */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        // The SDK fetches and parses the style from the URI and calls back once it has loaded;
        // here the new style has no layers or sources from the URI, and the callback runs inside
        // this call before setStyle returns.
        style = new Style(uri);
        if (callback != null) {
            callback.onStyleLoaded(style);
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update, CancelableCallback callback) {
        applyCamera(update, callback);
    }

    public void animateCamera(CameraUpdate update) {
        applyCamera(update, null);
    }

    /**
     * durationMs is ignored here, while the SDK plays the move over that many milliseconds and
     * calls the camera-move listeners along the way.
     */
    public void animateCamera(CameraUpdate update, int durationMs) {
        applyCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        applyCamera(update, callback);
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    /**
     * The camera that shows the bounds centred and as large as they fit in the view less the
     * padding (left, top, right, bottom), facing north.
     */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double west = Projection.mercatorX(bounds.getLonWest());
        double east = Projection.mercatorX(bounds.getLonEast());
        double north = Projection.mercatorY(bounds.getLatNorth());
        double south = Projection.mercatorY(bounds.getLatSouth());
        double width = mapView.getWidth() - padding[0] - padding[2];
        double height = mapView.getHeight() - padding[1] - padding[3];
        double zoom0 = projection.worldSize(0);
        double zoom = Math.log(Math.min(width / ((east - west) * zoom0), height / ((south - north) * zoom0))) / Math.log(2);
        // The centre is shifted by half the difference of opposite paddings.
        double world = projection.worldSize(clampZoom(zoom));
        double centerX = (west + east) / 2 + (padding[2] - padding[0]) / 2.0 / world;
        double centerY = (north + south) / 2 + (padding[3] - padding[1]) / 2.0 / world;
        LatLng target = new LatLng(Projection.latitude(centerY), Projection.longitude(centerX));
        return new CameraPosition(target, zoom, 0, 0, cameraPosition.padding);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.add(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListeners.add(listener);
    }

    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        float radius = QUERY_RADIUS_DP * mapView.getResources().getDisplayMetrics().density;
        return queryRenderedFeatures(new RectF(coordinates.x - radius, coordinates.y - radius,
                coordinates.x + radius, coordinates.y + radius), layerIds);
    }

    /**
     * The features of the given layers (all layers when none are named) whose geometry lies in
     * the screen box, topmost layer first. Hidden layers and layers without a GeoJSON source
     * give none.
     */
    public List<Feature> queryRenderedFeatures(RectF coordinates, String... layerIds) {
        List<Feature> found = new ArrayList<>();
        if (style == null) {
            return found;
        }
        RectF box = new RectF(Math.min(coordinates.left, coordinates.right), Math.min(coordinates.top, coordinates.bottom),
                Math.max(coordinates.left, coordinates.right), Math.max(coordinates.top, coordinates.bottom));
        List<String> wanted = Arrays.asList(layerIds);
        List<Layer> layers = style.getLayers();
        for (int index = layers.size() - 1; index >= 0; index--) {
            Layer layer = layers.get(index);
            if (!wanted.isEmpty() && !wanted.contains(layer.getId())) {
                continue;
            }
            if (Property.NONE.equals(layer.getVisibility().value)) {
                continue;
            }
            // Only GeoJSON sources are searched here, by testing each feature's geometry against
            // the box, while the SDK asks the renderer and also returns drawn features of vector
            // tile sources.
            Source source = style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).getFeatures()) {
                if (feature.geometry() != null && hits(feature.geometry(), box)) {
                    found.add(feature);
                }
            }
        }
        return found;
    }

    /** A tap on the view at the screen point: the click listeners get its position. */
    void onTap(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : new ArrayList<>(onMapClickListeners)) {
            if (listener.onMapClick(latLng)) {
                return;
            }
        }
    }

    private void applyCamera(CameraUpdate update, CancelableCallback callback) {
        CameraPosition position = update.getCameraPosition(this);
        cameraPosition = new CameraPosition(position.target, clampZoom(position.zoom),
                position.tilt, position.bearing, position.padding);
        for (OnCameraMoveListener listener : new ArrayList<>(onCameraMoveListeners)) {
            listener.onCameraMove();
        }
        // onCancel is never called here because no move can be interrupted, while in the SDK a
        // later camera change or gesture cancels a running animation.
        if (callback != null) {
            callback.onFinish();
        }
    }

    private double clampZoom(double zoom) {
        // Also catches NaN, e.g. bounds fitted into a view that has no size yet.
        if (!(zoom >= minZoom)) {
            return minZoom;
        }
        return Math.min(zoom, maxZoom);
    }

    private boolean hits(Geometry geometry, RectF box) {
        if (geometry instanceof Point) {
            PointF p = toScreen((Point) geometry);
            return box.contains(p.x, p.y);
        } else if (geometry instanceof MultiPoint) {
            for (Point point : ((MultiPoint) geometry).coordinates()) {
                if (hits(point, box)) {
                    return true;
                }
            }
        } else if (geometry instanceof LineString) {
            return lineHits(((LineString) geometry).coordinates(), box);
        } else if (geometry instanceof MultiLineString) {
            for (List<Point> line : ((MultiLineString) geometry).coordinates()) {
                if (lineHits(line, box)) {
                    return true;
                }
            }
        } else if (geometry instanceof Polygon) {
            return polygonHits(((Polygon) geometry).coordinates(), box);
        } else if (geometry instanceof MultiPolygon) {
            for (List<List<Point>> polygon : ((MultiPolygon) geometry).coordinates()) {
                if (polygonHits(polygon, box)) {
                    return true;
                }
            }
        } else if (geometry instanceof GeometryCollection) {
            for (Geometry part : ((GeometryCollection) geometry).geometries()) {
                if (hits(part, box)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean lineHits(List<Point> line, RectF box) {
        if (line.size() == 1) {
            return hits(line.get(0), box);
        }
        for (int i = 1; i < line.size(); i++) {
            if (segmentHits(toScreen(line.get(i - 1)), toScreen(line.get(i)), box)) {
                return true;
            }
        }
        return false;
    }

    /** The rings' edges cross the box, or the box's centre is inside (even-odd over all rings). */
    private boolean polygonHits(List<List<Point>> rings, RectF box) {
        boolean inside = false;
        for (List<Point> ring : rings) {
            if (lineHits(ring, box)) {
                return true;
            }
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                PointF a = toScreen(ring.get(i));
                PointF b = toScreen(ring.get(j));
                if ((a.y > box.centerY()) != (b.y > box.centerY())
                        && box.centerX() < (b.x - a.x) * (box.centerY() - a.y) / (b.y - a.y) + a.x) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    private static boolean segmentHits(PointF a, PointF b, RectF box) {
        if (box.contains(a.x, a.y) || box.contains(b.x, b.y)) {
            return true;
        }
        PointF topLeft = new PointF(box.left, box.top);
        PointF topRight = new PointF(box.right, box.top);
        PointF bottomLeft = new PointF(box.left, box.bottom);
        PointF bottomRight = new PointF(box.right, box.bottom);
        return segmentsCross(a, b, topLeft, topRight) || segmentsCross(a, b, topRight, bottomRight)
                || segmentsCross(a, b, bottomRight, bottomLeft) || segmentsCross(a, b, bottomLeft, topLeft);
    }

    private static boolean segmentsCross(PointF a, PointF b, PointF c, PointF d) {
        double d1 = cross(c, d, a);
        double d2 = cross(c, d, b);
        double d3 = cross(a, b, c);
        double d4 = cross(a, b, d);
        return ((d1 > 0) != (d2 > 0)) && ((d3 > 0) != (d4 > 0));
    }

    private static double cross(PointF origin, PointF to, PointF point) {
        return (double) (to.x - origin.x) * (point.y - origin.y) - (double) (to.y - origin.y) * (point.x - origin.x);
    }

    private PointF toScreen(Point point) {
        return projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
    }

    public interface OnMapClickListener {
        /**
         * @return true when the click was handled, which stops it reaching later listeners
         */
        boolean onMapClick(LatLng point);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }
}
