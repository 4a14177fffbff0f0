package app.di.definitions

import com.taldera.melmelor.settings.data.SettingRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Setting repository built from the Android context
 */
val SettingRepositoryFactory: Definition<SettingRepository> = { SettingRepository(androidContext()) }
