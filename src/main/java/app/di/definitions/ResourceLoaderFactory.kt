package app.di.definitions

import com.taldera.base.utilities.ResourceLoader
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Loads resources through the application Context.
 */
object ResourceLoaderFactory : Function2<Scope, DefinitionParameters, ResourceLoader> {

    /**
     * @param scope : scope is the scope within which the definition is considered
     * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
     * @return ResourceLoader : An instance created using the arguments from [scope] and [parameters]
     *
     */

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ResourceLoader {
        // androidContext() needs a Context registered when Koin starts. Without one, this
        // resolution fails.
        return ResourceLoader(scope.androidContext())
    }
}
