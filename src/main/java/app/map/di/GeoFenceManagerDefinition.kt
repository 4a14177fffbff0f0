/*
 * Koin definition function that builds a GeoFenceManager from the Android context registered with
 * Koin.
 */
package app.map.di

import com.taldera.map.managers.GeoFenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [GeoFenceManager]
 */
object GeoFenceManagerDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        // A new manager is created on each call. androidContext() throws if Koin was started
        // without an Android context.
        return GeoFenceManager(it.androidContext())
    }
}
