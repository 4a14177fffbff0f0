/*
 * Holds the arguments one navigation destination receives (a pin code string, a share trigger and
 * a CryptoKey) and converts them to and from an Android Bundle under the keys "pinCode", "trigger"
 * and "key". toBundle stores each object value as Parcelable or Serializable, depending on which
 * interface its type implements at runtime. fromBundle reads the values back and checks that each
 * one is present and non-null. Both methods must use the same key strings, because fromBundle
 * looks values up only by those names.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.taldera.base.crypto.db.CryptoKey
import java.io.Serializable

/**
 * trigger defaults to KEY_CREATE both when the constructor is called without it and when it is
 * absent from a Bundle. pinCode and key have no default.
 */
data class PinCodeFragmentArgs(
    val pinCode: String,
    val trigger: ShareBroadcastKeyFragment.ShareTrigger = ShareBroadcastKeyFragment.ShareTrigger.KEY_CREATE,
    val key: CryptoKey
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("pinCode", this.pinCode)
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable. If ShareTrigger implements neither, no trigger entry is written, and
        // fromBundle then falls back to KEY_CREATE.
        if (Parcelable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
            result.putParcelable("trigger", this.trigger as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
            result.putSerializable("trigger", this.trigger as Serializable)
        }
        // Unlike trigger, key is required, so a CryptoKey that is neither Parcelable nor
        // Serializable makes toBundle throw instead of leaving the entry out.
        if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(CryptoKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinCodeFragmentArgs {
            // Setting the class loader to this class's loader lets the Bundle restore the app's
            // own Parcelable types stored under trigger and key.
            bundle.setClassLoader(PinCodeFragmentArgs::class.java.classLoader)
            // A missing "pinCode" entry reaches the final else and throws there. A present entry
            // holding null throws separately just below.
            if (bundle.containsKey("pinCode")) {
                val pinCode : String? = bundle.getString("pinCode")
                if (pinCode == null) throw IllegalArgumentException("Argument \"pinCode\" is marked as non-null but was passed a null value.")
                val trigger : ShareBroadcastKeyFragment.ShareTrigger
                if (bundle.containsKey("trigger")) {
                    @Suppress("UNCHECKED_CAST")
                    if (Parcelable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java) || Serializable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
                        // The cast accepts null, which then raises IllegalArgumentException. A
                        // stored value of some other type fails the cast itself with
                        // ClassCastException.
                        trigger = bundle.get("trigger") as ShareBroadcastKeyFragment.ShareTrigger?
                            ?: throw IllegalArgumentException("Argument \"trigger\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(ShareBroadcastKeyFragment.ShareTrigger::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    // Default declared for the optional argument
                    trigger = ShareBroadcastKeyFragment.ShareTrigger.KEY_CREATE
                }
                // key has no default, so, unlike trigger, its absence throws.
                if (!bundle.containsKey("key")) {
                    throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
                }
                @Suppress("UNCHECKED_CAST")
                if (!Parcelable::class.java.isAssignableFrom(CryptoKey::class.java) && !Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                    throw UnsupportedOperationException(CryptoKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                val key : CryptoKey? = bundle.get("key") as CryptoKey?
                if (key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
                return PinCodeFragmentArgs(pinCode, trigger, key)
            } else {
                throw IllegalArgumentException("Required argument \"pinCode\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
