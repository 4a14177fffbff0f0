/*
 * Stores and restores the one required key argument under the Bundle entry "key". toBundle writes
 * it as Parcelable or Serializable, whichever CryptoKey implements. fromBundle reads it back and
 * throws if it is absent or null.
 */
package com.taldera.melmelor.broadcastKey.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.taldera.base.crypto.db.CryptoKey
import java.io.Serializable

data class KeyDetailsFragmentArgs(val key: CryptoKey) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable;
        // fromBundle accepts either form.
        if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(CryptoKey::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KeyDetailsFragmentArgs {
            // The class loader must be set before get, or the bundle may fail to rebuild the
            // CryptoKey class.
            bundle.classLoader = KeyDetailsFragmentArgs::class.java.classLoader
            val __key : CryptoKey?
            if (bundle.containsKey("key")) {
                if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java) ||
                        Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                    // get returns whichever form was stored, and the nullable cast lets an
                    // explicit null reach the check below.
                    __key = bundle.get("key") as CryptoKey?
                } else {
                    throw UnsupportedOperationException(CryptoKey::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return KeyDetailsFragmentArgs(__key)
        }
    }
}
