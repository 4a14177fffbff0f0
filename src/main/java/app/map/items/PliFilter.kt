/*
 * Predicate that accepts an item only when its map object exists and reports isPli; items without
 * one fail.
 */
package app.map.items

import com.taldera.base.extensions.isPli
import com.taldera.map.models.MapObjectItem

object PliFilter : (MapObjectItem) -> Boolean {

    override fun invoke(item: MapObjectItem): Boolean {
        val mapObject = item.mapObject
        return mapObject != null && mapObject.isPli()
    }
}
