package com.taldera.map.repos

import androidx.lifecycle.LiveData
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.AppExecutors
import com.taldera.base.map.model.MapLine
import com.taldera.base.map.model.MapLineData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class MapLineRepository : MapObjectBaseRepository<MapLine>() {

    /** Returns the MapLine corresponding to that ID */
    suspend fun findLine(id: Long): MapLine? = withContext(Dispatchers.IO) {
        db.mapObjectDao().getLine(id)?.mapLineWithData
    }

    /**
     * The blocking implementation of [findLine].
     *
     * **ONLY USE IN BACKGROUND CONTEXTS!**
     */
    @Throws(InterruptedException::class)
    fun findLineBlocking(id: Long): MapLine? = runBlocking {
        // runBlocking parks the calling thread until the IO read completes, so a main-thread
        // caller would stall.
        withContext(Dispatchers.IO) {
            db.mapObjectDao().getLine(id)?.mapLineWithData
        }
    }

    /** Convenience to return all line data as a [LiveData] */
    fun getAllLinesLiveData(): LiveData<List<MapLineData>> = db.mapObjectDao().getAllLinesLiveData()

    /** Returns the line with that ID as a [LiveData] */
    fun getLineAsLiveData(id: Long): LiveData<MapLineData> = db.mapObjectDao().getLineAsLiveData(id)

    /** We ensure that we only get MapLines with points in them */
    fun getLinesForJaldevel(): List<MapLineData> =
            db.mapObjectDao().getAllLinesWithPointsToJaldevel()

    /**
     * Deletes the line from the database.
     */
    fun deleteLine(line: MapLine) {
        // Fire-and-forget on the app scope: this returns before the row is gone, and the delete
        // outlives the caller.
        AppExecutors.appScope.launch(Dispatchers.IO) {
            db.mapObjectDao().deleteLine(line.id)
        }
    }

    /**
     * This method will delete all the cached [MapLine] data out of the [AppDatabase]
     */
    fun deleteAllLines() {
        AppExecutors.appScope.launch(Dispatchers.IO) {
            db.mapObjectDao().deleteAllLines()
            Logger.d("Deleted all lines")
        }
    }

    override fun addOrUpdateMapObject(newMapObject: MapLine) {
        AppExecutors.appScope.launch(Dispatchers.IO) {
            // Runs asynchronously, so a read straight after this call may not yet see the new line
            // or its points.
            db.mapObjectDao().insertLineAndPoints(newMapObject)
        }
    }

    /**
     * Suspends until every line is read; the list feeds default-name numbering.
     */
    override suspend fun getMapObjects() = withContext(Dispatchers.IO) {
        db.mapObjectDao().getAllLines().map { it.mapLineWithData }
    }

    override val defaultNameText: String get() = "Line"
}
