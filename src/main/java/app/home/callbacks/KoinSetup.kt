/*
 * Koin start-up block that gives Koin the application as its Android context, then registers
 * allModules on the given KoinApplication.
 */
package app.home.callbacks

import com.taldera.melmelor.TaldeRaApplication
import com.taldera.melmelor.di.allModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

class KoinSetup(private val application: TaldeRaApplication) : (KoinApplication) -> Unit {

    override fun invoke(app: KoinApplication) {
        app.androidContext(application)
        app.modules(allModules)
    }
}
