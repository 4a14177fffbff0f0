/*
 * Carries the key and share trigger handed to the key-sent screen, and converts them to and from a
 * Bundle under the names "key" and "trigger". toBundle and fromBundle must agree on those string
 * names for a round trip to work. fromBundle rejects a missing or null key, but falls back to
 * KEY_CREATE when no trigger was stored.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.taldera.base.crypto.db.CryptoKey
import java.io.Serializable

data class KeySentSuccessFragmentArgs(
  val key: CryptoKey,
  val trigger: ShareBroadcastKeyFragment.ShareTrigger = ShareBroadcastKeyFragment.ShareTrigger.KEY_CREATE
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Picks the Bundle write method from CryptoKey's type at runtime, so the cast below only runs
    // once the check has passed; a type implementing neither interface makes building the bundle
    // fail.
    if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
      result.putParcelable("key", this.key as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
      result.putSerializable("key", this.key as Serializable)
    } else {
      throw UnsupportedOperationException(CryptoKey::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike the key, a trigger type that is neither Parcelable nor Serializable is just omitted,
    // and fromBundle then reads the default KEY_CREATE.
    if (Parcelable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
      result.putParcelable("trigger", this.trigger as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
      result.putSerializable("trigger", this.trigger as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): KeySentSuccessFragmentArgs {
      // Sets the class loader so that a parcelled CryptoKey can be rebuilt from this app's classes
      // when it is read.
      bundle.classLoader = KeySentSuccessFragmentArgs::class.java.classLoader
      val __key : CryptoKey?
      if (bundle.containsKey("key")) {
        if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java) || Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
          // A value of another type stored under "key" makes this cast throw ClassCastException.
          __key = bundle.get("key") as CryptoKey?
        } else {
          throw UnsupportedOperationException(CryptoKey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      val __trigger : ShareBroadcastKeyFragment.ShareTrigger?
      if (bundle.containsKey("trigger")) {
        if (Parcelable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java) || Serializable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
          __trigger = bundle.get("trigger") as ShareBroadcastKeyFragment.ShareTrigger?
        } else {
          throw UnsupportedOperationException(ShareBroadcastKeyFragment.ShareTrigger::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__trigger == null) {
          throw IllegalArgumentException("Argument \"trigger\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent trigger takes the same KEY_CREATE default as the constructor, whereas an
        // explicitly stored null is rejected above.
        __trigger = ShareBroadcastKeyFragment.ShareTrigger.KEY_CREATE
      }
      return KeySentSuccessFragmentArgs(__key, __trigger)
    }
  }
}
