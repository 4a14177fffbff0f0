/*
 * Koin definition that builds a NotificationRepository from the PORTAL-typed GTCache and the
 * Android Context it resolves.
 */
package app.di.definitions

import android.content.Context

import com.taldera.base.repos.NotificationRepository
import com.taldera.modules.core.io.GTCache

import org.koin.core.definition.Definition

val NotificationRepositoryFactory: Definition<NotificationRepository> = {
    NotificationRepository(get<GTCache>(parameters = PortalCacheParamsProvider), get<Context>())
}
