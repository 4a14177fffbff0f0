/*
 * Suspending query that returns the newest location pin stored for the pin's user. It records the
 * caller's coroutine scope before calling the DAO.
 */
package app.map.pin.query

import com.taldera.base.map.model.Pin
import com.taldera.map.repos.PinRepository

import kotlinx.coroutines.CoroutineScope

class MostRecentLocationPinQuery(val repository: PinRepository, val pin: Pin) : suspend (CoroutineScope) -> Any? {
    lateinit var scope: CoroutineScope
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        scope = coroutineScope
        return repository.db.mapObjectDao().getMostRecentLocationPin(pin.userGid)
    }
}
