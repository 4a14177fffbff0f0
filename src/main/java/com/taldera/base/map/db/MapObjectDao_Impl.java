package com.taldera.base.map.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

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
 * Implementation of MapObjectDao: holds the database, the type converters, and the
 * insertion, deletion, update and statement helpers used to persist map objects.
 */
public final class MapObjectDao_Impl implements MapObjectDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Pin> __insertionAdapterOfPin;

  public final EntityInsertionAdapter<MapLine> __insertionAdapterOfMapLine;

  public final EntityInsertionAdapter<MapPerimeter> __insertionAdapterOfMapPerimeter;

  public final EntityInsertionAdapter<MapRectangle> __insertionAdapterOfMapRectangle;

  public final EntityInsertionAdapter<MapCircle> __insertionAdapterOfMapCircle;

  public final EntityInsertionAdapter<LineMapPoint> __insertionAdapterOfLineMapPoint;

  public final EntityInsertionAdapter<PerimeterMapPoint> __insertionAdapterOfPerimeterMapPoint;

  public final EntityInsertionAdapter<GeoFence> __insertionAdapterOfGeoFence;

  public final EntityDeletionOrUpdateAdapter<Pin> __deletionAdapterOfPin;

  public final EntityDeletionOrUpdateAdapter<MapLine> __deletionAdapterOfMapLine;

  public final EntityDeletionOrUpdateAdapter<MapPerimeter> __deletionAdapterOfMapPerimeter;

  public final EntityDeletionOrUpdateAdapter<MapRectangle> __deletionAdapterOfMapRectangle;

  public final EntityDeletionOrUpdateAdapter<MapCircle> __deletionAdapterOfMapCircle;

  /**
   * Update adapters share the deletion adapters' type. Which operation runs depends only on the
   * SQL each instance holds, so keep each update field paired with its matching entity.
   */
  public final EntityDeletionOrUpdateAdapter<Pin> __updateAdapterOfPin;

  public final EntityDeletionOrUpdateAdapter<MapLine> __updateAdapterOfMapLine;

  public final EntityDeletionOrUpdateAdapter<MapPerimeter> __updateAdapterOfMapPerimeter;

  public final EntityDeletionOrUpdateAdapter<MapRectangle> __updateAdapterOfMapRectangle;

  public final EntityDeletionOrUpdateAdapter<MapCircle> __updateAdapterOfMapCircle;

  /**
   * Each shared statement is compiled once and reused. A caller must release it after use; if it
   * is acquired while another call still holds it, Room compiles a separate copy for that call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteStatementU;

  public final SharedSQLiteStatement __preparedStmtOfDeletePinStatement;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllPinsStatement;

  public final SharedSQLiteStatement __preparedStmtOfDeleteLineStatement;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllLinesStatement;

  public final SharedSQLiteStatement __preparedStmtOfDeletePerimeterStatement;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllPerimetersStatement;

  public final SharedSQLiteStatement __preparedStmtOfDeleteRectangleStatement;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllRectanglesStatement;

  public final SharedSQLiteStatement __preparedStmtOfDeleteCircleStatement;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllCirclesStatement;

  /**
   * Each DAO builds its own Converters instance at construction, so any state it keeps is not
   * shared with other DAOs.
   */
  public final Converters __converters = new Converters();


}
