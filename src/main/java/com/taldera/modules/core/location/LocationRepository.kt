/*
 * Suspending store of Location records, with separate calls that load from and save to internal
 * storage.
 */
package com.taldera.modules.core.location

interface LocationRepository {

    suspend fun getAll(): List<Location>?

    suspend fun save(newLocation: Location)

    suspend fun saveAll(locations: List<Location>)

    suspend fun getFromInternalStorage(): List<Location>

    suspend fun saveToInternalStorage()

}
