package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.taldera.base.BaseFragment
import com.taldera.melmelor.R

/**
 * Fragment used to show a confirmation or success screen for key validation flows.
 */
class KeyValidationSuccessFragment : BaseFragment() {

    /**
     * Read lazily from the fragment arguments; entryMode falls back to Normal when no value was
     * passed.
     */
    private val navArgs: KeyValidationSuccessFragmentArgs by navArgs()
    val navController by lazy { findNavController() }

    /**
     * The hosting activity's action bar; null when the activity has none.
     */
    private val actionBar: ActionBar?
        get() = (activity as? AppCompatActivity)?.supportActionBar

    /**
     * Inflates menu-level actions for key validation success screen.
     *
     * @param menu The option menu being inflated.
     * @param inflater Menu inflater provided by Android.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_validate_key, menu)
    }

    /**
     * Inflates success content and disables back navigation controls for final state screen.
     *
     * @param inflater Layout inflater for views.
     * @param container Optional parent view.
     * @param savedInstanceState Optional saved state.
     * @return Root view for success fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed so onCreateOptionsMenu runs and the done action, the only way off this screen,
        // appears in the toolbar.
        setHasOptionsMenu(true)
        // Hide the up button: user cannot go back/up to the previous screen
        actionBar?.setDisplayHomeAsUpEnabled(false)
        actionBar?.setHomeButtonEnabled(false)

        return inflater.inflate(R.layout.fragment_key_validation_success, container, false)
    }

    /**
     * Handles selection of the done action and routes to the correct destination.
     *
     * @param item Menu item selected by the user.
     * @return Parent behavior result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_done -> {
                // Every entry mode other than Detail takes the non-detail action to the encryption
                // settings screen.
                if (navArgs.entryMode == ValidationEntryMode.Detail) {
                    // Opened from the detail page
                    navController.navigate(R.id.action_keyValidationSuccessFragment_to_encryptionSettingFragment_detail_mode)
                } else {
                    navController.navigate(R.id.action_keyValidationSuccessFragment_to_encryptionSettingFragment)
                }
            }
        }
        // The parent result is returned even after done has navigated, so the caller never sees
        // this item as consumed here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Blocks default back navigation after successful entry validation.
     *
     * @param view Root view of this fragment.
     * @param savedInstanceState Optional saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disable back navigation (back button won't show, or is ignored)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // The callback is enabled from the start and tied to viewLifecycleOwner, so back
            // presses are swallowed only while this view exists and are released when it is
            // destroyed.
            override fun handleOnBackPressed() {
                // Do nothing to prevent going back
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
