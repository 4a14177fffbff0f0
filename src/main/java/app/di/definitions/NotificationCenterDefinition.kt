package app.di.definitions

import com.taldera.melmelor.NotificationCenter
import org.koin.core.definition.Definition

/**
 * [NotificationCenter]'s Koin definition
 */
val NotificationCenterDefinition: Definition<NotificationCenter> = {
    NotificationCenter(it.component1(), it.component2(), get(), get())
}
