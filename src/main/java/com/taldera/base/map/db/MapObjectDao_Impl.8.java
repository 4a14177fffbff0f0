package com.taldera.base.map.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.taldera.base.io.Converters;
import com.taldera.base.map.model.LineMapPoint;
import com.taldera.base.map.model.MapLine;
import com.taldera.base.map.model.MapLineData;
import com.taldera.base.map.model.Pin;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MapObjectDao_Impl implements MapObjectDao {
  public final RoomDatabase database;

  // One shared Converters instance does the type and timestamp mapping for every query in this
  // class.
  public final Converters converters = new Converters();

  public final EntityInsertionAdapter<Pin> pinInsertionAdapter;

  @Override
  public Pin getLatestBeacon(long userGid) {
    // The newest row wins. In SQLite, NULL dates sort last under DESC, so an undated pin is
    // returned only when this user has no dated pin of this type.
    final String _sql = "SELECT * FROM pins WHERE pin_type = 6 AND user_gid = ? ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userGid);
    // Room throws here when this blocking query is called inside a suspending transaction on the
    // current thread.
    database.assertNotSuspendingTransaction();
    // A plain read of a single row, so no transaction is opened here.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, so a renamed column fails
      // here rather than reading the wrong data.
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
        // pin_type and icon_type are stored as ints and mapped back through converters, so the
        // stored numbers must stay in step with that mapping.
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
        // date is read as a nullable Long. Calling getLong on a NULL column would not preserve the
        // null that fromTimestamp receives.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _result.setDate(converters.fromTimestamp(_tmp));
        final boolean _tmpNeedJaldevel;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
        // Booleans are stored as integers, and any non-zero value reads as true.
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
        // No matching pin gives null, so callers must handle the absent case.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MapLineData getLine(long mapLineId) {
    final String _sql = "SELECT * FROM map_lines WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mapLineId);
    database.assertNotSuspendingTransaction();
    // The line row and its points are read inside one transaction, so a write between the two
    // reads cannot pair a line with points from a different state. setTransactionSuccessful is
    // called only after the result is built, and endTransaction always runs, even when the read
    // throws.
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
        // Line points are loaded in two passes. This first pass only records every line id in the
        // result as a key with an empty list. The id column is the key, so a repeated id shares
        // one list instead of creating a second one.
        final LongSparseArray<ArrayList<LineMapPoint>> _collectionPoints = new LongSparseArray<ArrayList<LineMapPoint>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<LineMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
          if (_tmpPointsCollection == null) {
            _tmpPointsCollection = new ArrayList<LineMapPoint>();
            _collectionPoints.put(_tmpKey, _tmpPointsCollection);
          }
        }
        // Rewinds to before the first row after the key-collecting pass, so the cursor is left
        // where it stood before that pass.
        _cursor.moveToPosition(-1);
        // Runs after every key is in the map, so it is given the whole id set at once. The lists
        // read back below come from this same map after this call, so anything this call leaves in
        // them becomes MapLineData.points.
        loadLinePoints(_collectionPoints);
        final MapLineData _result;
        if (_cursor.moveToFirst()) {
          final MapLine _tmpMapLine1;
          // A MapLine is built unless every column of the row is NULL. In that case mapLine stays
          // null, but a MapLineData with a points list is still returned.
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
            // Same null-preserving date read as in the pin queries.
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
          // The points are looked up by the row's own id, the same key used in the first pass.
          ArrayList<LineMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
          // When no list was collected for this id, an empty list is used, so points is never null
          // when a row was found.
          if (_tmpPointsCollection_1 == null) {
            _tmpPointsCollection_1 = new ArrayList<LineMapPoint>();
          }
          _result = new MapLineData();
          _result.mapLine = _tmpMapLine1;
          _result.points = _tmpPointsCollection_1;
        } else {
          // No row with this id gives null, not an empty MapLineData.
          _result = null;
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing the cursor and releasing the statement happen before endTransaction in the outer
        // finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<MapLineData> getLineAsLiveData(long mapLineId) {
    final String _sql = "SELECT * FROM map_lines WHERE id = ? LIMIT 1";
    // This statement is acquired and bound once but reused by every re-run of call(). For that
    // reason call() closes only the cursor and never releases the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mapLineId);
    // Changes to either map_lines or line_map_point re-run call(). Watching only map_lines would
    // leave the points stale. The true flag makes Room run each re-query inside a transaction,
    // which matches the begin/end pair inside call().
    return database.getInvalidationTracker().createLiveData(new String[]{"line_map_point","map_lines"}, true, new Callable<MapLineData>() {
      @Override
      public MapLineData call() throws Exception {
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
            final LongSparseArray<ArrayList<LineMapPoint>> _collectionPoints = new LongSparseArray<ArrayList<LineMapPoint>>();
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
            if (_cursor.moveToFirst()) {
              final MapLine _tmpMapLine1;
              // A MapLine is built unless every column is NULL. In that case mapLine is null but
              // points is still set.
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
              // The points are looked up by the same id key used in the first pass.
              ArrayList<LineMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
              // Falls back to an empty list so an observer never receives null points for a found
              // row.
              if (_tmpPointsCollection_1 == null) {
                _tmpPointsCollection_1 = new ArrayList<LineMapPoint>();
              }
              _result = new MapLineData();
              _result.mapLine = _tmpMapLine1;
              _result.points = _tmpPointsCollection_1;
            } else {
              // An unknown or deleted id emits null to observers.
              _result = null;
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The shared statement goes back to Room's pool only when this callable is finalized.
      // Releasing it inside call() would break the next re-query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getMapObjectCountNoPins() {
    // A single scalar row that adds four table counts while leaving pins out. For example, 2
    // perimeters + 3 lines + 0 rectangles + 1 circle gives 6. COUNT(id) skips rows whose id is
    // NULL.
    final String _sql = "SELECT ((SELECT COUNT(id) FROM map_perimeters) + (SELECT COUNT(id) FROM map_lines) + (SELECT COUNT(id) FROM map_rectangles) + (SELECT COUNT(id) FROM map_circles))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The transaction lets the four counts be taken from one consistent state of the database.
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _result;
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          // Kept as a fallback. The scalar SELECT above yields a row even when every table is
          // empty, and that row then reads 0.
          _result = 0;
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Pin getMostRecentLocationPin(long userGid) {
    // Same newest-first rule as getLatestBeacon, but over several pin types. A NULL date is picked
    // only when no dated match exists.
    final String _sql = "SELECT * FROM pins WHERE pin_type IN(3,4,5,7,8,9) AND user_gid = ? ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userGid);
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
      final Pin _result;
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
        // Same int-to-type mapping as getLatestBeacon. The numbers in the WHERE clause must match
        // the values this mapping produces.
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
        // A NULL date stays null instead of becoming a number before conversion.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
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
        // No matching pin for this user gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
