/*
 * Moves pins, lines, perimeters, rectangles, circles, their line and perimeter points and their
 * geo fences between SQLite rows and model objects. Writes go through adapters and shared
 * statements built once in the constructor, and values that are enums or dates pass through the
 * shared Converters on the way in and on the way out. Shape reads make two passes over one cursor.
 * The first pass collects the shape ids into a LongSparseArray of empty lists, a load helper fills
 * those lists from the child table in batched IN queries, and after a rewind the second pass
 * builds one data object per row with its lists attached. Pin reads take a single pass and have no
 * child rows, and LiveData readers repeat the same steps whenever one of their listed tables
 * changes.
 */
package com.taldera.base.map.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldera.base.io.Converters;
import com.taldera.base.map.model.LineMapPoint;
import com.taldera.base.map.model.MapCircle;
import com.taldera.base.map.model.MapCircleData;
import com.taldera.base.map.model.MapLine;
import com.taldera.base.map.model.MapLineData;
import com.taldera.base.map.model.MapObject;
import com.taldera.base.map.model.MapPerimeter;
import com.taldera.base.map.model.MapPerimeterData;
import com.taldera.base.map.model.MapRectangle;
import com.taldera.base.map.model.MapRectangleData;
import com.taldera.base.map.model.PerimeterMapPoint;
import com.taldera.base.map.model.Pin;
import com.taldera.base.map.model.geofence.GeoFence;
import com.taldera.base.map.model.geofence.GeoFenceAlertType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implementation of MapObjectDao: holds the database, the type converters, and the
 * insertion, deletion, update and statement helpers used to persist map objects.
 *
 * Room DAO over map objects: pins, lines, perimeters, rectangles, circles, their points and geo
 * fences. Every write opens its own transaction, so each call commits or rolls back as a unit.
 * Blocking methods refuse to run inside a suspending transaction, and the combined writes delegate
 * to the interface's default bodies.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MapObjectDao_Impl implements MapObjectDao {
  // The database that every adapter, shared statement and query here is created on or run against.
  // Write methods call beginTransaction, then setTransactionSuccessful once the work is done, then
  // endTransaction in a finally block. A call that throws before the middle step leaves the
  // transaction unmarked, and its changes are rolled back.
  public final RoomDatabase __db;

  // Writes whole Pin rows into pins for insertPin and insertPins. Its INSERT OR REPLACE query lets
  // a pin whose id is already in the table overwrite that row instead of raising a constraint
  // error.
  public final EntityInsertionAdapter<Pin> __insertionAdapterOfPin;

  // Writes MapLine rows into map_lines for insertLine and insertLines. Only the line's own columns
  // are stored here. Its points go in through insertLineMapPoints or one of the combined
  // line-and-points writes.
  public final EntityInsertionAdapter<MapLine> __insertionAdapterOfMapLine;

  // Writes MapPerimeter rows into map_perimeters for insertPerimeter and insertPerimeters. The
  // points and geo fences of a perimeter are separate rows with their own adapters, tied to it by
  // map_object_id.
  public final EntityInsertionAdapter<MapPerimeter> __insertionAdapterOfMapPerimeter;

  // Writes MapRectangle rows into map_rectangles for insertRectangle and insertRectangles,
  // including the two corners and the depth point.
  public final EntityInsertionAdapter<MapRectangle> __insertionAdapterOfMapRectangle;

  // Writes MapCircle rows into map_circles for insertCircle and insertCircles, with the centre and
  // the radius.
  public final EntityInsertionAdapter<MapCircle> __insertionAdapterOfMapCircle;

  // Writes the points of lines into line_map_point for insertLineMapPoints. Each point carries its
  // line's id in map_object_id, which is the key loadLinePoints later groups by.
  public final EntityInsertionAdapter<LineMapPoint> __insertionAdapterOfLineMapPoint;

  // Writes the points of perimeters into perimeter_map_point for insertPerimeterMapPoints.
  // loadPerimeterPoints reads them back grouped by map_object_id.
  public final EntityInsertionAdapter<PerimeterMapPoint> __insertionAdapterOfPerimeterMapPoint;

  // Writes a fence as a map_object_id plus an alert type. insertGeoFence returns the row id
  // reported for the insert. The circle, perimeter and rectangle readers attach fences by matching
  // map_object_id to the shape id.
  public final EntityInsertionAdapter<GeoFence> __insertionAdapterOfGeoFence;

  // Deletes pins by id alone, so only getId of each passed Pin matters, and deletePins adds up the
  // affected rows. For example, passing two Pin objects that both carry id 7 removes one row: the
  // first delete counts 1, the second counts 0, and the total is 1.
  public final EntityDeletionOrUpdateAdapter<Pin> pinDeletionAdapter;

  // Deletes map_lines rows by the id of each MapLine for deleteLines. Its SQL names only
  // map_lines, so the statement itself does nothing to line_map_point rows that refer to the
  // deleted line.
  public final EntityDeletionOrUpdateAdapter<MapLine> lineDeletionAdapter;

  // Deletes map_perimeters rows by id for deletePerimeters. This field is used only for deletes;
  // perimeter updates go through __updateAdapterOfMapPerimeter.
  public final EntityDeletionOrUpdateAdapter<MapPerimeter> mapPerimeterDeletionOrUpdateAdapter;

  // Deletes map_rectangles rows by id for deleteRectangles. Like the perimeter field above, it is
  // used only for deletes, and updates go through __updateAdapterOfMapRectangle.
  public final EntityDeletionOrUpdateAdapter<MapRectangle> mapRectangleDeletionOrUpdateAdapter;

  // Deletes map_circles rows by id for deleteCircles. Every other field of the passed MapCircle is
  // ignored.
  public final EntityDeletionOrUpdateAdapter<MapCircle> circleDeletionAdapter;

  // Rewrites all sixteen pin columns of the row whose id matches the Pin, for updatePin and
  // updatePins. A Pin whose id has no row updates nothing and does not add a row.
  public final EntityDeletionOrUpdateAdapter<Pin> __updateAdapterOfPin;

  // Rewrites every column of the map_lines row whose id equals the MapLine's id, for updateLine
  // and updateLines. Rows in line_map_point are not touched.
  public final EntityDeletionOrUpdateAdapter<MapLine> __updateAdapterOfMapLine;

  // Rewrites every column of the matching map_perimeters row, for updatePerimeter and
  // updatePerimeters. Points and fences stay as they are.
  public final EntityDeletionOrUpdateAdapter<MapPerimeter> __updateAdapterOfMapPerimeter;

  // Rewrites every column of the matching map_rectangles row, the corner and depth coordinates
  // included, for updateRectangle and updateRectangles.
  public final EntityDeletionOrUpdateAdapter<MapRectangle> __updateAdapterOfMapRectangle;

  // Rewrites every column of the matching map_circles row, centre and radius included, for
  // updateCircle and updateCircles.
  public final EntityDeletionOrUpdateAdapter<MapCircle> __updateAdapterOfMapCircle;

  // Holds the UPDATE that moves one user's pins from pin_type 4 to pin_type 5.
  // updateExistingLocationPins binds the user_gid and returns how many rows changed.
  public final SharedSQLiteStatement __preparedStmtOfUpdateExistingLocationPins;

  // DELETE by id for deletePin. As a SharedSQLiteStatement it is compiled once and lent out
  // through acquire and release, so each borrower has to release it, as the delete methods do in
  // their finally blocks.
  public final SharedSQLiteStatement deletePinStatement;

  // Empties pins for deleteAllPins. The SQL has no placeholder, so nothing is bound before it
  // runs.
  public final SharedSQLiteStatement deleteAllPinsStatement;

  // DELETE by id for deleteLine, bound from a plain long rather than from a MapLine.
  public final SharedSQLiteStatement deleteLineStatement;

  // Empties map_lines for deleteAllLines. line_map_point is not named in its SQL.
  public final SharedSQLiteStatement deleteAllLinesStatement;

  // DELETE by id for deletePerimeter, bound from a plain long.
  public final SharedSQLiteStatement deletePerimeterStatement;

  // Empties map_perimeters for deleteAllPerimeters. Neither perimeter_map_point nor geo_fences is
  // named in its SQL.
  public final SharedSQLiteStatement deleteAllPerimetersStatement;

  // DELETE by id for deleteRectangle, bound from a plain long.
  public final SharedSQLiteStatement deleteRectangleStatement;

  // Empties map_rectangles for deleteAllRectangles. geo_fences is not named in its SQL.
  public final SharedSQLiteStatement deleteAllRectanglesStatement;

  // DELETE by id for deleteCircle, bound from a plain long.
  public final SharedSQLiteStatement deleteCircleStatement;

  // Empties map_circles for deleteAllCircles. geo_fences is not named in its SQL.
  public final SharedSQLiteStatement deleteAllCirclesStatement;

  // A single Converters instance serves both the bind code and the read code. Writes use
  // fromPinType, fromIconType, dateToTimestamp and fromGeoFenceAlertType; reads use toPinType,
  // toIconType, fromTimestamp and toGeoFenceAlertType. For a row to read back as it was written,
  // each member of a pair has to undo the other.
  public final Converters converters = new Converters();

    /*
     * DAO implementation that sets up the insertion, deletion and update adapters and the shared
     * statements for the map object tables.
     */
    public MapObjectDao_Impl(RoomDatabase __db) {
        // Kept as a field because the query and write methods all run on it after construction.
        // The adapters and statements built below receive the same object through their own
        // constructors.
        this.__db = __db;
        // Pin insert adapter. With INSERT OR REPLACE, a pin whose id is already stored replaces
        // the stored row: SQLite deletes the conflicting row and inserts the new one, so no column
        // keeps its old value.
        this.__insertionAdapterOfPin = new EntityInsertionAdapter<Pin>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the slot numbers that bind uses below. latitude is slot 1,
                // id is slot 9 and is_public is slot 16, so adding or moving a column means
                // renumbering every bind call after it.
                return "INSERT OR REPLACE INTO `pins` (`latitude`,`longitude`,`gps_time_stamp`,`pin_type`,`icon_type`,`location_frequency_sharing_index`,`accuracy`,`emergencyBeaconText`,`id`,`name`,`user_gid`,`date`,`need_jaldevel`,`creator_callSign`,`creator_initial`,`is_public`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Pin value) {
                // Slots are filled in the order of the column list, starting at 1. For a Pin with
                // id 42, slot 9 receives 42, and slots 4 and 5 receive the numbers the converters
                // give for its pin type and icon type.
                stmt.bindDouble(1, value.getLatitude());
                stmt.bindDouble(2, value.getLongitude());
                stmt.bindLong(3, value.getGpsTimestamp());
                stmt.bindLong(4, converters.fromPinType(value.getPinType()));
                stmt.bindLong(5, converters.fromIconType(value.getIconType()));
                stmt.bindLong(6, value.getLocationFrequencySharingIndex());
                stmt.bindLong(7, value.getAccuracy());
                // Nullable strings go through bindNull instead of bindString, because bindString
                // does not accept a null value. The same pattern repeats for name,
                // creator_callSign and creator_initial.
                if (value.getEmergencyBeaconText() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmergencyBeaconText());
                }
                stmt.bindLong(9, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getName());
                }
                stmt.bindLong(11, value.getUserGid());
                // dateToTimestamp returns a Long that this code treats as possibly null. A null
                // result stores NULL in date, and the readers check for that NULL before calling
                // fromTimestamp.
                final Long _tmp;
                _tmp = converters.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp);
                }
                final int _tmp_1;
                // Booleans are stored as integers, 1 for true and 0 for false. The jaldevel
                // queries further down match need_jaldevel = 1, so a row written here with true is
                // the kind those queries pick up.
                _tmp_1 = value.getNeedJaldevel() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                if (value.getCreatorCallSign() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCreatorCallSign());
                }
                if (value.getCreatorInitial() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCreatorInitial());
                }
                final int _tmp_2;
                _tmp_2 = value.isPublic() ? 1 : 0;
                stmt.bindLong(16, _tmp_2);
            }
        };
        // map_lines holds color first and then the columns that every map object shares. A line's
        // points are not part of this row.
        this.__insertionAdapterOfMapLine = new EntityInsertionAdapter<MapLine>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `map_lines` (`color`,`id`,`name`,`user_gid`,`date`,`need_jaldevel`,`creator_callSign`,`creator_initial`,`is_public`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapLine value) {
                // For a MapLine with color 0xFF0000 and id 3, slot 1 receives 16711680 and slot 2
                // receives 3. Slots 3 to 9 follow the same shared-column pattern as pins, starting
                // with name.
                stmt.bindLong(1, value.getColor());
                stmt.bindLong(2, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getUserGid());
                final Long _tmp;
                _tmp = converters.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.getNeedJaldevel() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                if (value.getCreatorCallSign() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCreatorCallSign());
                }
                if (value.getCreatorInitial() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreatorInitial());
                }
                final int _tmp_2;
                _tmp_2 = value.isPublic() ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
            }
        };
        // Perimeter insert adapter. map_perimeters uses the same nine columns as map_lines, in the
        // same order.
        this.__insertionAdapterOfMapPerimeter = new EntityInsertionAdapter<MapPerimeter>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `map_perimeters` (`color`,`id`,`name`,`user_gid`,`date`,`need_jaldevel`,`creator_callSign`,`creator_initial`,`is_public`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapPerimeter value) {
                // The slot numbers here match the MapLine adapter exactly, so a change to the
                // shared columns has to be made in both bind bodies alike.
                stmt.bindLong(1, value.getColor());
                stmt.bindLong(2, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getUserGid());
                final Long _tmp;
                _tmp = converters.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.getNeedJaldevel() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                if (value.getCreatorCallSign() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCreatorCallSign());
                }
                if (value.getCreatorInitial() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreatorInitial());
                }
                final int _tmp_2;
                _tmp_2 = value.isPublic() ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
            }
        };
        // Rectangle insert adapter with fifteen columns. The six coordinate columns come first,
        // and the shared block begins at slot 7 with color.
        this.__insertionAdapterOfMapRectangle = new EntityInsertionAdapter<MapRectangle>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `map_rectangles` (`corner_one_latitude`,`corner_one_longitude`,`corner_two_latitude`,`corner_two_longitude`,`depth_latitude`,`depth_longitude`,`color`,`id`,`name`,`user_gid`,`date`,`need_jaldevel`,`creator_callSign`,`creator_initial`,`is_public`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapRectangle value) {
                // The two corners and the depth point are bound with bindDouble, so the row keeps
                // the full double value of each coordinate.
                stmt.bindDouble(1, value.getCornerOneLatitude());
                stmt.bindDouble(2, value.getCornerOneLongitude());
                stmt.bindDouble(3, value.getCornerTwoLatitude());
                stmt.bindDouble(4, value.getCornerTwoLongitude());
                stmt.bindDouble(5, value.getDepthLatitude());
                stmt.bindDouble(6, value.getDepthLongitude());
                stmt.bindLong(7, value.getColor());
                stmt.bindLong(8, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getName());
                }
                stmt.bindLong(10, value.getUserGid());
                final Long _tmp;
                _tmp = converters.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.getNeedJaldevel() ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                if (value.getCreatorCallSign() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCreatorCallSign());
                }
                if (value.getCreatorInitial() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCreatorInitial());
                }
                final int _tmp_2;
                _tmp_2 = value.isPublic() ? 1 : 0;
                stmt.bindLong(15, _tmp_2);
            }
        };
        // Circle insert adapter with twelve columns: centre latitude, centre longitude and radius,
        // followed by the shared block.
        this.__insertionAdapterOfMapCircle = new EntityInsertionAdapter<MapCircle>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `map_circles` (`center_latitude`,`center_longitude`,`radius`,`color`,`id`,`name`,`user_gid`,`date`,`need_jaldevel`,`creator_callSign`,`creator_initial`,`is_public`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapCircle value) {
                stmt.bindDouble(1, value.getCenterLatitude());
                stmt.bindDouble(2, value.getCenterLongitude());
                // radius goes into slot 3 as a double after the two centre coordinates, and the
                // shared columns start at slot 4 with color.
                stmt.bindDouble(3, value.getRadius());
                stmt.bindLong(4, value.getColor());
                stmt.bindLong(5, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                stmt.bindLong(7, value.getUserGid());
                final Long _tmp;
                _tmp = converters.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.getNeedJaldevel() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                if (value.getCreatorCallSign() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCreatorCallSign());
                }
                if (value.getCreatorInitial() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCreatorInitial());
                }
                final int _tmp_2;
                _tmp_2 = value.isPublic() ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
            }
        };
        // Line point insert adapter. Each point row holds its own id, the owning line's id and one
        // coordinate pair.
        this.__insertionAdapterOfLineMapPoint = new EntityInsertionAdapter<LineMapPoint>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a point whose id is still 0 is
                // inserted with a NULL id rather than the value 0. A nonzero id is stored as
                // given.
                return "INSERT OR REPLACE INTO `line_map_point` (`id`,`map_object_id`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LineMapPoint value) {
                // A point with id 0 reaches nullif as 0 and is stored with NULL. A point with id
                // 12 keeps 12 and, through OR REPLACE, overwrites any row that clashes with it on
                // a unique key.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMapObjectId());
                stmt.bindDouble(3, value.getLatitude());
                stmt.bindDouble(4, value.getLongitude());
            }
        };
        // Perimeter point insert adapter. It follows the same nullif rule as the line point
        // adapter but writes to perimeter_map_point.
        this.__insertionAdapterOfPerimeterMapPoint = new EntityInsertionAdapter<PerimeterMapPoint>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `perimeter_map_point` (`id`,`map_object_id`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PerimeterMapPoint value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMapObjectId());
                stmt.bindDouble(3, value.getLatitude());
                stmt.bindDouble(4, value.getLongitude());
            }
        };
        // Geo fence insert adapter that writes only two columns. If the pair clashes with a unique
        // key in geo_fences, OR REPLACE replaces the older row.
        this.__insertionAdapterOfGeoFence = new EntityInsertionAdapter<GeoFence>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `geo_fences` (`map_object_id`,`alert_type`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GeoFence value) {
                stmt.bindLong(1, value.getMapObjectId());
                // The alert type is stored as the int that fromGeoFenceAlertType returns, and
                // loadGeoFences turns it back with toGeoFenceAlertType.
                stmt.bindLong(2, converters.fromGeoFenceAlertType(value.getAlertType()));
            }
        };
        this.pinDeletionAdapter = new EntityDeletionOrUpdateAdapter<Pin>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `pins` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Pin value) {
                // Only slot 1 is bound, so a Pin with nothing but its id set is enough to delete
                // its row.
                stmt.bindLong(1, value.getId());
            }
        };
        // Line deletion matches on id only. The color, name and other fields of the MapLine play
        // no part.
        this.lineDeletionAdapter = new EntityDeletionOrUpdateAdapter<MapLine>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `map_lines` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapLine value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // The query text is the same as in deletePerimeterStatement. This adapter is driven by
        // MapPerimeter objects, while the statement takes a raw id.
        this.mapPerimeterDeletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<MapPerimeter>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `map_perimeters` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapPerimeter value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Rectangle deletion by id, used by deleteRectangles.
        this.mapRectangleDeletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<MapRectangle>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `map_rectangles` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapRectangle value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Circle deletion by id, used by deleteCircles.
        this.circleDeletionAdapter = new EntityDeletionOrUpdateAdapter<MapCircle>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `map_circles` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapCircle value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Pin update adapter. UPDATE OR REPLACE means that if the new values would break a
        // uniqueness constraint, SQLite deletes the clashing row instead of failing the update.
        this.__updateAdapterOfPin = new EntityDeletionOrUpdateAdapter<Pin>(__db) {
            @Override
            public String createQuery() {
                // SET writes all sixteen columns, so any field left unset in the Pin object
                // overwrites the stored value instead of keeping it.
                return "UPDATE OR REPLACE `pins` SET `latitude` = ?,`longitude` = ?,`gps_time_stamp` = ?,`pin_type` = ?,`icon_type` = ?,`location_frequency_sharing_index` = ?,`accuracy` = ?,`emergencyBeaconText` = ?,`id` = ?,`name` = ?,`user_gid` = ?,`date` = ?,`need_jaldevel` = ?,`creator_callSign` = ?,`creator_initial` = ?,`is_public` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Pin value) {
                stmt.bindDouble(1, value.getLatitude());
                stmt.bindDouble(2, value.getLongitude());
                stmt.bindLong(3, value.getGpsTimestamp());
                stmt.bindLong(4, converters.fromPinType(value.getPinType()));
                stmt.bindLong(5, converters.fromIconType(value.getIconType()));
                stmt.bindLong(6, value.getLocationFrequencySharingIndex());
                stmt.bindLong(7, value.getAccuracy());
                if (value.getEmergencyBeaconText() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmergencyBeaconText());
                }
                stmt.bindLong(9, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getName());
                }
                stmt.bindLong(11, value.getUserGid());
                final Long _tmp;
                _tmp = converters.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.getNeedJaldevel() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                if (value.getCreatorCallSign() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCreatorCallSign());
                }
                if (value.getCreatorInitial() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCreatorInitial());
                }
                final int _tmp_2;
                _tmp_2 = value.isPublic() ? 1 : 0;
                stmt.bindLong(16, _tmp_2);
                // Slot 17 feeds the WHERE clause with the same id as slot 9. The id column is
                // rewritten to its own value, so the row keeps its key: for id 42, both slots
                // receive 42.
                stmt.bindLong(17, value.getId());
            }
        };
        // Line update adapter over the nine map_lines columns.
        this.__updateAdapterOfMapLine = new EntityDeletionOrUpdateAdapter<MapLine>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `map_lines` SET `color` = ?,`id` = ?,`name` = ?,`user_gid` = ?,`date` = ?,`need_jaldevel` = ?,`creator_callSign` = ?,`creator_initial` = ?,`is_public` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapLine value) {
                stmt.bindLong(1, value.getColor());
                stmt.bindLong(2, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getUserGid());
                final Long _tmp;
                _tmp = converters.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.getNeedJaldevel() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                if (value.getCreatorCallSign() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCreatorCallSign());
                }
                if (value.getCreatorInitial() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreatorInitial());
                }
                final int _tmp_2;
                _tmp_2 = value.isPublic() ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
                // Slot 10 repeats the id for the WHERE clause. For a line with id 3, slots 2 and
                // 10 both receive 3.
                stmt.bindLong(10, value.getId());
            }
        };
        // Perimeter update adapter. It has the same shape as the line update, on map_perimeters,
        // and slot 10 again carries the id for the WHERE clause.
        this.__updateAdapterOfMapPerimeter = new EntityDeletionOrUpdateAdapter<MapPerimeter>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `map_perimeters` SET `color` = ?,`id` = ?,`name` = ?,`user_gid` = ?,`date` = ?,`need_jaldevel` = ?,`creator_callSign` = ?,`creator_initial` = ?,`is_public` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapPerimeter value) {
                stmt.bindLong(1, value.getColor());
                stmt.bindLong(2, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getUserGid());
                final Long _tmp;
                _tmp = converters.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.getNeedJaldevel() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                if (value.getCreatorCallSign() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCreatorCallSign());
                }
                if (value.getCreatorInitial() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreatorInitial());
                }
                final int _tmp_2;
                _tmp_2 = value.isPublic() ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
                stmt.bindLong(10, value.getId());
            }
        };
        // Rectangle update adapter covering all fifteen columns, coordinates included.
        this.__updateAdapterOfMapRectangle = new EntityDeletionOrUpdateAdapter<MapRectangle>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `map_rectangles` SET `corner_one_latitude` = ?,`corner_one_longitude` = ?,`corner_two_latitude` = ?,`corner_two_longitude` = ?,`depth_latitude` = ?,`depth_longitude` = ?,`color` = ?,`id` = ?,`name` = ?,`user_gid` = ?,`date` = ?,`need_jaldevel` = ?,`creator_callSign` = ?,`creator_initial` = ?,`is_public` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapRectangle value) {
                stmt.bindDouble(1, value.getCornerOneLatitude());
                stmt.bindDouble(2, value.getCornerOneLongitude());
                stmt.bindDouble(3, value.getCornerTwoLatitude());
                stmt.bindDouble(4, value.getCornerTwoLongitude());
                stmt.bindDouble(5, value.getDepthLatitude());
                stmt.bindDouble(6, value.getDepthLongitude());
                stmt.bindLong(7, value.getColor());
                stmt.bindLong(8, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getName());
                }
                stmt.bindLong(10, value.getUserGid());
                final Long _tmp;
                _tmp = converters.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.getNeedJaldevel() ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                if (value.getCreatorCallSign() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCreatorCallSign());
                }
                if (value.getCreatorInitial() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCreatorInitial());
                }
                final int _tmp_2;
                _tmp_2 = value.isPublic() ? 1 : 0;
                stmt.bindLong(15, _tmp_2);
                // Slot 16 carries the id for the WHERE clause and matches slot 8 in the SET list.
                // For a rectangle with id 9, both slots receive 9.
                stmt.bindLong(16, value.getId());
            }
        };
        // Circle update adapter covering all twelve columns.
        this.__updateAdapterOfMapCircle = new EntityDeletionOrUpdateAdapter<MapCircle>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `map_circles` SET `center_latitude` = ?,`center_longitude` = ?,`radius` = ?,`color` = ?,`id` = ?,`name` = ?,`user_gid` = ?,`date` = ?,`need_jaldevel` = ?,`creator_callSign` = ?,`creator_initial` = ?,`is_public` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MapCircle value) {
                stmt.bindDouble(1, value.getCenterLatitude());
                stmt.bindDouble(2, value.getCenterLongitude());
                stmt.bindDouble(3, value.getRadius());
                stmt.bindLong(4, value.getColor());
                stmt.bindLong(5, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                stmt.bindLong(7, value.getUserGid());
                final Long _tmp;
                _tmp = converters.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.getNeedJaldevel() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                if (value.getCreatorCallSign() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCreatorCallSign());
                }
                if (value.getCreatorInitial() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCreatorInitial());
                }
                final int _tmp_2;
                _tmp_2 = value.isPublic() ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
                // Slot 13 carries the id for the WHERE clause and matches slot 5 in the SET list.
                stmt.bindLong(13, value.getId());
            }
        };
        // Only rows that have both the given user_gid and pin_type 4 change. Pins of other users
        // and pins of other types keep their type.
        this.__preparedStmtOfUpdateExistingLocationPins = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // If one user has three type-4 pins and one type-5 pin, a run changes three rows
                // and leaves four type-5 pins. A second run right after changes 0, because no
                // type-4 rows are left.
                final String _query = "UPDATE pins SET pin_type = 5 WHERE user_gid = ? AND pin_type = 4";
                return _query;
            }
        };
        // Has the same effect as the query in pinDeletionAdapter, but is bound from a raw id
        // instead of a Pin.
        this.deletePinStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM pins WHERE id = ?";
                return _query;
            }
        };
        // No WHERE clause, so every row in pins is removed, and executeUpdateDelete reports how
        // many rows that was.
        this.deleteAllPinsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM pins";
                return _query;
            }
        };
        // Deletes a single line row by id. The 0 or 1 it reports tells the caller whether the id
        // existed.
        this.deleteLineStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_lines WHERE id = ?";
                return _query;
            }
        };
        // Removes every map_lines row at once.
        this.deleteAllLinesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_lines";
                return _query;
            }
        };
        // Deletes a single perimeter row by id.
        this.deletePerimeterStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_perimeters WHERE id = ?";
                return _query;
            }
        };
        // Removes every map_perimeters row at once.
        this.deleteAllPerimetersStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_perimeters";
                return _query;
            }
        };
        // Deletes a single rectangle row by id.
        this.deleteRectangleStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_rectangles WHERE id = ?";
                return _query;
            }
        };
        // Removes every map_rectangles row at once.
        this.deleteAllRectanglesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_rectangles";
                return _query;
            }
        };
        // Deletes a single circle row by id.
        this.deleteCircleStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_circles WHERE id = ?";
                return _query;
            }
        };
        // Removes every map_circles row at once.
        this.deleteAllCirclesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_circles";
                return _query;
            }
        };
    }

  // Fills the lists already placed in _map with the fences of each key, where a key is a map
  // object id. Callers put one empty list per id first. This method only appends to those lists
  // and never adds keys, so a key with no fence rows keeps its empty list. An empty map returns
  // before any SQL is built.
  public final void loadGeoFences(LongSparseArray<ArrayList<GeoFence>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split into batches that stay within SQLite's bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each batch is a fresh LongSparseArray that holds the caller's own list objects. The fences
      // that the recursive call appends therefore land in the caller's lists.
      LongSparseArray<ArrayList<GeoFence>> _tmpInnerMap = new LongSparseArray<ArrayList<GeoFence>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // If the limit is 999 and 2,100 keys arrive, the loop calls itself after 999 keys and
        // again after 1,998. The remaining 102 keys are handled by the check after the loop.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadGeoFences(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<GeoFence>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of the limit, this
      // count is 0 and no extra query runs.
      if (_tmpIndex > 0) {
        loadGeoFences(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `map_object_id`,`alert_type` FROM `geo_fences` WHERE `map_object_id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, so for three keys the SQL ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in LongSparseArray index order, which is ascending key order, so the first ?
    // receives the smallest id.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The query runs on the database directly and opens no transaction of its own. The shape
    // readers that wrap their main query in a transaction run this one inside it too.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "map_object_id");
      // When the cursor has no map_object_id column, no row can be matched to a key, so the method
      // returns and leaves every list empty. The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMapObjectId = CursorUtil.getColumnIndex(_cursor, "map_object_id");
      final int _cursorIndexOfAlertType = CursorUtil.getColumnIndex(_cursor, "alert_type");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose map_object_id has no list in _map is dropped rather than given a new list.
        ArrayList<GeoFence> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final GeoFence _item_1;
          final long _tmpMapObjectId;
          // The optional column lookups fall back to defaults: 0 for a missing map_object_id and,
          // just below, null for a missing alert_type.
          if (_cursorIndexOfMapObjectId == -1) {
            _tmpMapObjectId = 0;
          } else {
            _tmpMapObjectId = _cursor.getLong(_cursorIndexOfMapObjectId);
          }
          final GeoFenceAlertType _tmpAlertType;
          if (_cursorIndexOfAlertType == -1) {
            _tmpAlertType = null;
          } else {
            final int _tmp = _cursor.getInt(_cursorIndexOfAlertType);
            _tmpAlertType = converters.toGeoFenceAlertType(_tmp);
          }
          // Each row becomes a new GeoFence appended to the list of its shape id. Two fences for
          // shape 4 give shape 4's list two entries, in cursor order.
          _item_1 = new GeoFence(_tmpMapObjectId,_tmpAlertType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills line point lists keyed by line id, following the same batching and append-only rules as
  // loadGeoFences but reading line_map_point. Points are appended in the order the cursor returns
  // them. The query has no ORDER BY, so that order is whatever SQLite produces.
  public final void loadLinePoints(LongSparseArray<ArrayList<LineMapPoint>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Splits oversized maps into batches of at most MAX_BIND_PARAMETER_CNT keys. The batches share
    // the caller's lists, so the recursion fills them in place.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<LineMapPoint>> _tmpInnerMap = new LongSparseArray<ArrayList<LineMapPoint>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadLinePoints(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<LineMapPoint>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadLinePoints(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all four point columns for the batch's line ids, with one placeholder per key added
    // below.
    _stringBuilder.append("SELECT `id`,`map_object_id`,`latitude`,`longitude` FROM `line_map_point` WHERE `map_object_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "map_object_id");
      // Without a map_object_id column no point can be tied to a line, so every list stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfMapObjectId = CursorUtil.getColumnIndex(_cursor, "map_object_id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<LineMapPoint> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LineMapPoint _item_1;
          final long _tmpId;
          // Each missing column gives 0 instead of a value: id and map_object_id become 0, and
          // latitude and longitude become 0.0.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final long _tmpMapObjectId;
          if (_cursorIndexOfMapObjectId == -1) {
            _tmpMapObjectId = 0;
          } else {
            _tmpMapObjectId = _cursor.getLong(_cursorIndexOfMapObjectId);
          }
          final double _tmpLatitude;
          if (_cursorIndexOfLatitude == -1) {
            _tmpLatitude = 0;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final double _tmpLongitude;
          if (_cursorIndexOfLongitude == -1) {
            _tmpLongitude = 0;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          // The point keeps its stored id, so writing it back through the line point adapter
          // replaces the same row instead of adding a new one.
          _item_1 = new LineMapPoint(_tmpId,_tmpMapObjectId,_tmpLatitude,_tmpLongitude);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills perimeter point lists keyed by perimeter id from perimeter_map_point. It uses the same
  // empty-map return, batching and append-only rules as the other two load helpers.
  public final void loadPerimeterPoints(
      LongSparseArray<ArrayList<PerimeterMapPoint>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // The same batching rule as loadLinePoints. A batch that fills exactly to the limit is sent at
    // once, and the rest goes after the loop.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<PerimeterMapPoint>> _tmpInnerMap = new LongSparseArray<ArrayList<PerimeterMapPoint>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadPerimeterPoints(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PerimeterMapPoint>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadPerimeterPoints(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads id, map_object_id, latitude and longitude, the same columns the perimeter point
    // adapter writes.
    _stringBuilder.append("SELECT `id`,`map_object_id`,`latitude`,`longitude` FROM `perimeter_map_point` WHERE `map_object_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "map_object_id");
      // A missing key column ends the method with the lists untouched and empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfMapObjectId = CursorUtil.getColumnIndex(_cursor, "map_object_id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<PerimeterMapPoint> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PerimeterMapPoint _item_1;
          final long _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final long _tmpMapObjectId;
          if (_cursorIndexOfMapObjectId == -1) {
            _tmpMapObjectId = 0;
          } else {
            _tmpMapObjectId = _cursor.getLong(_cursorIndexOfMapObjectId);
          }
          final double _tmpLatitude;
          if (_cursorIndexOfLatitude == -1) {
            _tmpLatitude = 0;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final double _tmpLongitude;
          if (_cursorIndexOfLongitude == -1) {
            _tmpLongitude = 0;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          // Builds each point from the four values read above and adds it to the list of its
          // perimeter.
          _item_1 = new PerimeterMapPoint(_tmpId,_tmpMapObjectId,_tmpLatitude,_tmpLongitude);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Removes every map_circles row and returns how many rows went, which is 0 for an empty table.
  // If execution throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
  // back.
  @Override
  public int deleteAllCircles() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before beginTransaction and released after endTransaction, so it
    // stays borrowed for the whole transaction and is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllCirclesStatement.acquire();
    __db.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteAllCirclesStatement.release(_stmt);
    }
    return _result;
  }

  // Removes every map_lines row and returns the count. The line point rows are outside this
  // statement.
  @Override
  public int deleteAllLines() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared delete-all statement. The finally block below gives it back whether or
    // not the delete succeeds.
    final SupportSQLiteStatement _stmt = deleteAllLinesStatement.acquire();
    __db.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteAllLinesStatement.release(_stmt);
    }
    return _result;
  }

  // Removes every map_perimeters row and returns the count, 0 if the table was already empty.
  @Override
  public int deleteAllPerimeters() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllPerimetersStatement.acquire();
    __db.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteAllPerimetersStatement.release(_stmt);
    }
    return _result;
  }

  // Removes every pins row and returns the count. Nothing is bound because the SQL has no
  // placeholder.
  @Override
  public int deleteAllPins() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllPinsStatement.acquire();
    __db.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteAllPinsStatement.release(_stmt);
    }
    return _result;
  }

  // Removes every map_rectangles row and returns the count of rows removed.
  @Override
  public int deleteAllRectangles() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllRectanglesStatement.acquire();
    __db.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteAllRectanglesStatement.release(_stmt);
    }
    return _result;
  }

  // Deletes the circle with this id and returns 1 if a row matched, 0 otherwise. Geo fences keyed
  // to the circle are outside this statement.
  @Override
  public int deleteCircle(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteCircleStatement.acquire();
    int _argIndex = 1;
    // The single placeholder is slot 1. The id is bound before the transaction begins, while the
    // statement is already borrowed.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteCircleStatement.release(_stmt);
    }
    return _result;
  }

  // Deletes each passed circle by its id within one transaction and returns the summed count. An
  // empty list returns 0. If one delete throws, none of the deletes from this call are kept.
  @Override
  public int deleteCircles(final List<MapCircle> circles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = circleDeletionAdapter.handleMultiple(circles);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, so endTransaction sees the success
      // flag set just above and commits.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one line by id and returns 0 or 1. A missing id is not an error; the result is simply
  // 0.
  @Override
  public int deleteLine(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteLineStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteLineStatement.release(_stmt);
    }
    return _result;
  }

  // Deletes every passed line by id inside one transaction and returns how many rows went. Passing
  // the same line twice counts it once.
  @Override
  public int deleteLines(final List<MapLine> lines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = lineDeletionAdapter.handleMultiple(lines);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one perimeter by id and returns 0 or 1.
  @Override
  public int deletePerimeter(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePerimeterStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deletePerimeterStatement.release(_stmt);
    }
    return _result;
  }

  // Deletes the passed perimeters by id in one transaction and returns the summed count. A failure
  // partway keeps none of the deletes.
  @Override
  public int deletePerimeters(final List<MapPerimeter> perimeters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = mapPerimeterDeletionOrUpdateAdapter.handleMultiple(perimeters);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one pin by id and returns 0 or 1. Both the statement release and endTransaction happen
  // in finally.
  @Override
  public int deletePin(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePinStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deletePinStatement.release(_stmt);
    }
    return _result;
  }

  // Deletes the passed pins by id in one transaction and returns the summed count, which can be
  // below the list size when ids repeat or no longer exist.
  @Override
  public int deletePins(final List<Pin> pins) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = pinDeletionAdapter.handleMultiple(pins);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one rectangle by id and returns 0 or 1.
  @Override
  public int deleteRectangle(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteRectangleStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteRectangleStatement.release(_stmt);
    }
    return _result;
  }

  // Deletes the passed rectangles by id in one transaction and returns the summed count.
  @Override
  public int deleteRectangles(final List<MapRectangle> rectangles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = mapRectangleDeletionOrUpdateAdapter.handleMultiple(rectangles);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one MapCircleData per map_circles row, each holding the fences whose map_object_id
  // equals the circle id. The circle query and the fence query share one transaction, so both see
  // the same state of the database.
  @Override
  public List<MapCircleData> getAllCircles() {
    final String _sql = "SELECT * FROM map_circles";
    // The argument count is 0 because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow fails the whole call if a column is missing, whereas the load
        // helpers look their columns up optionally.
        final int _cursorIndexOfCenterLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "center_latitude");
        final int _cursorIndexOfCenterLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "center_longitude");
        final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
        final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
        final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
        // Collect circle ids first so their geofences can be loaded in batches
        final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // Duplicate ids are stored once, so two rows with id 5 share one list and both end up
          // with the same fences.
          if (_collectionGeoFences.get(_tmpKey) == null) {
            _collectionGeoFences.put(_tmpKey, new ArrayList<GeoFence>());
          }
        }
        // Rewinds to before the first row. Without the rewind, the next loop's moveToNext would
        // find no rows and the result would be empty.
        _cursor.moveToPosition(-1);
        loadGeoFences(_collectionGeoFences);
        // The cursor count sizes the list up front. It equals the number of circles read, since
        // each row adds one item.
        final List<MapCircleData> _result = new ArrayList<MapCircleData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MapCircle _tmpMapCircle;
          // The circle is null only when all twelve columns are NULL. A row with any non-null
          // column becomes a MapCircle, and a NULL number in such a row is read with getDouble or
          // getInt as it stands.
          if (_cursor.isNull(_cursorIndexOfCenterLatitude) && _cursor.isNull(_cursorIndexOfCenterLongitude) && _cursor.isNull(_cursorIndexOfRadius) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic)) {
            _tmpMapCircle = null;
          } else {
            _tmpMapCircle = new MapCircle();
            final double _tmpCenterLatitude;
            _tmpCenterLatitude = _cursor.getDouble(_cursorIndexOfCenterLatitude);
            _tmpMapCircle.setCenterLatitude(_tmpCenterLatitude);
            final double _tmpCenterLongitude;
            _tmpCenterLongitude = _cursor.getDouble(_cursorIndexOfCenterLongitude);
            _tmpMapCircle.setCenterLongitude(_tmpCenterLongitude);
            final double _tmpRadius;
            _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
            _tmpMapCircle.setRadius(_tmpRadius);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _tmpMapCircle.setColor(_tmpColor);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpMapCircle.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpMapCircle.setName(_tmpName);
            final long _tmpUserGid;
            _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
            _tmpMapCircle.setUserGid(_tmpUserGid);
            final Long _tmp;
            // date is the one column checked for NULL before reading, so a missing date reaches
            // fromTimestamp as null rather than as a number.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpMapCircle.setDate(converters.fromTimestamp(_tmp));
            final boolean _tmpNeedJaldevel;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
            _tmpNeedJaldevel = _tmp_1 != 0;
            _tmpMapCircle.setNeedJaldevel(_tmpNeedJaldevel);
            final String _tmpCreatorCallSign;
            _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
            _tmpMapCircle.setCreatorCallSign(_tmpCreatorCallSign);
            final String _tmpCreatorInitial;
            _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
            _tmpMapCircle.setCreatorInitial(_tmpCreatorInitial);
            final boolean _tmpIsPublic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_2 != 0;
            _tmpMapCircle.setPublic(_tmpIsPublic);
          }
          final ArrayList<GeoFence> _tmpGeoFencesCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // The list comes from the map that loadGeoFences filled. The empty-list fallback covers
          // an id missing from that map, so geoFences is never null.
          _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
          final ArrayList<GeoFence> _tmpGeoFences;
          if (_tmpGeoFencesCollection != null) {
            _tmpGeoFences = _tmpGeoFencesCollection;
          } else {
            _tmpGeoFences = new ArrayList<GeoFence>();
          }
          final MapCircleData _item;
          _item = new MapCircleData();
          _item.mapCircle = _tmpMapCircle;
          _item.geoFences = _tmpGeoFences;
          _result.add(_item);
        }
        // The transaction is marked successful only after the whole list is built. An exception
        // while mapping leaves it unmarked, and for this read endTransaction then just discards
        // it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns circles flagged for jaldevel together with their fences. It blocks on the calling
   * thread, and the assert rejects a call made inside a suspending transaction.
   */
  @Override
  public List<MapCircleData> getAllCirclesFroJaldevel() {
    final String sql = "SELECT * FROM map_circles WHERE need_jaldevel = 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike getAllCircles, no transaction wraps this read, so the circle query and the fence
    // query inside loadGeoFences run as separate statements.
    final Cursor _cursor = DBUtil.query(__db, statement, true, null);
    try {
      final int _cursorIndexOfCenterLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "center_latitude");
      final int _cursorIndexOfCenterLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "center_longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
      final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
      final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
      final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
      final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        // Collects each flagged circle's id once, so that loadGeoFences fetches the fences for all
        // of them together.
        if (_collectionGeoFences.get(_tmpKey) == null) {
          _collectionGeoFences.put(_tmpKey, new ArrayList<GeoFence>());
        }
      }
      // Rewinds so that the building loop starts again at the first flagged circle.
      _cursor.moveToPosition(-1);
      loadGeoFences(_collectionGeoFences);
      final List<MapCircleData> _result = new ArrayList<MapCircleData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MapCircleData _item;
        final MapCircle _tmpMapCircle;
        // If all twelve columns of the row are NULL, the entry is built with a null circle but
        // still receives a fence list.
        if (_cursor.isNull(_cursorIndexOfCenterLatitude) && _cursor.isNull(_cursorIndexOfCenterLongitude) && _cursor.isNull(_cursorIndexOfRadius) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfPublic)) {
          _tmpMapCircle = null;
        } else {
          _tmpMapCircle = new MapCircle();
          final double _tmpCenter_latitude;
          _tmpCenter_latitude = _cursor.getDouble(_cursorIndexOfCenterLatitude);
          _tmpMapCircle.setCenterLatitude(_tmpCenter_latitude);
          final double _tmpCenter_longitude;
          _tmpCenter_longitude = _cursor.getDouble(_cursorIndexOfCenterLongitude);
          _tmpMapCircle.setCenterLongitude(_tmpCenter_longitude);
          final double _tmpRadius;
          _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
          _tmpMapCircle.setRadius(_tmpRadius);
          final int _tmpColor;
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
          _tmpMapCircle.setColor(_tmpColor);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _tmpMapCircle.setId(_tmpId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpMapCircle.setName(_tmpName);
          final long _tmpUser_gid;
          _tmpUser_gid = _cursor.getLong(_cursorIndexOfUserGid);
          _tmpMapCircle.setUserGid(_tmpUser_gid);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfDate);
          }
          final Date _tmpDate;
          _tmpDate = converters.fromTimestamp(_tmp);
          _tmpMapCircle.setDate(_tmpDate);
          final boolean _tmpNeedJaldevel;
          // need_jaldevel is stored as an integer, and any nonzero value maps to true. For
          // example, 1 and 2 both give true and only 0 gives false.
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
          _tmpNeedJaldevel = _tmp_1 != 0;
          _tmpMapCircle.setNeedJaldevel(_tmpNeedJaldevel);
          final String _tmpCreatorCallSign;
          _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
          _tmpMapCircle.setCreatorCallSign(_tmpCreatorCallSign);
          final String _tmpCreatorInitial;
          _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
          _tmpMapCircle.setCreatorInitial(_tmpCreatorInitial);
          final boolean _tmpIsPublic;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfPublic);
          _tmpIsPublic = _tmp_2 != 0;
          _tmpMapCircle.setPublic(_tmpIsPublic);
        }
        ArrayList<GeoFence> _tmpGeoFencesCollection = null;
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        // Looks up the fences again by the row's id. A circle with no fences gets the empty list
        // made in the first pass.
        _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
        if (_tmpGeoFencesCollection == null) {
          _tmpGeoFencesCollection = new ArrayList<GeoFence>();
        }
        _item = new MapCircleData();
        _item.mapCircle = _tmpMapCircle;
        _item.geoFences = _tmpGeoFencesCollection;
        _result.add(_item);
      }
      // Returns the list unchanged when no circle is flagged: zero rows give an empty list, not
      // null.
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  // Returns LiveData that runs the circle-and-fence read when observed and again after geo_fences
  // or map_circles changes. The query object is acquired once here and reused by every run.
  @Override
  public LiveData<List<MapCircleData>> getAllCirclesLiveData() {
    final String _sql = "SELECT * FROM map_circles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array decides what triggers a re-run, so a change to pins or to line_map_point
    // does not refresh this data.
    return __db.getInvalidationTracker().createLiveData(new String[]{"geo_fences","map_circles"}, true, new Callable<List<MapCircleData>>() {
      @Override
      public List<MapCircleData> call() throws Exception {
        // Each run opens its own transaction, so the circle query and the fence query of one run
        // see the same state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCenterLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "center_latitude");
            final int _cursorIndexOfCenterLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "center_longitude");
            final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
            final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
            final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
            final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
            final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
            // The first pass is repeated on every run, so the fence lists are rebuilt from scratch
            // each time rather than appended to a previous result.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (_collectionGeoFences.get(_tmpKey) == null) {
                _collectionGeoFences.put(_tmpKey, new ArrayList<GeoFence>());
              }
            }
            // Rewinds before building, so that the second loop sees every row the first loop saw.
            _cursor.moveToPosition(-1);
            loadGeoFences(_collectionGeoFences);
            final List<MapCircleData> _result = new ArrayList<MapCircleData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MapCircleData _item;
              final MapCircle _tmpMapCircle;
              if (_cursor.isNull(_cursorIndexOfCenterLatitude) && _cursor.isNull(_cursorIndexOfCenterLongitude) && _cursor.isNull(_cursorIndexOfRadius) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfPublic)) {
                _tmpMapCircle = null;
              } else {
                _tmpMapCircle = new MapCircle();
                final double _tmpCenter_latitude;
                _tmpCenter_latitude = _cursor.getDouble(_cursorIndexOfCenterLatitude);
                _tmpMapCircle.setCenterLatitude(_tmpCenter_latitude);
                final double _tmpCenter_longitude;
                _tmpCenter_longitude = _cursor.getDouble(_cursorIndexOfCenterLongitude);
                _tmpMapCircle.setCenterLongitude(_tmpCenter_longitude);
                final double _tmpRadius;
                _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
                _tmpMapCircle.setRadius(_tmpRadius);
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                _tmpMapCircle.setColor(_tmpColor);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpMapCircle.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpMapCircle.setName(_tmpName);
                final long _tmpUser_gid;
                _tmpUser_gid = _cursor.getLong(_cursorIndexOfUserGid);
                _tmpMapCircle.setUserGid(_tmpUser_gid);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                final Date _tmpDate;
                _tmpDate = converters.fromTimestamp(_tmp);
                _tmpMapCircle.setDate(_tmpDate);
                final boolean _tmpNeedJaldevel;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
                _tmpNeedJaldevel = _tmp_1 != 0;
                _tmpMapCircle.setNeedJaldevel(_tmpNeedJaldevel);
                final String _tmpCreatorCallSign;
                _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
                _tmpMapCircle.setCreatorCallSign(_tmpCreatorCallSign);
                final String _tmpCreatorInitial;
                _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
                _tmpMapCircle.setCreatorInitial(_tmpCreatorInitial);
                final boolean _tmpIsPublic;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPublic);
                _tmpIsPublic = _tmp_2 != 0;
                _tmpMapCircle.setPublic(_tmpIsPublic);
              }
              ArrayList<GeoFence> _tmpGeoFencesCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // The fence list for the row's id, or a fresh empty list if that id is missing from
              // the map.
              _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
              if (_tmpGeoFencesCollection == null) {
                _tmpGeoFencesCollection = new ArrayList<GeoFence>();
              }
              _item = new MapCircleData();
              _item.mapCircle = _tmpMapCircle;
              _item.geoFences = _tmpGeoFencesCollection;
              _result.add(_item);
            }
            // Marks success only after every row is mapped. A run that throws leaves the
            // transaction unmarked, and no result is produced from it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query only when the garbage collector finalizes the callable. Until
      // then every re-run reuses the same bound query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every line with its points attached, read inside one transaction. Lines with no points
  // carry an empty list.
  @Override
  public List<MapLineData> getAllLines() {
    final String sql = "SELECT * FROM map_lines";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor is held while loadLinePoints runs its own query, so two cursors are open on the
      // database at once inside this transaction.
      Cursor _cursor = DBUtil.query(__db, statement, true, null);
      try {
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
        final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
        final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
        final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
        final LongSparseArray<ArrayList<LineMapPoint>> _collectionPoints = new LongSparseArray<ArrayList<LineMapPoint>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // A point list is created only for an id not seen yet in this pass.
          if (_collectionPoints.get(_tmpKey) == null) {
            _collectionPoints.put(_tmpKey, new ArrayList<LineMapPoint>());
          }
        }
        // Rewinds to before the first row, so that the building loop visits every line again.
        _cursor.moveToPosition(-1);
        // Fills each line's list in place, then the second pass reads those lists back by id.
        loadLinePoints(_collectionPoints);
        final List<MapLineData> _result = new ArrayList<MapLineData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MapLineData _item;
          final MapLine _tmpMapLine;
          // All nine line columns must be NULL for the line to be null. Any non-null column
          // produces a MapLine object.
          if (_cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfPublic)) {
            _tmpMapLine = null;
          } else {
            _tmpMapLine = new MapLine();
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _tmpMapLine.setColor(_tmpColor);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpMapLine.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpMapLine.setName(_tmpName);
            final long _tmpUser_gid;
            _tmpUser_gid = _cursor.getLong(_cursorIndexOfUserGid);
            _tmpMapLine.setUserGid(_tmpUser_gid);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmpDate;
            _tmpDate = converters.fromTimestamp(_tmp);
            _tmpMapLine.setDate(_tmpDate);
            final boolean _tmpNeedJaldevel;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
            _tmpNeedJaldevel = _tmp_1 != 0;
            _tmpMapLine.setNeedJaldevel(_tmpNeedJaldevel);
            final String _tmpCreatorCallSign;
            _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
            _tmpMapLine.setCreatorCallSign(_tmpCreatorCallSign);
            final String _tmpCreatorInitial;
            _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
            _tmpMapLine.setCreatorInitial(_tmpCreatorInitial);
            final boolean _tmpIsPublic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPublic);
            _tmpIsPublic = _tmp_2 != 0;
            _tmpMapLine.setPublic(_tmpIsPublic);
          }
          ArrayList<LineMapPoint> _tmpPointsCollection = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // Finds the points for this row's line id. The fallback list covers an id that the first
          // pass did not record.
          _tmpPointsCollection = _collectionPoints.get(_tmpKey_1);
          if (_tmpPointsCollection == null) {
            _tmpPointsCollection = new ArrayList<LineMapPoint>();
          }
          _item = new MapLineData();
          _item.mapLine = _tmpMapLine;
          _item.points = _tmpPointsCollection;
          _result.add(_item);
        }
        // Marks the transaction successful only after every MapLineData is built.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // LiveData of all lines with points, refreshed when map_lines or line_map_point changes. Edits
  // to pins, fences or other shapes do not trigger it.
  @Override
  public LiveData<List<MapLineData>> getAllLinesLiveData() {
    final String _sql = "SELECT * FROM map_lines";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing true asks the tracker to run the callable as transactional work, which matches the
    // beginTransaction inside it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"line_map_point","map_lines"}, true, new Callable<List<MapLineData>>() {
      @Override
      public List<MapLineData> call() throws Exception {
        // Wraps the line query and the point query of one run so that they see the same data.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
            final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
            final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
            final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
            final LongSparseArray<ArrayList<LineMapPoint>> _collectionPoints = new LongSparseArray<ArrayList<LineMapPoint>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (_collectionPoints.get(_tmpKey) == null) {
                _collectionPoints.put(_tmpKey, new ArrayList<LineMapPoint>());
              }
            }
            _cursor.moveToPosition(-1);
            // Point lists are refilled from the database on each run, so a point added since the
            // last run appears in the new result.
            loadLinePoints(_collectionPoints);
            final List<MapLineData> _result = new ArrayList<MapLineData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MapLineData _item;
              final MapLine _tmpMapLine;
              if (_cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfPublic)) {
                _tmpMapLine = null;
              } else {
                _tmpMapLine = new MapLine();
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                _tmpMapLine.setColor(_tmpColor);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpMapLine.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpMapLine.setName(_tmpName);
                final long _tmpUser_gid;
                _tmpUser_gid = _cursor.getLong(_cursorIndexOfUserGid);
                _tmpMapLine.setUserGid(_tmpUser_gid);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                final Date _tmpDate;
                _tmpDate = converters.fromTimestamp(_tmp);
                _tmpMapLine.setDate(_tmpDate);
                final boolean _tmpNeedJaldevel;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
                _tmpNeedJaldevel = _tmp_1 != 0;
                _tmpMapLine.setNeedJaldevel(_tmpNeedJaldevel);
                final String _tmpCreatorCallSign;
                _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
                _tmpMapLine.setCreatorCallSign(_tmpCreatorCallSign);
                final String _tmpCreatorInitial;
                _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
                _tmpMapLine.setCreatorInitial(_tmpCreatorInitial);
                final boolean _tmpIsPublic;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPublic);
                _tmpIsPublic = _tmp_2 != 0;
                _tmpMapLine.setPublic(_tmpIsPublic);
              }
              ArrayList<LineMapPoint> _tmpPointsCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpPointsCollection = _collectionPoints.get(_tmpKey_1);
              if (_tmpPointsCollection == null) {
                _tmpPointsCollection = new ArrayList<LineMapPoint>();
              }
              _item = new MapLineData();
              _item.mapLine = _tmpMapLine;
              _item.points = _tmpPointsCollection;
              // Adds one entry per map_lines row, in cursor order.
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Gives the pooled query back once the callable is finalized. Until then it stays bound to
      // this SQL.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns only lines whose need_jaldevel flag is 1, each with its points attached. The result is
   * empty when no line is flagged.
   */
  @Override
  public List<MapLineData> getAllLinesWithPointsToJaldevel() {
    final String _sql = "SELECT * FROM map_lines WHERE need_jaldevel = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The line read and the point read share this transaction, so both see the same rows.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
        final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
        final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
        final androidx.collection.LongSparseArray<ArrayList<LineMapPoint>> _collectionPoints = new androidx.collection.LongSparseArray<ArrayList<LineMapPoint>>();
        while(_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // Reuses an existing list for a repeated id, so each id gets exactly one list.
          ArrayList<LineMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
          if (_tmpPointsCollection == null) {
            _tmpPointsCollection = new ArrayList<LineMapPoint>();
            _collectionPoints.put(_tmpKey, _tmpPointsCollection);
          }
        }
        // Rewinds to before the first row so that the building loop visits every flagged line.
        _cursor.moveToPosition(-1);
        // Loads points only for flagged lines, since the map holds only the ids this query
        // returned.
        loadLinePoints(_collectionPoints);
        final List<MapLineData> _result = new ArrayList<MapLineData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MapLine _item;
          // Treats the row as having no line only when all nine columns are NULL.
          final boolean _isNull = _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic);
          if (_isNull) {
            _item = null;
          } else {
            _item = new MapLine();
            _item.setColor(_cursor.getInt(_cursorIndexOfColor));
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(converters.fromTimestamp(_tmp));
            // Reads the flag back as a boolean. Every row here was selected with value 1, so this
            // is true for each line returned.
            _item.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
            _item.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
            _item.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
            _item.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
          }
          // Points for the row's line id, or an empty list if none were found.
          ArrayList<LineMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpPointsCollection_1 == null) {
            _tmpPointsCollection_1 = new ArrayList<LineMapPoint>();
          }
          final MapLineData _item_1 = new MapLineData();
          _item_1.mapLine = _item;
          _item_1.points = _tmpPointsCollection_1;
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every perimeter with both its points and its fences, read inside one transaction. Each
  // result item carries two lists, neither of them null.
  @Override
  public List<MapPerimeterData> getAllPerimeters() {
    final String _sql = "SELECT * FROM map_perimeters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
        final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
        final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
        final androidx.collection.LongSparseArray<ArrayList<PerimeterMapPoint>> _collectionPoints = new androidx.collection.LongSparseArray<ArrayList<PerimeterMapPoint>>();
        final androidx.collection.LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new androidx.collection.LongSparseArray<ArrayList<GeoFence>>();
        // One pass fills two maps with the same ids: one for points and one for fences.
        while(_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PerimeterMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
          if (_tmpPointsCollection == null) {
            _tmpPointsCollection = new ArrayList<PerimeterMapPoint>();
            _collectionPoints.put(_tmpKey, _tmpPointsCollection);
          }
          // Reads the id a second time for the fence map. Both maps end up with identical key
          // sets.
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
          if (_tmpGeoFencesCollection == null) {
            _tmpGeoFencesCollection = new ArrayList<GeoFence>();
            _collectionGeoFences.put(_tmpKey_1, _tmpGeoFencesCollection);
          }
        }
        // Rewinds once; both loaders below run their own queries and leave this cursor where it
        // is.
        _cursor.moveToPosition(-1);
        // Points are loaded before fences. The order does not matter for the result, since each
        // loader fills only its own map.
        loadPerimeterPoints(_collectionPoints);
        loadGeoFences(_collectionGeoFences);
        final List<MapPerimeterData> _result = new ArrayList<MapPerimeterData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MapPerimeter _item;
          // The perimeter is null only when all nine columns are NULL. Its lists are attached
          // either way.
          final boolean _isNull = _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic);
          if (_isNull) {
            _item = null;
          } else {
            _item = new MapPerimeter();
            _item.setColor(_cursor.getInt(_cursorIndexOfColor));
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(converters.fromTimestamp(_tmp));
            _item.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
            _item.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
            _item.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
            _item.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
          }
          ArrayList<PerimeterMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpPointsCollection_1 == null) {
            _tmpPointsCollection_1 = new ArrayList<PerimeterMapPoint>();
          }
          // Fences for the row's perimeter id, with an empty list as the fallback.
          ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpGeoFencesCollection_1 == null) {
            _tmpGeoFencesCollection_1 = new ArrayList<GeoFence>();
          }
          final MapPerimeterData _item_1 = new MapPerimeterData();
          _item_1.mapPerimeter = _item;
          _item_1.points = _tmpPointsCollection_1;
          _item_1.geoFences = _tmpGeoFencesCollection_1;
          _result.add(_item_1);
        }
        // Marks success after the whole list is built, so a failure partway leaves the transaction
        // unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // LiveData of all perimeters with points and fences. It re-runs when perimeter_map_point,
  // geo_fences or map_perimeters changes.
  @Override
  public LiveData<List<MapPerimeterData>> getAllPerimetersLiveData() {
    final String _sql = "SELECT * FROM map_perimeters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"perimeter_map_point",
        "geo_fences","map_perimeters"}, true, new Callable<List<MapPerimeterData>>() {
      @Override
      public List<MapPerimeterData> call() throws Exception {
        // One transaction per run covers all three queries: perimeters, points and fences.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
            final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
            final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
            final androidx.collection.LongSparseArray<ArrayList<PerimeterMapPoint>> _collectionPoints = new androidx.collection.LongSparseArray<ArrayList<PerimeterMapPoint>>();
            final androidx.collection.LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new androidx.collection.LongSparseArray<ArrayList<GeoFence>>();
            // Collects each perimeter id into both the point map and the fence map before either
            // loader runs.
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PerimeterMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
              if (_tmpPointsCollection == null) {
                _tmpPointsCollection = new ArrayList<PerimeterMapPoint>();
                _collectionPoints.put(_tmpKey, _tmpPointsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
              if (_tmpGeoFencesCollection == null) {
                _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                _collectionGeoFences.put(_tmpKey_1, _tmpGeoFencesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Each run rebuilds both lists from fresh queries, so no list is shared between two
            // emitted results.
            loadPerimeterPoints(_collectionPoints);
            loadGeoFences(_collectionGeoFences);
            final List<MapPerimeterData> _result = new ArrayList<MapPerimeterData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MapPerimeter _item;
              final boolean _isNull = _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic);
              if (_isNull) {
                _item = null;
              } else {
                _item = new MapPerimeter();
                _item.setColor(_cursor.getInt(_cursorIndexOfColor));
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _item.setDate(converters.fromTimestamp(_tmp));
                _item.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
                _item.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
                _item.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
                _item.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
              }
              ArrayList<PerimeterMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPointsCollection_1 == null) {
                _tmpPointsCollection_1 = new ArrayList<PerimeterMapPoint>();
              }
              ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpGeoFencesCollection_1 == null) {
                _tmpGeoFencesCollection_1 = new ArrayList<GeoFence>();
              }
              final MapPerimeterData _item_1 = new MapPerimeterData();
              _item_1.mapPerimeter = _item;
              _item_1.points = _tmpPointsCollection_1;
              _item_1.geoFences = _tmpGeoFencesCollection_1;
              // One MapPerimeterData per row, holding the perimeter and its two lists.
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query when the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns only perimeters flagged need_jaldevel = 1, with points and geo-fences attached.
   */
  @Override
  public List<MapPerimeterData> getAllPerimetersWithPointsForJaldevel() {
    // The space after the asterisk is not needed, and SQLite reads the query the same as SELECT *
    // FROM.
    final String _sql = "SELECT *FROM map_perimeters WHERE need_jaldevel = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // All three queries share one transaction, unlike the flagged circle and rectangle reads,
    // which run without one.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
        final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
        final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
        final androidx.collection.LongSparseArray<ArrayList<PerimeterMapPoint>> _collectionPoints = new androidx.collection.LongSparseArray<ArrayList<PerimeterMapPoint>>();
        final androidx.collection.LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new androidx.collection.LongSparseArray<ArrayList<GeoFence>>();
        while(_cursor.moveToNext()) {
          // Records each flagged perimeter id in both maps so that the two loaders query only
          // those ids.
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PerimeterMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
          if (_tmpPointsCollection == null) {
            _tmpPointsCollection = new ArrayList<PerimeterMapPoint>();
            _collectionPoints.put(_tmpKey, _tmpPointsCollection);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
          if (_tmpGeoFencesCollection == null) {
            _tmpGeoFencesCollection = new ArrayList<GeoFence>();
            _collectionGeoFences.put(_tmpKey_1, _tmpGeoFencesCollection);
          }
        }
        // Rewinds so that the building loop starts again from the first flagged perimeter.
        _cursor.moveToPosition(-1);
        loadPerimeterPoints(_collectionPoints);
        loadGeoFences(_collectionGeoFences);
        final List<MapPerimeterData> _result = new ArrayList<MapPerimeterData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MapPerimeter _item;
          // A row with every column NULL gives a null perimeter but still receives its point and
          // fence lists.
          final boolean _isNull = _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic);
          if (_isNull) {
            _item = null;
          } else {
            _item = new MapPerimeter();
            _item.setColor(_cursor.getInt(_cursorIndexOfColor));
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(converters.fromTimestamp(_tmp));
            _item.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
            _item.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
            _item.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
            _item.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
          }
          // Points for the row's id, with an empty list as the fallback.
          ArrayList<PerimeterMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpPointsCollection_1 == null) {
            _tmpPointsCollection_1 = new ArrayList<PerimeterMapPoint>();
          }
          ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpGeoFencesCollection_1 == null) {
            _tmpGeoFencesCollection_1 = new ArrayList<GeoFence>();
          }
          final MapPerimeterData _item_1 = new MapPerimeterData();
          _item_1.mapPerimeter = _item;
          _item_1.points = _tmpPointsCollection_1;
          _item_1.geoFences = _tmpGeoFencesCollection_1;
          _result.add(_item_1);
        }
        // Marks success only once the list is complete.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Room DAO queries that read pins and map rectangles from the database, and that attach
  // geofences to rectangles.
  @Override
  public List<Pin> getAllPins() {
    // Returns every pin row as a Pin in cursor order. Pins have no child rows, so a single pass
    // and no transaction are enough.
    final String sql = "SELECT * FROM pins";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    // false for the copy flag, since the cursor is read only once, straight through.
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      // The numbered index names follow the column order of pins: _1 is longitude, _8 is id and
      // _15 is is_public.
      final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
      final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
      final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor, "gps_time_stamp");
      final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(cursor, "pin_type");
      final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(cursor, "icon_type");
      final int columnIndexOrThrow_5 = CursorUtil.getColumnIndexOrThrow(cursor, "location_frequency_sharing_index");
      final int columnIndexOrThrow_6 = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
      final int columnIndexOrThrow_7 = CursorUtil.getColumnIndexOrThrow(cursor, "emergencyBeaconText");
      final int columnIndexOrThrow_8 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int columnIndexOrThrow_9 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int columnIndexOrThrow_10 = CursorUtil.getColumnIndexOrThrow(cursor, "user_gid");
      final int columnIndexOrThrow_11 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      final int columnIndexOrThrow_12 = CursorUtil.getColumnIndexOrThrow(cursor, "need_jaldevel");
      final int columnIndexOrThrow_13 = CursorUtil.getColumnIndexOrThrow(cursor, "creator_callSign");
      final int columnIndexOrThrow_14 = CursorUtil.getColumnIndexOrThrow(cursor, "creator_initial");
      final int columnIndexOrThrow_15 = CursorUtil.getColumnIndexOrThrow(cursor, "is_public");
      final List<Pin> _result = new ArrayList<Pin>(cursor.getCount());
      while(cursor.moveToNext()) {
        final Pin _item;
        // Every row becomes a Pin. Unlike the shape readers, there is no all-NULL check that could
        // give a null entry.
        _item = new Pin();
        final double _tmpLatitude;
        _tmpLatitude = cursor.getDouble(columnIndexOrThrow);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = cursor.getDouble(columnIndexOrThrow_1);
        _item.setLongitude(_tmpLongitude);
        final long _tmpGpsTimestamp;
        _tmpGpsTimestamp = cursor.getLong(columnIndexOrThrow_2);
        _item.setGpsTimestamp(_tmpGpsTimestamp);
        final int _tmp;
        _tmp = cursor.getInt(columnIndexOrThrow_3);
        // The stored int goes through toPinType. The result depends on that converter alone,
        // including for a number it does not expect.
        _item.setPinType(converters.toPinType(_tmp));
        final int _tmp_1;
        _tmp_1 = cursor.getInt(columnIndexOrThrow_4);
        _item.setIconType(converters.toIconType(_tmp_1));
        final int _tmpLocationFrequencySharingIndex;
        _tmpLocationFrequencySharingIndex = cursor.getInt(columnIndexOrThrow_5);
        _item.setLocationFrequencySharingIndex(_tmpLocationFrequencySharingIndex);
        final int _tmpAccuracy;
        _tmpAccuracy = cursor.getInt(columnIndexOrThrow_6);
        _item.setAccuracy(_tmpAccuracy);
        final String _tmpEmergencyBeaconText;
        _tmpEmergencyBeaconText = cursor.getString(columnIndexOrThrow_7);
        _item.setEmergencyBeaconText(_tmpEmergencyBeaconText);
        final long _tmpId;
        _tmpId = cursor.getLong(columnIndexOrThrow_8);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = cursor.getString(columnIndexOrThrow_9);
        _item.setName(_tmpName);
        final long _tmpUserGid;
        _tmpUserGid = cursor.getLong(columnIndexOrThrow_10);
        _item.setUserGid(_tmpUserGid);
        final Long _tmp_2;
        // Only date is checked for NULL before reading; the other columns are read as they are.
        if (cursor.isNull(columnIndexOrThrow_11)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = cursor.getLong(columnIndexOrThrow_11);
        }
        _item.setDate(converters.fromTimestamp(_tmp_2));
        final boolean _tmpNeedJaldevel;
        final int _tmp_3;
        _tmp_3 = cursor.getInt(columnIndexOrThrow_12);
        _tmpNeedJaldevel = _tmp_3 != 0;
        _item.setNeedJaldevel(_tmpNeedJaldevel);
        final String _tmpCreatorCallSign;
        _tmpCreatorCallSign = cursor.getString(columnIndexOrThrow_13);
        _item.setCreatorCallSign(_tmpCreatorCallSign);
        final String _tmpCreatorInitial;
        _tmpCreatorInitial = cursor.getString(columnIndexOrThrow_14);
        _item.setCreatorInitial(_tmpCreatorInitial);
        final boolean _tmpPublic;
        final int _tmp_4;
        _tmp_4 = cursor.getInt(columnIndexOrThrow_15);
        _tmpPublic = _tmp_4 != 0;
        _item.setPublic(_tmpPublic);
        _result.add(_item);
      }
      // An empty table gives an empty list, not null.
      return _result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  // LiveData of every pin, re-run after any change to pins. The query object is acquired once and
  // reused on every run.
  @Override
  public LiveData<List<Pin>> getAllPinsLiveData() {
    final String sql = "SELECT * FROM pins";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    // false means no transaction, which fits a callable that makes a single query and opens no
    // transaction itself.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pins"}, false, new Callable<List<Pin>>() {
      @Override
      public List<Pin> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally. The query object itself stays
        // acquired across runs.
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
          final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
          final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor, "gps_time_stamp");
          final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(cursor, "pin_type");
          final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(cursor, "icon_type");
          final int columnIndexOrThrow_5 = CursorUtil.getColumnIndexOrThrow(cursor, "location_frequency_sharing_index");
          final int columnIndexOrThrow_6 = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
          final int columnIndexOrThrow_7 = CursorUtil.getColumnIndexOrThrow(cursor, "emergencyBeaconText");
          final int columnIndexOrThrow_8 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int columnIndexOrThrow_9 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int columnIndexOrThrow_10 = CursorUtil.getColumnIndexOrThrow(cursor, "user_gid");
          final int columnIndexOrThrow_11 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
          final int columnIndexOrThrow_12 = CursorUtil.getColumnIndexOrThrow(cursor, "need_jaldevel");
          final int columnIndexOrThrow_13 = CursorUtil.getColumnIndexOrThrow(cursor, "creator_callSign");
          final int columnIndexOrThrow_14 = CursorUtil.getColumnIndexOrThrow(cursor, "creator_initial");
          final int columnIndexOrThrow_15 = CursorUtil.getColumnIndexOrThrow(cursor, "is_public");
          final List<Pin> _result = new ArrayList<Pin>(cursor.getCount());
          // Maps every row into a new Pin, so each run emits a list of new objects.
          while(cursor.moveToNext()) {
            final Pin _item;
            _item = new Pin();
            final double _tmpLatitude;
            _tmpLatitude = cursor.getDouble(columnIndexOrThrow);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = cursor.getDouble(columnIndexOrThrow_1);
            _item.setLongitude(_tmpLongitude);
            final long _tmpGpsTimestamp;
            _tmpGpsTimestamp = cursor.getLong(columnIndexOrThrow_2);
            _item.setGpsTimestamp(_tmpGpsTimestamp);
            final int _tmp;
            _tmp = cursor.getInt(columnIndexOrThrow_3);
            _item.setPinType(converters.toPinType(_tmp));
            final int _tmp_1;
            _tmp_1 = cursor.getInt(columnIndexOrThrow_4);
            _item.setIconType(converters.toIconType(_tmp_1));
            final int _tmpLocationFrequencySharingIndex;
            _tmpLocationFrequencySharingIndex = cursor.getInt(columnIndexOrThrow_5);
            _item.setLocationFrequencySharingIndex(_tmpLocationFrequencySharingIndex);
            final int _tmpAccuracy;
            _tmpAccuracy = cursor.getInt(columnIndexOrThrow_6);
            _item.setAccuracy(_tmpAccuracy);
            final String _tmpEmergencyBeaconText;
            _tmpEmergencyBeaconText = cursor.getString(columnIndexOrThrow_7);
            _item.setEmergencyBeaconText(_tmpEmergencyBeaconText);
            final long _tmpId;
            _tmpId = cursor.getLong(columnIndexOrThrow_8);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = cursor.getString(columnIndexOrThrow_9);
            _item.setName(_tmpName);
            final long _tmpUserGid;
            _tmpUserGid = cursor.getLong(columnIndexOrThrow_10);
            _item.setUserGid(_tmpUserGid);
            final Long _tmp_2;
            if (cursor.isNull(columnIndexOrThrow_11)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getLong(columnIndexOrThrow_11);
            }
            _item.setDate(converters.fromTimestamp(_tmp_2));
            final boolean _tmpNeedJaldevel;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(columnIndexOrThrow_12);
            _tmpNeedJaldevel = _tmp_3 != 0;
            _item.setNeedJaldevel(_tmpNeedJaldevel);
            final String _tmpCreatorCallSign;
            _tmpCreatorCallSign = cursor.getString(columnIndexOrThrow_13);
            _item.setCreatorCallSign(_tmpCreatorCallSign);
            final String _tmpCreatorInitial;
            _tmpCreatorInitial = cursor.getString(columnIndexOrThrow_14);
            _item.setCreatorInitial(_tmpCreatorInitial);
            final boolean _tmpPublic;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(columnIndexOrThrow_15);
            _tmpPublic = _tmp_4 != 0;
            _item.setPublic(_tmpPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      // Releases the pooled query when the callable is finalized.
      @Override
      public void finalize() {
        statement.release();
      }
    });
  }

  // Returns every rectangle with its fences, read inside one transaction.
  @Override
  public List<MapRectangleData> getAllRectangles() {
    // The outer try rethrows any Throwable as the same object through rethrow. Nothing is wrapped
    // or logged, so callers see exactly what was thrown.
    try {
      final String _sql = "SELECT * FROM map_rectangles";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfCornerOneLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_one_latitude");
          final int _cursorIndexOfCornerOneLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_one_longitude");
          final int _cursorIndexOfCornerTwoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_two_latitude");
          final int _cursorIndexOfCornerTwoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_two_longitude");
          final int _cursorIndexOfDepthLat = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_latitude");
          final int _cursorIndexOfDepthLong = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_longitude");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
          final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
          final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
          final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
          // Stores each rectangle id once in the fence map, with an empty list as its starting
          // value.
          while(_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
            if (_tmpGeoFencesCollection == null) {
              _tmpGeoFencesCollection = new ArrayList<GeoFence>();
              _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
            }
          }
          // Rewinds to before the first row so that the second pass sees every rectangle.
          _cursor.moveToPosition(-1);
          loadGeoFences(_collectionGeoFences);
          final List<MapRectangleData> _result = new ArrayList<MapRectangleData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MapRectangleData _item;
            final MapRectangle _tmpMapRectangle;
            // The condition is negated, so a MapRectangle is built unless all fifteen columns are
            // NULL; only then is the entry's rectangle null.
            if (! (_cursor.isNull(_cursorIndexOfCornerOneLatitude) && _cursor.isNull(_cursorIndexOfCornerOneLongitude) && _cursor.isNull(_cursorIndexOfCornerTwoLatitude) && _cursor.isNull(_cursorIndexOfCornerTwoLongitude) && _cursor.isNull(_cursorIndexOfDepthLat) && _cursor.isNull(_cursorIndexOfDepthLong) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
              _tmpMapRectangle = new MapRectangle();
              final double _tmpCornerOneLatitude;
              _tmpCornerOneLatitude = _cursor.getDouble(_cursorIndexOfCornerOneLatitude);
              _tmpMapRectangle.setCornerOneLatitude(_tmpCornerOneLatitude);
              final double _tmpCornerOneLongitude;
              _tmpCornerOneLongitude = _cursor.getDouble(_cursorIndexOfCornerOneLongitude);
              _tmpMapRectangle.setCornerOneLongitude(_tmpCornerOneLongitude);
              final double _tmpCornerTwoLatitude;
              _tmpCornerTwoLatitude = _cursor.getDouble(_cursorIndexOfCornerTwoLatitude);
              _tmpMapRectangle.setCornerTwoLatitude(_tmpCornerTwoLatitude);
              final double _tmpCornerTwoLongitude;
              _tmpCornerTwoLongitude = _cursor.getDouble(_cursorIndexOfCornerTwoLongitude);
              _tmpMapRectangle.setCornerTwoLongitude(_tmpCornerTwoLongitude);
              final double _tmpDepthLatitude;
              // The depth point is read with the short index names _cursorIndexOfDepthLat and
              // _cursorIndexOfDepthLong, which refer to depth_latitude and depth_longitude.
              _tmpDepthLatitude = _cursor.getDouble(_cursorIndexOfDepthLat);
              _tmpMapRectangle.setDepthLatitude(_tmpDepthLatitude);
              final double _tmpDepthLongitude;
              _tmpDepthLongitude = _cursor.getDouble(_cursorIndexOfDepthLong);
              _tmpMapRectangle.setDepthLongitude(_tmpDepthLongitude);
              final int _tmpColor;
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
              _tmpMapRectangle.setColor(_tmpColor);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _tmpMapRectangle.setId(_tmpId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpMapRectangle.setName(_tmpName);
              final long _tmpUserGid;
              _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
              _tmpMapRectangle.setUserGid(_tmpUserGid);
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDate);
              }
              _tmpMapRectangle.setDate(converters.fromTimestamp(_tmp));
              final boolean _tmpNeedJaldevel;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
              _tmpNeedJaldevel = _tmp_1 != 0;
              _tmpMapRectangle.setNeedJaldevel(_tmpNeedJaldevel);
              final String _tmpCreatorCallSign;
              _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
              _tmpMapRectangle.setCreatorCallSign(_tmpCreatorCallSign);
              final String _tmpCreatorInitial;
              _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
              _tmpMapRectangle.setCreatorInitial(_tmpCreatorInitial);
              final boolean _tmpPublic;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublic);
              _tmpPublic = _tmp_2 != 0;
              _tmpMapRectangle.setPublic(_tmpPublic);
            }  else  {
              _tmpMapRectangle = null;
            }
            // Fences for the row's id, with an empty list when the id is not in the map.
            final ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
            final ArrayList<GeoFence> _tmpGeoFences;
            if (_tmpGeoFencesCollection_1 != null) {
              _tmpGeoFences = _tmpGeoFencesCollection_1;
            } else {
              _tmpGeoFences = new ArrayList<GeoFence>();
            }
            _item = new MapRectangleData();
            _item.mapRectangle = _tmpMapRectangle;
            _item.geoFences = _tmpGeoFences;
            _result.add(_item);
          }
          // Marks success after all rows are mapped.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      } finally {
        __db.endTransaction();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public List<MapRectangleData> getAllRectanglesForJaldevel() {
    // Matches only rows whose need_jaldevel is exactly 1. A row holding some other non-zero value
    // would read as true when mapped, yet is not selected here.
    final String _sql = "SELECT * FROM map_rectangles WHERE need_jaldevel = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No transaction wraps this read, so the rectangle query and the fence query in loadGeoFences
    // run as separate statements.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfCornerOneLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_one_latitude");
      final int _cursorIndexOfCornerOneLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_one_longitude");
      final int _cursorIndexOfCornerTwoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_two_latitude");
      final int _cursorIndexOfCornerTwoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_two_longitude");
      final int _cursorIndexOfDepthLat = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_latitude");
      final int _cursorIndexOfDepthLong = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_longitude");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
      final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
      final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
      final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
      // Collects each flagged rectangle id once, so that loadGeoFences fetches fences for those
      // ids only.
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
        if (_tmpGeoFencesCollection == null) {
          _tmpGeoFencesCollection = new ArrayList<GeoFence>();
          _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
        }
      }
      // Rewinds before the building loop.
      _cursor.moveToPosition(-1);
      loadGeoFences(_collectionGeoFences);
      final List<MapRectangleData> _result = new ArrayList<MapRectangleData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MapRectangleData _item;
        final MapRectangle _tmpMapRectangle;
        // A MapRectangle is built unless all fifteen columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfCornerOneLatitude) && _cursor.isNull(_cursorIndexOfCornerOneLongitude) && _cursor.isNull(_cursorIndexOfCornerTwoLatitude) && _cursor.isNull(_cursorIndexOfCornerTwoLongitude) && _cursor.isNull(_cursorIndexOfDepthLat) && _cursor.isNull(_cursorIndexOfDepthLong) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
          _tmpMapRectangle = new MapRectangle();
          final double _tmpCornerOneLatitude;
          _tmpCornerOneLatitude = _cursor.getDouble(_cursorIndexOfCornerOneLatitude);
          _tmpMapRectangle.setCornerOneLatitude(_tmpCornerOneLatitude);
          final double _tmpCornerOneLongitude;
          _tmpCornerOneLongitude = _cursor.getDouble(_cursorIndexOfCornerOneLongitude);
          _tmpMapRectangle.setCornerOneLongitude(_tmpCornerOneLongitude);
          final double _tmpCornerTwoLatitude;
          _tmpCornerTwoLatitude = _cursor.getDouble(_cursorIndexOfCornerTwoLatitude);
          _tmpMapRectangle.setCornerTwoLatitude(_tmpCornerTwoLatitude);
          final double _tmpCornerTwoLongitude;
          _tmpCornerTwoLongitude = _cursor.getDouble(_cursorIndexOfCornerTwoLongitude);
          _tmpMapRectangle.setCornerTwoLongitude(_tmpCornerTwoLongitude);
          final double _tmpDepthLatitude;
          _tmpDepthLatitude = _cursor.getDouble(_cursorIndexOfDepthLat);
          _tmpMapRectangle.setDepthLatitude(_tmpDepthLatitude);
          final double _tmpDepthLongitude;
          _tmpDepthLongitude = _cursor.getDouble(_cursorIndexOfDepthLong);
          _tmpMapRectangle.setDepthLongitude(_tmpDepthLongitude);
          final int _tmpColor;
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
          _tmpMapRectangle.setColor(_tmpColor);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _tmpMapRectangle.setId(_tmpId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpMapRectangle.setName(_tmpName);
          final long _tmpUserGid;
          _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
          _tmpMapRectangle.setUserGid(_tmpUserGid);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfDate);
          }
          _tmpMapRectangle.setDate(converters.fromTimestamp(_tmp));
          final boolean _tmpNeedJaldevel;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
          _tmpNeedJaldevel = _tmp_1 != 0;
          _tmpMapRectangle.setNeedJaldevel(_tmpNeedJaldevel);
          final String _tmpCreatorCallSign;
          _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
          _tmpMapRectangle.setCreatorCallSign(_tmpCreatorCallSign);
          final String _tmpCreatorInitial;
          _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
          _tmpMapRectangle.setCreatorInitial(_tmpCreatorInitial);
          final boolean _tmpPublic;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublic);
          _tmpPublic = _tmp_2 != 0;
          _tmpMapRectangle.setPublic(_tmpPublic);
        }  else  {
          _tmpMapRectangle = null;
        }
        // Attaches the row's fences, or an empty list when it has none.
        final ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<GeoFence> _tmpGeoFences;
        if (_tmpGeoFencesCollection_1 != null) {
          _tmpGeoFences = _tmpGeoFencesCollection_1;
        } else {
          _tmpGeoFences = new ArrayList<GeoFence>();
        }
        _item = new MapRectangleData();
        _item.mapRectangle = _tmpMapRectangle;
        _item.geoFences = _tmpGeoFences;
        _result.add(_item);
      }
      // Returns an empty list when no rectangle is flagged.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    /*
     * Room DAO that reads map shapes and pins. Shapes are read with their geo fences in two passes:
     * collect the shape ids, fetch every fence for those ids in one batch, then build the result rows.
     */
    // Re-runs the query whenever map_rectangles or geo_fences changes. A fence edit alone
    // therefore still pushes a fresh list to observers.
    @Override
    public LiveData<List<MapRectangleData>> getAllRectanglesLiveData() {
        final String _sql = "SELECT * FROM map_rectangles";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passing true runs the callable as transactional work, matching its own beginTransaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"geo_fences",
                "map_rectangles"}, true, new Callable<List<MapRectangleData>>() {
            @Override
            public List<MapRectangleData> call() throws Exception {
                // One transaction per run keeps the rectangle query and the fence query consistent
                // with each other.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfCornerOneLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_one_latitude");
                        final int _cursorIndexOfCornerOneLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_one_longitude");
                        final int _cursorIndexOfCornerTwoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_two_latitude");
                        final int _cursorIndexOfCornerTwoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_two_longitude");
                        final int _cursorIndexOfDepthLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_latitude");
                        final int _cursorIndexOfDepthLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_longitude");
                        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
                        final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
                        final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
                        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
                        final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
                        // Rebuilds the fence map on every run, so deleted fences drop out of the
                        // next result.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
                            if (_tmpGeoFencesCollection == null) {
                                _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                                _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
                            }
                        }
                        // Rewinds so that the building loop starts at the first rectangle.
                        _cursor.moveToPosition(-1);
                        loadGeoFences(_collectionGeoFences);
                        final List<MapRectangleData> _result = new ArrayList<MapRectangleData>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final MapRectangleData _item;
                            final MapRectangle _tmpMapRectangle;
                            // The rectangle is null only when every one of the fifteen columns is
                            // NULL.
                            if (!(_cursor.isNull(_cursorIndexOfCornerOneLatitude) && _cursor.isNull(_cursorIndexOfCornerOneLongitude) && _cursor.isNull(_cursorIndexOfCornerTwoLatitude) && _cursor.isNull(_cursorIndexOfCornerTwoLongitude) && _cursor.isNull(_cursorIndexOfDepthLatitude) && _cursor.isNull(_cursorIndexOfDepthLongitude) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
                                _tmpMapRectangle = new MapRectangle();
                                _tmpMapRectangle.setCornerOneLatitude(_cursor.getDouble(_cursorIndexOfCornerOneLatitude));
                                _tmpMapRectangle.setCornerOneLongitude(_cursor.getDouble(_cursorIndexOfCornerOneLongitude));
                                _tmpMapRectangle.setCornerTwoLatitude(_cursor.getDouble(_cursorIndexOfCornerTwoLatitude));
                                _tmpMapRectangle.setCornerTwoLongitude(_cursor.getDouble(_cursorIndexOfCornerTwoLongitude));
                                _tmpMapRectangle.setDepthLatitude(_cursor.getDouble(_cursorIndexOfDepthLatitude));
                                _tmpMapRectangle.setDepthLongitude(_cursor.getDouble(_cursorIndexOfDepthLongitude));
                                _tmpMapRectangle.setColor(_cursor.getInt(_cursorIndexOfColor));
                                _tmpMapRectangle.setId(_cursor.getLong(_cursorIndexOfId));
                                _tmpMapRectangle.setName(_cursor.getString(_cursorIndexOfName));
                                _tmpMapRectangle.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                                }
                                _tmpMapRectangle.setDate(converters.fromTimestamp(_tmp));
                                final boolean _tmpNeedJaldevel;
                                _tmpNeedJaldevel = _cursor.getInt(_cursorIndexOfNeedJaldevel) != 0;
                                _tmpMapRectangle.setNeedJaldevel(_tmpNeedJaldevel);
                                _tmpMapRectangle.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
                                _tmpMapRectangle.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
                                final boolean _tmpIsPublic;
                                _tmpIsPublic = _cursor.getInt(_cursorIndexOfIsPublic) != 0;
                                _tmpMapRectangle.setPublic(_tmpIsPublic);
                            }  else  {
                                _tmpMapRectangle = null;
                            }
                            // Fence list for the row's id, with an empty list as the fallback.
                            ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
                            if (_tmpGeoFencesCollection_1 == null) {
                                _tmpGeoFencesCollection_1 = new ArrayList<GeoFence>();
                            }
                            _item = new MapRectangleData();
                            _item.mapRectangle = _tmpMapRectangle;
                            _item.geoFences = _tmpGeoFencesCollection_1;
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the pooled query when the callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Returns the circle with this id and its fences, or null when no row has that id. Both reads
    // share one transaction.
    @Override
    public MapCircleData getCircle(long mapCircleId) {
        final String _sql = "SELECT * FROM map_circles WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id fills the single placeholder in slot 1.
        _statement.bindLong(_argIndex, mapCircleId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfCenterLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "center_latitude");
                final int _cursorIndexOfCenterLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "center_longitude");
                final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
                final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
                final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
                final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
                final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
                final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
                // Because of LIMIT 1 this loop sees at most one row. An unknown id leaves the map
                // empty, so loadGeoFences returns at once.
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
                    if (_tmpGeoFencesCollection == null) {
                        _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                        _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
                    }
                }
                _cursor.moveToPosition(-1);
                loadGeoFences(_collectionGeoFences);
                final MapCircleData _result;
                // moveToFirst fails on an empty cursor, which is how an unknown id becomes a null
                // result.
                if (_cursor.moveToFirst()) {
                    final MapCircle _tmpMapCircle;
                    // A row whose columns are all NULL still yields a MapCircleData, but with a
                    // null circle.
                    if (!(_cursor.isNull(_cursorIndexOfCenterLatitude) && _cursor.isNull(_cursorIndexOfCenterLongitude) && _cursor.isNull(_cursorIndexOfRadius) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
                        _tmpMapCircle = new MapCircle();
                        _tmpMapCircle.setCenterLatitude(_cursor.getDouble(_cursorIndexOfCenterLatitude));
                        _tmpMapCircle.setCenterLongitude(_cursor.getDouble(_cursorIndexOfCenterLongitude));
                        _tmpMapCircle.setRadius(_cursor.getDouble(_cursorIndexOfRadius));
                        _tmpMapCircle.setColor(_cursor.getInt(_cursorIndexOfColor));
                        _tmpMapCircle.setId(_cursor.getLong(_cursorIndexOfId));
                        _tmpMapCircle.setName(_cursor.getString(_cursorIndexOfName));
                        _tmpMapCircle.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpMapCircle.setDate(converters.fromTimestamp(_tmp));
                        final boolean _tmpNeedJaldevel;
                        _tmpNeedJaldevel = _cursor.getInt(_cursorIndexOfNeedJaldevel) != 0;
                        _tmpMapCircle.setNeedJaldevel(_tmpNeedJaldevel);
                        _tmpMapCircle.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
                        _tmpMapCircle.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
                        final boolean _tmpIsPublic;
                        _tmpIsPublic = _cursor.getInt(_cursorIndexOfIsPublic) != 0;
                        _tmpMapCircle.setPublic(_tmpIsPublic);
                    }  else  {
                        _tmpMapCircle = null;
                    }
                    // Fences keyed by the circle's id, or an empty list when it has none.
                    ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpGeoFencesCollection_1 == null) {
                        _tmpGeoFencesCollection_1 = new ArrayList<GeoFence>();
                    }
                    _result = new MapCircleData();
                    _result.mapCircle = _tmpMapCircle;
                    _result.geoFences = _tmpGeoFencesCollection_1;
                }  else  {
                    _result = null;
                }
                // Marked successful for both the found and the not-found case, so a missing id is
                // not treated as a failure.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // LiveData of one circle with its fences. It re-runs after changes to geo_fences or
    // map_circles and emits null while no circle has the id.
    @Override
    public LiveData<MapCircleData> getCircleAsLiveData(long mapCircleId) {
        final String _sql = "SELECT * FROM map_circles WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once here and kept in the query object for every later run.
        _statement.bindLong(_argIndex, mapCircleId);
        return __db.getInvalidationTracker().createLiveData(new String[] {"geo_fences",
                "map_circles"}, true, new Callable<MapCircleData>() {
            @Override
            public MapCircleData call() throws Exception {
                // Each run wraps the circle and fence reads in one transaction.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfCenterLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "center_latitude");
                        final int _cursorIndexOfCenterLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "center_longitude");
                        final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
                        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
                        final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
                        final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
                        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
                        final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
                        // Collects at most one id, because the query is limited to one row.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
                            if (_tmpGeoFencesCollection == null) {
                                _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                                _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
                            }
                        }
                        _cursor.moveToPosition(-1);
                        loadGeoFences(_collectionGeoFences);
                        final MapCircleData _result;
                        // An empty cursor gives null, so observers see null after the circle is
                        // deleted.
                        if (_cursor.moveToFirst()) {
                            final MapCircle _tmpMapCircle;
                            if (!(_cursor.isNull(_cursorIndexOfCenterLatitude) && _cursor.isNull(_cursorIndexOfCenterLongitude) && _cursor.isNull(_cursorIndexOfRadius) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
                                _tmpMapCircle = new MapCircle();
                                _tmpMapCircle.setCenterLatitude(_cursor.getDouble(_cursorIndexOfCenterLatitude));
                                _tmpMapCircle.setCenterLongitude(_cursor.getDouble(_cursorIndexOfCenterLongitude));
                                _tmpMapCircle.setRadius(_cursor.getDouble(_cursorIndexOfRadius));
                                _tmpMapCircle.setColor(_cursor.getInt(_cursorIndexOfColor));
                                _tmpMapCircle.setId(_cursor.getLong(_cursorIndexOfId));
                                _tmpMapCircle.setName(_cursor.getString(_cursorIndexOfName));
                                _tmpMapCircle.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                                }
                                _tmpMapCircle.setDate(converters.fromTimestamp(_tmp));
                                final boolean _tmpNeedJaldevel;
                                _tmpNeedJaldevel = _cursor.getInt(_cursorIndexOfNeedJaldevel) != 0;
                                _tmpMapCircle.setNeedJaldevel(_tmpNeedJaldevel);
                                _tmpMapCircle.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
                                _tmpMapCircle.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
                                final boolean _tmpIsPublic;
                                _tmpIsPublic = _cursor.getInt(_cursorIndexOfIsPublic) != 0;
                                _tmpMapCircle.setPublic(_tmpIsPublic);
                            }  else  {
                                _tmpMapCircle = null;
                            }
                            // Fences for the circle's id, or an empty list.
                            ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
                            if (_tmpGeoFencesCollection_1 == null) {
                                _tmpGeoFencesCollection_1 = new ArrayList<GeoFence>();
                            }
                            _result = new MapCircleData();
                            _result.mapCircle = _tmpMapCircle;
                            _result.geoFences = _tmpGeoFencesCollection_1;
                        }  else  {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the pooled query when the callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Finds one pin that matches all four values exactly and returns null if there is none.
    // pinType is compared with the stored number as it is, so callers pass the value that
    // fromPinType would store.
    @Override
    public Pin getExistingPin(int pinType, double lat, double lng, long time) {
        final String _sql = "SELECT * FROM pins WHERE pin_type = ? AND latitude = ? AND longitude = ? AND gps_time_stamp = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pinType);
        _argIndex = 2;
        // Latitude and longitude are compared with exact equality. For example, a stored 51.5 does
        // not match a query for 51.50000001, so callers must pass the same double that was
        // written.
        _statement.bindDouble(_argIndex, lat);
        _argIndex = 3;
        _statement.bindDouble(_argIndex, lng);
        _argIndex = 4;
        _statement.bindLong(_argIndex, time);
        __db.assertNotSuspendingTransaction();
        // A single query with no child rows, so it runs without a transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfGpsTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_time_stamp");
            final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_type");
            final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_type");
            final int _cursorIndexOfLocationFrequencySharingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_frequency_sharing_index");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfEmergencyBeaconText = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyBeaconText");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
            final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
            final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
            final Pin _result;
            // LIMIT 1 leaves at most one row. If several pins match, which one is returned is not
            // fixed, since there is no ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = new Pin();
                _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _result.setGpsTimestamp(_cursor.getLong(_cursorIndexOfGpsTimestamp));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPinType);
                _result.setPinType(converters.toPinType(_tmp_1));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIconType);
                _result.setIconType(converters.toIconType(_tmp_2));
                _result.setLocationFrequencySharingIndex(_cursor.getInt(_cursorIndexOfLocationFrequencySharingIndex));
                _result.setAccuracy(_cursor.getInt(_cursorIndexOfAccuracy));
                _result.setEmergencyBeaconText(_cursor.getString(_cursorIndexOfEmergencyBeaconText));
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
                }
                _result.setDate(converters.fromTimestamp(_tmp_3));
                final boolean _tmpNeedJaldevel;
                _tmpNeedJaldevel = _cursor.getInt(_cursorIndexOfNeedJaldevel) != 0;
                _result.setNeedJaldevel(_tmpNeedJaldevel);
                _result.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
                _result.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
                final boolean _tmpIsPublic;
                _tmpIsPublic = _cursor.getInt(_cursorIndexOfIsPublic) != 0;
                _result.setPublic(_tmpIsPublic);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

  // Returns the pin with pin_type 6 and the newest date for this user, or null if the user has
  // none.
  @Override
  public Pin getLatestBeacon(long userGid) {
    // In descending order SQLite puts NULL dates last, so a pin with no date is returned only when
    // no matching pin of that user has a date.
    final String _sql = "SELECT * FROM pins WHERE pin_type = 6 AND user_gid = ? ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userGid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfGpsTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_time_stamp");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_type");
      final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_type");
      final int _cursorIndexOfLocationFrequencySharingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_frequency_sharing_index");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfEmergencyBeaconText = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyBeaconText");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
      final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
      final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
      final Pin _result;
      // No row means the user has no pin of that type, and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Pin();
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final long _tmpGpsTimestamp;
        _tmpGpsTimestamp = _cursor.getLong(_cursorIndexOfGpsTimestamp);
        _result.setGpsTimestamp(_tmpGpsTimestamp);
        final int _tmpPinType;
        _tmpPinType = _cursor.getInt(_cursorIndexOfPinType);
        _result.setPinType(converters.toPinType(_tmpPinType));
        final int _tmpIconType;
        _tmpIconType = _cursor.getInt(_cursorIndexOfIconType);
        _result.setIconType(converters.toIconType(_tmpIconType));
        final int _tmpLocationFrequencySharingIndex;
        _tmpLocationFrequencySharingIndex = _cursor.getInt(_cursorIndexOfLocationFrequencySharingIndex);
        _result.setLocationFrequencySharingIndex(_tmpLocationFrequencySharingIndex);
        final int _tmpAccuracy;
        _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        _result.setAccuracy(_tmpAccuracy);
        final String _tmpEmergencyBeaconText;
        _tmpEmergencyBeaconText = _cursor.getString(_cursorIndexOfEmergencyBeaconText);
        _result.setEmergencyBeaconText(_tmpEmergencyBeaconText);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpUserGid;
        _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
        _result.setUserGid(_tmpUserGid);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // The date read back is the same value that decided the ORDER BY above.
        _result.setDate(converters.fromTimestamp(_tmp));
        final boolean _tmpNeedJaldevel;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
        _tmpNeedJaldevel = _tmp_1 != 0;
        _result.setNeedJaldevel(_tmpNeedJaldevel);
        final String _tmpCreatorCallSign;
        _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
        _result.setCreatorCallSign(_tmpCreatorCallSign);
        final String _tmpCreatorInitial;
        _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
        _result.setCreatorInitial(_tmpCreatorInitial);
        final boolean _tmpIsPublic;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_2 != 0;
        _result.setPublic(_tmpIsPublic);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the line with this id and its points, or null if the id has no row. The line read and
  // the point read share one transaction.
  @Override
  public MapLineData getLine(long mapLineId) {
    final String _sql = "SELECT * FROM map_lines WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The line id fills the single placeholder.
    _statement.bindLong(_argIndex, mapLineId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
        final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
        final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
        final LongSparseArray<ArrayList<LineMapPoint>> _collectionPoints = new LongSparseArray<ArrayList<LineMapPoint>>();
        // Records at most one id, because of LIMIT 1.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<LineMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
          if (_tmpPointsCollection == null) {
            _tmpPointsCollection = new ArrayList<LineMapPoint>();
            _collectionPoints.put(_tmpKey, _tmpPointsCollection);
          }
        }
        // Rewinds so that moveToFirst below starts from the only row.
        _cursor.moveToPosition(-1);
        loadLinePoints(_collectionPoints);
        final MapLineData _result;
        // An empty cursor means no such line, and the result is null.
        if (_cursor.moveToFirst()) {
          final MapLine _tmpMapLine1;
          if (!(_cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
            _tmpMapLine1 = new MapLine();
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _tmpMapLine1.setColor(_tmpColor);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpMapLine1.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpMapLine1.setName(_tmpName);
            final long _tmpUserGid;
            _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
            _tmpMapLine1.setUserGid(_tmpUserGid);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpMapLine1.setDate(converters.fromTimestamp(_tmp));
            final boolean _tmpNeedJaldevel;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
            _tmpNeedJaldevel = _tmp_1 != 0;
            _tmpMapLine1.setNeedJaldevel(_tmpNeedJaldevel);
            final String _tmpCreatorCallSign;
            _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
            _tmpMapLine1.setCreatorCallSign(_tmpCreatorCallSign);
            final String _tmpCreatorInitial;
            _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
            _tmpMapLine1.setCreatorInitial(_tmpCreatorInitial);
            final boolean _tmpIsPublic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_2 != 0;
            _tmpMapLine1.setPublic(_tmpIsPublic);
          } else {
            _tmpMapLine1 = null;
          }
          // Points for the line's id, or an empty list for a line without points.
          ArrayList<LineMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpPointsCollection_1 == null) {
            _tmpPointsCollection_1 = new ArrayList<LineMapPoint>();
          }
          _result = new MapLineData();
          _result.mapLine = _tmpMapLine1;
          _result.points = _tmpPointsCollection_1;
        } else {
          _result = null;
        }
        // Marks success for both the found and the not-found case.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // LiveData of one line with its points. It re-runs when map_lines or line_map_point changes and
  // emits null while no line has the id.
  @Override
  public LiveData<MapLineData> getLineAsLiveData(long mapLineId) {
    final String _sql = "SELECT * FROM map_lines WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id binding stays in the query object for all later runs.
    _statement.bindLong(_argIndex, mapLineId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"line_map_point","map_lines"}, true, new Callable<MapLineData>() {
      @Override
      public MapLineData call() throws Exception {
        // Each run reads the line and its points inside one transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
            final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
            final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
            final LongSparseArray<ArrayList<LineMapPoint>> _collectionPoints = new LongSparseArray<ArrayList<LineMapPoint>>();
            // Collects the line id if the row exists, giving loadLinePoints a single key.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LineMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
              if (_tmpPointsCollection == null) {
                _tmpPointsCollection = new ArrayList<LineMapPoint>();
                _collectionPoints.put(_tmpKey, _tmpPointsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            loadLinePoints(_collectionPoints);
            final MapLineData _result;
            // An empty cursor gives null for this run.
            if (_cursor.moveToFirst()) {
              final MapLine _tmpMapLine1;
              if (!(_cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
                _tmpMapLine1 = new MapLine();
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                _tmpMapLine1.setColor(_tmpColor);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpMapLine1.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpMapLine1.setName(_tmpName);
                final long _tmpUserGid;
                _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
                _tmpMapLine1.setUserGid(_tmpUserGid);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpMapLine1.setDate(converters.fromTimestamp(_tmp));
                final boolean _tmpNeedJaldevel;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
                _tmpNeedJaldevel = _tmp_1 != 0;
                _tmpMapLine1.setNeedJaldevel(_tmpNeedJaldevel);
                final String _tmpCreatorCallSign;
                _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
                _tmpMapLine1.setCreatorCallSign(_tmpCreatorCallSign);
                final String _tmpCreatorInitial;
                _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
                _tmpMapLine1.setCreatorInitial(_tmpCreatorInitial);
                final boolean _tmpIsPublic;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp_2 != 0;
                _tmpMapLine1.setPublic(_tmpIsPublic);
              } else {
                _tmpMapLine1 = null;
              }
              // Points for the line's id, or an empty list.
              ArrayList<LineMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPointsCollection_1 == null) {
                _tmpPointsCollection_1 = new ArrayList<LineMapPoint>();
              }
              _result = new MapLineData();
              _result.mapLine = _tmpMapLine1;
              _result.points = _tmpPointsCollection_1;
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query when the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the total number of perimeters, lines, rectangles and circles; pins are not counted.
  // For example, 2 perimeters, 3 lines, no rectangles and 1 circle give 6.
  @Override
  public int getMapObjectCountNoPins() {
    // COUNT(id) counts only rows whose id is not NULL. The outer SELECT has no FROM clause, so it
    // yields exactly one row holding the sum.
    final String _sql = "SELECT ((SELECT COUNT(id) FROM map_perimeters) + (SELECT COUNT(id) FROM map_lines) + (SELECT COUNT(id) FROM map_rectangles) + (SELECT COUNT(id) FROM map_circles))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // false for the copy flag, since only one value is read.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        if(_cursor.moveToFirst()) {
          // Column 0 is the unnamed sum, so the value is read by position.
          _result = _cursor.getInt(0);
        } else {
          // Reached only if the cursor has no row. The query always yields one, so this branch
          // just keeps the method total.
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns this user's pin with the newest date among pin types 3, 4, 5, 7, 8 and 9, or null if
  // there is none.
  @Override
  public Pin getMostRecentLocationPin(long userGid) {
    // The pin_type list is a fixed set of numbers in the SQL. Adding a type means changing this
    // string.
    final String _sql = "SELECT * FROM pins WHERE pin_type IN(3,4,5,7,8,9) AND user_gid = ? ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userGid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfGpsTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_time_stamp");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_type");
      final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_type");
      final int _cursorIndexOfLocationFrequencySharingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_frequency_sharing_index");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfEmergencyBeaconText = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyBeaconText");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
      final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
      final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
      final Pin _result;
      // moveToFirst fails when the user has no pin of those types, and the method then returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new Pin();
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final long _tmpGpsTimestamp;
        _tmpGpsTimestamp = _cursor.getLong(_cursorIndexOfGpsTimestamp);
        _result.setGpsTimestamp(_tmpGpsTimestamp);
        final int _tmpPinType;
        _tmpPinType = _cursor.getInt(_cursorIndexOfPinType);
        // The stored pin type number goes through toPinType, so the returned Pin carries the
        // converted value.
        _result.setPinType(converters.toPinType(_tmpPinType));
        final int _tmpIconType;
        _tmpIconType = _cursor.getInt(_cursorIndexOfIconType);
        _result.setIconType(converters.toIconType(_tmpIconType));
        final int _tmpLocationFrequencySharingIndex;
        _tmpLocationFrequencySharingIndex = _cursor.getInt(_cursorIndexOfLocationFrequencySharingIndex);
        _result.setLocationFrequencySharingIndex(_tmpLocationFrequencySharingIndex);
        final int _tmpAccuracy;
        _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        _result.setAccuracy(_tmpAccuracy);
        final String _tmpEmergencyBeaconText;
        _tmpEmergencyBeaconText = _cursor.getString(_cursorIndexOfEmergencyBeaconText);
        _result.setEmergencyBeaconText(_tmpEmergencyBeaconText);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpUserGid;
        _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
        _result.setUserGid(_tmpUserGid);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // NULL dates reach fromTimestamp as null, the same way they do in the other pin readers.
        _result.setDate(converters.fromTimestamp(_tmp));
        final boolean _tmpNeedJaldevel;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
        _tmpNeedJaldevel = _tmp_1 != 0;
        _result.setNeedJaldevel(_tmpNeedJaldevel);
        final String _tmpCreatorCallSign;
        _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
        _result.setCreatorCallSign(_tmpCreatorCallSign);
        final String _tmpCreatorInitial;
        _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
        _result.setCreatorInitial(_tmpCreatorInitial);
        final boolean _tmpIsPublic;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_2 != 0;
        _result.setPublic(_tmpIsPublic);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public List<Pin> getOtherLocationPinsForJaldevel()
    {
        // Only pins flagged for jaldevel whose pin_type is one of 4, 8 or 9. That type list must
        // stay the same as the one in getOthersActiveLocationPin.
        final String _sql = "SELECT * FROM pins WHERE need_jaldevel = 1 AND pin_type IN(4,8,9)";
        // No arguments are bound, since the flag and the type list are written into the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // A single query without a transaction, mapping every matching row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfGpsTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_time_stamp");
            final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_type");
            final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_type");
            final int _cursorIndexOfLocationFrequencySharingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_frequency_sharing_index");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfEmergencyBeaconText = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyBeaconText");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
            final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
            final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
            final List<Pin> _result = new ArrayList<Pin>(_cursor.getCount());
            // Each matching row becomes a Pin with need_jaldevel read back as true, because the
            // query selected only value 1.
            while(_cursor.moveToNext()) {
                final Pin _item;
                _item = new Pin();
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final long _tmpGpsTimestamp;
                _tmpGpsTimestamp = _cursor.getLong(_cursorIndexOfGpsTimestamp);
                _item.setGpsTimestamp(_tmpGpsTimestamp);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPinType);
                _item.setPinType(converters.toPinType(_tmp));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIconType);
                _item.setIconType(converters.toIconType(_tmp_1));
                final int _tmpLocationFrequencySharingIndex;
                _tmpLocationFrequencySharingIndex = _cursor.getInt(_cursorIndexOfLocationFrequencySharingIndex);
                _item.setLocationFrequencySharingIndex(_tmpLocationFrequencySharingIndex);
                final int _tmpAccuracy;
                _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
                _item.setAccuracy(_tmpAccuracy);
                final String _tmpEmergencyBeaconText;
                _tmpEmergencyBeaconText = _cursor.getString(_cursorIndexOfEmergencyBeaconText);
                _item.setEmergencyBeaconText(_tmpEmergencyBeaconText);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final long _tmpUserGid;
                _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
                _item.setUserGid(_tmpUserGid);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
                }
                _item.setDate(converters.fromTimestamp(_tmp_2));
                final boolean _tmpNeedJaldevel;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
                _tmpNeedJaldevel = _tmp_3 != 0;
                _item.setNeedJaldevel(_tmpNeedJaldevel);
                final String _tmpCreatorCallSign;
                _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
                _item.setCreatorCallSign(_tmpCreatorCallSign);
                final String _tmpCreatorInitial;
                _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
                _item.setCreatorInitial(_tmpCreatorInitial);
                final boolean _tmpIsPublic;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp_4 != 0;
                _item.setPublic(_tmpIsPublic);
                _result.add(_item);
            }
            // An empty list when no flagged pin of those types exists.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Pin> getOthersActiveLocationPin()
    {
        // The same pin_type set as getOtherLocationPinsForJaldevel, without the need_jaldevel
        // filter, so it returns a superset of that method's rows.
        final String _sql = "SELECT * FROM pins WHERE pin_type IN(4,8,9)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // A single query without a transaction, mapping every pin of types 4, 8 and 9.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfGpsTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_time_stamp");
            final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_type");
            final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_type");
            final int _cursorIndexOfLocationFrequencySharingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_frequency_sharing_index");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfEmergencyBeaconText = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyBeaconText");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
            final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
            final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
            final List<Pin> _result = new ArrayList<Pin>(_cursor.getCount());
            // Maps rows in cursor order. No ORDER BY is given, so the order of the list is not
            // fixed.
            while(_cursor.moveToNext()) {
                final Pin _item;
                _item = new Pin();
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final long _tmpGpsTimestamp;
                _tmpGpsTimestamp = _cursor.getLong(_cursorIndexOfGpsTimestamp);
                _item.setGpsTimestamp(_tmpGpsTimestamp);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPinType);
                _item.setPinType(converters.toPinType(_tmp));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIconType);
                _item.setIconType(converters.toIconType(_tmp_1));
                final int _tmpLocationFrequencySharingIndex;
                _tmpLocationFrequencySharingIndex = _cursor.getInt(_cursorIndexOfLocationFrequencySharingIndex);
                _item.setLocationFrequencySharingIndex(_tmpLocationFrequencySharingIndex);
                final int _tmpAccuracy;
                _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
                _item.setAccuracy(_tmpAccuracy);
                final String _tmpEmergencyBeaconText;
                _tmpEmergencyBeaconText = _cursor.getString(_cursorIndexOfEmergencyBeaconText);
                _item.setEmergencyBeaconText(_tmpEmergencyBeaconText);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final long _tmpUserGid;
                _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
                _item.setUserGid(_tmpUserGid);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
                }
                _item.setDate(converters.fromTimestamp(_tmp_2));
                final boolean _tmpNeedJaldevel;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
                _tmpNeedJaldevel = _tmp_3 != 0;
                _item.setNeedJaldevel(_tmpNeedJaldevel);
                final String _tmpCreatorCallSign;
                _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
                _item.setCreatorCallSign(_tmpCreatorCallSign);
                final String _tmpCreatorInitial;
                _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
                _item.setCreatorInitial(_tmpCreatorInitial);
                final boolean _tmpIsPublic;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp_4 != 0;
                _item.setPublic(_tmpIsPublic);
                _result.add(_item);
            }
            // Returns an empty list when no pin of those types exists.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the perimeter with this id together with its points and fences, or null when no row
    // has the id. All three queries share one transaction.
    @Override
    public MapPerimeterData getPerimeter(long perimeterId)
    {
        final String _sql = "SELECT * FROM map_perimeters WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The perimeter id fills the single placeholder.
        _statement.bindLong(_argIndex, perimeterId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
                final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
                final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
                final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
                final LongSparseArray<ArrayList<PerimeterMapPoint>> _collectionPoints = new LongSparseArray<ArrayList<PerimeterMapPoint>>();
                final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
                // Records the one id in both maps so that each loader runs a single-key query.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<PerimeterMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
                    if (_tmpPointsCollection == null) {
                        _tmpPointsCollection = new ArrayList<PerimeterMapPoint>();
                        _collectionPoints.put(_tmpKey, _tmpPointsCollection);
                    }
                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
                    if (_tmpGeoFencesCollection == null) {
                        _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                        _collectionGeoFences.put(_tmpKey_1, _tmpGeoFencesCollection);
                    }
                }
                // Rewinds so that moveToFirst reads the same row the first loop recorded.
                _cursor.moveToPosition(-1);
                loadPerimeterPoints(_collectionPoints);
                loadGeoFences(_collectionGeoFences);
                final MapPerimeterData _result;
                // An empty cursor gives a null result and skips building.
                if (_cursor.moveToFirst()) {
                    final MapPerimeter _mapPerimeter;
                    // The perimeter object is null only when all nine columns are NULL. The result
                    // object is created either way.
                    if (!(_cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
                        _mapPerimeter = new MapPerimeter();
                        final int _tmpColor;
                        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                        _mapPerimeter.setColor(_tmpColor);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _mapPerimeter.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _mapPerimeter.setName(_tmpName);
                        final long _tmpUserGid;
                        _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
                        _mapPerimeter.setUserGid(_tmpUserGid);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _mapPerimeter.setDate(converters.fromTimestamp(_tmp));
                        final boolean _tmpNeedJaldevel;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
                        _tmpNeedJaldevel = _tmp_1 != 0;
                        _mapPerimeter.setNeedJaldevel(_tmpNeedJaldevel);
                        final String _tmpCreatorCallSign;
                        _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
                        _mapPerimeter.setCreatorCallSign(_tmpCreatorCallSign);
                        final String _tmpCreatorInitial;
                        _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
                        _mapPerimeter.setCreatorInitial(_tmpCreatorInitial);
                        final boolean _tmpIsPublic;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_2 != 0;
                        _mapPerimeter.setPublic(_tmpIsPublic);
                    }  else  {
                        _mapPerimeter = null;
                    }
                    // Points for the perimeter's id, or an empty list.
                    ArrayList<PerimeterMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpPointsCollection_1 == null) {
                        _tmpPointsCollection_1 = new ArrayList<PerimeterMapPoint>();
                    }
                    // Fences for the perimeter's id, or an empty list.
                    ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpGeoFencesCollection_1 == null) {
                        _tmpGeoFencesCollection_1 = new ArrayList<GeoFence>();
                    }
                    _result = new MapPerimeterData();
                    _result.mapPerimeter = _mapPerimeter;
                    _result.points = _tmpPointsCollection_1;
                    _result.geoFences = _tmpGeoFencesCollection_1;
                } else {
                    _result = null;
                }
                // Marks success for both the found and the not-found case.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // LiveData of one perimeter with points and fences. It re-runs after changes to
    // perimeter_map_point, geo_fences or map_perimeters.
    @Override
    public LiveData<MapPerimeterData> getPerimeterAsLiveData(long perimeterId)
    {
        final String _sql = "SELECT * FROM map_perimeters WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id binding stays in the query object for every run.
        _statement.bindLong(_argIndex, perimeterId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"perimeter_map_point","geo_fences","map_perimeters"}, true, new Callable<MapPerimeterData>() {
            @Override
            public MapPerimeterData call() throws Exception {
                // Each run wraps all three queries in one transaction.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
                        final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
                        final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
                        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
                        final LongSparseArray<ArrayList<PerimeterMapPoint>> _collectionPoints = new LongSparseArray<ArrayList<PerimeterMapPoint>>();
                        final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
                        // Fills both id maps from at most one row.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<PerimeterMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
                            if (_tmpPointsCollection == null) {
                                _tmpPointsCollection = new ArrayList<PerimeterMapPoint>();
                                _collectionPoints.put(_tmpKey, _tmpPointsCollection);
                            }
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
                            if (_tmpGeoFencesCollection == null) {
                                _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                                _collectionGeoFences.put(_tmpKey_1, _tmpGeoFencesCollection);
                            }
                        }
                        _cursor.moveToPosition(-1);
                        loadPerimeterPoints(_collectionPoints);
                        loadGeoFences(_collectionGeoFences);
                        final MapPerimeterData _result;
                        // An empty cursor makes this run emit null.
                        if (_cursor.moveToFirst()) {
                            final MapPerimeter _mapPerimeter;
                            if (!(_cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
                                _mapPerimeter = new MapPerimeter();
                                final int _tmpColor;
                                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                                _mapPerimeter.setColor(_tmpColor);
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                _mapPerimeter.setId(_tmpId);
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                _mapPerimeter.setName(_tmpName);
                                final long _tmpUserGid;
                                _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
                                _mapPerimeter.setUserGid(_tmpUserGid);
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                                }
                                _mapPerimeter.setDate(converters.fromTimestamp(_tmp));
                                final boolean _tmpNeedJaldevel;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
                                _tmpNeedJaldevel = _tmp_1 != 0;
                                _mapPerimeter.setNeedJaldevel(_tmpNeedJaldevel);
                                final String _tmpCreatorCallSign;
                                _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
                                _mapPerimeter.setCreatorCallSign(_tmpCreatorCallSign);
                                final String _tmpCreatorInitial;
                                _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
                                _mapPerimeter.setCreatorInitial(_tmpCreatorInitial);
                                final boolean _tmpIsPublic;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublic);
                                _tmpIsPublic = _tmp_2 != 0;
                                _mapPerimeter.setPublic(_tmpIsPublic);
                            }  else  {
                                _mapPerimeter = null;
                            }
                            // Points for the perimeter's id, or an empty list.
                            ArrayList<PerimeterMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
                            if (_tmpPointsCollection_1 == null) {
                                _tmpPointsCollection_1 = new ArrayList<PerimeterMapPoint>();
                            }
                            // Fences for the perimeter's id, or an empty list.
                            ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
                            if (_tmpGeoFencesCollection_1 == null) {
                                _tmpGeoFencesCollection_1 = new ArrayList<GeoFence>();
                            }
                            _result = new MapPerimeterData();
                            _result.mapPerimeter = _mapPerimeter;
                            _result.points = _tmpPointsCollection_1;
                            _result.geoFences = _tmpGeoFencesCollection_1;
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the pooled query when the callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

  // Returns the pin with this id, or null if there is none. It is a single query with no child
  // rows and no transaction.
  @Override
  public Pin getPin(long id) {
    final String _sql = "SELECT * FROM pins WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id fills the single placeholder in slot 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfGpsTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_time_stamp");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_type");
      final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_type");
      final int _cursorIndexOfLocationFrequencySharingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_frequency_sharing_index");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfEmergencyBeaconText = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyBeaconText");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
      final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
      final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
      final Pin _result;
      // A missing id leaves the cursor empty, and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Pin();
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _result.setGpsTimestamp(_cursor.getLong(_cursorIndexOfGpsTimestamp));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPinType);
        _result.setPinType(converters.toPinType(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIconType);
        _result.setIconType(converters.toIconType(_tmp_1));
        _result.setLocationFrequencySharingIndex(_cursor.getInt(_cursorIndexOfLocationFrequencySharingIndex));
        _result.setAccuracy(_cursor.getInt(_cursorIndexOfAccuracy));
        _result.setEmergencyBeaconText(_cursor.getString(_cursorIndexOfEmergencyBeaconText));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _result.setDate(converters.fromTimestamp(_tmp_2));
        // The flag is read as a boolean directly from the stored integer.
        _result.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
        _result.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
        _result.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
        _result.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData of one pin, re-run after any change to pins. It emits null while no pin has the id.
  @Override
  public LiveData<Pin> getPinAsLiveData(long id) {
    final String _sql = "SELECT * FROM pins WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false matches the callable, which makes one query and opens no transaction itself.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pins"}, false, new Callable<Pin>() {
      @Override
      public Pin call() throws Exception {
        // Each run reuses the bound query and opens a new cursor, closing it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGpsTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_time_stamp");
          final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_type");
          final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_type");
          final int _cursorIndexOfLocationFrequencySharingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_frequency_sharing_index");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfEmergencyBeaconText = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyBeaconText");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
          final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
          final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
          final Pin _result;
          // An empty cursor gives null for this run.
          if(_cursor.moveToFirst()) {
            _result = new Pin();
            _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _result.setGpsTimestamp(_cursor.getLong(_cursorIndexOfGpsTimestamp));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPinType);
            _result.setPinType(converters.toPinType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIconType);
            _result.setIconType(converters.toIconType(_tmp_1));
            _result.setLocationFrequencySharingIndex(_cursor.getInt(_cursorIndexOfLocationFrequencySharingIndex));
            _result.setAccuracy(_cursor.getInt(_cursorIndexOfAccuracy));
            _result.setEmergencyBeaconText(_cursor.getString(_cursorIndexOfEmergencyBeaconText));
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
            }
            _result.setDate(converters.fromTimestamp(_tmp_2));
            _result.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
            _result.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
            _result.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
            _result.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Pin> getPlacePins() {
    // Only pins flagged for jaldevel and of pin type 1 or 2 are returned.
    final String _sql = "SELECT * FROM pins WHERE need_jaldevel = 1 AND pin_type IN(1,2)";
    // No arguments are bound, since the flag value and the type list are part of the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A single query without a transaction, mapping every matching pin.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfGpsTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_time_stamp");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_type");
      final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_type");
      final int _cursorIndexOfLocationFrequencySharingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_frequency_sharing_index");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfEmergencyBeaconText = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyBeaconText");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
      final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
      final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
      final List<Pin> _result = new ArrayList<Pin>(_cursor.getCount());
      // Each row becomes a new Pin in cursor order.
      while(_cursor.moveToNext()) {
        final Pin _item;
        _item = new Pin();
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setGpsTimestamp(_cursor.getLong(_cursorIndexOfGpsTimestamp));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPinType);
        _item.setPinType(converters.toPinType(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIconType);
        _item.setIconType(converters.toIconType(_tmp_1));
        _item.setLocationFrequencySharingIndex(_cursor.getInt(_cursorIndexOfLocationFrequencySharingIndex));
        _item.setAccuracy(_cursor.getInt(_cursorIndexOfAccuracy));
        _item.setEmergencyBeaconText(_cursor.getString(_cursorIndexOfEmergencyBeaconText));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(converters.fromTimestamp(_tmp_2));
        _item.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
        _item.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
        _item.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
        _item.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
        _result.add(_item);
      }
      // Returns an empty list when no pin matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rectangle with this id and its fences, or null when the id has no row. Any
  // Throwable is rethrown unchanged through rethrow.
  @Override
  public MapRectangleData getRectangle(long id) {
    try {
      final String _sql = "SELECT * FROM map_rectangles WHERE id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // The rectangle id fills the single placeholder.
      _statement.bindLong(_argIndex, id);
      __db.assertNotSuspendingTransaction();
      // The rectangle query and the fence query share this transaction.
      __db.beginTransaction();
      try {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfCornerOneLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_one_latitude");
          final int _cursorIndexOfCornerOneLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_one_longitude");
          final int _cursorIndexOfCornerTwoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_two_latitude");
          final int _cursorIndexOfCornerTwoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_two_longitude");
          final int _cursorIndexOfDepthLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_latitude");
          final int _cursorIndexOfDepthLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_longitude");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
          final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
          final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
          final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
          // At most one id is recorded, because of LIMIT 1.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
            if (_tmpGeoFencesCollection == null) {
              _tmpGeoFencesCollection = new ArrayList<GeoFence>();
              _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
            }
          }
          // Rewinds so that moveToFirst returns to the only row.
          _cursor.moveToPosition(-1);
          loadGeoFences(_collectionGeoFences);
          final MapRectangleData _result;
          if (_cursor.moveToFirst()) {
            final MapRectangle _tmpMapRectangle;
            // A MapRectangle is built unless all fifteen columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfCornerOneLatitude) && _cursor.isNull(_cursorIndexOfCornerOneLongitude) && _cursor.isNull(_cursorIndexOfCornerTwoLatitude) && _cursor.isNull(_cursorIndexOfCornerTwoLongitude) && _cursor.isNull(_cursorIndexOfDepthLatitude) && _cursor.isNull(_cursorIndexOfDepthLongitude) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
              _tmpMapRectangle = new MapRectangle();
              _tmpMapRectangle.setCornerOneLatitude(_cursor.getDouble(_cursorIndexOfCornerOneLatitude));
              _tmpMapRectangle.setCornerOneLongitude(_cursor.getDouble(_cursorIndexOfCornerOneLongitude));
              _tmpMapRectangle.setCornerTwoLatitude(_cursor.getDouble(_cursorIndexOfCornerTwoLatitude));
              _tmpMapRectangle.setCornerTwoLongitude(_cursor.getDouble(_cursorIndexOfCornerTwoLongitude));
              _tmpMapRectangle.setDepthLatitude(_cursor.getDouble(_cursorIndexOfDepthLatitude));
              _tmpMapRectangle.setDepthLongitude(_cursor.getDouble(_cursorIndexOfDepthLongitude));
              _tmpMapRectangle.setColor(_cursor.getInt(_cursorIndexOfColor));
              _tmpMapRectangle.setId(_cursor.getLong(_cursorIndexOfId));
              _tmpMapRectangle.setName(_cursor.getString(_cursorIndexOfName));
              _tmpMapRectangle.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDate);
              }
              _tmpMapRectangle.setDate(converters.fromTimestamp(_tmp));
              _tmpMapRectangle.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
              _tmpMapRectangle.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
              _tmpMapRectangle.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
              _tmpMapRectangle.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
            }  else  {
              _tmpMapRectangle = null;
            }
            // Fences for the rectangle's id, or an empty list.
            ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
            if (_tmpGeoFencesCollection == null) {
              _tmpGeoFencesCollection = new ArrayList<GeoFence>();
            }
            _result = new MapRectangleData();
            _result.mapRectangle = _tmpMapRectangle;
            _result.geoFences = _tmpGeoFencesCollection;
          } else {
            _result = null;
          }
          // Marks success for both the found and the not-found case.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      } finally {
        __db.endTransaction();
      }
    } catch (Throwable _undeclared) {
      // Rethrows the caught object itself. rethrow never returns, and the throw keyword only
      // satisfies the compiler.
      throw rethrow(_undeclared);
    }
  }

  @org.jetbrains.annotations.NotNull
  @java.lang.Override
  public androidx.lifecycle.LiveData<MapRectangleData> getRectangleAsLiveData(final long id) {
    // The SQL is passed straight to acquire, and the single placeholder is bound right after.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM map_rectangles WHERE id = ? LIMIT 1", 1);
    _statement.bindLong(1, id);
    // A change to either table triggers a new run, so editing one fence refreshes this rectangle.
    final String[] tableNames = new String[] { "geo_fences", "map_rectangles" };
    return __db.getInvalidationTracker().createLiveData(tableNames, true, new java.util.concurrent.Callable<MapRectangleData>() {
      @Nullable
      @java.lang.Override
      public MapRectangleData call() throws java.lang.Exception {
        // Each run reads the rectangle and its fences in one transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCornerOneLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_one_latitude");
            final int _cursorIndexOfCornerOneLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_one_longitude");
            final int _cursorIndexOfCornerTwoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_two_latitude");
            final int _cursorIndexOfCornerTwoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_two_longitude");
            final int _cursorIndexOfDepthLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_latitude");
            final int _cursorIndexOfDepthLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_longitude");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
            final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
            final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
            final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
            // Collects at most one id from the limited query.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
              if (_tmpGeoFencesCollection == null) {
                _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            loadGeoFences(_collectionGeoFences);
            final MapRectangleData _result;
            // An empty cursor makes this run emit null.
            if (_cursor.moveToFirst()) {
              final MapRectangle _tmpMapRectangle;
              // The rectangle is null only when every one of the fifteen columns is NULL.
              if (!(_cursor.isNull(_cursorIndexOfCornerOneLatitude) && _cursor.isNull(_cursorIndexOfCornerOneLongitude) && _cursor.isNull(_cursorIndexOfCornerTwoLatitude) && _cursor.isNull(_cursorIndexOfCornerTwoLongitude) && _cursor.isNull(_cursorIndexOfDepthLatitude) && _cursor.isNull(_cursorIndexOfDepthLongitude) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
                _tmpMapRectangle = new MapRectangle();
                _tmpMapRectangle.setCornerOneLatitude(_cursor.getDouble(_cursorIndexOfCornerOneLatitude));
                _tmpMapRectangle.setCornerOneLongitude(_cursor.getDouble(_cursorIndexOfCornerOneLongitude));
                _tmpMapRectangle.setCornerTwoLatitude(_cursor.getDouble(_cursorIndexOfCornerTwoLatitude));
                _tmpMapRectangle.setCornerTwoLongitude(_cursor.getDouble(_cursorIndexOfCornerTwoLongitude));
                _tmpMapRectangle.setDepthLatitude(_cursor.getDouble(_cursorIndexOfDepthLatitude));
                _tmpMapRectangle.setDepthLongitude(_cursor.getDouble(_cursorIndexOfDepthLongitude));
                _tmpMapRectangle.setColor(_cursor.getInt(_cursorIndexOfColor));
                _tmpMapRectangle.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpMapRectangle.setName(_cursor.getString(_cursorIndexOfName));
                _tmpMapRectangle.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpMapRectangle.setDate(converters.fromTimestamp(_tmp_1));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
                _tmpMapRectangle.setNeedJaldevel(_tmp_2 != 0);
                _tmpMapRectangle.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
                _tmpMapRectangle.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpMapRectangle.setPublic(_tmp_3 != 0);
              } else  {
                _tmpMapRectangle = null;
              }
              ArrayList<GeoFence> _tmpGeoFencesCollection_1;
              _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
              // Starts from the looked-up list and swaps in a new empty list only when the lookup
              // gave null.
              ArrayList<GeoFence> _tmpGeoFences = _tmpGeoFencesCollection_1;
              if (_tmpGeoFencesCollection_1 == null) {
                _tmpGeoFences = new ArrayList<GeoFence>();
              }
              _result = new MapRectangleData();
              _result.mapRectangle = _tmpMapRectangle;
              _result.geoFences = _tmpGeoFences;
            } else  {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the pins of type 1 or 2 whose stored icon_type equals the argument. iconType is
  // compared as the raw stored number, so callers pass what fromIconType would store for the
  // wanted icon.
  @NonNull
  @java.lang.Override
  public List<Pin> getVisibleIconPins(int iconType) {
    final String _sql = "SELECT * FROM pins WHERE pin_type IN(1,2) AND icon_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The icon type fills the only placeholder; the pin types are written into the SQL.
    _statement.bindLong(_argIndex, iconType);
    __db.assertNotSuspendingTransaction();
    // A single query without a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfGpsTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_time_stamp");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_type");
      final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_type");
      final int _cursorIndexOfLocationFrequencySharingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_frequency_sharing_index");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfEmergencyBeaconText = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyBeaconText");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNeedJaldevel = CursorUtil.getColumnIndexOrThrow(_cursor, "need_jaldevel");
      final int _cursorIndexOfCreatorCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_callSign");
      final int _cursorIndexOfCreatorInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_initial");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
      final List<Pin> _result = new ArrayList<Pin>(_cursor.getCount());
      // Each row becomes a new Pin in cursor order.
      while(_cursor.moveToNext()) {
        final Pin _item;
        _item = new Pin();
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final long _tmpGpsTimestamp;
        _tmpGpsTimestamp = _cursor.getLong(_cursorIndexOfGpsTimestamp);
        _item.setGpsTimestamp(_tmpGpsTimestamp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPinType);
        _item.setPinType(converters.toPinType(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIconType);
        _item.setIconType(converters.toIconType(_tmp_1));
        final int _tmpLocationFrequencySharingIndex;
        _tmpLocationFrequencySharingIndex = _cursor.getInt(_cursorIndexOfLocationFrequencySharingIndex);
        _item.setLocationFrequencySharingIndex(_tmpLocationFrequencySharingIndex);
        final int _tmpAccuracy;
        _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final String _tmpEmergencyBeaconText;
        _tmpEmergencyBeaconText = _cursor.getString(_cursorIndexOfEmergencyBeaconText);
        _item.setEmergencyBeaconText(_tmpEmergencyBeaconText);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpUserGid;
        _tmpUserGid = _cursor.getLong(_cursorIndexOfUserGid);
        _item.setUserGid(_tmpUserGid);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(converters.fromTimestamp(_tmp_2));
        final boolean _tmpNeedJaldevel;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
        _tmpNeedJaldevel = _tmp_3 != 0;
        _item.setNeedJaldevel(_tmpNeedJaldevel);
        final String _tmpCreatorCallSign;
        _tmpCreatorCallSign = _cursor.getString(_cursorIndexOfCreatorCallSign);
        _item.setCreatorCallSign(_tmpCreatorCallSign);
        final String _tmpCreatorInitial;
        _tmpCreatorInitial = _cursor.getString(_cursorIndexOfCreatorInitial);
        _item.setCreatorInitial(_tmpCreatorInitial);
        final boolean _tmpIsPublic;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_4 != 0;
        _item.setPublic(_tmpIsPublic);
        _result.add(_item);
      }
      // Returns an empty list rather than null when nothing matches, in line with the NonNull
      // annotation.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts or replaces one circle row in its own transaction. The circle's fences are not written
  // here.
  @java.lang.Override
  public void insertCircle(@NotNull final MapCircle mapCircle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the OR REPLACE insert, so a circle whose id is already stored replaces that row.
      __insertionAdapterOfMapCircle.insert(mapCircle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default insertCircleData body inside one transaction. Any insert that
  // body makes opens a nested transaction, and if a nested one ends unmarked, the whole outer
  // transaction is rolled back.
  @java.lang.Override
  public void insertCircleData(@NotNull final MapCircle mapCircle) {
    __db.beginTransaction();
    try {
      // Passes this object, so the default body calls back into the methods of this class.
      MapObjectDao.DefaultImpls.insertCircleData(this, mapCircle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces all passed circles in one transaction. An empty list commits an empty
  // transaction.
  @java.lang.Override
  public void insertCircles(@NotNull final List<MapCircle> mapCircles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapCircle.insert(mapCircles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one fence and returns the row id reported for that insert.
  @java.lang.Override
  public long insertGeoFence(@NotNull final GeoFence geoFence) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert and the id lookup happen inside the transaction, which is committed right
      // after.
      final long _result = __insertionAdapterOfGeoFence.insertAndReturnId(geoFence);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one line row. Its points need a separate call.
  @java.lang.Override
  public void insertLine(@NotNull final MapLine mapLine) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapLine.insert(mapLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default insertLineAndPoints body inside one transaction, so the line and point writes
  // it makes commit together or roll back together.
  @java.lang.Override
  public void insertLineAndPoints(@NotNull final MapLine mapLine) {
    __db.beginTransaction();
    try {
      MapObjectDao.DefaultImpls.insertLineAndPoints(this, mapLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces all passed points in one transaction. Points with id 0 are stored with a
  // NULL id through the nullif in the adapter's SQL.
  @java.lang.Override
  public void insertLineMapPoints(@NotNull final List<LineMapPoint> lineMapPoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLineMapPoint.insert(lineMapPoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces all passed lines in one transaction.
  @java.lang.Override
  public void insertLines(@NotNull final List<MapLine> mapLines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapLine.insert(mapLines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default insertLinesAndPoints body with both lists inside one transaction. A failure
  // on any nested write rolls back the whole call.
  @java.lang.Override
  public void insertLinesAndPoints(@NotNull final List<MapLine> mapLines,
                                   @NotNull final List<LineMapPoint> linePoints) {
    __db.beginTransaction();
    try {
      MapObjectDao.DefaultImpls.insertLinesAndPoints(this, mapLines, linePoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one perimeter row. Points and fences are separate calls.
  @java.lang.Override
  public void insertPerimeter(@NotNull final MapPerimeter mapPerimeter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapPerimeter.insert(mapPerimeter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default insertPerimeterAndPoints body inside one transaction, so every write it makes
  // lands together or not at all.
  @java.lang.Override
  public void insertPerimeterAndPoints(@NotNull final MapPerimeter mapPerimeter) {
    __db.beginTransaction();
    try {
      MapObjectDao.DefaultImpls.insertPerimeterAndPoints(this, mapPerimeter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces all passed perimeter points in one transaction, with the same nullif rule
  // for ids of 0.
  @java.lang.Override
  public void insertPerimeterMapPoints(@NotNull final List<PerimeterMapPoint> perimeterMapPoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPerimeterMapPoint.insert(perimeterMapPoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces all passed perimeters in one transaction.
  @java.lang.Override
  public void insertPerimeters(@NotNull final List<MapPerimeter> mapPerimeters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapPerimeter.insert(mapPerimeters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default insertPerimetersAndPoints body with both lists inside one transaction.
  @java.lang.Override
  public void insertPerimetersAndPoints(@NotNull final List<MapPerimeter> mapPerimeters,
                                        @NotNull final List<PerimeterMapPoint> perimeterPoints) {
    __db.beginTransaction();
    try {
      MapObjectDao.DefaultImpls.insertPerimetersAndPoints(this, mapPerimeters, perimeterPoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one pin in its own transaction.
  @java.lang.Override
  public void insertPin(@NotNull final Pin pin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPin.insert(pin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces all passed pins in one transaction. If one insert throws, none from this
  // call are kept.
  public void insertPins(@NotNull final List<Pin> pins) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPin.insert(pins);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one rectangle in its own transaction.
  @java.lang.Override
  public void insertRectangle(@NotNull final MapRectangle mapRectangle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapRectangle.insert(mapRectangle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default insertRectangleData body inside one transaction, so its nested writes commit
  // or roll back as one.
  @java.lang.Override
  public void insertRectangleData(@NotNull final MapRectangle mapRectangle) {
    __db.beginTransaction();
    try {
      MapObjectDao.DefaultImpls.insertRectangleData(this, mapRectangle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces all passed rectangles in one transaction.
  @java.lang.Override
  public void insertRectangles(@NotNull final List<MapRectangle> mapRectangles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapRectangle.insert(mapRectangles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the circle row whose id matches. A circle with an unknown id changes nothing.
  @java.lang.Override
  public void updateCircle(@NotNull final MapCircle mapCircle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMapCircle.handle(mapCircle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each passed circle by id in one transaction. The affected-row count from
  // handleMultiple is dropped.
  @java.lang.Override
  public void updateCircles(@NotNull final List<MapCircle> mapCircles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMapCircle.handleMultiple(mapCircles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the argument to user_gid, not to a pin id, and returns how many of that user's pins
  // moved from type 4 to type 5.
  @java.lang.Override
  public int updateExistingLocationPins(final long id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared UPDATE before the transaction begins. The finally block returns it after
    // endTransaction, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExistingLocationPins.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, which commits because success was
      // marked just above.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateExistingLocationPins.release(_stmt);
    }
  }

  // Rewrites the line row whose id matches. Its points are left as they are.
  @java.lang.Override
  public void updateLine(@NotNull final MapLine mapLine) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMapLine.handle(mapLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each passed line by id in one transaction.
  @java.lang.Override
  public void updateLines(@NotNull final List<MapLine> mapLines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMapLine.handleMultiple(mapLines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending write that runs the interface's default updateMapObjectAfterJaldevel body inside
  // withTransaction, so every change that body makes commits together.
  @Nullable
  @java.lang.Override
  public Object updateMapObjectAfterJaldevel(@NotNull final List<? extends MapObject> mapObjects,
                                             @NotNull Continuation<? super Unit> p1) {
    // withTransaction suspends the caller until the transaction ends. The returned Object is
    // either the result or the marker that tells the coroutine machinery the call suspended.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MapObjectDao.DefaultImpls.updateMapObjectAfterJaldevel(MapObjectDao_Impl.this, mapObjects, __cont), p1);
  }

  // Rewrites the perimeter row whose id matches. Points and fences stay as they are.
  @java.lang.Override
  public void updatePerimeter(@NotNull final MapPerimeter mapPerimeter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMapPerimeter.handle(mapPerimeter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each passed perimeter by id in one transaction.
  @java.lang.Override
  public void updatePerimeters(@NotNull final List<MapPerimeter> mapPerimeters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMapPerimeter.handleMultiple(mapPerimeters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending pin update. The work is done by the callable passed to CoroutinesRoom.execute, and
  // the caller resumes when it finishes.
  @Nullable
  @java.lang.Override
  public Object updatePin(@NotNull final Pin pin, @NotNull Continuation<? super Unit> p1) {
    // true asks for the transaction executor. When the database is already in a transaction on the
    // calling coroutine, the callable runs directly instead.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Rewrites all pin columns by id inside the callable's own transaction.
          __updateAdapterOfPin.handle(pin);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Rewrites each passed pin by id in one blocking transaction. A failure partway keeps none of
  // the updates.
  @java.lang.Override
  public void updatePins(@NotNull final List<Pin> pins) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPin.handleMultiple(pins);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the rectangle row whose id matches, coordinates included.
  @java.lang.Override
  public void updateRectangle(@NotNull final MapRectangle mapRectangle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMapRectangle.handle(mapRectangle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each passed rectangle by id in one transaction.
  @java.lang.Override
  public void updateRectangles(@NotNull final List<MapRectangle> mapRectangles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMapRectangle.handleMultiple(mapRectangles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Throws the given throwable as it is, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // At the call sites T is inferred as RuntimeException, so the compiler accepts even a checked
    // throwable. The cast is unchecked and erased, so the original object is thrown unchanged, and
    // because the method never returns, callers write throw rethrow(...) to end their flow.
    throw (T) t;
  }
}
