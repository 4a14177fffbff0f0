package com.taldera.base.map.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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
import com.taldera.base.map.model.MapPerimeter;
import com.taldera.base.map.model.MapRectangle;
import com.taldera.base.map.model.PerimeterMapPoint;
import com.taldera.base.map.model.Pin;
import com.taldera.base.map.model.geofence.GeoFence;
import com.taldera.base.map.model.geofence.GeoFenceAlertType;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write runs inside its own transaction, and every shared statement is returned to its pool
 * in a finally block.
 */
public final class MapObjectDao_Impl implements MapObjectDao {
  /**
   * Shared by all mappings here to convert alert types and timestamps to and from column values.
   */
  public final Converters converters = new Converters();

  public final RoomDatabase database;

  public final EntityInsertionAdapter<Pin> pinInsertionAdapter;

  public final EntityDeletionOrUpdateAdapter<Pin> pinDeletionAdapter;

  public final EntityDeletionOrUpdateAdapter<MapLine> lineDeletionAdapter;

  public final EntityDeletionOrUpdateAdapter<MapPerimeter> mapPerimeterDeletionOrUpdateAdapter;

  public final EntityDeletionOrUpdateAdapter<MapRectangle> mapRectangleDeletionOrUpdateAdapter;

  public final EntityDeletionOrUpdateAdapter<MapCircle> circleDeletionAdapter;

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
   * Fills each list in _map with the geofences whose map_object_id equals that list's key. The
   * lists must already exist, because keys with no matching rows are simply left with an empty
   * list. An empty map issues no query.
   */
  public final void loadGeoFences(LongSparseArray<ArrayList<GeoFence>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split into batches that stay within SQLite's bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<GeoFence>> _tmpInnerMap = new LongSparseArray<ArrayList<GeoFence>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same ArrayList instances as _map, so rows added by the recursive
        // call land in the caller's lists. For example, with Room's limit of 999, 2,500 keys go
        // out in chunks of 999, 999 and 502.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // The chunk is sent as soon as it reaches the limit. A fresh array is then started so no
        // key is bound twice.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadGeoFences(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<GeoFence>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder that did not fill a whole chunk. When the key count is an exact
      // multiple of the limit, nothing is left and no extra query runs.
      if (_tmpIndex > 0) {
        loadGeoFences(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `map_object_id`,`alert_type` FROM `geo_fences` WHERE `map_object_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key. The IN list has exactly _inputSize placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes are 1-based.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "map_object_id");
      // If the result has no map_object_id column, rows cannot be matched to keys, so every list
      // stays as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMapObjectId = CursorUtil.getColumnIndex(_cursor, "map_object_id");
      final int _cursorIndexOfAlertType = CursorUtil.getColumnIndex(_cursor, "alert_type");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key is not in _map are skipped rather than given a new list.
        ArrayList<GeoFence> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final GeoFence _item_1;
          final long _tmpMapObjectId;
          // A missing column yields 0 here and a null alert type below, instead of an exception.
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
            // The stored integer is turned back into a GeoFenceAlertType by the shared Converters
            // instance.
            _tmpAlertType = converters.toGeoFenceAlertType(_tmp);
          }
          _item_1 = new GeoFence(_tmpMapObjectId,_tmpAlertType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when row mapping throws.
      _cursor.close();
    }
  }

  /**
   * Same batching and matching rules as loadGeoFences, for line points. Missing id, latitude or
   * longitude columns default to 0.
   */
  public final void loadLinePoints(LongSparseArray<ArrayList<LineMapPoint>> _map) {
    if (_map.isEmpty()) {
      return;
    }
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
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "map_object_id");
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
          _item_1 = new LineMapPoint(_tmpId,_tmpMapObjectId,_tmpLatitude,_tmpLongitude);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batching and matching rules as loadGeoFences, for perimeter points from
   * perimeter_map_point.
   */
  public final void loadPerimeterPoints(
      LongSparseArray<ArrayList<PerimeterMapPoint>> _map) {
    if (_map.isEmpty()) {
      return;
    }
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
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "map_object_id");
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
          _item_1 = new PerimeterMapPoint(_tmpId,_tmpMapObjectId,_tmpLatitude,_tmpLongitude);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int deleteAllCircles() {
    // Refuses to run this blocking call from inside a suspending transaction, where it could block
    // the thread that transaction needs.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllCirclesStatement.acquire();
    database.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful rolls the delete back. A thrown
      // executeUpdateDelete therefore leaves the table unchanged.
      database.endTransaction();
      // Released in finally so the shared statement is available for reuse even after a failure.
      deleteAllCirclesStatement.release(_stmt);
    }
    // Number of rows removed; 0 when the table was already empty.
    return _result;
  }

  @Override
  public int deleteAllLines() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllLinesStatement.acquire();
    database.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllLinesStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public int deleteAllPerimeters() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllPerimetersStatement.acquire();
    database.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllPerimetersStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public int deleteAllPins() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllPinsStatement.acquire();
    database.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllPinsStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public int deleteAllRectangles() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllRectanglesStatement.acquire();
    database.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllRectanglesStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public int deleteCircle(final long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteCircleStatement.acquire();
    int _argIndex = 1;
    // The id fills the statement's single placeholder. An id with no row deletes nothing and
    // returns 0.
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteCircleStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public int deleteCircles(final List<MapCircle> circles) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All circles are deleted in one transaction, so a failure part-way removes none of them.
      // The total counts only rows that matched.
      final int _total = circleDeletionAdapter.handleMultiple(circles);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteLine(final long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteLineStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteLineStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public int deleteLines(final List<MapLine> lines) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same all-or-nothing rule as deleteCircles, for lines.
      final int _total = lineDeletionAdapter.handleMultiple(lines);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deletePerimeter(final long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePerimeterStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deletePerimeterStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public int deletePerimeters(final List<MapPerimeter> perimeters) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same all-or-nothing rule as deleteCircles, for perimeters.
      final int _total = mapPerimeterDeletionOrUpdateAdapter.handleMultiple(perimeters);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deletePin(final long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePinStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deletePinStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public int deletePins(final List<Pin> pins) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same all-or-nothing rule as deleteCircles, for pins.
      final int _total = pinDeletionAdapter.handleMultiple(pins);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteRectangle(final long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteRectangleStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    final int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteRectangleStatement.release(_stmt);
    }
    return _result;
  }

  @Override
  public int deleteRectangles(final List<MapRectangle> rectangles) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same all-or-nothing rule as deleteCircles, for rectangles.
      final int _total = mapRectangleDeletionOrUpdateAdapter.handleMultiple(rectangles);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<MapCircleData> getAllCircles() {
    final String _sql = "SELECT * FROM map_circles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The circle query and the geofence query run in one transaction so both read the same state
    // of the database. No rows are changed, but setTransactionSuccessful still marks the read as
    // finished normally.
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        // Unlike the relation loaders, a missing column here throws instead of defaulting.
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
          // Duplicate ids share one list, so the geofence query binds each id only once.
          if (_collectionGeoFences.get(_tmpKey) == null) {
            _collectionGeoFences.put(_tmpKey, new ArrayList<GeoFence>());
          }
        }
        // Rewinds to before the first row so the second pass reads every row again. Without this,
        // the key-collection loop leaves the cursor at the end and the result list would come back
        // empty.
        _cursor.moveToPosition(-1);
        // This fills the lists already stored in _collectionGeoFences in place, so it must run
        // before the second pass reads them back by id.
        loadGeoFences(_collectionGeoFences);
        // The row count sizes the list, since one item is added per row.
        final List<MapCircleData> _result = new ArrayList<MapCircleData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MapCircle _tmpMapCircle;
          // A MapCircle is left null only when every mapped column is NULL. A MapCircleData is
          // still added for that row, with whatever geofence list its id maps to.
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
            // A NULL date is passed to the converter as null rather than read as 0.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpMapCircle.setDate(converters.fromTimestamp(_tmp));
            final boolean _tmpNeedJaldevel;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
            // Booleans are stored as integers, and any nonzero value reads as true.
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
          // The key is read from the row again, not from _tmpMapCircle, which may be null.
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
          final ArrayList<GeoFence> _tmpGeoFences;
          // A circle id with no list in the map gets a fresh empty list, so geoFences is never
          // null.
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
        // Marked successful only after every row is mapped. A mapping exception ends the
        // transaction without it.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released after the cursor is closed, in finally, so the query object is returned on
        // every path.
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }
}
