/*
 * Returns the FrequencySlotRepository companion object itself as a Koin definition result,
 * ignoring the scope and any parameters passed.
 */
package app.di

import com.taldera.base.frequency.FrequencySlotRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FrequencySlotRepositoryDefinition : (Scope, DefinitionParameters) -> FrequencySlotRepository.Companion {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): FrequencySlotRepository.Companion {
        return FrequencySlotRepository
    }
}
