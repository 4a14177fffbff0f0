/*
 * Describes the one navigation step from the key-sent screen to the PIN share screen, pairing its
 * action id with a Bundle that holds the PIN code, trigger and key. The fragment builds it through
 * the companion factory, and the navigation library reads getActionId and getArguments when
 * navigating. The argument names written here must match the ones the destination screen reads.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.R
import java.io.Serializable

class KeySentSuccessFragmentDirections private constructor() {
    data class ActionToPinShareFragment(
      val pinCode: String,
      val trigger: ShareBroadcastKeyFragment.ShareTrigger,
      val key: CryptoKey
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_keySentSuccessFragment_to_pinShareFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The PIN goes in as a plain String; the trigger and key follow the same
            // Parcelable-then-Serializable choice as the fragment's own arguments, and only the
            // key throws when neither applies.
            result.putString("pinCode", this.pinCode)
            if (Parcelable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
                result.putParcelable("trigger", this.trigger as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
                result.putSerializable("trigger", this.trigger as Serializable)
            }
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

        override fun toString(): String =
            "ActionKeySentSuccessFragmentToPinShareFragment(pinCode=$pinCode, trigger=$trigger, key=$key)"
    }

    companion object {
        /**
         * Trigger defaults to KEY_CREATE, but because it comes before the required key, a caller
         * relying on that default must pass key by name.
         */
        fun actionKeySentSuccessFragmentToPinShareFragment(
          pinCode: String,
          trigger: ShareBroadcastKeyFragment.ShareTrigger = ShareBroadcastKeyFragment.ShareTrigger.KEY_CREATE,
          key: CryptoKey
        ): NavDirections = ActionToPinShareFragment(pinCode, trigger, key)
    }
}
