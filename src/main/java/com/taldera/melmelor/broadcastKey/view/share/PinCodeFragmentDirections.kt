/*
 * Describes the navigation actions leaving the pin share destination, each as a NavDirections that
 * pairs an action id from R with an argument Bundle. The action to the encryption setting
 * destination carries no arguments, so it uses ActionOnlyNavDirections. The action to key details
 * wraps a CryptoKey and puts it in its Bundle under "key". The companion functions build both.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.R
import java.io.Serializable

class PinCodeFragmentDirections {
    /**
     * Equality rests only on key: two instances with equal keys are equal and share a hash code.
     */
    class ActionPinShareFragmentToKeyDetailsFragment3(val key: CryptoKey) : NavDirections {
        override fun getActionId(): Int = R.id.action_pinShareFragment_to_keyDetailsFragment3

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable wins over Serializable when both apply. A CryptoKey implementing neither
            // makes getArguments throw UnsupportedOperationException on every call.
            if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                result.putParcelable("key", this.key as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                result.putSerializable("key", this.key as Serializable)
            } else {
                throw UnsupportedOperationException(CryptoKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass rejects subclasses as well, which keeps equals symmetric.
            if (other?.javaClass != javaClass) return false

            other as ActionPinShareFragmentToKeyDetailsFragment3

            if (key != other.key) return false

            return true
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }

        override fun toString(): String {
            return "ActionPinShareFragmentToKeyDetailsFragment3(key=$key)"
        }
    }

    companion object {
        fun actionPinShareFragmentToEncryptionSettingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_pinShareFragment_to_encryptionSettingFragment)

        fun actionPinShareFragmentToKeyDetailsFragment3(key: CryptoKey): NavDirections = ActionPinShareFragmentToKeyDetailsFragment3(key)
    }
}
