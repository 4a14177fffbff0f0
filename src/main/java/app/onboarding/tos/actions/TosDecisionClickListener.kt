package app.onboarding.tos.actions

import android.view.View
import androidx.navigation.fragment.findNavController
import com.taldera.onboarding.tos.view.TermsOfUseFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class TosDecisionClickListener(val fragment: TermsOfUseFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The scope follows the fragment's view, so this check is cancelled when the
        // fragment leaves the screen.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            if (fragment.userRepository.didFinishOnboarding()) {
                fragment.findNavController().popBackStack()
            } else {
                fragment.showCancellationAlert()
            }
        }
    }
}
