package app.onboarding.tos.actions

import android.view.View
import androidx.navigation.fragment.findNavController
import com.taldera.onboarding.tos.view.TermsOfUseFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TosDecisionClickListener(val fragment: TermsOfUseFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // MainScope is not cancelled with the fragment, so this check can finish after the
        // fragment has left the screen.
        MainScope().launch {
            if (fragment.userRepository.didFinishOnboarding()) {
                fragment.findNavController().popBackStack()
            } else {
                fragment.showCancellationAlert()
            }
        }
    }
}
