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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldera.base.io.Converters;
import com.taldera.base.map.model.LineMapPoint;
import com.taldera.base.map.model.MapCircle;
import com.taldera.base.map.model.MapLine;
import com.taldera.base.map.model.MapObject;
import com.taldera.base.map.model.MapPerimeter;
import com.taldera.base.map.model.MapRectangle;
import com.taldera.base.map.model.MapRectangleData;
import com.taldera.base.map.model.PerimeterMapPoint;
import com.taldera.base.map.model.Pin;
import com.taldera.base.map.model.geofence.GeoFence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over map objects: pins, lines, perimeters, rectangles, circles, their points and geo
 * fences. Every write opens its own transaction, so each call commits or rolls back as a unit.
 * Blocking methods refuse to run inside a suspending transaction, and the combined writes delegate
 * to the interface's default bodies.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MapObjectDao_Impl implements MapObjectDao {
  // This converts timestamps and stored int codes to model values and back. It holds no per-call
  // state, so one instance is shared by all queries.
  public final Converters converters = new Converters();
  public final RoomDatabase __db;
  // The insertion adapters hold the compiled insert for each entity type and are reused across
  // calls.
  public final EntityInsertionAdapter<Pin> __insertionAdapterOfPin;
  public final EntityInsertionAdapter<MapLine> __insertionAdapterOfMapLine;
  public final EntityInsertionAdapter<MapPerimeter> __insertionAdapterOfMapPerimeter;
  public final EntityInsertionAdapter<MapRectangle> __insertionAdapterOfMapRectangle;
  public final EntityInsertionAdapter<MapCircle> __insertionAdapterOfMapCircle;
  public final EntityInsertionAdapter<LineMapPoint> __insertionAdapterOfLineMapPoint;
  public final EntityInsertionAdapter<PerimeterMapPoint> __insertionAdapterOfPerimeterMapPoint;
  public final EntityInsertionAdapter<GeoFence> __insertionAdapterOfGeoFence;
  // The update adapters hold the compiled update for each entity type and locate rows by key.
  public final EntityDeletionOrUpdateAdapter<Pin> __updateAdapterOfPin;
  public final EntityDeletionOrUpdateAdapter<MapLine> __updateAdapterOfMapLine;
  public final EntityDeletionOrUpdateAdapter<MapPerimeter> __updateAdapterOfMapPerimeter;
  public final EntityDeletionOrUpdateAdapter<MapRectangle> __updateAdapterOfMapRectangle;
  public final EntityDeletionOrUpdateAdapter<MapCircle> __updateAdapterOfMapCircle;
  // This is a compiled statement reused across calls. Only one caller may hold it between acquire
  // and release.
  public final SharedSQLiteStatement __preparedStmtOfUpdateExistingLocationPins;

  @org.jetbrains.annotations.NotNull
  @java.lang.Override
  public androidx.lifecycle.LiveData<MapRectangleData> getRectangleAsLiveData(final long id) {
    // The query is acquired and bound once for the whole life of this LiveData and is re-run on
    // every invalidation. It is released only when the callable is finalized, so it must not be
    // released inside call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM map_rectangles WHERE id = ? LIMIT 1", 1);
    _statement.bindLong(1, id);
    // Both tables are observed, so a change to geo_fences alone also re-emits the rectangle with
    // its refreshed fence list.
    final String[] tableNames = new String[] { "geo_fences", "map_rectangles" };
    // The true flag runs call() inside a transaction, so the rectangle row and its fences are read
    // from the same database state.
    return __db.getInvalidationTracker().createLiveData(tableNames, true, new java.util.concurrent.Callable<MapRectangleData>() {
      @Nullable
      @java.lang.Override
      public MapRectangleData call() throws java.lang.Exception {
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
            // This maps a rectangle id to its fence list. The first pass only creates an empty
            // list per id; the fetch below fills those same list objects in place.
            final LongSparseArray<ArrayList<GeoFence>> _collectionGeoFences = new LongSparseArray<ArrayList<GeoFence>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<GeoFence> _tmpGeoFencesCollection = _collectionGeoFences.get(_tmpKey);
              if (_tmpGeoFencesCollection == null) {
                _tmpGeoFencesCollection = new ArrayList<GeoFence>();
                _collectionGeoFences.put(_tmpKey, _tmpGeoFencesCollection);
              }
            }
            // The key pass leaves the cursor after the last row. Rewinding keeps later cursor
            // moves starting from a known position.
            _cursor.moveToPosition(-1);
            // This must run after every key has been collected and before rows are mapped. It
            // fills the lists already stored in the map, so it does not need its own return value.
            __fetchRelationshipgeoFencesAscomTalderaBaseMapModelGeofenceGeoFence(_collectionGeoFences);
            final MapRectangleData _result;
            // LIMIT 1 means at most one row is mapped here.
            if (_cursor.moveToFirst()) {
              final MapRectangle _tmpMapRectangle;
              // The rectangle stays null only when every listed column is null. A row with any
              // non-null column is built in full, and null numeric columns read as 0.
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
                // A null date column reaches the converter as null rather than 0, so an unset date
                // stays distinguishable from the epoch.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpMapRectangle.setDate(converters.fromTimestamp(_tmp_1));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfNeedJaldevel);
                // Booleans are stored as integers, and any non-zero value reads as true.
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
              // The id is read again from the current row to find the list the fetch filled.
              _tmpGeoFencesCollection_1 = _collectionGeoFences.get(_cursor.getLong(_cursorIndexOfId));
              ArrayList<GeoFence> _tmpGeoFences = _tmpGeoFencesCollection_1;
              // If no list exists for the id, an empty list is used, so geoFences on a returned
              // result is never null.
              if (_tmpGeoFencesCollection_1 == null) {
                _tmpGeoFences = new ArrayList<GeoFence>();
              }
              _result = new MapRectangleData();
              _result.mapRectangle = _tmpMapRectangle;
              _result.geoFences = _tmpGeoFences;
            } else  {
              // No row for the id makes the LiveData emit null instead of an empty
              // MapRectangleData.
              _result = null;
            }
            // The transaction is marked successful only after mapping finishes. An exception while
            // mapping skips this, and endTransaction then ends without committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  @java.lang.Override
  public List<Pin> getVisibleIconPins(int iconType) {
    // Only rows whose stored pin_type is 1 or 2 are returned. The icon type is compared as the raw
    // int the caller passes, not through the converter.
    final String _sql = "SELECT * FROM pins WHERE pin_type IN(1,2) AND icon_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, iconType);
    // This blocking read must not be called from inside a suspending transaction, and the check
    // throws if it is.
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
      // The list is presized to the row count, so an empty result allocates an empty list and
      // returns it, never null.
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
        // Pin and icon types are stored as ints and turned back into model values by the
        // converters.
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
        // A null date is passed through as null, the same way as in the rectangle mapping.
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
      // The cursor is closed before the statement goes back to the pool, and both happen even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @java.lang.Override
  public void insertCircle(@NotNull final MapCircle mapCircle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapCircle.insert(mapCircle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This wraps the interface's default body in one transaction, so all writes it makes commit or
  // roll back together. Unlike the single-adapter writes, it does not assert against a suspending
  // transaction.
  @java.lang.Override
  public void insertCircleData(@NotNull final MapCircle mapCircle) {
    __db.beginTransaction();
    try {
      MapObjectDao.DefaultImpls.insertCircleData(this, mapCircle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  // This returns the row id that the insert assigned to the new geo fence.
  @java.lang.Override
  public long insertGeoFence(@NotNull final GeoFence geoFence) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfGeoFence.insertAndReturnId(geoFence);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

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

  // The line and its points are written in one transaction, so a failure partway leaves neither
  // stored.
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

  // Both lists are handed to the default body inside one transaction, so every line and point is
  // written or none is.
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

  // This works like insertLinesAndPoints for perimeters and their points: one transaction covers
  // both lists.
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

  @java.lang.Override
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

  @java.lang.Override
  public void updateCircle(@NotNull final MapCircle mapCircle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update matches rows by the adapter's key. A row with no match changes nothing, and the
      // count is discarded.
      __updateAdapterOfMapCircle.handle(mapCircle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @java.lang.Override
  public void updateCircles(@NotNull final List<MapCircle> mapCircles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows in the list are updated inside the single transaction opened above. An empty list
      // commits without changes.
      __updateAdapterOfMapCircle.handleMultiple(mapCircles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This returns the number of rows the shared statement changed, which is 0 when nothing matched
  // the id.
  @java.lang.Override
  public int updateExistingLocationPins(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is one reusable compiled statement. It is held from here until the
    // release in finally, so it must always be returned.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExistingLocationPins.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // It is released after the transaction ends, so the next caller gets the statement back even
      // when the update throws.
      __preparedStmtOfUpdateExistingLocationPins.release(_stmt);
    }
  }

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

  @Nullable
  @java.lang.Override
  public Object updateMapObjectAfterJaldevel(@NotNull final List<? extends MapObject> mapObjects,
                                             @NotNull Continuation<? super Unit> p1) {
    // This is a suspending transaction: the default body runs inside it and can call other
    // suspending DAO methods that join the same transaction. p1 is the caller's continuation.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MapObjectDao.DefaultImpls.updateMapObjectAfterJaldevel(MapObjectDao_Impl.this, mapObjects, __cont), p1);
  }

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

  @Nullable
  @java.lang.Override
  public Object updatePin(@NotNull final Pin pin, @NotNull Continuation<? super Unit> p1) {
    // The true flag makes Room run this callable in a transaction on its transaction executor, so
    // the caller suspends instead of blocking.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This nested transaction joins the one opened for the callable, and it commits only if
        // handle does not throw.
        __db.beginTransaction();
        try {
          __updateAdapterOfPin.handle(pin);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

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
}
