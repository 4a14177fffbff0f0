/*
 * Koin definition function that builds the RSSI view model from the connection manager and the
 * frequency slot repository resolved from the calling scope.
 */
package app.debug.di

import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.debug_tools.rssi.RssiViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates an instance of [RssiViewModel]
 */

object RssiViewModelDefinition : Function2<Scope, DefinitionParameters, Any> {
    /**
     * The constructor takes the connection manager first and the slot repository second. The
     * params argument is ignored.
     */
    override fun invoke(it: Scope, params: DefinitionParameters): Any {
        val gtConnectionManager = it.get<GTConnectionManager>()
        val frequencySlotRepository = it.get<FrequencySlotRepository>()
        return RssiViewModel(gtConnectionManager, frequencySlotRepository)
    }
}
