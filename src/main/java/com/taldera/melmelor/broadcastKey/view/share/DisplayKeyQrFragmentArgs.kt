/*
 * Carries this screen's navigation arguments, a required key and a trigger, and converts them to
 * and from a Bundle under the keys "key" and "trigger". toBundle stores each value as Parcelable
 * if its class implements that, or else as Serializable. fromBundle reads them back, rejects a
 * missing or null key and falls back to KEY_CREATE when no trigger is stored, so a round trip
 * gives back equal values.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.broadcastKey.view.share.ShareBroadcastKeyFragment.ShareTrigger
import java.io.Serializable

data class DisplayKeyQrFragmentArgs(
    val key: CryptoKey,
    val trigger: ShareTrigger = ShareTrigger.KEY_CREATE
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The type checks run on the classes at runtime; Parcelable wins when a class implements
        // both.
        if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(CryptoKey::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // With no else branch, a trigger type that is neither kind is left out of the bundle, and
        // fromBundle then gives KEY_CREATE.
        if (Parcelable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
            result.putParcelable("trigger", this.trigger as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
            result.putSerializable("trigger", this.trigger as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisplayKeyQrFragmentArgs {
            // Set so that Parcelable values of this app's classes are unmarshalled with this
            // class's loader.
            bundle.classLoader = DisplayKeyQrFragmentArgs::class.java.classLoader
            val __key : CryptoKey?
            if (bundle.containsKey("key")) {
                if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java) ||
                        Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                    __key = bundle.get("key") as CryptoKey?
                } else {
                    throw UnsupportedOperationException(CryptoKey::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key entry that exists but holds null is rejected separately from a missing
                // entry.
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            val __trigger : ShareTrigger?
            if (bundle.containsKey("trigger")) {
                if (Parcelable::class.java.isAssignableFrom(ShareTrigger::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
                    __trigger = bundle.get("trigger") as ShareTrigger?
                } else {
                    throw UnsupportedOperationException(ShareTrigger::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__trigger == null) {
                    throw IllegalArgumentException("Argument \"trigger\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Same default as the constructor, so a bundle without a trigger behaves like an
                // omitted argument.
                __trigger = ShareTrigger.KEY_CREATE
            }
            return DisplayKeyQrFragmentArgs(__key, __trigger)
        }
    }
}
