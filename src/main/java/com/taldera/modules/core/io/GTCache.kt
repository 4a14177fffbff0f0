/*
 * Keeps key-value data in one private SharedPreferences file per CacheType, named after the enum
 * constant. ofType is the only way to build an instance, so both lateinit fields are set before
 * any member runs. Booleans, ints, longs and strings go straight to the preferences. Byte arrays
 * are stored as hex strings and objects as Gson JSON, and both go through putString. Every write
 * uses apply, so it is queued and not waited for.
 */
package com.taldera.modules.core.io

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.taldera.android.sdk.utils.ByteUtils
import java.lang.reflect.Type

class GTCache private constructor() {
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var gson: Gson

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    /**
     * A missing key or an empty stored string gives an empty array, never null.
     */
    fun getBytes(key: String): ByteArray {
        val string: String? = getString(key)
        return if (string.isNullOrEmpty()) {
            byteArrayOf()
        } else {
            ByteUtils.hexStringToByteArray(string)
        }
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    /**
     * A missing key passes a null string to Gson, which then returns null.
     */
    fun <T> getObject(key: String, classType: Class<T>): T? {
        return gson.fromJson(getString(key, null), classType)
    }

    fun <T> getObject(key: String, type: Type): T? {
        return gson.fromJson<T>(getString(key, null), type)
    }

    fun getString(key: String, defaultString: String? = null): String? {
        return sharedPreferences.getString(key, defaultString)
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putBytes(key: String, data: ByteArray) {
        putString(key, ByteUtils.bytesToHexString(data))
    }

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    fun <T> putObject(key: String, value: T) {
        val jsonValue: String = gson.toJson(value)
        putString(key, jsonValue)
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    enum class CacheType {
        CORE,
        ENCRYPTION,
        PORTAL,
        USER
    }

    companion object {

        /**
         * Clears the file of every CacheType, including those never opened through ofType.
         */
        fun clear(context: Context) {
            for(type: CacheType in CacheType.values()) {
                clear(context, type)
            }
        }

        fun ofType(context: Context, cacheType: CacheType): GTCache {
            // Each call makes a new instance and Gson, but instances of the same type read and
            // write the same file.
            val instance = GTCache()
            instance.gson = Gson()
            instance.sharedPreferences = context.getSharedPreferences(cacheType.name, Context.MODE_PRIVATE)
            return instance
        }

        /**
         * Clears a file directly by its name, without building a GTCache.
         */
        fun clear(context: Context, cacheType: CacheType) {
            context.getSharedPreferences(cacheType.name, Context.MODE_PRIVATE).edit().clear().apply()
        }
    }
}
