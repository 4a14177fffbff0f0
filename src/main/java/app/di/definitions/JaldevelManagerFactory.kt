package app.di.definitions

import com.taldera.base.jaldevel.JaldevelRequestCenter
import com.taldera.base.router.JaldevelRepository
import com.taldera.base.user.UserRepository
import com.taldera.map.managers.GPSLocationManager
import com.taldera.melmelor.jaldevel.JaldevelManager

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Jaldevel manager definition
 */
val JaldevelManagerFactory: Definition<JaldevelManager> = {
    JaldevelManager(androidContext(), get<JaldevelRepository>(), get<UserRepository>(), JaldevelRequestCenter, GPSLocationManager)
}
