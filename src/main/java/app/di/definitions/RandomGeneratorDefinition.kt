/*
 * Hands out the single RandomGenerator object instead of constructing one, so every resolution
 * shares the same instance whatever the scope or parameters.
 */
package app.di.definitions

import com.taldera.modules.encryption.utils.RandomGenerator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides the [RandomGenerator] object to Koin
 */
object RandomGeneratorDefinition : Function2<Scope, DefinitionParameters, RandomGenerator> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RandomGenerator {
        return RandomGenerator
    }
}
