/*
 * Stores map perimeters in the local database and keeps geofence monitoring in step with them.
 * Updates and single deletes first notify GeoFenceManager on the calling thread, then launch the
 * database change on the app-wide scope without waiting. Reads come as suspending IO queries, a
 * blocking lookup, a direct DAO call, or LiveData.
 */
package com.taldera.map.repos

import androidx.lifecycle.LiveData
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.AppExecutors
import com.taldera.base.map.model.MapPerimeter
import com.taldera.base.map.model.MapPerimeterData
import com.taldera.map.managers.GeoFenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class MapPerimeterRepository : MapObjectBaseRepository<MapPerimeter>(), KoinComponent {
    private val geoFenceManager: GeoFenceManager by inject()
    override val defaultNameText: String
        get() = "Perimeter"

    /**
     * A read issued right after this returns can still see the old row, since the insert is
     * launched and not awaited.
     */
    override fun addOrUpdateMapObject(newMapObject: MapPerimeter) {
        geoFenceManager.handleMapObjectUpdateIfNeeded(newMapObject)
        AppExecutors.appScope.launch(Dispatchers.IO) {
            db.mapObjectDao().insertPerimeterAndPoints(newMapObject)
        }
    }

    /**
     * Suspends until the IO query finishes.
     */
    override suspend fun getMapObjects(): List<MapPerimeter> =
        withContext(Dispatchers.IO) {
            // Each stored row becomes its perimeterWithData value; an empty table gives an empty
            // list.
            db.mapObjectDao().getAllPerimeters().map { it.perimeterWithData }
        }

    fun getAllPerimetersLiveData(): LiveData<List<MapPerimeterData>> {
        return db.mapObjectDao().getAllPerimetersLiveData()
    }

    suspend fun findPerimeter(id: Long): MapPerimeter? {
        return withContext(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                val perimeterData = db.mapObjectDao().getPerimeter(id)
                return@withContext perimeterData?.perimeterWithData
            }
        }
    }

    /**
     * Blocks the calling thread until the IO query ends; returns null when no perimeter has this
     * id.
     */
    fun findPerimeterBlocking(id: Long): MapPerimeter? =
        runBlocking(AppExecutors.appScope.coroutineContext) {
            withContext(Dispatchers.IO) {
                db.mapObjectDao().getPerimeter(id)?.perimeterWithData
            }
        }

    fun getPerimeterAsLiveData(id: Long): LiveData<MapPerimeterData> {
        return db.mapObjectDao().getPerimeterAsLiveData(id)
    }

    /**
     * Runs the DAO query on the calling thread with no dispatcher switch.
     */
    fun getPerimeterForJaldevel(): List<MapPerimeterData> =
        db.mapObjectDao().getAllPerimetersWithPointsForJaldevel()

    fun deletePerimeter(perimeter: MapPerimeter) {
        // Monitoring is removed before the delete is launched, and the delete is not awaited.
        geoFenceManager.removeContainingGeoFenceMonitor(perimeter)
        AppExecutors.appScope.launch {
            db.mapObjectDao().deletePerimeter(perimeter.id)
        }
    }

    fun deleteAllPerimeters() {
        AppExecutors.appScope.launch {
            db.mapObjectDao().deleteAllPerimeters()
            Logger.d("Deleted all perimeters")
        }
    }
}
