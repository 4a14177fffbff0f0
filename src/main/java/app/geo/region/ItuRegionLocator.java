/*
 * Maps a device location to an ItuRegion value by point-in-polygon tests against fixed vertex
 * lists held in static fields. findRegion turns the Location into a Point of longitude then
 * latitude and walks the enum values. For each value it tests the list its switch assigns and
 * returns the first region whose outline contains the point. REGION_THREE_EXTRA_POLYGON is tried
 * only after that loop, and UNKNOWN is returned when nothing matches. The static blocks fill the
 * four lists once during class initialization, so they are complete before findRegion can run.
 */
package app.geo.region;

import android.location.Location;

import androidx.annotation.NonNull;

import com.taldera.modules.core.location.ItuRegion;
import com.taldera.modules.core.location.Point;

import java.util.ArrayList;

import static app.util.CommonUtils.addPoint;

public class ItuRegionLocator {
    /**
     * The loop returns on the first containing polygon and tests regions in ItuRegion.values()
     * order, which is declaration order. A point lying in two overlapping outlines therefore gets
     * the region declared earlier. Every path ends by returning an enum constant, so the result is
     * never null.
     */
    @NonNull
    public static ItuRegion findRegion(@NonNull Location location) {
        // Longitude goes first to match the (longitude, latitude) order of the vertex lists;
        // swapping the two would test the point against the wrong coordinates.
        Point point = new Point(location.getLongitude(), location.getLatitude());

        for (ItuRegion region : ItuRegion.values()) {
            // Stays null for any region the switch does not name, such as UNKNOWN, so the check
            // below skips that region instead of testing it.
            ArrayList<Point> polygon = null;

            switch (region) {
                case ONE:
                    polygon = REGION_ONE_POLYGON;
                    break;

                case TWO:
                    polygon = REGION_TWO_POLYGON;
                    break;

                case THREE:
                    polygon = REGION_THREE_POLYGON;
                    break;
            }

            // The null check comes first, so isInPolygon runs only for ONE, TWO and THREE.
            if (polygon != null && point.isInPolygon(polygon)) {
                return region;
            }
        }

        // Region three also covers a second, separate polygon
        if (point.isInPolygon(REGION_THREE_EXTRA_POLYGON)) {
            // This check runs after the loop, so a point inside both this outline and an earlier
            // region's polygon still resolves to that earlier region.
            return ItuRegion.THREE;
        }

        // Callers get UNKNOWN rather than null when no outline contains the point, which keeps the
        // @NonNull contract.
        return ItuRegion.UNKNOWN;
    }

    // Region polygons as (longitude, latitude) points
    public static final ArrayList<Point> REGION_ONE_POLYGON = new ArrayList<>();

    /**
     * The lists are final, but the static blocks below fill their contents. These field
     * initializers come before those blocks in the source, so Java runs them first and each block
     * adds to an existing empty list.
     */
    public static final ArrayList<Point> REGION_TWO_POLYGON = new ArrayList<>();
    public static final ArrayList<Point> REGION_THREE_POLYGON = new ArrayList<>();
    public static final ArrayList<Point> REGION_THREE_EXTRA_POLYGON = new ArrayList<>();

    static {
        // Each call passes a longitude, a latitude and the target list, and the order of the calls
        // sets the vertex order of the outline.
        addPoint(55.19531, -85.05113, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(59.93963, 23.70460, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(56.30399, 26.56108, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(52.76026, 24.84848, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(48.50914, 30.03519, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(43.92467, 39.44212, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(46.35132, 38.88248, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(47.97180, 39.73676, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(57.92827, 37.94673, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(62.80426, 35.41384, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(65.45381, 37.52935, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(71.05743, 38.35857, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(80.67261, 42.37072, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(87.03918, 49.08106, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(96.69304, 42.96655, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(104.75745, 41.66286, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(112.10303, 43.59170, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(120.05859, 47.23076, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(114.76902, 48.31997, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(123.39581, 53.87343, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(131.42760, 47.71211, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(134.89783, 48.45765, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(133.90373, 42.82541, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(157.19238, 49.89463, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(177.07651, 62.29659, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(177.98894, 62.38428, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(179.82422, 62.34961, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(179.47132, 67.70887, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(179.56088, 72.95780, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(176.70427, 76.15828, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(176.48504, 78.90354, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(177.36595, 85.05848, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(9.93164, 85.03594, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(8.26172, 77.84185, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(-47.28516, 46.25585, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(-23.27402, -0.36365, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(-18.95039, -50.47289, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(-17.08769, -84.88472, ItuRegionLocator.REGION_ONE_POLYGON);
        addPoint(36.10313, -84.87796, ItuRegionLocator.REGION_ONE_POLYGON);
        // trimToSize only releases spare ArrayList capacity once filling is done and leaves the
        // points unchanged; any later addition would regrow the list.
        ItuRegionLocator.REGION_ONE_POLYGON.trimToSize();
    }

    static {
        // Vertices for region TWO, in the same call form as above; this list is tested only when
        // the loop reaches TWO.
        addPoint(-18.28125, -85.05113, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(-21.79687, 0.35156, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(-47.90039, 46.19504, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(7.35988, 77.76088, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(8.70360, 85.00601, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(-170.33203, 85.02071, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(-168.76218, 67.90940, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(-168.75609, 66.70558, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(-168.75000, 65.44000, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(-168.88887, 11.65340, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(-126.56250, 11.35080, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(-125.33106, -67.03304, ItuRegionLocator.REGION_TWO_POLYGON);
        addPoint(-124.80275, -85.03589, ItuRegionLocator.REGION_TWO_POLYGON);

        ItuRegionLocator.REGION_TWO_POLYGON.trimToSize();
    }

    static {
        // Many of the first vertices here lie close to those of REGION_ONE_POLYGON. Where the two
        // outlines overlap, the constant declared earlier in the enum wins in findRegion.
        addPoint(56.60156, -85.02071, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(60.11612, 23.84668, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(56.29395, 26.70636, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(52.82227, 24.96614, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(48.59873, 30.06101, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(43.97129, 39.42047, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(46.36230, 38.85682, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(47.98828, 39.70719, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(57.91992, 37.92687, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(62.81686, 35.37710, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(65.47852, 37.50973, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(71.06932, 38.33648, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(80.70251, 42.35965, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(87.05231, 49.04876, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(96.67969, 42.94034, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(104.76563, 41.64008, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(112.14844, 43.58039, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(120.13250, 47.23413, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(114.78516, 48.34165, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(123.39756, 53.85200, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(131.42125, 47.68754, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(134.89430, 48.43381, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(133.59375, 42.55308, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(157.48685, 49.78458, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(179.82907, 61.85358, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(179.64843, -74.30735, ItuRegionLocator.REGION_THREE_POLYGON);
        addPoint(179.64844, -84.99011, ItuRegionLocator.REGION_THREE_POLYGON);
        ItuRegionLocator.REGION_THREE_POLYGON.trimToSize();
    }

    static {
        // Second outline for region THREE, which the switch never reaches; findRegion tests it on
        // its own once every enum region has been tried.
        addPoint(-127.26562, -85.05113, ItuRegionLocator.REGION_THREE_EXTRA_POLYGON);
        addPoint(-127.96875, 10.83331, ItuRegionLocator.REGION_THREE_EXTRA_POLYGON);
        addPoint(-168.54196, 11.82849, ItuRegionLocator.REGION_THREE_EXTRA_POLYGON);
        addPoint(-168.64375, 68.71244, ItuRegionLocator.REGION_THREE_EXTRA_POLYGON);
        addPoint(-171.20647, 85.05075, ItuRegionLocator.REGION_THREE_EXTRA_POLYGON);
        addPoint(-179.99999, 85.05113, ItuRegionLocator.REGION_THREE_EXTRA_POLYGON);
        addPoint(-179.74809, -85.04254, ItuRegionLocator.REGION_THREE_EXTRA_POLYGON);
        ItuRegionLocator.REGION_THREE_EXTRA_POLYGON.trimToSize();
    }
}
