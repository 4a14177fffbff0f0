/*
 * Hides the terms of use agree button when onboarding is already finished.
 */
package app.onboarding.tos.actions

import android.view.View
import android.widget.Button
import com.taldera.onboarding.R
import com.taldera.onboarding.tos.view.TermsOfUseFragment

class TosAgreeButtonHider(val fragment: TermsOfUseFragment) {

    /**
     * This is a suspend function, so it must run in a coroutine. requireView throws if the
     * fragment has no view when the check returns.
     */
    suspend fun hideAgreeButtonIfOnboardingFinished() {
        //Onboarding already finished, hide agree button
        if (fragment.userRepository.didFinishOnboarding()) {
            fragment.requireView().findViewById<Button>(R.id.agreeButton).visibility = View.GONE
        }
    }
}
