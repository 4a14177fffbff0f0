package com.taldera.base.map.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.taldera.base.map.model.LineMapPoint
import com.taldera.base.map.model.MapCircle
import com.taldera.base.map.model.MapCircleData
import com.taldera.base.map.model.MapLine
import com.taldera.base.map.model.MapLineData
import com.taldera.base.map.model.MapObject
import com.taldera.base.map.model.MapPerimeter
import com.taldera.base.map.model.MapPerimeterData
import com.taldera.base.map.model.MapRectangle
import com.taldera.base.map.model.MapRectangleData
import com.taldera.base.map.model.PerimeterMapPoint
import com.taldera.base.map.model.Pin
import com.taldera.base.map.model.geofence.GeoFence

/**
 * The Room database DAO with all map related operations (CRUD)
 */
@Dao
interface MapObjectDao {

    /**
     * Get all map line data list.
     *
     * @return the list
     */
    @Transaction
    @Query("SELECT * FROM map_lines")
    fun getAllLines(): List<MapLineData>

    /**
     * Get all map lines live data
     * @return the live data
     */
    @Transaction
    @Query("SELECT * FROM map_lines")
    fun getAllLinesLiveData(): LiveData<List<MapLineData>>

    /**
     * Get all perimeters data list.
     *
     * @return the list
     */
    @Transaction
    @Query("SELECT * FROM map_perimeters")
    fun getAllPerimeters(): List<MapPerimeterData>

    /**
     * Get all perimeters live data
     * @return the live data
     */
    @Transaction
    @Query("SELECT * FROM map_perimeters")
    fun getAllPerimetersLiveData(): LiveData<List<MapPerimeterData>>

    /**
     * Get all the perimeter objects that are marked for jaldevel, including data.
     *
     * @return the list
     */
    @Transaction
    @Query("SELECT *FROM map_perimeters WHERE need_jaldevel = 1")
    fun getAllPerimetersWithPointsForJaldevel(): List<MapPerimeterData>

    /**
     * Gets all lines with points which are marked for jaldevel
     *
     * @return the list
     */
    @Query("SELECT * FROM map_lines WHERE need_jaldevel = 1")
    @Transaction
    fun getAllLinesWithPointsToJaldevel(): List<MapLineData>

    /**
     * Get all the all circles data.
     *
     * @return the list
     */
    @Query("SELECT * FROM map_circles")
    @Transaction
    fun getAllCircles(): List<MapCircleData>

    /**
     * Get all circles live data.
     *
     * @return the live data
     */
    @Transaction
    @Query("SELECT * FROM map_circles")
    fun getAllCirclesLiveData(): LiveData<List<MapCircleData>>

    /**
     * Get all rectangles.
     *
     * @return the list
     */
    @Transaction
    @Query("SELECT * FROM map_rectangles")
    fun getAllRectangles(): List<MapRectangleData>

    /**
     * Get all rectangles live data.
     *
     * @return the live data
     */
    @Query("SELECT * FROM map_rectangles")
    @Transaction
    fun getAllRectanglesLiveData(): LiveData<List<MapRectangleData>>

    /**
     * Insert a pin into db.
     *
     * @param pin the value
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPin(pin: Pin)

    /**
     * Update a pin in db.
     *
     * @param pin the value
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePin(pin: Pin)

    /**
     * Updates a list of pins in db.
     *
     * @param pins the list of pins
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updatePins(pins: List<Pin>)

    /**
     * Delete a list of pins.
     *
     * @param pins the list of pins
     * @return the int
     */
    @Delete
    fun deletePins(pins: List<Pin>): Int

    /**
     * Updates a list of lines in db.
     *
     * @param pins the list of lines
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateLines(pins: List<MapLine>)

    /**
     * Updates a line in db.
     * @param line the line
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateLine(line: MapLine)

    /**
     * Delete a list of lines.
     *
     * @param pins the list of lines
     * @return the int
     */
    @Delete
    fun deleteLines(pins: List<MapLine>): Int

    /**
     * Updates a list of perimeters in db.
     *
     * @param pins the value
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updatePerimeters(pins: List<MapPerimeter>)

    /**
     * Update perimeter.
     *
     * @param perimeter the value
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updatePerimeter(perimeter: MapPerimeter)

    /**
     * Delete a list of perimeters.
     *
     * @param pins the pins
     * @return the int
     */
    @Delete
    fun deletePerimeters(pins: List<MapPerimeter>): Int

    /**
     * Insert line with points into db.
     *
     * @param line the line
     */
    @Transaction
    fun insertLineAndPoints(line: MapLine) {
        // The line row is written before its points, and both run in one transaction, so if either
        // insert fails neither is kept. REPLACE swaps out any existing row with the same key.
        insertLine(line)
        // Only the points in the list are written. Points already stored for this line that are
        // not in the list are not removed here.
        insertLineMapPoints(line.points)
    }

    /**
     * Insert line list with points into db.
     *
     * @param lines the lines
     * @param points the points
     */
    @Transaction
    fun insertLinesAndPoints(lines: List<MapLine>, points: List<LineMapPoint>) {
        // Nothing here checks that each point belongs to one of the given lines; the caller must
        // pass matching lists. Both lists may be empty, and the transaction still commits.
        insertLines(lines)
        // Points are written after all lines, inside the same transaction as the lines.
        insertLineMapPoints(points)
    }

    /**
     * Insert perimeter with points into db.
     *
     * @param perimeter the perimeter
     */
    @Transaction
    fun insertPerimeterAndPoints(perimeter: MapPerimeter) {

        // The geofence is optional and is written only when present. It goes in before the
        // perimeter, in the same transaction, so a failure later on also undoes it.
        perimeter.geoFence?.let {
            // The row id returned by the insert is discarded. Nothing here copies it into the
            // perimeter, so the perimeter must already hold whatever links it to the geofence.
            insertGeoFence(it)
        }

        // A perimeter with an existing key replaces the old row instead of failing.
        insertPerimeter(perimeter)
        // Only the listed points are written. Stale points for the same perimeter that are not in
        // the list stay in the table.
        insertPerimeterMapPoints(perimeter.points)
    }

    /**
     * Insert perimeter list with points into db.
     *
     * @param perimeters the perimeters
     * @param points the points
     */
    @Transaction
    fun insertPerimetersAndPoints(perimeters: List<MapPerimeter>, points: List<PerimeterMapPoint>) {
        // Unlike the single-perimeter insert, this never writes geofences, even when a perimeter
        // carries one.
        insertPerimeters(perimeters)
        // Points are not checked against the perimeters being inserted; the caller must keep the
        // two lists consistent.
        insertPerimeterMapPoints(points)
    }

    /**
     * Returns the latest beacon for user's gid
     *
     * @param userGid the user gid
     * @return the pin
     */
    @Query("SELECT * FROM pins WHERE pin_type = 6 AND user_gid = :userGid ORDER BY date DESC LIMIT 1")
    fun getLatestBeacon(userGid: Long): Pin?

    /**
     * Returns the most recent location pin for userGid
     *
     * @param userGid the user gid
     * @return the pin
     */
    @Query("SELECT * FROM pins WHERE pin_type IN(3,4,5,7,8,9) AND user_gid = :userGid ORDER BY date DESC LIMIT 1")
    fun getMostRecentLocationPin(userGid: Long): Pin?

    /**
     * Updates exiting location pins
     *
     * @param userGid the user gid
     * @return the int
     */
    @Query("UPDATE pins SET pin_type = 5 WHERE user_gid = :userGid AND pin_type = 4")
    fun updateExistingLocationPins(userGid: Long): Int

    /**
     * Delete all pins int.
     *
     * @return the int
     */
    @Query("DELETE FROM pins")
    fun deleteAllPins(): Int

    /**
     * Delete all lines int.
     *
     * @return the int
     */
    @Query("DELETE FROM map_lines")
    fun deleteAllLines(): Int

    /**
     * Delete all perimeters int.
     *
     * @return the int
     */
    @Query("DELETE FROM map_perimeters")
    fun deleteAllPerimeters(): Int

    /**
     * Delete all rectangles int.
     *
     * @return the int
     */
    @Query("DELETE FROM map_rectangles")
    fun deleteAllRectangles(): Int

    /**
     * Delete all circles int.
     *
     * @return the int
     */
    @Query("DELETE FROM map_circles")
    fun deleteAllCircles(): Int

    /**
     * Gets the perimeter with points from db as live data.
     *
     * @param id the id
     * @return the live data
     */
    @Transaction
    @Query("SELECT * FROM map_perimeters WHERE id = :id LIMIT 1")
    fun getPerimeterAsLiveData(id: Long): LiveData<MapPerimeterData>

    /**
     * Gets the perimeter with points from db based on an id
     *
     * @param id the id
     * @return the perimeter
     */
    @Transaction
    @Query("SELECT * FROM map_perimeters WHERE id = :id LIMIT 1")
    fun getPerimeter(id: Long): MapPerimeterData?

    /**
     * Delete single pin.
     *
     * @param id the id
     * @return the int
     */
    @Query("DELETE FROM pins WHERE id = :id")
    fun deletePin(id: Long): Int

    /**
     * Delete single line.
     *
     * @param id the id
     * @return the int
     */
    @Query("DELETE FROM map_lines WHERE id = :id")
    fun deleteLine(id: Long): Int

    /**
     * Delete single perimeter.
     *
     * @param id the id
     * @return the int
     */
    @Query("DELETE FROM map_perimeters WHERE id = :id")
    fun deletePerimeter(id: Long): Int

    /**
     * Insert line into db.
     *
     * @param line the value
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLine(line: MapLine)

    /**
     * Insert line list into db.
     *
     * @param lines the value
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLines(lines: List<MapLine>)

    /**
     * Gets single pin.
     *
     * @param id the id
     * @return the pin
     */
    @Query("SELECT * FROM pins WHERE id = :id LIMIT 1")
    fun getPin(id: Long): Pin?

    /**
     * Gets the place pins that are marked for jaldevel.
     *
     * @return the pins
     */
    @Query("SELECT * FROM pins WHERE need_jaldevel = 1 AND pin_type IN(1,2)")
    fun getPlacePins(): List<Pin>

    /**
     * Gets the place pins that have the given icon type
     *
     * @param iconType the icon type that the pin has
     * @return the pins
     */
    @Query("SELECT * FROM pins WHERE pin_type IN(1,2) AND icon_type = :iconType")
    fun getVisibleIconPins(iconType: Int): List<Pin>

    /**
     * Gets the active location pins of other users
     *
     * @return the location pins
     */
    @Query("SELECT * FROM pins WHERE pin_type IN(4,8,9)")
    fun getOthersActiveLocationPin(): List<Pin>

    /**
     * Gets the location pins of other users that are marked for jaldevel
     *
     * @return the location pins
     */
    @Query("SELECT * FROM pins WHERE need_jaldevel = 1 AND pin_type IN(4,8,9)")
    fun getOtherLocationPinsForJaldevel(): List<Pin>

    /**
     * Insert line points into db.
     *
     * @param points the points
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLineMapPoints(points: List<LineMapPoint>)

    /**
     * Insert perimeter list into db.
     *
     * @param perimeters the value
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPerimeters(perimeters: List<MapPerimeter>)

    /**
     * Gets single pin as live data.
     *
     * @param id the id
     * @return the pin as live data
     */
    @Query("SELECT * FROM pins WHERE id = :id LIMIT 1")
    fun getPinAsLiveData(id: Long): LiveData<Pin>

    /**
     * Gets all pins.
     *
     * @return the all pins
     */
    @Query("SELECT * FROM pins")
    fun getAllPins(): List<Pin>

    /**
     * Gets all pins as live data.
     *
     * @return the list
     */
    @Query("SELECT * FROM pins")
    fun getAllPinsLiveData(): LiveData<List<Pin>>

    /**
     * Gets line with points form db as live data.
     *
     * @param id the id
     * @return the live data
     */
    @Transaction
    @Query("SELECT * FROM map_lines WHERE id = :id LIMIT 1")
    fun getLineAsLiveData(id: Long): LiveData<MapLineData>

    /**
     * Gets the line with points by id.
     *
     * @param id the id
     * @return the line
     */
    @Transaction
    @Query("SELECT * FROM map_lines WHERE id = :id LIMIT 1")
    fun getLine(id: Long): MapLineData?

    /**
     * Insert perimeter into db.
     *
     * @param perimeter the value
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPerimeter(perimeter: MapPerimeter)

    /**
     * Insert perimeter list points into db.
     *
     * @param points the value
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPerimeterMapPoints(points: List<PerimeterMapPoint>)

    /**
     * With REPLACE, a geofence whose key already exists replaces the old row. The returned value
     * is the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGeoFence(geoFence: GeoFence): Long

    /**
     * Counts all map objects except pins.
     *
     * @return the int
     */
    @Query("SELECT ((SELECT COUNT(id) FROM map_perimeters) + (SELECT COUNT(id) FROM map_lines) + (SELECT COUNT(id) FROM map_rectangles) + (SELECT COUNT(id) FROM map_circles))")
    @Transaction
    fun getMapObjectCountNoPins(): Int

    /**
     * Get those circles that are marked for jaldevel.
     *
     * @return the list
     */
    @Query("SELECT * FROM map_circles WHERE need_jaldevel = 1")
    fun getAllCirclesFroJaldevel(): List<MapCircleData>

    /**
     * Insert circle data.
     *
     * @param circle the circle point
     */
    @Transaction
    fun insertCircleData(circle: MapCircle) {
        // A circle has no separate point list, so the optional geofence and the circle row are the
        // only writes. Both share one transaction.
        circle.geoFence?.let {
            // The returned geofence row id is ignored. The circle is saved exactly as passed in.
            insertGeoFence(it)
        }

        // A circle with an existing key replaces the old row.
        insertCircle(circle)
    }

    /**
     * Insert circle.
     *
     * @param circle the circle
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCircle(circle: MapCircle)

    /**
     * Insert circles.
     *
     * @param circles the circles
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCircles(circles: List<MapCircle>)

    /**
     * Update circle.
     *
     * @param circle the circle
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCircle(circle: MapCircle)

    /**
     * Update circles.
     *
     * @param pins the pins
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCircles(pins: List<MapCircle>)

    /**
     * Delete single circle.
     *
     * @param id the id
     */
    @Query("DELETE FROM map_circles WHERE id = :id")
    fun deleteCircle(id: Long): Int

    /**
     * Delete circles.
     *
     * @param pins the circles
     */
    @Delete
    fun deleteCircles(pins: List<MapCircle>): Int

    /**
     * Gets single circle.
     *
     * @param id the id
     * @return the single circle
     */
    @Transaction
    @Query("SELECT * FROM map_circles WHERE id = :id LIMIT 1")
    fun getCircle(id: Long): MapCircleData?

    /**
     * Gets single circle as live data.
     *
     * @param id the id
     * @return the single circle
     */
    @Transaction
    @Query("SELECT * FROM map_circles WHERE id = :id LIMIT 1")
    fun getCircleAsLiveData(id: Long): LiveData<MapCircleData>

    /**
     * Get those rectangles that are marked for jaldevel.
     *
     * @return the list
     */
    @Query("SELECT * FROM map_rectangles WHERE need_jaldevel = 1")
    fun getAllRectanglesForJaldevel(): List<MapRectangleData>

    /**
     * Insert rectangle data.
     *
     * @param rectangle the rectangle point
     */
    @Transaction
    fun insertRectangleData(rectangle: MapRectangle) {
        // The rectangle follows the same order as circles: the optional geofence first, then the
        // rectangle, both in one transaction.
        rectangle.geoFence?.let {
            // The returned geofence row id is ignored. The rectangle is saved exactly as passed
            // in.
            insertGeoFence(it)
        }

        // A rectangle with an existing key replaces the old row.
        insertRectangle(rectangle)
    }

    /**
     * Insert rectangles.
     *
     * @param rectangles the rectangles
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRectangles(rectangles: List<MapRectangle>)

    /**
     * Insert rectangle.
     *
     * @param rectangle the rectangle
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRectangle(rectangle: MapRectangle)

    /**
     * Update rectangle.
     *
     * @param rectangle the rectangle
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateRectangle(rectangle: MapRectangle)

    /**
     * Update rectangles.
     *
     * @param pins the pins
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateRectangles(pins: List<MapRectangle>)

    /**
     * Delete single  rectangle by id
     *
     * @param id the id
     * @return the int
     */
    @Query("DELETE FROM map_rectangles WHERE id = :id")
    fun deleteRectangle(id: Long): Int

    /**
     * Delete rectangles.
     *
     * @param pins the pins
     * @return the int
     */
    @Delete
    fun deleteRectangles(pins: List<MapRectangle>): Int

    /**
     * Gets single rectangle.
     *
     * @param id the id
     * @return the rectangle
     */
    @Transaction
    @Query("SELECT * FROM map_rectangles WHERE id = :id LIMIT 1")
    fun getRectangle(id: Long): MapRectangleData?

    /**
     * Gets single rectangle as live data.
     *
     * @param id the id
     * @return the rectangle
     */
    @Transaction
    @Query("SELECT * FROM map_rectangles WHERE id = :id LIMIT 1")
    fun getRectangleAsLiveData(id: Long): LiveData<MapRectangleData>

    /**
     * Updates list of map objects
     *
     * @param mapObjects the map objects
     */
    @Suppress("ComplexMethod")
    @Transaction
    suspend fun updateMapObjectAfterJaldevel(mapObjects: List<MapObject>) {

        // All updates share one transaction, so a failure on any object rolls back the ones before
        // it. An empty list commits without changes.
        mapObjects.forEach {
            // Objects of any type other than the five listed are skipped without error.
            when (it) {
                is Pin -> {
                    // @Update matches rows by primary key. An object whose row no longer exists is
                    // not re-inserted; that update changes nothing.
                    updatePin(it)
                }
                is MapLine -> {
                    // Only the map_lines row is updated; the line's points are left as they are.
                    updateLine(it)
                }
                is MapPerimeter -> {
                    // Only the map_perimeters row is updated. Points and geofence are not touched.
                    updatePerimeter(it)
                }
                is MapRectangle -> {
                    // Only the map_rectangles row is updated. The rectangle's geofence is not
                    // written.
                    updateRectangle(it)
                }
                is MapCircle -> {
                    // Only the map_circles row is updated. The circle's geofence is not written.
                    updateCircle(it)
                }
            }
        }
    }

    /**
     * Gets existing pin.
     *
     * @param pinType       the pin type
     * @param latitude      the latitude
     * @param longitude     the longitude
     * @param gpsTimestamp  the gps time stamp
     * @return the existing pin
     */
    @Query("SELECT * FROM pins WHERE pin_type = :pinType AND latitude = :latitude AND longitude = :longitude AND gps_time_stamp = :gpsTimestamp LIMIT 1")
    fun getExistingPin(pinType:Int, latitude: Double, longitude: Double, gpsTimestamp: Long): Pin?
}
