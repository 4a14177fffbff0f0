package com.taldera.base.map.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.taldera.base.map.model.MapRectangle;
import com.taldera.base.map.model.MapRectangleData;
import com.taldera.base.map.model.Pin;
import com.taldera.base.map.model.geofence.GeoFence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MapObjectDao_Impl implements MapObjectDao {
  /**
   * Holds the type converters for enum and date columns; every mapping method in this class uses
   * this single instance.
   */
  public final com.taldera.base.io.Converters __converters = new com.taldera.base.io.Converters();

  public final RoomDatabase __db;

  @Override
  public Pin getPin(long id) {
    final String _sql = "SELECT * FROM pins WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room check that this blocking query is not issued from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query uses SELECT *; a missing column throws
      // here before any row is read.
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
      // LIMIT 1 means at most one row; an unknown id returns null.
      if(_cursor.moveToFirst()) {
        _result = new Pin();
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _result.setGpsTimestamp(_cursor.getLong(_cursorIndexOfGpsTimestamp));
        // Pin and icon types are stored as integers and mapped back through the converters.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPinType);
        _result.setPinType(__converters.toPinType(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIconType);
        _result.setIconType(__converters.toIconType(_tmp_1));
        _result.setLocationFrequencySharingIndex(_cursor.getInt(_cursorIndexOfLocationFrequencySharingIndex));
        _result.setAccuracy(_cursor.getInt(_cursorIndexOfAccuracy));
        _result.setEmergencyBeaconText(_cursor.getString(_cursorIndexOfEmergencyBeaconText));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setUserGid(_cursor.getLong(_cursorIndexOfUserGid));
        // getLong cannot report SQL NULL, so the null check comes first; a null date stays null
        // when handed to the converter.
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _result.setDate(__converters.fromTimestamp(_tmp_2));
        // Booleans are stored as integers; any non-zero value reads as true.
        _result.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
        _result.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
        _result.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
        _result.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
      } else {
        _result = null;
      }
      // The result is returned only after all columns are copied; the finally block closes the
      // cursor before the statement is released.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Pin> getPinAsLiveData(long id) {
    final String _sql = "SELECT * FROM pins WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query reruns whenever the "pins" table is invalidated, so callers observe updates to
    // this pin, and null while no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pins"}, false, new Callable<Pin>() {
      @Override
      public Pin call() throws Exception {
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
          if(_cursor.moveToFirst()) {
            _result = new Pin();
            _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _result.setGpsTimestamp(_cursor.getLong(_cursorIndexOfGpsTimestamp));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPinType);
            _result.setPinType(__converters.toPinType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIconType);
            _result.setIconType(__converters.toIconType(_tmp_1));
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
            _result.setDate(__converters.fromTimestamp(_tmp_2));
            _result.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
            _result.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
            _result.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
            _result.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound statement is reused on every rerun and
          // must outlive this call.
          _cursor.close();
        }
      }

      // The statement is released here rather than in call, because releasing it after the first
      // run would break later reruns.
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // Sized from the row count; when nothing matches the method returns an empty list, never
      // null.
      final List<Pin> _result = new ArrayList<Pin>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pin _item;
        _item = new Pin();
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setGpsTimestamp(_cursor.getLong(_cursorIndexOfGpsTimestamp));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPinType);
        _item.setPinType(__converters.toPinType(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIconType);
        _item.setIconType(__converters.toIconType(_tmp_1));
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
        _item.setDate(__converters.fromTimestamp(_tmp_2));
        _item.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
        _item.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
        _item.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
        _item.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
        // Each cursor row becomes a new Pin; rows are added in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MapRectangleData getRectangle(long id) {
    try {
      final String _sql = "SELECT * FROM map_rectangles WHERE id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      __db.assertNotSuspendingTransaction();
      // The rectangle row and its geo fences are read by separate queries; running both inside one
      // transaction keeps them from seeing different states of the database.
      __db.beginTransaction();
      try {
        // This cursor is opened inside the transaction, so both the first pass and the mapping
        // read the same snapshot.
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
          // First pass over the cursor: every rectangle id in the result gets an empty list, so
          // loadGeoFences receives all keys in one call instead of one lookup per row. With LIMIT
          // 1 this holds at most one key.
          final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
            // A repeated id keeps its first list rather than replacing it.
            if (_tmpGeoFencesCollection == null) {
              _tmpGeoFencesCollection = new ArrayList<GeoFence>();
              _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
            }
          }
          // Rewinds the cursor after the key-collection pass so the mapping below starts from a
          // known position.
          _cursor.moveToPosition(-1);
          loadGeoFences(_collectionGeoFences);
          final MapRectangleData _result;
          if (_cursor.moveToFirst()) {
            final MapRectangle _tmpMapRectangle;
            // The rectangle is left null only when every column of the row is null; any single
            // non-null column produces a MapRectangle, with null numeric columns read through
            // getDouble, getInt or getLong.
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
              _tmpMapRectangle.setDate(__converters.fromTimestamp(_tmp));
              _tmpMapRectangle.setNeedJaldevel(_cursor.getInt(_cursorIndexOfNeedJaldevel) != 0);
              _tmpMapRectangle.setCreatorCallSign(_cursor.getString(_cursorIndexOfCreatorCallSign));
              _tmpMapRectangle.setCreatorInitial(_cursor.getString(_cursorIndexOfCreatorInitial));
              _tmpMapRectangle.setPublic(_cursor.getInt(_cursorIndexOfIsPublic) != 0);
            }  else  {
              _tmpMapRectangle = null;
            }
            // Falls back to an empty list so geoFences is never null, even if the id was not found
            // in the collected map.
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
          // Marked successful only after the result is fully built; if anything above throws,
          // endTransaction runs without this mark and the transaction is rolled back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      } finally {
        // Always ends the transaction, after the cursor and statement are released in the inner
        // finally.
        __db.endTransaction();
      }
    } catch (Throwable _undeclared) {
      throw rethrow(_undeclared);
    }
  }
}
