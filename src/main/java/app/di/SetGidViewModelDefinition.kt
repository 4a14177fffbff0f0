/*
 * Builds a SetGidViewModel for Koin from the Android context and five dependencies resolved from
 * the scope by type.
 */
package app.di

import com.taldera.onboarding.gid.SetGidViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SetGidViewModelDefinition : (Scope, DefinitionParameters) -> SetGidViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetGidViewModel {
        // Only the last argument is resolved with UserCacheParametersFactory, so its lookup
        // receives PortalCache.CacheType.USER; the other four take no parameters.
        return SetGidViewModel(
            scope.androidContext(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(qualifier = null, parameters = UserCacheParametersFactory)
        )
    }
}
