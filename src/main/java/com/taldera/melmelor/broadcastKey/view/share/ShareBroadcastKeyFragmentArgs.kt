/*
 * Holds the share screen's navigation arguments and converts them to and from a Bundle under the
 * keys "key" and "trigger", which both directions must use identically. toBundle chooses
 * putParcelable or putSerializable by checking at runtime which interface each argument type
 * implements. fromBundle reads the values back, rejects a missing or null key, and falls back to
 * KEY_CREATE when trigger is absent. The navArgs delegate in the fragment finds fromBundle by
 * reflection, which is why it is marked JvmStatic.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.broadcastKey.view.share.ShareBroadcastKeyFragment.ShareTrigger
import java.io.Serializable

data class ShareBroadcastKeyFragmentArgs(
    val key: CryptoKey,
    val trigger: ShareTrigger = ShareTrigger.KEY_CREATE
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends on the interfaces CryptoKey implements; if it has neither, bundling
        // fails with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(CryptoKey::class.java.name + " must implement " + "Parcelable or Serializable or must " + "be an Enum.")
        }
        // ShareTrigger is an enum, and enums are Serializable, so it takes the putSerializable
        // branch.
        if (Parcelable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
            result.putParcelable("trigger", this.trigger as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
            result.putSerializable("trigger", this.trigger as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareBroadcastKeyFragmentArgs {
            // Set so that bundle.get can unmarshal classes from this app's class loader.
            bundle.classLoader = ShareBroadcastKeyFragmentArgs::class.java.classLoader
            val __cryptoKey : CryptoKey?
            if (bundle.containsKey("key")) {
                if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java) || Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                    // Casts whatever is stored under "key"; a value of another type fails with
                    // ClassCastException.
                    __cryptoKey = bundle.get("key") as CryptoKey?
                } else {
                    throw UnsupportedOperationException(CryptoKey::class.java.name + " must implement " + "Parcelable or Serializable or must " + "be an Enum.")
                }
                // A key that is present but null is rejected separately from a missing one.
                if (__cryptoKey == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was " + "passed a null value.")
                }
            } else {
                // The key has no default, so a bundle without it cannot produce arguments.
                throw IllegalArgumentException("Required argument \"key\" is missing and does " + "not have an android:defaultValue")
            }
            val __shareTrigger : ShareTrigger?
            if (bundle.containsKey("trigger")) {
                if (Parcelable::class.java.isAssignableFrom(ShareTrigger::class.java) || Serializable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
                    __shareTrigger = bundle.get("trigger") as ShareTrigger?
                } else {
                    throw UnsupportedOperationException(ShareTrigger::class.java.name + " must implement " + "Parcelable or Serializable or must " + "be an Enum.")
                }
                if (__shareTrigger == null) {
                    throw IllegalArgumentException("Argument \"trigger\" is marked as non-null but was " + "passed a null value.")
                }
            } else {
                // Matches the constructor default: a bundle holding only "key" yields trigger
                // KEY_CREATE.
                __shareTrigger = ShareTrigger.KEY_CREATE
            }
            return ShareBroadcastKeyFragmentArgs(
                key = __cryptoKey,
                trigger = __shareTrigger
            )
        }
    }

}
