package app.di.definitions

import com.taldera.melmelor.broadcastKey.data.BroadcastKeyRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * [BroadcastKeyRepositoryImpl]'s Koin definition
 */
val BroadcastKeyRepositoryDefinition: Definition<BroadcastKeyRepositoryImpl> = {
    BroadcastKeyRepositoryImpl(
        androidContext(),
        get(),
        get(),
        get(parameters = EncryptionCacheParametersDefinition)
    )
}
