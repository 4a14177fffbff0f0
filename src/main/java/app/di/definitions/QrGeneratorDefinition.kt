/*
 * Builds a new QrGenerator from the Android context registered with the Koin scope; the definition
 * parameters are ignored and no other dependency is resolved.
 */
package app.di.definitions

import com.taldera.base.frequency.QrGenerator
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [QrGenerator] to Koin
 */
object QrGeneratorDefinition : Function2<Scope, DefinitionParameters, QrGenerator> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QrGenerator {
        return QrGenerator(scope.androidContext())
    }
}
