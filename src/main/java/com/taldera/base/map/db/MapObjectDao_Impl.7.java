package com.taldera.base.map.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.taldera.base.map.model.MapCircle;
import com.taldera.base.map.model.MapCircleData;
import com.taldera.base.map.model.MapRectangle;
import com.taldera.base.map.model.MapRectangleData;
import com.taldera.base.map.model.Pin;
import com.taldera.base.map.model.geofence.GeoFence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO that reads map shapes and pins. Shapes are read with their geo fences in two passes:
 * collect the shape ids, fetch every fence for those ids in one batch, then build the result rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MapObjectDao_Impl implements MapObjectDao {
    // Converts the stored timestamp and the pin and icon type integers into model values. One
    // instance is shared by every query here.
    public final com.taldera.base.io.Converters __converters = new com.taldera.base.io.Converters();
    public final RoomDatabase __db;

    // Re-runs the query whenever map_rectangles or geo_fences changes. A fence edit alone
    // therefore still pushes a fresh list to observers.
    @Override
    public LiveData<List<MapRectangleData>> getAllRectanglesLiveData() {
        final String _sql = "SELECT * FROM map_rectangles";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The true flag runs each computation inside a transaction, which the body also opens
        // itself. The rectangle read and the fence read then see the same database state.
        return __db.getInvalidationTracker().createLiveData(new String[] {"geo_fences",
                "map_rectangles"}, true, new Callable<List<MapRectangleData>>() {
            @Override
            public List<MapRectangleData> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // Columns are looked up by name once, so the column order of SELECT * does
                        // not matter. A renamed or dropped column throws here rather than reading
                        // the wrong field.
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
                        // Keyed by rectangle id. Every id gets an empty list up front, so the
                        // batch fetch only has to append and never has to create entries.
                        final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            // A duplicate id reuses the existing list instead of replacing it, so
                            // two rows with the same id share one fence list.
                            ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
                            if (_tmpGeoFencesCollection == null) {
                                _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                                _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
                            }
                        }
                        // Rewind to before the first row so the second loop starts at row one.
                        // Without this the second pass would see no rows and the result would be
                        // empty.
                        _cursor.moveToPosition(-1);
                        // Must run after the id pass and before objects are built. It fills the
                        // lists in place, and the second loop reads them back by id.
                        __fetchRelationshipgeo_fencesAscomTalderaBaseMapModelGeofenceGeoFence(_collectionGeoFences);
                        // Pre-sized to the row count. An empty table gives an empty list, not
                        // null.
                        final List<MapRectangleData> _result = new ArrayList<MapRectangleData>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final MapRectangleData _item;
                            final MapRectangle _tmpMapRectangle;
                            // The embedded rectangle is null only when every one of its columns is
                            // null. If any single column holds a value, a rectangle is built and
                            // the remaining null numeric columns are read through getDouble or
                            // getInt.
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
                                // Date is read as a nullable Long so a null column reaches the
                                // converter as null. Going straight through getLong would turn it
                                // into 0.
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                                }
                                _tmpMapRectangle.setDate(__converters.fromTimestamp(_tmp));
                                final boolean _tmpNeedJaldevel;
                                // Booleans are stored as integers, and any non-zero value counts
                                // as true. For example, 2 gives true and 0 gives false.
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
                            // Falls back to an empty list, so geoFences on a result item is never
                            // null even when no fences were found.
                            ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
                            if (_tmpGeoFencesCollection_1 == null) {
                                _tmpGeoFencesCollection_1 = new ArrayList<GeoFence>();
                            }
                            _item = new MapRectangleData();
                            _item.mapRectangle = _tmpMapRectangle;
                            _item.geoFences = _tmpGeoFencesCollection_1;
                            _result.add(_item);
                        }
                        // Marked successful only after every row is built. An exception skips
                        // this, so endTransaction rolls back the read transaction.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The statement is released only when the callable is collected, not after each run.
            // LiveData runs call() again on every invalidation, so the bound statement has to stay
            // alive for that.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Returns null when no circle has this id. Otherwise returns the circle with its fences, or an
    // empty fence list if it has none.
    @Override
    public MapCircleData getCircle(long mapCircleId) {
        final String _sql = "SELECT * FROM map_circles WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mapCircleId);
        // Refuses to run this blocking read inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // Opened so the circle query and the fence query read one consistent state.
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
                // With LIMIT 1 this pass collects at most one id. It still builds the map the
                // batch fence fetch expects.
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
                    if (_tmpGeoFencesCollection == null) {
                        _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                        _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
                    }
                }
                // Rewind is required before moveToFirst and the fence fetch so the id is read from
                // the first row again.
                _cursor.moveToPosition(-1);
                __fetchRelationshipgeo_fencesAscomTalderaBaseMapModelGeofenceGeoFence(_collectionGeoFences);
                final MapCircleData _result;
                if (_cursor.moveToFirst()) {
                    final MapCircle _tmpMapCircle;
                    // The circle is null only when all of its columns are null. The wrapper object
                    // is still returned, with the fence list for that row's id.
                    if (!(_cursor.isNull(_cursorIndexOfCenterLatitude) && _cursor.isNull(_cursorIndexOfCenterLongitude) && _cursor.isNull(_cursorIndexOfRadius) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
                        _tmpMapCircle = new MapCircle();
                        _tmpMapCircle.setCenterLatitude(_cursor.getDouble(_cursorIndexOfCenterLatitude));
                        _tmpMapCircle.setCenterLongitude(_cursor.getDouble(_cursorIndexOfCenterLongitude));
                        _tmpMapCircle.setRadius(_cursor.getDouble(_cursorIndexOfRadius));
                        _tmpMapCircle.setColor(_cursor.getInt(_cursorIndexOfColor));
                        _tmpMapCircle.setId(_cursor.getLong(_cursorIndexOfId));
                        _tmpMapCircle.setName(_cursor.getString(_cursorIndexOfName));
                        _tmpMapCircle.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
                        // A null date stays null instead of becoming timestamp 0.
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpMapCircle.setDate(__converters.fromTimestamp(_tmp));
                        final boolean _tmpNeedJaldevel;
                        // Any non-zero stored value reads as true.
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
                    // Never leaves geoFences null; a circle without fences gets an empty list.
                    ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpGeoFencesCollection_1 == null) {
                        _tmpGeoFencesCollection_1 = new ArrayList<GeoFence>();
                    }
                    _result = new MapCircleData();
                    _result.mapCircle = _tmpMapCircle;
                    _result.geoFences = _tmpGeoFencesCollection_1;
                }  else  {
                    // No matching row yields null rather than an empty wrapper.
                    _result = null;
                }
                // Reached only when the row was read without error. Otherwise endTransaction ends
                // the transaction without success.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Released here because this statement serves a single call. The LiveData variant
                // instead keeps its statement until the callable is collected.
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // Emits null while no circle has this id. It re-emits when map_circles or geo_fences changes,
    // including fence-only edits.
    @Override
    public LiveData<MapCircleData> getCircleAsLiveData(long mapCircleId) {
        final String _sql = "SELECT * FROM map_circles WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mapCircleId);
        // The id is bound once outside the callable, so every re-run queries the same circle.
        return __db.getInvalidationTracker().createLiveData(new String[] {"geo_fences",
                "map_circles"}, true, new Callable<MapCircleData>() {
            @Override
            public MapCircleData call() throws Exception {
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
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
                            if (_tmpGeoFencesCollection == null) {
                                _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                                _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
                            }
                        }
                        // Rewind so moveToFirst and the fence lookup see the single row again
                        // after the id pass.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipgeo_fencesAscomTalderaBaseMapModelGeofenceGeoFence(_collectionGeoFences);
                        final MapCircleData _result;
                        if (_cursor.moveToFirst()) {
                            final MapCircle _tmpMapCircle;
                            // Same all-columns-null rule as getCircle: one non-null column is
                            // enough to build the circle.
                            if (!(_cursor.isNull(_cursorIndexOfCenterLatitude) && _cursor.isNull(_cursorIndexOfCenterLongitude) && _cursor.isNull(_cursorIndexOfRadius) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic))) {
                                _tmpMapCircle = new MapCircle();
                                _tmpMapCircle.setCenterLatitude(_cursor.getDouble(_cursorIndexOfCenterLatitude));
                                _tmpMapCircle.setCenterLongitude(_cursor.getDouble(_cursorIndexOfCenterLongitude));
                                _tmpMapCircle.setRadius(_cursor.getDouble(_cursorIndexOfRadius));
                                _tmpMapCircle.setColor(_cursor.getInt(_cursorIndexOfColor));
                                _tmpMapCircle.setId(_cursor.getLong(_cursorIndexOfId));
                                _tmpMapCircle.setName(_cursor.getString(_cursorIndexOfName));
                                _tmpMapCircle.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
                                // Keeps a null date as null before conversion.
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                                }
                                _tmpMapCircle.setDate(__converters.fromTimestamp(_tmp));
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
                            // An empty list replaces a missing entry so observers never see null
                            // fences.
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

            // The bound statement outlives each call() and is freed only when the callable is
            // collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Matches on exact equality of all four values and returns the first matching row, or null if
    // none match. Latitude and longitude are compared as stored doubles, so 37.1 does not match a
    // stored 37.1000001.
    @Override
    public Pin getExistingPin(int pinType, double lat, double lng, long time) {
        final String _sql = "SELECT * FROM pins WHERE pin_type = ? AND latitude = ? AND longitude = ? AND gps_time_stamp = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pinType);
        _argIndex = 2;
        _statement.bindDouble(_argIndex, lat);
        _argIndex = 3;
        _statement.bindDouble(_argIndex, lng);
        _argIndex = 4;
        _statement.bindLong(_argIndex, time);
        __db.assertNotSuspendingTransaction();
        // No transaction here: this is a single query with no related rows to keep consistent.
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
            if (_cursor.moveToFirst()) {
                _result = new Pin();
                _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _result.setGpsTimestamp(_cursor.getLong(_cursorIndexOfGpsTimestamp));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPinType);
                // Stored as an integer and turned back into a pin type by the shared converter.
                _result.setPinType(__converters.toPinType(_tmp_1));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIconType);
                _result.setIconType(__converters.toIconType(_tmp_2));
                _result.setLocationFrequencySharingIndex(_cursor.getInt(_cursorIndexOfLocationFrequencySharingIndex));
                _result.setAccuracy(_cursor.getInt(_cursorIndexOfAccuracy));
                _result.setEmergencyBeaconText(_cursor.getString(_cursorIndexOfEmergencyBeaconText));
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
                // Date stays null when the column is null, rather than becoming timestamp 0.
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
                }
                _result.setDate(__converters.fromTimestamp(_tmp_3));
                final boolean _tmpNeedJaldevel;
                // Non-zero means true, for example 1 or 2.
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
            // The cursor is closed and the statement released even when a column lookup throws.
            _statement.release();
        }
    }

}
