/*
 * Describes the single navigation action from key details to the share screen, with its target id
 * and a Bundle holding the key and a share trigger. The fragment builds it through the companion
 * factory and passes it to NavController.navigate. That call uses getActionId to choose the
 * destination and getArguments for the values.
 */
package com.taldera.melmelor.broadcastKey.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.view.share.ShareBroadcastKeyFragment
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class KeyDetailsFragmentDirections private constructor() {
    data class ActionKeyDetailsFragmentToShareBroadcastKeyFragment(
        val key: CryptoKey,

        val trigger: ShareBroadcastKeyFragment.ShareTrigger
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_keyDetailsFragment_to_shareBroadcastKeyFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Same rule as KeyDetailsFragmentArgs.toBundle, so the share screen reads "key" the
            // same way.
            if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                result.putParcelable("key", this.key as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                result.putSerializable("key", this.key as Serializable)
            } else {
                throw UnsupportedOperationException(CryptoKey::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // When ShareTrigger is neither Parcelable nor Serializable, no exception is thrown and
            // the "trigger" entry is left out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
                result.putParcelable("trigger", this.trigger as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShareBroadcastKeyFragment.ShareTrigger::class.java)) {
                result.putSerializable("trigger", this.trigger as Serializable)
            }
            return result
        }
    }

    companion object {
        /**
         * trigger defaults to KEY_CREATE, and KeyDetailsFragment passes KEY_RESHARE explicitly to
         * override it.
         */
        fun actionKeyDetailsFragmentToShareBroadcastKeyFragment(
            key: CryptoKey,
            trigger: ShareBroadcastKeyFragment.ShareTrigger = ShareBroadcastKeyFragment.ShareTrigger.KEY_CREATE
        ): NavDirections =
                ActionKeyDetailsFragmentToShareBroadcastKeyFragment(key, trigger)
    }
}
