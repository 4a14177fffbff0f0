/*
 * Builds the navigation step from the acquired-key validation screen to the validation-success
 * screen, carrying a ValidationEntryMode argument. The companion factory returns a
 * ToKeyValidationSuccessAction, and the navigation component reads its action id and argument
 * Bundle from it.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.taldera.melmelor.R
import java.io.Serializable

class ValidateAcquiredKeyFragmentDirections private constructor() {
  data class ToKeyValidationSuccessAction(
    val entryMode: ValidationEntryMode = ValidationEntryMode.Normal
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_validateAcquiredKeyFragment_to_keyValidationSuccessFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // ValidationEntryMode is a Serializable enum and not Parcelable, so the second branch runs;
      // for example, Detail is stored with putSerializable under "entryMode".
      if (Parcelable::class.java.isAssignableFrom(ValidationEntryMode::class.java)) {
        result.putParcelable("entryMode", this.entryMode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ValidationEntryMode::class.java)) {
        result.putSerializable("entryMode", this.entryMode as Serializable)
      }
      return result
    }

    override fun toString(): String =
        "ActionValidateAcquiredKeyFragmentToKeyValidationSuccessFragment(entryMode=$entryMode)"
  }

  companion object {
    public fun actionValidateAcquiredKeyFragmentToKeyValidationSuccessFragment(entryMode:
        ValidationEntryMode = ValidationEntryMode.Normal): NavDirections =
        ToKeyValidationSuccessAction(entryMode)
  }
}
