package com.taldera.base.map.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.taldera.base.io.Converters;
import com.taldera.base.map.model.MapRectangle;
import com.taldera.base.map.model.MapRectangleData;
import com.taldera.base.map.model.Pin;
import com.taldera.base.map.model.geofence.GeoFence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Room DAO queries that read pins and map rectangles from the database, and that attach
// geofences to rectangles.
@SuppressWarnings({"unchecked", "deprecation"})
public final class MapObjectDao_Impl implements MapObjectDao {
  public final RoomDatabase database;

  // One Converters instance is shared by every query in this DAO. It maps stored ints to pin/icon
  // types and stored longs to dates.
  public final Converters converters = new Converters();

  @Override
  public List<Pin> getAllPins() {
    final String sql = "SELECT * FROM pins";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    // Guards this blocking read against being issued from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied. It is read once, front to back.
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      // Column positions are looked up by name and throw if a column is missing, so a renamed
      // column fails here rather than being read wrongly. Any new column must be added to this
      // list and to each copy of the mapping below.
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
      // Sized from the row count. No rows gives an empty list, never null.
      final List<Pin> _result = new ArrayList<Pin>(cursor.getCount());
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
        // pin_type and icon_type are stored as ints and turned back into types by the converters.
        // The stored int must be one the converter recognises.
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
        // A null date is kept as null rather than read as a number by getLong.
        if (cursor.isNull(columnIndexOrThrow_11)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = cursor.getLong(columnIndexOrThrow_11);
        }
        _item.setDate(converters.fromTimestamp(_tmp_2));
        final boolean _tmpNeedJaldevel;
        final int _tmp_3;
        _tmp_3 = cursor.getInt(columnIndexOrThrow_12);
        // Stored as an integer, where any non-zero value means true. The same rule applies to
        // is_public below.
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
      // The cursor is closed and the pooled statement released on every exit, including exceptions
      // thrown while mapping a row.
      cursor.close();
      statement.release();
    }
  }

  @Override
  public LiveData<List<Pin>> getAllPinsLiveData() {
    final String sql = "SELECT * FROM pins";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    // The statement is acquired once and reused by every re-run of call(), which happens each time
    // the "pins" table is invalidated. It is therefore released only in finalize(); releasing it
    // in call()'s finally block would leave later re-queries using a released statement.
    return database.getInvalidationTracker().createLiveData(new String[]{"pins"}, false, new Callable<List<Pin>>() {
      @Override
      public List<Pin> call() throws Exception {
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
          // This mapping repeats getAllPins column for column. A change to the pin columns has to
          // be made in both places.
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
          // Only the cursor is closed per run. The statement outlives each run because the
          // LiveData may query again.
          cursor.close();
        }
      }

      @Override
      public void finalize() {
        // This is the single release point for the statement shared by all runs of call().
        statement.release();
      }
    });
  }

  @Override
  public List<MapRectangleData> getAllRectangles() {
    try {
      final String _sql = "SELECT * FROM map_rectangles";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      database.assertNotSuspendingTransaction();
      // The transaction holds both passes over the cursor and the geofence load to one database
      // snapshot. Without it, a write between the id pass and the build pass could pair rectangles
      // with geofences from a different state. endTransaction in the outer finally ends it whether
      // or not this succeeds.
      database.beginTransaction();
      try {
        // Passing true here, unlike the pin queries, allows Room to copy the cursor. This cursor
        // is walked twice (an id pass, a rewind, then a build pass), so it has to stay readable
        // from the start after the first walk.
        final Cursor _cursor = DBUtil.query(database, _statement, true, null);
        try {
          // Column indexes are resolved once per query and then reused for both passes.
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
          // This map is keyed by rectangle id, with one list per distinct id. Rows that share an
          // id share the same list object, so duplicates get identical geofences rather than
          // separate copies.
          final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
          // First pass: only the id column is read, and an empty list is registered for each id
          // not yet seen. No rectangles are built yet.
          while(_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
            if (_tmpGeoFencesCollection == null) {
              _tmpGeoFencesCollection = new ArrayList<GeoFence>();
              _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
            }
          }
          // Rewinds to before the first row so the next moveToNext() lands on row 0. Without this,
          // the build loop would start past the last row and return an empty list.
          _cursor.moveToPosition(-1);
          // The map must already hold every id before this call. Whatever ends up in each list at
          // this point is exactly what the matching rectangle receives below.
          loadGeoFences(_collectionGeoFences);
          // Sized from the row count, so an empty table yields an empty list, never null.
          final List<MapRectangleData> _result = new ArrayList<MapRectangleData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MapRectangleData _item;
            final MapRectangle _tmpMapRectangle;
            // A MapRectangle is built unless every column of the row is null. Only then is
            // mapRectangle left null. A row with any non-null column, even just the id, gets a
            // full object, and its null numeric columns are read through getDouble/getInt/getLong.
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
              // The date column is nullable. A null is passed on to converters.fromTimestamp as a
              // null Long rather than being read with getLong, which would turn it into a number.
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDate);
              }
              _tmpMapRectangle.setDate(converters.fromTimestamp(_tmp));
              final boolean _tmpNeedJaldevel;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
              // Booleans are stored as integers, and any non-zero value reads as true.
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
            // The geofence list is looked up again by this row's id, the same key used in the
            // first pass.
            final ArrayList<GeoFence> _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
            final ArrayList<GeoFence> _tmpGeoFences;
            // Falls back to a fresh empty list, so geoFences is never null on a returned item,
            // even when mapRectangle is null.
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
          // The transaction is marked successful only after every row is built. An exception
          // before this point ends it unmarked in the finally block below.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      } finally {
        database.endTransaction();
      }
    } catch (Throwable undeclared) {
      // Any throwable from the body, checked or not, leaves through rethrow(). The cursor,
      // statement and transaction have already been cleaned up by the inner finally blocks.
      throw rethrow(undeclared);
    }
  }

  @Override
  public List<MapRectangleData> getAllRectanglesForJaldevel() {
    // Matches only rows whose need_jaldevel is exactly 1. A row holding some other non-zero value
    // would read as true when mapped, yet is not selected here.
    final String _sql = "SELECT * FROM map_rectangles WHERE need_jaldevel = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike getAllRectangles, this read runs without a transaction around the two passes and the
    // geofence load.
    database.assertNotSuspendingTransaction();
    // The cursor may be copied, as in getAllRectangles, because it is rewound and read a second
    // time.
    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
        if (_tmpGeoFencesCollection == null) {
          _tmpGeoFencesCollection = new ArrayList<GeoFence>();
          _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
        }
      }
      // Rewind to row 0 for the build pass. Without it, the second loop sees no rows.
      _cursor.moveToPosition(-1);
      // Every selected id already has an empty list in the map, so the lists filled here line up
      // with the rows built next.
      loadGeoFences(_collectionGeoFences);
      final List<MapRectangleData> _result = new ArrayList<MapRectangleData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MapRectangleData _item;
        final MapRectangle _tmpMapRectangle;
        // As in getAllRectangles, the rectangle is null only when all columns are null. Its
        // geofence list is still attached below.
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
        // Same fallback as above, so callers can iterate geoFences without a null check.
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
      return _result;
    } finally {
      // Runs on success and on failure, so the pooled statement always goes back and the cursor
      // always closes.
      _cursor.close();
      _statement.release();
    }
  }

}
