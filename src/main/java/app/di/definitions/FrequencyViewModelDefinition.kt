/*
 * Creates a FrequencyViewModel from the frequency slot repository and the pro config repository
 * taken from the Koin scope.
 */
package app.di.definitions

import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.portal.ProConfigRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FrequencyViewModelDefinition : (Scope, DefinitionParameters) -> FrequencyViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FrequencyViewModel {
        val frequencySlotRepository = scope.get<FrequencySlotRepository>()
        // The concrete ProConfigRepositoryImpl type is requested, so the scope must hold a
        // definition under exactly that type.
        val proConfigRepository = scope.get<ProConfigRepositoryImpl>()
        return FrequencyViewModel(frequencySlotRepository, proConfigRepository)
    }
}
