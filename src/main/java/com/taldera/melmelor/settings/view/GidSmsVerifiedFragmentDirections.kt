/*
 * Provides the argument-free navigation action from the SMS verification screen to the profile
 * screen, for use with NavController.navigate.
 */
package com.taldera.melmelor.settings.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.melmelor.R

class GidSmsVerifiedFragmentDirections private constructor() {
  companion object {
    fun actionGidSmsVerifiedFragmentToProfileFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gidSmsVerifiedFragment_to_profileFragment2)
  }
}
