/*
 * Koin definition function that builds a MapObjectDetailRepository from the Android context
 * registered with the scope, ignoring any definition parameters passed in.
 */
package app.map.di

import com.taldera.map.repos.MapObjectDetailRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapObjectDetailDefinition : (Scope, DefinitionParameters) -> MapObjectDetailRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapObjectDetailRepository {
        return MapObjectDetailRepository(scope.androidContext())
    }
}
