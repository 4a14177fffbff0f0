/*
 * Stores map rectangles and circles through the object DAO reached via db. It exposes them as
 * LiveData, as plain lists, or through suspend lookups that switch to Dispatchers.IO.
 * addOrUpdateMapObject and deleteShape first tell the geofence manager on the caller's thread.
 * They then launch the database write on AppExecutors.appScope and return before that write
 * finishes. One shared repository comes from the companion's synchronized lazy.
 */
package com.taldera.map.repos

import androidx.lifecycle.LiveData
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.AppExecutors
import com.taldera.base.map.model.MapCircle
import com.taldera.base.map.model.MapCircleData
import com.taldera.base.map.model.MapRectangle
import com.taldera.base.map.model.MapRectangleData
import com.taldera.base.map.model.MapShape
import com.taldera.map.managers.GeoFenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import kotlin.jvm.JvmStatic

class MapShapeRepository : MapObjectBaseRepository<MapShape>(), KoinComponent {

    /**
     * Resolved from Koin only when .value is first read, in addOrUpdateMapObject or deleteShape.
     */
    private val geoFenceManagerLazy: Lazy<GeoFenceManager> = inject()

    companion object {
        /**
         * Get the instance of the repository in a thread safe manner
         */
        @JvmStatic
        val instance: MapShapeRepository
            get() {
                // The first read builds the repository under a lock, and every later read returns
                // that same object.
                return instanceLazy.value
            }

        // Synchronized lazy initialization
        private val instanceLazy = lazy<MapShapeRepository>(LazyThreadSafetyMode.SYNCHRONIZED) {
            MapShapeRepository()
        }
    }

    override val defaultNameText: String
        get() = "Shape"

    fun getAllRectanglesLiveData() : LiveData<List<MapRectangleData>> {
        return db.mapObjectDao().getAllRectanglesLiveData()
    }

    val allCirclesLiveData: LiveData<List<MapCircleData>>
        get() {
            return db.mapObjectDao().getAllCirclesLiveData()
        }

    val circlesForJaldevel: List<MapCircleData>
        get() {
            // Queries synchronously on whichever thread reads the property, with no dispatcher
            // switch.
            return db.mapObjectDao().getAllCirclesFroJaldevel()
        }

    suspend fun getNextDefaultRectangleName() : String {
       return withContext(Dispatchers.IO) {
            // Hands the existing rectangles' data and the base text "Rectangle" to the inherited
            // naming rule.
            getNextDefaultName(db.mapObjectDao().getAllRectangles().map { it.rectangleWithData }, "Rectangle")
        }
    }

    suspend fun getNextDefaultCircleName() : String {
        return withContext(Dispatchers.IO) {
            getNextDefaultName(db.mapObjectDao().getAllCircles().map { it.circleWithData }, "Circle")
        }
    }

    override fun addOrUpdateMapObject(newMapObject: MapShape) {
        // Runs before the insert is launched, so the geofence manager sees the shape while the
        // database may still hold the old row.
        geoFenceManagerLazy.value.handleMapObjectUpdateIfNeeded(newMapObject)
        AppExecutors.appScope.launch(Dispatchers.IO) {
            // A shape that is neither a rectangle nor a circle passes the geofence step but is
            // never stored.
            if (newMapObject is MapRectangle) {
                db.mapObjectDao().insertRectangleData(newMapObject)
            } else if (newMapObject is MapCircle) {
                db.mapObjectDao().insertCircleData(newMapObject)
            }
        }
    }

    /**
     * Delete all rectangles and circles
     */
    fun deleteAllShapes() {
        AppExecutors.appScope.launch(Dispatchers.IO) {
            // Rectangles are deleted before circles in one coroutine, and no geofence monitors are
            // removed here.
            db.mapObjectDao().deleteAllRectangles()
            db.mapObjectDao().deleteAllCircles()
            Logger.d("Deleted all shapes")
        }
    }

    fun deleteShape(shape: MapShape) {
        // Monitor removal happens for any shape type, before the row deletion by shape.id is
        // launched.
        geoFenceManagerLazy.value.removeContainingGeoFenceMonitor(shape)
        if (shape is MapRectangle) {
            AppExecutors.appScope.launch(Dispatchers.IO) { db.mapObjectDao().deleteRectangle(shape.id) }
        } else if (shape is MapCircle) {
            AppExecutors.appScope.launch(Dispatchers.IO) { db.mapObjectDao().deleteCircle(shape.id) }
        }
    }

    /**
     * Find a shape with the given id
     */
    suspend fun findShape(id: Long) : MapShape? {
        return withContext(Dispatchers.IO) {
            val rectangle = db.mapObjectDao().getRectangle(id)?.rectangleWithData
            val circle = db.mapObjectDao().getCircle(id)?.circleWithData
            // Both tables are queried every time, and the rectangle wins on a shared id, so id 7
            // present in both returns the rectangle.
            rectangle ?: circle
        }
    }

    fun findShapeBlocking(id: Long) : MapShape? {
        // Blocks the calling thread until the IO lookup completes, and gives the same result as
        // findShape.
        return runBlocking(AppExecutors.appScope.coroutineContext) {
            withContext(Dispatchers.IO) {
                val rectangle = db.mapObjectDao().getRectangle(id)?.rectangleWithData
                val circle = db.mapObjectDao().getCircle(id)?.circleWithData
                rectangle ?: circle
            }
        }
    }

    fun getRectangleAsLiveData(rectId: Long): LiveData<MapRectangleData> {
        return db.mapObjectDao().getRectangleAsLiveData(rectId)
    }

    fun getCircleAsLiveData(circleId: Long): LiveData<MapCircleData> {
        return db.mapObjectDao().getCircleAsLiveData(circleId)
    }

    val rectanglesForJaldevel: List<MapRectangleData>
        get() {
            return db.mapObjectDao().getAllRectanglesForJaldevel()
        }

    override suspend fun getMapObjects(): List<MapShape> {
        // Get both shape types
        return withContext(Dispatchers.IO) {
            (db.mapObjectDao().getAllRectangles().map { it.rectangleWithData }) + (db.mapObjectDao().getAllCircles().map { it.circleWithData })
        }
    }
}
