/*
 * Koin definition function that builds a MapDownloadRepository from the Android context registered
 * with Koin.
 */
package app.map.di

import com.taldera.map.repos.MapDownloadRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapDownloadRepositoryDefinition : Function2<Scope, DefinitionParameters, Any> {
    /**
     * Creates a new repository on every call. The params argument is unused.
     */
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        return MapDownloadRepository(it.androidContext())
    }
}
