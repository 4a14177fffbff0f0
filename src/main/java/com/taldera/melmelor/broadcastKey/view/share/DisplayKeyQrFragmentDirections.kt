/*
 * Builds the navigation action from this screen to the PIN share screen. The companion's factory
 * hides the private data class behind NavDirections. Navigation reads the action id and the bundle
 * from it; the bundle stores the PIN under "pinCode", and the trigger and key use the same
 * Parcelable-or-Serializable choice as the argument class.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.view.share.ShareBroadcastKeyFragment.ShareTrigger
import java.io.Serializable

public class DisplayKeyQrFragmentDirections private constructor() {
    /**
     * Being a data class, two actions with equal PIN, trigger and key compare equal.
     */
    private data class ActionDisplayKeyQrFragmentToPinShareFragment(
        val pinCode: String,
        val trigger: ShareTrigger,
        val key: CryptoKey
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_displayKeyQrFragment_to_pinShareFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("pinCode", this.pinCode)
                        if (Parcelable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
                            result.putParcelable("trigger", this.trigger as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(ShareTrigger::class.java)) {
                            result.putSerializable("trigger", this.trigger as Serializable)
                        }
                        // Unlike the trigger, a key type that is neither kind throws instead of
                        // being skipped.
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
    }

    public companion object {
        /**
         * The trigger defaults to KEY_CREATE; DisplayKeyQrFragment passes its own trigger, so the
         * value is carried forward.
         */
        public fun actionDisplayKeyQrFragmentToPinShareFragment(pinCode: String,
                trigger: ShareTrigger = ShareTrigger.KEY_CREATE, key: CryptoKey): NavDirections =
                ActionDisplayKeyQrFragmentToPinShareFragment(pinCode, trigger, key)
    }
}
