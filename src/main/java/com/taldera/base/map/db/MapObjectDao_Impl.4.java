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
import com.taldera.base.map.model.MapCircle;
import com.taldera.base.map.model.MapCircleData;
import com.taldera.base.map.model.MapLine;
import com.taldera.base.map.model.MapLineData;
import com.taldera.base.map.model.Pin;
import com.taldera.base.map.model.geofence.GeoFence;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads map objects from the Room database and builds each parent row together with its child
 * list. Dates pass through converters. Every list-returning read walks its cursor twice: once to
 * collect ids and once to build items.
 */
public final class MapObjectDao_Impl implements MapObjectDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Pin> pinInsertionAdapter;

  public final Converters converters = new Converters();

  /**
   * Returns circles flagged for jaldevel together with their fences. It blocks on the calling
   * thread, and the assert rejects a call made inside a suspending transaction.
   */
  @Override
  public List<MapCircleData> getAllCirclesFroJaldevel() {
    // Only rows storing exactly 1 match this filter, while the mapping below treats any nonzero
    // value as set.
    final String sql = "SELECT * FROM map_circles WHERE need_jaldevel = 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, statement, true, null);
    try {
      // Each index is looked up once by name before the loops. getColumnIndexOrThrow throws if a
      // column is renamed or missing, so a schema mismatch fails before any row is read.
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
      // Child lists are keyed by the parent id and filled in one batch after the first pass. This
      // avoids one query per circle. The second pass reads each list back by the same id.
      final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        // Several rows with the same id share one list instead of replacing it, so a list already
        // placed in the map is never dropped.
        if (_collectionGeoFences.get(_tmpKey) == null) {
          _collectionGeoFences.put(_tmpKey, new ArrayList<GeoFence>());
        }
      }
      // Rewinds to before the first row so the second loop starts again at row 0. Without it the
      // second moveToNext would return false and the result would be empty even though rows exist.
      _cursor.moveToPosition(-1);
      // Must run after every id has been collected and before any MapCircleData is built, because
      // the items take their geoFences list straight from this map.
      loadGeoFences(_collectionGeoFences);
      // The capacity is taken from the row count. For example, 12 matching circles give 12 slots,
      // so the list does not grow while rows are added.
      final List<MapCircleData> _result = new ArrayList<MapCircleData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MapCircleData _item;
        final MapCircle _tmpMapCircle;
        // The MapCircle is null only when every column is NULL. If even one column holds a value,
        // an object is built, and any NULL in a primitive column is read through getDouble, getInt
        // or getLong rather than mapped to null.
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
          // The NULL check comes first so a missing date reaches fromTimestamp as null rather than
          // as a number read from a NULL column.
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
        // The empty list keeps geoFences non-null even if no entry exists for this id, so callers
        // can iterate without a null check.
        ArrayList<GeoFence> _tmpGeoFencesCollection = null;
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
        if (_tmpGeoFencesCollection == null) {
          _tmpGeoFencesCollection = new ArrayList<GeoFence>();
        }
        _item = new MapCircleData();
        _item.mapCircle = _tmpMapCircle;
        _item.geoFences = _tmpGeoFencesCollection;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws. This statement
      // serves one call only, so it is released here.
      _cursor.close();
      statement.release();
    }
  }

  /**
   * Returns an observable list of all circles with their fences. The query re-runs whenever either
   * watched table changes.
   */
  @Override
  public LiveData<List<MapCircleData>> getAllCirclesLiveData() {
    final String _sql = "SELECT * FROM map_circles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching geo_fences as well as map_circles makes a change to either table re-run the query.
    // Observers then see fence edits, not only circle edits.
    return database.getInvalidationTracker().createLiveData(new String[]{"geo_fences","map_circles"}, true, new Callable<List<MapCircleData>>() {
      @Override
      public List<MapCircleData> call() throws Exception {
        // Both the circle rows and their fences are read inside one transaction, so a write cannot
        // land between the two reads and pair a circle with fences from a different state.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
              if (_collectionGeoFences.get(_tmpKey) == null) {
                _collectionGeoFences.put(_tmpKey, new ArrayList<GeoFence>());
              }
            }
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
              _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
              if (_tmpGeoFencesCollection == null) {
                _tmpGeoFencesCollection = new ArrayList<GeoFence>();
              }
              _item = new MapCircleData();
              _item.mapCircle = _tmpMapCircle;
              _item.geoFences = _tmpGeoFencesCollection;
              _result.add(_item);
            }
            // Marked successful only after the whole list is built. If any mapping step throws,
            // endTransaction closes it without that mark.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The statement is released only when the callable is finalized, not after each call(). The
      // same statement is reused every time an invalidation re-runs the query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns all lines with their points in one blocking call. The parent read and the point load
   * share a single transaction.
   */
  @Override
  public List<MapLineData> getAllLines() {
    final String sql = "SELECT * FROM map_lines";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotSuspendingTransaction();
    // The transaction spans both cursor passes and loadLinePoints, so lines and points come from
    // one consistent state.
    database.beginTransaction();
    try {
      Cursor _cursor = DBUtil.query(database, statement, true, null);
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
        // Like the fence load, this runs between the two passes. Each MapLineData takes its points
        // list from this map by line id.
        loadLinePoints(_collectionPoints);
        final List<MapLineData> _result = new ArrayList<MapLineData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MapLineData _item;
          final MapLine _tmpMapLine;
          // A MapLine is built unless all nine columns are NULL, so a row with only some NULLs
          // still yields an object.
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
          _result.add(_item);
        }
        // Set only after every row is mapped. An exception skips this, and endTransaction then
        // ends the transaction unmarked.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The statement is released inside the transaction's try block, before endTransaction. It
        // is not reused after this call.
        statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns an observable list of all lines with their points. The query re-runs whenever
   * line_map_point or map_lines changes.
   */
  @Override
  public LiveData<List<MapLineData>> getAllLinesLiveData() {
    final String _sql = "SELECT * FROM map_lines";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // line_map_point is watched so that adding or moving a point refreshes observers even when the
    // map_lines row is unchanged.
    return database.getInvalidationTracker().createLiveData(new String[]{"line_map_point","map_lines"}, true, new Callable<List<MapLineData>>() {
      @Override
      public List<MapLineData> call() throws Exception {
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
            final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
            final LongSparseArray<ArrayList<LineMapPoint>> _collectionPoints = new LongSparseArray<ArrayList<LineMapPoint>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (_collectionPoints.get(_tmpKey) == null) {
                _collectionPoints.put(_tmpKey, new ArrayList<LineMapPoint>());
              }
            }
            // Rewinds so the building pass sees every row that the id pass saw.
            _cursor.moveToPosition(-1);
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
              _result.add(_item);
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

      // This statement serves every re-run of call(), so it is freed only when the callable itself
      // is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
