/*
 * Moves the key-validation screen forward once the validation result reports success. onChanged
 * receives each KeyDataValidity emitted to it; only the Valid case triggers navigation, and any
 * other result, including null, leaves the screen where it is.
 */
package app.broadcastkey.ui.tabs;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.taldera.melmelor.broadcastKey.view.share.ValidateAcquiredKeyFragment;
import com.taldera.melmelor.broadcastKey.view.share.ValidateAcquiredKeyFragmentDirections;
import com.taldera.melmelor.broadcastKey.viewmodel.ValidateKeyViewModel;

public final class KeyValidationSuccessObserver implements Observer<ValidateKeyViewModel.KeyDataValidity> {
    public final ValidateAcquiredKeyFragment fragment;

    public KeyValidationSuccessObserver(ValidateAcquiredKeyFragment validateAcquiredKeyFragment) {
        this.fragment = validateAcquiredKeyFragment;
    }

    @Override
    public void onChanged(ValidateKeyViewModel.KeyDataValidity keyDataValidity) {
        if (keyDataValidity instanceof ValidateKeyViewModel.KeyDataValidity.Valid) {
            NavController navController = fragment.getNavController();

            ValidateAcquiredKeyFragmentDirections.Companion companion = ValidateAcquiredKeyFragmentDirections.Companion;

            // The fragment's entryMode is passed as the navigation argument, so the success screen
            // receives the same mode the validation screen was opened with.
            NavDirections navigationDirections = companion.actionValidateAcquiredKeyFragmentToKeyValidationSuccessFragment(fragment.entryMode);

            navController.navigate(navigationDirections);
        }
    }
}
