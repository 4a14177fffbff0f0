/*
 * Wraps the one required CryptoKey argument stored under "keyArg" and converts it to and from a
 * Bundle. toBundle puts the key in as Parcelable when the class allows it, otherwise as
 * Serializable, and fails if it is neither. fromBundle reverses this and rejects a missing or null
 * key.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.taldera.base.crypto.db.CryptoKey
import java.io.Serializable

data class ValidateAcquiredKeyFragmentArgs(
    val keyArg: CryptoKey
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so it wins if CryptoKey implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
            result.putParcelable("keyArg", this.keyArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
            result.putSerializable("keyArg", this.keyArg as Serializable)
        } else {
            throw UnsupportedOperationException(CryptoKey::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValidateAcquiredKeyFragmentArgs {
            // Gives the Bundle this class's loader so the app's own key class can be resolved
            // during unmarshalling.
            bundle.classLoader = ValidateAcquiredKeyFragmentArgs::class.java.classLoader
            val __keyArg : CryptoKey?
            if (bundle.containsKey("keyArg")) {
                if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java) ||
                        Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                    // bundle.get yields null when a null was stored, which the check below then
                    // rejects.
                    __keyArg = bundle.get("keyArg") as CryptoKey?
                } else {
                    throw UnsupportedOperationException(CryptoKey::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__keyArg == null) {
                    throw IllegalArgumentException("Argument \"keyArg\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key is always an error because this argument has no default.
                throw IllegalArgumentException("Required argument \"keyArg\" is missing and does not have an android:defaultValue")
            }
            // After the null check, the nullable local can be passed where a non-null CryptoKey is
            // required.
            return ValidateAcquiredKeyFragmentArgs(__keyArg)
        }
    }
}
