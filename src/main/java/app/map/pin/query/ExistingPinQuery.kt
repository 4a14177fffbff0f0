/*
 * Suspending query that looks up a stored pin with the same type, coordinates and GPS timestamp as
 * this pin. It records the caller's scope before calling the DAO.
 */
package app.map.pin.query

import com.taldera.base.map.model.Pin
import com.taldera.map.repos.PinRepository

import kotlinx.coroutines.CoroutineScope

class ExistingPinQuery(val repository: PinRepository, val pin: Pin) : suspend (CoroutineScope) -> Any? {
    lateinit var scope: CoroutineScope
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        scope = coroutineScope
        return repository.db.mapObjectDao().getExistingPin(pin.pinType.value, pin.latitude, pin.longitude, pin.gpsTimestamp)
    }
}
