package com.taldera.base.map.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.taldera.base.io.Converters;
import com.taldera.base.map.model.MapPerimeter;
import com.taldera.base.map.model.MapPerimeterData;
import com.taldera.base.map.model.PerimeterMapPoint;
import com.taldera.base.map.model.Pin;
import com.taldera.base.map.model.geofence.GeoFence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for pins and map perimeters. Every method takes a pooled RoomSQLiteQuery, and each path
 * has to release it exactly once: in a finally for blocking reads, or in finalize for LiveData.
 */
public final class MapObjectDao_Impl implements MapObjectDao
{
    public final RoomDatabase database;
    /**
     * Turns stored ints into pin and icon types, and nullable longs into dates. The read paths
     * depend on it matching what the write side stored.
     */
    public final Converters converters = new Converters();

    @Override
    public List<Pin> getOtherLocationPinsForJaldevel()
    {
        // Only pins flagged for jaldevel whose pin_type is one of 4, 8 or 9. That type list must
        // stay the same as the one in getOthersActiveLocationPin.
        final String _sql = "SELECT * FROM pins WHERE need_jaldevel = 1 AND pin_type IN(4,8,9)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This is a blocking query, so it must not run inside a suspending transaction on this
        // thread. The call checks that before touching the cursor.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A renamed or dropped
            // column throws here rather than giving misread rows.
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
            // Sized from the row count, so an empty table gives an empty list, never null.
            final List<Pin> _result = new ArrayList<Pin>(_cursor.getCount());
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
                // pin_type comes back as an int and goes through the converter. An int with no
                // mapping gets whatever toPinType returns for it.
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
                // date is nullable. A NULL column is passed as null, not as 0, so fromTimestamp
                // can tell a missing date from the epoch.
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
                }
                _item.setDate(converters.fromTimestamp(_tmp_2));
                final boolean _tmpNeedJaldevel;
                // Booleans are stored as integers, and any non-zero value counts as true. For
                // example, 1 or 2 both give true and 0 gives false.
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
            return _result;
        } finally {
            // Runs on success and on any exception, so the cursor is closed and the pooled
            // statement goes back even if a converter throws.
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
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads one perimeter together with its points and geofences. Returns null when no row has
     * this id.
     */
    @Override
    public MapPerimeterData getPerimeter(long perimeterId)
    {
        // LIMIT 1 means at most one row, so the key-collecting loop below runs at most once.
        final String _sql = "SELECT * FROM map_perimeters WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, perimeterId);
        database.assertNotSuspendingTransaction();
        // Opened before the main query so that this row and the point and geofence loads read one
        // consistent state of the database.
        database.beginTransaction();
        try {
            // Unlike the pin list queries, this one passes true for the flag.
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
                // One list per perimeter id, keyed by id. Both maps are filled for every row
                // before loadPerimeterPoints and loadGeoFences are called with them.
                final LongSparseArray<ArrayList<PerimeterMapPoint>> _collectionPoints = new LongSparseArray<ArrayList<PerimeterMapPoint>>();
                final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<PerimeterMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
                    if (_tmpPointsCollection == null) {
                        _tmpPointsCollection = new ArrayList<PerimeterMapPoint>();
                        _collectionPoints.put(_tmpKey, _tmpPointsCollection);
                    }
                    // Reads the same id again. Both maps must use identical keys so the lookups
                    // after moveToFirst line up.
                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
                    if (_tmpGeoFencesCollection == null) {
                        _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                        _collectionGeoFences.put(_tmpKey_1, _tmpGeoFencesCollection);
                    }
                }
                // Rewinds the cursor after the key pass. The row is read again only after the
                // related loads have run.
                _cursor.moveToPosition(-1);
                loadPerimeterPoints(_collectionPoints);
                loadGeoFences(_collectionGeoFences);
                final MapPerimeterData _result;
                // False only when no perimeter has this id. That case gives a null result, not an
                // empty MapPerimeterData.
                if (_cursor.moveToFirst()) {
                    final MapPerimeter _mapPerimeter;
                    // A MapPerimeter is built unless every column is NULL. A row matched by id = ?
                    // has a non-null id, so for this query the perimeter is built for every row
                    // returned.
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
                    // Falls back to an empty list when the map has no entry for this id, so points
                    // is never null on a returned result.
                    ArrayList<PerimeterMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpPointsCollection_1 == null) {
                        _tmpPointsCollection_1 = new ArrayList<PerimeterMapPoint>();
                    }
                    // Same fallback for geofences: geoFences is never null on a returned result.
                    ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpGeoFencesCollection_1 == null) {
                        _tmpGeoFencesCollection_1 = new ArrayList<GeoFence>();
                    }
                    // Built even when _mapPerimeter is null, so callers must check mapPerimeter
                    // separately from the result itself.
                    _result = new MapPerimeterData();
                    _result.mapPerimeter = _mapPerimeter;
                    _result.points = _tmpPointsCollection_1;
                    _result.geoFences = _tmpGeoFencesCollection_1;
                } else {
                    _result = null;
                }
                // Set only after every read has finished. An exception before this point leaves
                // the transaction unmarked, so endTransaction rolls it back.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // Releasing the statement here is right because this path runs it only once. The
                // LiveData variant has to keep its statement.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Must run even when the inner finally throws, or the transaction would stay open on
            // this connection.
            database.endTransaction();
        }
    }

    /**
     * Same load as getPerimeter, but it runs again whenever perimeter_map_point, geo_fences or
     * map_perimeters change.
     */
    @Override
    public LiveData<MapPerimeterData> getPerimeterAsLiveData(long perimeterId)
    {
        final String _sql = "SELECT * FROM map_perimeters WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, perimeterId);
        // All three tables are listed because the result draws on all of them. Leaving one out
        // would mean a point or geofence change never refreshes observers. The true flag runs each
        // refresh inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"perimeter_map_point","geo_fences","map_perimeters"}, true, new Callable<MapPerimeterData>() {
            @Override
            public MapPerimeterData call() throws Exception {
                // Every refresh opens its own transaction, so the perimeter and its related rows
                // are read from one consistent state on each run.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
                            ArrayList<PerimeterMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
                            if (_tmpPointsCollection_1 == null) {
                                _tmpPointsCollection_1 = new ArrayList<PerimeterMapPoint>();
                            }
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
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here. The bound statement is reused by every
                        // later refresh, so releasing it here would break the next run.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            // The shared statement goes back to the pool only when this callable is finalized,
            // that is, once the LiveData holding it is no longer reachable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
