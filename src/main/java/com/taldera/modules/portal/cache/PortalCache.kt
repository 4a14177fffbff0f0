/*
 * Stores strings and booleans in one of three private SharedPreferences files, each named after a
 * CacheType, under keys named after CacheKey constants. Instances must come from ofType, which
 * sets sharedPreferences; any getter or putter on a directly constructed instance throws
 * UninitializedPropertyAccessException. Writes go through apply, so they are committed in the
 * background.
 */
package com.taldera.modules.portal.cache

import android.content.Context
import android.content.SharedPreferences

/**
 * Helper class for managing key-values pairs for the Portal module.
 *
 */
class PortalCache {

    /**
     * Each constant name is a preferences file name, so renaming one orphans the data already
     * stored in that file.
     */
    enum class CacheType {
        USER,
        FIRMWARE,
        PROCONFIG
    }

    // CacheKey defines keys that can be used across the whole Portal module
    enum class CacheKey {
        USER_ORGANIZATION,
        USER_USERNAME,
        USER_ACCESS_TOKEN,
        USER_REFRESH_TOKEN,
        USER_GID_PUSH_REQUIRED,
        PRO_CONFIG_JSON,
        FIRMWARE_GLOBAL_JSON
    }

    private lateinit var sharedPreferences: SharedPreferences

    companion object {

        @JvmStatic
        fun ofType(context: Context, cacheType: CacheType): PortalCache {
            val cache = PortalCache()
            cache.sharedPreferences = context.getSharedPreferences(cacheType.name, Context.MODE_PRIVATE)
            return cache
        }

        fun clear(context: Context) {
            CacheType.values().forEach {
                context.getSharedPreferences(it.name, Context.MODE_PRIVATE).edit().clear().apply()
            }
        }
    }


    fun contains(cacheKey: CacheKey): Boolean {
        return sharedPreferences.contains(cacheKey.name)
    }

    /**
     * Returns false, never null, when the key is absent; use contains to tell an absent key from a
     * stored false.
     */
    fun getBoolean(key: CacheKey): Boolean? {
        return sharedPreferences.getBoolean(key.name, false)
    }

    fun getString(key: CacheKey): String? {
        return sharedPreferences.getString(key.name, null)
    }

    fun putBoolean(key: CacheKey, value: Boolean) {
        sharedPreferences.edit().putBoolean(key.name, value).apply()
    }

    fun putString(key: CacheKey, value: String) {
        sharedPreferences.edit().putString(key.name, value).apply()
    }
}
