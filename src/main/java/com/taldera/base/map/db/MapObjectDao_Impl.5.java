package com.taldera.base.map.db;

import android.database.Cursor;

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
import com.taldera.base.map.model.MapPerimeter;
import com.taldera.base.map.model.MapPerimeterData;
import com.taldera.base.map.model.PerimeterMapPoint;
import com.taldera.base.map.model.Pin;
import com.taldera.base.map.model.geofence.GeoFence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for map lines and perimeters. Each read returns parent rows together with their child
 * lists, loaded in a single transaction.
 */
@SuppressWarnings("unchecked")
public final class MapObjectDao_Impl implements MapObjectDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Pin> __insertionAdapterOfPin;

  /**
   * Turns the nullable epoch value in the date column into the model's date type. Every read below
   * goes through this one instance.
   */
  public final Converters __converters = new Converters();


  /**
   * Returns only lines whose need_jaldevel flag is 1, each with its points attached. The result is
   * empty when no line is flagged.
   */
  @Override
  public List<MapLineData> getAllLinesWithPointsToJaldevel() {
    final String _sql = "SELECT * FROM map_lines WHERE need_jaldevel = 1";
    // This pooled statement has no bind arguments. It has to be released exactly once, which the
    // outer finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if called from inside a suspending transaction, where a blocking transaction here
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    // The parent query and the child-point query share one transaction. Without it, a write
    // between them could attach points that do not match the lines read.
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
        // Maps each line id to its point list. The first pass fills it with empty lists, and the
        // relationship fetch fills them all in one batch rather than one query per line.
        final androidx.collection.LongSparseArray<ArrayList<LineMapPoint>> _collectionPoints = new androidx.collection.LongSparseArray<ArrayList<LineMapPoint>>();
        while(_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // Get-or-create, so a repeated id reuses the same list instead of replacing it.
          ArrayList<LineMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
          if (_tmpPointsCollection == null) {
            _tmpPointsCollection = new ArrayList<LineMapPoint>();
            _collectionPoints.put(_tmpKey, _tmpPointsCollection);
          }
        }
        // Rewinds to before the first row. Without it, the second loop's moveToNext would return
        // false and the result would be empty.
        _cursor.moveToPosition(-1);
        // Must run after the key pass and before building results, because the result loop only
        // reads the lists this fills.
        __fetchRelationshipmapPointsAscomTalderaBaseMapModelLineMapPoint(_collectionPoints);
        // Sized to the row count, since each row produces exactly one entry.
        final List<MapLineData> _result = new ArrayList<MapLineData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MapLine _item;
          // The line object is left null only when all nine columns are null. A row with any
          // non-null column is built, and its null columns are read as they come.
          final boolean _isNull = _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserGid) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfNeedJaldevel) && _cursor.isNull(_cursorIndexOfCreatorCallSign) && _cursor.isNull(_cursorIndexOfCreatorInitial) && _cursor.isNull(_cursorIndexOfIsPublic);
          if (_isNull) {
            _item = null;
          } else {
            _item = new MapLine();
            _item.setColor(_cursor.getInt(_cursorIndexOfColor));
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
            // The date stays null rather than going through getLong, which would turn a missing
            // date into 0.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(__converters.fromTimestamp(_tmp));
            // Booleans are stored as integers, and any non-zero value reads as true.
            _item.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
            _item.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
            _item.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
            _item.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
          }
          // Falls back to a new empty list, so points is never null, even for a line with no
          // points.
          ArrayList<LineMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpPointsCollection_1 == null) {
            _tmpPointsCollection_1 = new ArrayList<LineMapPoint>();
          }
          final MapLineData _item_1 = new MapLineData();
          _item_1.mapLine = _item;
          _item_1.points = _tmpPointsCollection_1;
          _result.add(_item_1);
        }
        // Marked successful only after every row is mapped. An exception skips this, and
        // endTransaction then rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement returned to the pool before the transaction ends,
        // on both the success and the failure path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every perimeter with its points and geo-fences. It follows the same two-pass pattern
   * as the line query, with a second child map.
   */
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
        // This second map is keyed by the same perimeter id as the points map, so both child lists
        // line up with the same row.
        final androidx.collection.LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new androidx.collection.LongSparseArray<ArrayList<GeoFence>>();
        while(_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PerimeterMapPoint> _tmpPointsCollection = _collectionPoints.get(_tmpKey);
          if (_tmpPointsCollection == null) {
            _tmpPointsCollection = new ArrayList<PerimeterMapPoint>();
            _collectionPoints.put(_tmpKey, _tmpPointsCollection);
          }
          // The same id is read again for the geo-fence map. Both maps end up holding the same key
          // set.
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey_1);
          if (_tmpGeoFencesCollection == null) {
            _tmpGeoFencesCollection = new ArrayList<GeoFence>();
            _collectionGeoFences.put(_tmpKey_1, _tmpGeoFencesCollection);
          }
        }
        // Rewinds so the result loop starts at the first row again.
        _cursor.moveToPosition(-1);
        __fetchRelationshipperimeterAscomTalderaBaseMapModelPerimeterMapPoint(_collectionPoints);
        // Both relationship fetches run inside the transaction, so points and geo-fences reflect
        // the same database state as the parent rows.
        __fetchRelationshipgeoFencesAscomTalderaBaseMapModelGeoFenceGeoFence(_collectionGeoFences);
        final List<MapPerimeterData> _result = new ArrayList<MapPerimeterData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MapPerimeter _item;
          // The perimeter is null only if every one of its nine columns is null. Its child lists
          // are still attached.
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
            _item.setDate(__converters.fromTimestamp(_tmp));
            _item.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
            _item.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
            _item.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
            _item.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
          }
          ArrayList<PerimeterMapPoint> _tmpPointsCollection_1 = _collectionPoints.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpPointsCollection_1 == null) {
            _tmpPointsCollection_1 = new ArrayList<PerimeterMapPoint>();
          }
          // Falls back to an empty list, so geoFences is never null.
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
   * Observable form of getAllPerimeters. It re-runs whenever any of the three listed tables
   * changes.
   */
  @Override
  public LiveData<List<MapPerimeterData>> getAllPerimetersLiveData() {
    final String _sql = "SELECT * FROM map_perimeters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The child tables are listed as well, so a change to only a point or a geo-fence still
    // refreshes observers. The true flag runs each refresh inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"perimeter_map_point",
        "geo_fences","map_perimeters"}, true, new Callable<List<MapPerimeterData>>() {
      @Override
      public List<MapPerimeterData> call() throws Exception {
        // There is no suspending-transaction check here, because this callable runs on the
        // invalidation tracker's executor rather than on the caller's thread.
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
            // The cursor must be rewound before the second pass, or no rows would be produced.
            _cursor.moveToPosition(-1);
            __fetchRelationshipperimeterAscomTalderaBaseMapModelPerimeterMapPoint(_collectionPoints);
            __fetchRelationshipgeoFencesAscomTalderaBaseMapModelGeoFenceGeoFence(_collectionGeoFences);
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
                _item.setDate(__converters.fromTimestamp(_tmp));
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
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The statement is reused on every refresh, so
            // releasing it after one run would break later ones.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is released once, when the callable is collected, since refreshes can happen
      // any number of times before that.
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
    final String _sql = "SELECT *FROM map_perimeters WHERE need_jaldevel = 1";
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
        __fetchRelationshipperimeterAscomTalderaBaseMapModelPerimeterMapPoint(_collectionPoints);
        __fetchRelationshipgeoFencesAscomTalderaBaseMapModelGeoFenceGeoFence(_collectionGeoFences);
        final List<MapPerimeterData> _result = new ArrayList<MapPerimeterData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MapPerimeter _item;
          // The perimeter is null only when every column of the row is null.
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
            _item.setDate(__converters.fromTimestamp(_tmp));
            _item.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
            _item.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
            _item.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
            _item.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
          }
          // The empty-list fallback means callers can iterate points and geoFences without null
          // checks.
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
        // Reached only if all rows mapped without throwing. Otherwise endTransaction rolls back.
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
}
