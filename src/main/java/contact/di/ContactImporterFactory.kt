/*
 * Koin factory that builds a new ContactImporter on every call, passing it the Android context
 * held by the scope, and ignores definition parameters.
 */
package contact.di

import com.taldera.contact.data.ContactImporter
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContactImporterFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return ContactImporter(scope.androidContext())
    }
}
