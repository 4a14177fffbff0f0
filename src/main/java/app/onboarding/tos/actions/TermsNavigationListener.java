/*
 * Moves from the terms of use screen to the permissions screen when its view is clicked, using the
 * NavController found from the fragment and the action defined in the onboarding resources.
 */
package app.onboarding.tos.actions;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.taldera.onboarding.R;
import com.taldera.onboarding.tos.view.TermsOfUseFragment;

public final class TermsNavigationListener implements View.OnClickListener {
    public final TermsOfUseFragment fragment;

    public TermsNavigationListener(TermsOfUseFragment termsOfUseFragment) {
        this.fragment = termsOfUseFragment;
    }

    @Override
    public final void onClick(View it) {
        FragmentKt.findNavController(this.fragment).navigate(R.id.action_termsOfServiceFragment_to_permissionsFragment);
    }
}
