package app.map.pin.query

import com.taldera.base.map.model.MapObject
import com.taldera.map.repos.MapObjectBaseRepository

import java.util.Comparator

class MapObjectNameComparator<T>(val repository: MapObjectBaseRepository<*>, val defaultNameText: String): Comparator<T> {
    /**
     *  Sort items by their name.
     */
    override fun compare(o1: T, o2: T): Int {
        // Items that are not a MapObject throw ClassCastException; order follows each name's
        // parsed index after the default name.
        val nameIndex1 = repository.parseNameIndex((o1 as MapObject).name, defaultNameText)
        val nameIndex2 = repository.parseNameIndex((o2 as MapObject).name, defaultNameText)
        return nameIndex1.compareTo(nameIndex2)
    }
}
