package app.di.definitions

import android.app.Activity
import com.taldera.base.frequency.FrequencyInputFilter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a filter bound to the Activity that the caller supplies, so the Activity must be passed
 * as the first definition parameter.
 */
object FrequencyInputFilterFactory : Function2<Scope, DefinitionParameters, FrequencyInputFilter> {

    /**
     * @param scope : scope is the scope within which the definition is considered
     * @param parameters : definition parameters are the variadic parameters used within the FactoryInstanceFactory.
     * @return FrequencyInputFilter : An instance created using the arguments from [scope] and [parameters]
     *
     */

    override fun invoke(scope: Scope, parameters: DefinitionParameters): FrequencyInputFilter {
        // Nothing is read from the scope. Without a first parameter of type Activity, this
        // resolution fails.
        val activity = parameters.component1<Activity>()
        return FrequencyInputFilter(activity)
    }
}
