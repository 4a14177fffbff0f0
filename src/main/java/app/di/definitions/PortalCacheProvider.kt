package app.di.definitions

import com.taldera.modules.portal.cache.PortalCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * This provider is responsible for providing instances of [PortalCache].
 */
class PortalCacheProvider(private val scope: Scope, private val cacheType: PortalCache.CacheType) : () -> PortalCache {

    /**
     * Returns the cache of the given type.
     */
    override fun invoke() : PortalCache {
        // The Android context is looked up on each call, so a provider can be created before any
        // cache is built.
        return PortalCache.ofType(scope.androidContext(), cacheType)
    }
}
