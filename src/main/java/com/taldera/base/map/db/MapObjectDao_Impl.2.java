package com.taldera.base.map.db;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldera.base.io.Converters;
import com.taldera.base.map.model.LineMapPoint;
import com.taldera.base.map.model.MapCircle;
import com.taldera.base.map.model.MapLine;
import com.taldera.base.map.model.MapPerimeter;
import com.taldera.base.map.model.MapRectangle;
import com.taldera.base.map.model.PerimeterMapPoint;
import com.taldera.base.map.model.Pin;
import com.taldera.base.map.model.geofence.GeoFence;

/**
 * DAO implementation that sets up the insertion, deletion and update adapters and the shared
 * statements for the map object tables.
 */
public final class MapObjectDao_Impl implements MapObjectDao {

    /**
     * One converter instance serves every adapter in this DAO, so the pin, icon, date and alert
     * mappings are the same for inserts and updates.
     */
    public final Converters converters = new Converters();

    public final RoomDatabase database;

    public final EntityInsertionAdapter<Pin> pinInsertionAdapter;

    public final EntityInsertionAdapter<MapLine> lineInsertionAdapter;

    public final EntityInsertionAdapter<MapPerimeter> perimeterInsertionAdapter;

    public final EntityInsertionAdapter<MapRectangle> rectangleInsertionAdapter;

    public final EntityInsertionAdapter<MapCircle> circleInsertionAdapter;

    public final EntityInsertionAdapter<LineMapPoint> lineMapPointInsertionAdapter;

    public final EntityInsertionAdapter<PerimeterMapPoint> perimeterMapPointInsertionAdapter;

    public final EntityInsertionAdapter<GeoFence> geoFenceInsertionAdapter;

    public final EntityDeletionOrUpdateAdapter<Pin> pinDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter<MapLine> lineDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter<MapPerimeter> mapPerimeterDeletionOrUpdateAdapter;

    public final EntityDeletionOrUpdateAdapter<MapRectangle> mapRectangleDeletionOrUpdateAdapter;

    public final EntityDeletionOrUpdateAdapter<MapCircle> circleDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter<Pin> pinUpdateAdapter;

    public final EntityDeletionOrUpdateAdapter<MapLine> lineUpdateAdapter;

    public final EntityDeletionOrUpdateAdapter<MapPerimeter> perimeterUpdateAdapter;

    public final EntityDeletionOrUpdateAdapter<MapRectangle> rectangleUpdateAdapter;

    public final EntityDeletionOrUpdateAdapter<MapCircle> circleUpdateAdapter;

    public final SharedSQLiteStatement updatePinTypeStatement;

    public final SharedSQLiteStatement deletePinStatement;

    public final SharedSQLiteStatement deleteAllPinsStatement;

    public final SharedSQLiteStatement deleteLineStatement;

    public final SharedSQLiteStatement deleteAllLinesStatement;

    public final SharedSQLiteStatement deletePerimeterStatement;

    public final SharedSQLiteStatement deleteAllPerimetersStatement;

    public final SharedSQLiteStatement deleteRectangleStatement;

    public final SharedSQLiteStatement deleteAllRectanglesStatement;

    public final SharedSQLiteStatement deleteCircleStatement;

    public final SharedSQLiteStatement deleteAllCirclesStatement;

    /**
     * All adapters and statements are built once here against the given database and keep that
     * database for the life of this DAO.
     */
    public MapObjectDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.pinInsertionAdapter = new EntityInsertionAdapter<Pin>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a key is removed and this one written
                // in its place, so inserting an existing pin acts as a full overwrite. The 16
                // placeholders follow the column list exactly, and bind() below must use indexes 1
                // to 16 in the same order.
                return "INSERT OR REPLACE INTO `pins` (`latitude`,`longitude`,`gps_time_stamp`,`pin_type`,`icon_type`,`location_frequency_sharing_index`,`accuracy`,`emergencyBeaconText`,`id`,`name`,`user_gid`,`date`,`need_jaldevel`,`creator_callSign`,`creator_initial`,`is_public`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Pin value) {
                // Each index matches one column in the insert's column list. Most neighbours share
                // a SQL type, so a misplaced index would not be rejected and would quietly store a
                // value in the wrong column.
                stmt.bindDouble(1, value.getLatitude());
                stmt.bindDouble(2, value.getLongitude());
                stmt.bindLong(3, value.getGpsTimestamp());
                // Pin type and icon type are stored as whole numbers from the shared converters.
                // Changing that mapping changes how rows already on disk are read, not only new
                // ones.
                stmt.bindLong(4, converters.fromPinType(value.getPinType()));
                stmt.bindLong(5, converters.fromIconType(value.getIconType()));
                stmt.bindLong(6, value.getLocationFrequencySharingIndex());
                stmt.bindLong(7, value.getAccuracy());
                // bindString does not accept null, so every nullable text column is checked first
                // and bound as SQL NULL instead.
                if (value.getEmergencyBeaconText() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmergencyBeaconText());
                }
                // Unlike the map points, a pin id is bound as written with no nullif, so a pin
                // with id 0 is stored under id 0 and two such pins overwrite each other.
                stmt.bindLong(9, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getName());
                }
                stmt.bindLong(11, value.getUserGid());
                final Long _tmp;
                // The date is stored as a number produced by the converter; when the converter
                // returns null the column is set to NULL rather than to any default value.
                _tmp = converters.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp);
                }
                final int _tmp_1;
                // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false,
                // and any read path must map them back the same way.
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
        this.lineInsertionAdapter = new EntityInsertionAdapter<MapLine>(__db) {
            @Override
            public String createQuery() {
                // Nine columns: color at index 1 and id at 2, then the common name, owner, date,
                // flag, creator and visibility fields at 3 to 9. Perimeters use the same layout.
                return "INSERT OR REPLACE INTO `map_lines` (`color`,`id`,`name`,`user_gid`,`date`,`need_jaldevel`,`creator_callSign`,`creator_initial`,`is_public`) VALUES (?,?,?,?,?,?,?,?,?)";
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
            }
        };
        this.perimeterInsertionAdapter = new EntityInsertionAdapter<MapPerimeter>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `map_perimeters` (`color`,`id`,`name`,`user_gid`,`date`,`need_jaldevel`,`creator_callSign`,`creator_initial`,`is_public`) VALUES (?,?,?,?,?,?,?,?,?)";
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
            }
        };
        this.rectangleInsertionAdapter = new EntityInsertionAdapter<MapRectangle>(__db) {
            @Override
            public String createQuery() {
                // The six coordinate doubles come first (indexes 1 to 6), so the common fields
                // begin at color, index 7, and end at is_public, index 15.
                return "INSERT OR REPLACE INTO `map_rectangles` (`corner_one_latitude`,`corner_one_longitude`,`corner_two_latitude`,`corner_two_longitude`,`depth_latitude`,`depth_longitude`,`color`,`id`,`name`,`user_gid`,`date`,`need_jaldevel`,`creator_callSign`,`creator_initial`,`is_public`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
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
            }
        };
        this.circleInsertionAdapter = new EntityInsertionAdapter<MapCircle>(__db) {
            @Override
            public String createQuery() {
                // Centre latitude, centre longitude and radius take indexes 1 to 3, which puts
                // color at 4 and the common fields at 5 to 12.
                return "INSERT OR REPLACE INTO `map_circles` (`center_latitude`,`center_longitude`,`radius`,`color`,`id`,`name`,`user_gid`,`date`,`need_jaldevel`,`creator_callSign`,`creator_initial`,`is_public`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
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
            }
        };
        this.lineMapPointInsertionAdapter = new EntityInsertionAdapter<LineMapPoint>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 reaches SQL as NULL through nullif, so a point whose id was left at 0
                // is not stored with id 0; the database chooses the id. Any other id is kept as
                // given, and OR REPLACE then overwrites the point row that already holds it.
                return "INSERT OR REPLACE INTO `line_map_point` (`id`,`map_object_id`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LineMapPoint value) {
                // The raw id is bound here even when it is 0; the nullif in the query, not this
                // code, turns 0 into NULL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMapObjectId());
                stmt.bindDouble(3, value.getLatitude());
                stmt.bindDouble(4, value.getLongitude());
            }
        };
        this.perimeterMapPointInsertionAdapter = new EntityInsertionAdapter<PerimeterMapPoint>(__db) {
            @Override
            public String createQuery() {
                // Same id rule as for line points: 0 is turned into NULL so the database assigns
                // the id, while a nonzero id replaces the existing row with that id.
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
        this.geoFenceInsertionAdapter = new EntityInsertionAdapter<GeoFence>(__db) {
            @Override
            public String createQuery() {
                // Rows are written by map_object_id and alert_type only; with OR REPLACE a write
                // that conflicts on a key replaces the earlier geofence row.
                return "INSERT OR REPLACE INTO `geo_fences` (`map_object_id`,`alert_type`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GeoFence value) {
                stmt.bindLong(1, value.getMapObjectId());
                // The alert type is stored as the number the converter gives, so that mapping must
                // stay stable for geofence rows already saved.
                stmt.bindLong(2, converters.fromGeoFenceAlertType(value.getAlertType()));
            }
        };
        // Deletion matches on id alone; other fields of the passed pin are ignored, and an id with
        // no row deletes nothing.
        this.pinDeletionAdapter = new EntityDeletionOrUpdateAdapter<Pin>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `pins` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Pin value) {
                stmt.bindLong(1, value.getId());
            }
        };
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
        // Unlike the pin deletion adapter, this one writes every column and then locates the row
        // by the unchanged id.
        this.pinUpdateAdapter = new EntityDeletionOrUpdateAdapter<Pin>(__db) {
            @Override
            public String createQuery() {
                // Indexes 1 to 16 fill the SET list in the same order as the insert, and index 17
                // fills the WHERE. OR REPLACE applies to the update too: if the new values clash
                // with another row on a unique key, that other row is deleted.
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
                // The WHERE id and the SET id (index 9) both come from getId(), so this update
                // never moves a pin to a different id; it can only rewrite the row that already
                // has it.
                stmt.bindLong(17, value.getId());
            }
        };
        this.lineUpdateAdapter = new EntityDeletionOrUpdateAdapter<MapLine>(__db) {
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
                // The trailing WHERE id is index 10, one past the nine SET columns; it reuses
                // getId(), so the line keeps its id.
                stmt.bindLong(10, value.getId());
            }
        };
        this.perimeterUpdateAdapter = new EntityDeletionOrUpdateAdapter<MapPerimeter>(__db) {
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
                // The WHERE id takes index 10 after the nine SET values, just as for lines.
                stmt.bindLong(10, value.getId());
            }
        };
        this.rectangleUpdateAdapter = new EntityDeletionOrUpdateAdapter<MapRectangle>(__db) {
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
                // The WHERE id takes index 16, one past the fifteen SET columns.
                stmt.bindLong(16, value.getId());
            }
        };
        this.circleUpdateAdapter = new EntityDeletionOrUpdateAdapter<MapCircle>(__db) {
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
                // The WHERE id takes index 13, one past the twelve SET columns.
                stmt.bindLong(13, value.getId());
            }
        };
        // A SharedSQLiteStatement reuses one compiled statement across calls, so its SQL text must
        // be fixed; arguments go only through the ? placeholders.
        this.updatePinTypeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only pins owned by the given user_gid whose pin_type is 4 are changed, and they
                // become 5. A second run with the same user finds nothing left at 4 and changes no
                // row.
                final String _query = "UPDATE pins SET pin_type = 5 WHERE user_gid = ? AND pin_type = 4";
                return _query;
            }
        };
        // This deletes by a bare id argument, so callers can remove a pin without building a Pin
        // object; the outcome for a given id matches the deletion adapter.
        this.deletePinStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM pins WHERE id = ?";
                return _query;
            }
        };
        // No WHERE clause: every pin row is removed, whoever owns it.
        this.deleteAllPinsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM pins";
                return _query;
            }
        };
        this.deleteLineStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_lines WHERE id = ?";
                return _query;
            }
        };
        this.deleteAllLinesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_lines";
                return _query;
            }
        };
        this.deletePerimeterStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_perimeters WHERE id = ?";
                return _query;
            }
        };
        this.deleteAllPerimetersStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_perimeters";
                return _query;
            }
        };
        this.deleteRectangleStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_rectangles WHERE id = ?";
                return _query;
            }
        };
        this.deleteAllRectanglesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_rectangles";
                return _query;
            }
        };
        this.deleteCircleStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_circles WHERE id = ?";
                return _query;
            }
        };
        this.deleteAllCirclesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM map_circles";
                return _query;
            }
        };
    }
}
