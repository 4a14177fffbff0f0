package com.taldera.map.repos

import app.map.pin.query.MapObjectNameComparator
import com.taldera.base.io.AppDatabase
import com.taldera.base.map.model.MapObject
import org.koin.core.KoinComponent
import org.koin.core.get
import java.util.Locale

abstract class MapObjectBaseRepository<T : MapObject> : KoinComponent {

    /**
     * Resolved from Koin on first access, with no locking between threads.
     */
    val db: AppDatabase by lazy(LazyThreadSafetyMode.NONE) { get<AppDatabase>() }

    abstract suspend fun getMapObjects(): List<T>

    abstract fun addOrUpdateMapObject(newMapObject: T)

    abstract val defaultNameText: String

    /** Parses the number that follows the default name text, or 0 when there is no name */
    fun parseNameIndex(name: String?, defaultNameText: String) =
        name?.replace(String.format(Locale.US, "%s ", defaultNameText), "")?.toIntOrNull() ?: 0

    suspend fun getNextDefaultName() = getNextDefaultName(getMapObjects(), defaultNameText)

    fun getNextDefaultName(mapObjects: List<T>, defaultNameText: String): String {
        val objects = mapObjects.toMutableList()
        // Drop named objects that don't follow the "<default name> <number>" pattern
        val iterator = objects.iterator()
        while (iterator.hasNext()) {
            val name = iterator.next().name
            // Removes only non-null names that don't match; null names stay and parse as 0.
            if (!(name?.matches(String.format(Locale.US, "^%s [0-9]*$", defaultNameText).toRegex()) != false)) {
                iterator.remove()
            }
        }
        objects.sortWith(MapObjectNameComparator(this, defaultNameText))
        return if (!objects.isEmpty() && parseNameIndex(objects.first().name, defaultNameText) <= 1) {
            val lastValidName = parseNameIndex(objects.last().name, defaultNameText)
            String.format(Locale.US, "%s %d", defaultNameText, lastValidName + 1)
        } else String.format(Locale.US, "%s 1", defaultNameText)
    }
}
