/*
 * Builds the navigation directions for leaving the encryption settings screen. One action opens
 * key creation and carries no arguments. The other opens key details and packs the chosen
 * CryptoKey into the argument Bundle under "key".
 */
package com.taldera.melmelor.broadcastKey.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.R
import java.io.Serializable

class BroadcastEncryptionSettingFragmentDirections {
  /**
   * As a data class, two instances are equal when their keys are equal.
   */
  data class KeyDetailsNavDirections(val key: CryptoKey) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_encryptionSettingFragment_to_keyDetailsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a key type implementing both is stored as
      // Parcelable. A type implementing neither throws only when getArguments is called during
      // navigation.
      if (Parcelable::class.java.isAssignableFrom(CryptoKey::class.java)) {
        result.putParcelable("key", this.key as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CryptoKey::class.java)) {
        result.putSerializable("key", this.key as Serializable)
      } else {
        throw UnsupportedOperationException(CryptoKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * Names the action rather than the class, e.g.
     * "ActionEncryptionSettingFragmentToKeyDetailsFragment(key=…)".
     */
    override fun toString(): String =
        "ActionEncryptionSettingFragmentToKeyDetailsFragment(key=" + key + ")"
  }

  companion object {
    fun actionEncryptionSettingFragmentToCreateKeyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_encryptionSettingFragment_to_createKeyFragment)

    fun actionEncryptionSettingFragmentToKeyDetailsFragment(key: CryptoKey): NavDirections =
        KeyDetailsNavDirections(key)
  }
}
