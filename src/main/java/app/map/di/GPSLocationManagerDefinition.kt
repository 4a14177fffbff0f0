/*
 * Koin definition that hands out the GPSLocationManager object itself. The scope and params
 * arguments are not used.
 */
package app.map.di

import com.taldera.map.managers.GPSLocationManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides the [GPSLocationManager] singleton
 */
object GPSLocationManagerDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        // Every resolution returns the same object, because it is returned directly rather than
        // constructed.
        return GPSLocationManager
    }
}
