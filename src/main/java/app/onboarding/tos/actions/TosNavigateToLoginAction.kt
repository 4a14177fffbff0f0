/*
 * Callback that navigates from the terms of service screen to login, using the fragment's nav
 * controller and a fixed action id.
 */
package app.onboarding.tos.actions

import androidx.navigation.fragment.findNavController
import com.taldera.onboarding.R
import com.taldera.onboarding.tos.view.TermsOfUseFragment

class TosNavigateToLoginAction(val fragment: TermsOfUseFragment) : () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigate(R.id.action_termsOfServiceFragment_to_loginFragment)
    }
}
