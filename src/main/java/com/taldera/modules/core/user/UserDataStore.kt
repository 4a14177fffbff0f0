/*
 * Persists the current User as a JSON string in private SharedPreferences and keeps the last
 * parsed copy in cachedUser. Every read of currentUser re-parses storage and replaces cachedUser
 * with a fresh object. Each update method mutates that object and then writes it back, so the edit
 * and the save must act on the same cachedUser instance.
 */
package com.taldera.modules.core.user

import android.content.Context
import java.util.Date
import org.json.JSONObject

class UserDataStore(private val context: Context) {

    private var cachedUser: User? = null

    // Reloads the stored user on every access
    val currentUser: User?
        get() {
            loadCurrentUser()
            return cachedUser
        }

    init {
        loadCurrentUser()
    }

    private fun loadCurrentUser() {
        val sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        // A missing entry leaves cachedUser unchanged; only deleteCurrentUser sets it to null.
        sharedPref?.getString(KEY_CURRENT_USER, null)?.let {
            try {
                val jsonObject = JSONObject(it)
                cachedUser = UserJsonSerializer.serializeJsonToUser(jsonObject)
            } catch (exception: Exception) {
                // Keep the previously loaded user if the stored one can't be parsed
            }
        }
    }

    /**
     * Writes nothing when no user is cached; apply() commits asynchronously.
     */
    private fun saveCurrentUser() {
        cachedUser?.let {
            val sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
            sharedPref?.edit()?.putString(KEY_CURRENT_USER, UserJsonSerializer.serializeToJSONObject(it).toString())?.apply()
        }
    }

    /**
     * Removes the stored entry and clears cachedUser.
     */
    fun deleteCurrentUser() {
        cachedUser = null
        val sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        sharedPref?.edit()?.remove(KEY_CURRENT_USER)?.apply()
    }

    fun hasValidUser(): Boolean {
        // A gid of 0, the default of a new User, counts as no valid user.
        return currentUser != null && currentUser?.gid != 0L
    }

    fun isCurrentUserGid(gid: Long): Boolean {
        return currentUser != null && currentUser?.gid == gid
    }

    fun isMyGID(gId: Long): Boolean {
        return currentUser?.gid == gId
    }

    fun registerUser(name: String, gid: Long): User {
        // Reuses a stored user so that its location and last connected time survive
        // re-registration; otherwise it starts a fresh User.
        var user = currentUser
        if (user != null) {
            user.name = name
            user.gid = gid
        } else {
            user = User.with(name, gid)
        }
        cachedUser = user
        saveCurrentUser()
        return user
    }

    fun updateLastConnectedTime() {
        // The getter reloads into cachedUser, so this edit lands on the object that
        // saveCurrentUser writes.
        currentUser?.lastConnectedTime = Date()
        saveCurrentUser()
    }

    fun updateLastLocation(latitude: Double, longitude: Double, accuracy: Float, timestamp: Long) {
        currentUser?.updateLocation(latitude, longitude, accuracy, timestamp)
        saveCurrentUser()
    }

    companion object {
        private const val SHARED_PREFERENCES_KEY = "taldera_shared_preference"
        private const val KEY_CURRENT_USER = "current_user"
    }

}
