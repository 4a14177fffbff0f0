/*
 * Provides, through its companion, argument-free NavDirections for
 * action_profileFragment_to_phoneNumberAsGidFragment; the class itself cannot be instantiated.
 */
package com.taldera.melmelor.settings.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.melmelor.R

class ProfileFragmentDirections private constructor() {
  companion object {
    fun actionProfileFragmentToPhoneNumberAsGidFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_phoneNumberAsGidFragment)
  }
}
