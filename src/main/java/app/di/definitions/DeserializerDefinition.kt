package app.di.definitions

import com.taldera.modules.messaging.GMDeserializer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This is the factory (or provider) for @see GMDeserializer
 */
object DeserializerDefinition : (Scope, DefinitionParameters) -> GMDeserializer {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GMDeserializer {
        // Always builds the deserializer for the PRO app type; scope and parameters are ignored.
        return GMDeserializer(GMDeserializer.AppType.PRO)
    }
}
