/*
 * Dispatches login screen clicks by action code. Action 0 starts authentication with the entered
 * organization, username and password plus the current connectivity state. Actions 1 and 2
 * navigate to the forgot-password and offline deployment screens.
 */
package unnamed

import android.view.View
import com.taldera.modules.core.connection.isConnectedToInternet
import com.taldera.onboarding.R
import com.taldera.onboarding.login.view.LoginFragment

class LoginClickListener(val action: Int,
                         val fragment: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The fragment is held as Any and cast here, so a listener built with another type fails
        // on its first click.
        val fragment = this.fragment as LoginFragment
        when (action) {
            0 -> {
                fragment.countingIdlingResource?.increment()
                // Without a context, no authentication request is sent.
                fragment.context?.let {
                    val isConnectedToInternet = it.isConnectedToInternet()
                    fragment.loginViewModel.authenticate(fragment.getOrganization(), fragment.getUsername(), fragment.password, isConnectedToInternet)
                }
            }
            1 -> {
                fragment.navController.navigate(R.id.action_loginFragment_to_forgotPasswordFragment)

            }
            2 -> {
                fragment.navController.navigate(R.id.action_loginFragment_to_offlineDeploymentFragment)
            }
            else -> throw NullPointerException()
        }
    }

}
