/*
 * Suspending query that returns the visible pins whose icon type matches iconType, passing its
 * stored value to the DAO. It records the caller's scope first.
 */
package app.map.pin.query

import com.taldera.base.map.model.Pin
import com.taldera.map.repos.PinRepository

import kotlinx.coroutines.CoroutineScope

class VisibleIconPinsQuery(val repository: PinRepository, val iconType: Pin.IconType) : suspend (CoroutineScope) -> Any? {
    lateinit var scope: CoroutineScope
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        scope = coroutineScope
        return repository.db.mapObjectDao().getVisibleIconPins(iconType.value)
    }
}
