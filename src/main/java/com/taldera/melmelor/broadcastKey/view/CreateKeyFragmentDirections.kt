/*
 * Builds the navigation directions leaving the create-key screen: an argument-free action to the
 * QR scanner, and a typed action to the share screen that carries a key and a share trigger. A
 * caller gets a directions object from the companion factory, and navigation then reads its action
 * id and arguments bundle.
 */
package com.taldera.melmelor.broadcastKey.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.view.share.ShareBroadcastKeyFragment
import java.io.Serializable

class CreateKeyFragmentDirections {

    class ActionToShareBroadcastKeyFragment(val key: CryptoKey,
                                            val trigger: ShareBroadcastKeyFragment.ShareTrigger) : NavDirections {

        override fun getActionId(): Int = R.id.action_createKeyFragment_to_shareBroadcastKeyFragment

        // Pass along the key information packaged into a bundle
        override fun getArguments(): Bundle {
            val bundle = Bundle()

            // The key goes under "key", as a Parcelable if CryptoKey implements that interface,
            // otherwise as a Serializable; if it implements neither, building the bundle throws.
            if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                bundle.putParcelable("key", key as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                bundle.putSerializable("key", key as Serializable)
            } else {
                throw UnsupportedOperationException(CryptoKey::class.java.name
                        + " must implement Parcelable or Serializable or must"
                        + " be an Enum.")
            }

            // Unlike the key, a trigger whose type is neither Parcelable nor Serializable is left
            // out of the bundle and nothing is thrown.
            if (Parcelable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
                bundle.putParcelable("trigger", trigger as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
                bundle.putSerializable("trigger", trigger as Serializable)
            }

            return bundle
        }

        /**
         * Two directions are equal only when both the key and the trigger match, which agrees with
         * hashCode combining the same two fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToShareBroadcastKeyFragment) return false

            if (key != other.key) return false
            if (trigger != other.trigger) return false

            return true
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + trigger.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionCreateKeyFragmentToShareBroadcastKeyFragment(" +
                    "key=$key, " +
                    "trigger=$trigger)"
        }
    }


    companion object {

        fun actionCreateKeyFragmentToScanKeyQrFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_createKeyFragment_to_scanKeyQrFragment)
        }

        /**
         * The trigger defaults to KEY_CREATE, so a caller that passes only a key, as
         * CreateKeyFragment does, gets that trigger.
         */
        fun actionCreateKeyFragmentToShareBroadcastKeyFragment(key: CryptoKey, trigger: ShareBroadcastKeyFragment.ShareTrigger = ShareBroadcastKeyFragment.ShareTrigger.KEY_CREATE): NavDirections {
            return ActionToShareBroadcastKeyFragment(key, trigger)
        }

    }
}
