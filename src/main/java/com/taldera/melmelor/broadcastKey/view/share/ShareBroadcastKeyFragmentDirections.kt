/*
 * Builds the navigation actions that leave the broadcast-key share screen, one to the QR display
 * and one to the key-sent success screen. Both carry the same CryptoKey plus a ShareTrigger that
 * defaults to KEY_CREATE. Callers get them only through the companion factories, because the
 * action classes are private and exposed as NavDirections. When navigation runs, getArguments
 * packs both values into a Bundle under the keys "key" and "trigger".
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.view.share.ShareBroadcastKeyFragment.ShareTrigger
import java.io.Serializable

public class ShareBroadcastKeyFragmentDirections {
    private data class ActionShareBroadcastKeyFragmentToDisplayKeyQrFragment(
        public val key: CryptoKey,
        public val trigger: ShareTrigger = ShareTrigger.KEY_CREATE
    ) : NavDirections {
        /**
         * The id has to match an action in the navigation graph. Being a data class, two instances
         * with an equal key and trigger compare equal.
         */
        public override fun getActionId(): Int = R.id.action_shareBroadcastKeyFragment_to_displayKeyQrFragment

        public override fun getArguments(): Bundle {
            val result = Bundle()
            // The check looks at the declared CryptoKey class, not the runtime instance. If
            // CryptoKey were both Parcelable and Serializable, the Parcelable branch would win.
            if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                result.putParcelable("key", this.key as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                result.putSerializable("key", this.key as Serializable)
            } else {
                // This fails when the Bundle is built, which is when navigation reads the
                // arguments, not when the action is created.
                throw UnsupportedOperationException(CryptoKey::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            // Unlike the key, this chain has no else branch. If ShareTrigger implements neither
            // interface, "trigger" is left out of the Bundle and no error is raised.
            if (Parcelable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
                result.putParcelable("trigger", this.trigger as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
                result.putSerializable("trigger", this.trigger as Serializable)
            }
            return result
        }
    }

    private data class ActionShareBroadcastKeyFragmentToKeySentSuccessFragment(
        public val key: CryptoKey,
        public val trigger: ShareTrigger = ShareTrigger.KEY_CREATE
    ) : NavDirections {
        /**
         * Same packing as the QR action. Only this action id differs, so both destinations read
         * identical "key" and "trigger" entries.
         */
        public override fun getActionId(): Int = R.id.action_shareBroadcastKeyFragment_to_keySentSuccessFragment

        public override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                result.putParcelable("key", this.key as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
                result.putSerializable("key", this.key as Serializable)
            } else {
                throw UnsupportedOperationException(CryptoKey::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            // An absent "trigger" entry is again skipped silently here.
            if (Parcelable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
                result.putParcelable("trigger", this.trigger as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
                result.putSerializable("trigger", this.trigger as Serializable)
            }
            return result
        }
    }

    public companion object {
        /**
         * When the trigger is omitted it becomes KEY_CREATE. The same default applies to the
         * sibling factory.
         */
        public fun actionShareBroadcastKeyFragmentToDisplayKeyQrFragment(key: CryptoKey,
                trigger: ShareTrigger = ShareTrigger.KEY_CREATE): NavDirections =
                ActionShareBroadcastKeyFragmentToDisplayKeyQrFragment(key, trigger)

        public fun actionShareBroadcastKeyFragmentToKeySentSuccessFragment(key: CryptoKey,
                trigger: ShareTrigger = ShareTrigger.KEY_CREATE): NavDirections =
                ActionShareBroadcastKeyFragmentToKeySentSuccessFragment(key, trigger)
    }
}
