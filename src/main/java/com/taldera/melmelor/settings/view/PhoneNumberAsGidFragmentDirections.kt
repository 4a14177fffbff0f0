/*
 * Wraps the navigation action from this screen to the SMS verification screen as argument-free
 * NavDirections, reachable only through the companion function.
 */
package com.taldera.melmelor.settings.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.melmelor.R

class PhoneNumberAsGidFragmentDirections private constructor() {
  companion object {
    fun actionPhoneNumberAsGidFragmentToGidSmsVerifiedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_phoneNumberAsGidFragment_to_gidSmsVerifiedFragment)
  }
}
