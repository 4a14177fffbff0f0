package app.di.definitions

import android.app.Activity
import com.taldera.base.managers.AlertManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [AlertManager] to Koin, built for the [Activity] passed as the first parameter
 */
object AlertManagerDefinition : Function2<Scope, DefinitionParameters, AlertManager> {
    /**
     * The caller must pass the Activity as the first parameter; each manager is tied to that
     * Activity.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AlertManager {
        // component1 reads the first parameter; it fails if that parameter is absent or not an
        // Activity.
        val mainActivity = parameters.component1<Activity>()
        return AlertManager(mainActivity)
    }
}
