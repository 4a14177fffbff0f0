/*
 * Shows validation tabs for a CryptoKey that arrives as a serialized deep-link string in the
 * fragment arguments. onViewCreated decodes that string into ValidationKeyArgs, stores key and
 * entryMode, and asks the activity-shared ValidateKeyViewModel to watch the key's uuid. It then
 * attaches observers that take this fragment, for the watched key and for the PIN validation
 * state. setupTabs depends on key already being assigned. The app bar loses its elevation while
 * this screen is resumed and gets it back on pause.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.broadcastkey.ui.tabs.KeyValidationSuccessObserver
import app.broadcastkey.ui.tabs.ValidatedKeyObserver
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.taldera.base.BaseFragment
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.extensions.setElevation
import com.taldera.base.navigation.DeepNavigation
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.viewmodel.ValidateKeyViewModel
import com.taldera.melmelor.settings.view.encryption.adapter.ValidateKeyTabsAdapter
import kotlinx.android.synthetic.main.fragment_validate_acquired_key.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class ValidateAcquiredKeyFragment : BaseFragment() {

    /**
     * Stays Normal unless a deep-link argument supplies another mode.
     */
    @JvmField var entryMode: ValidationEntryMode = ValidationEntryMode.Normal

    /**
     * This is only assigned when the deep-link string is present. Any earlier read, or a read when
     * the string is missing, throws UninitializedPropertyAccessException.
     */
    lateinit var key: CryptoKey

    val navController: NavController by lazy { findNavController() }

    /**
     * Because the view model is shared, it is scoped to the activity, so its state outlives this
     * fragment and is visible to sibling fragments.
     */
    private val viewModel: ValidateKeyViewModel by sharedViewModel()

    /**
     * The lookup runs once and is cached. If there is no activity on first access, null is cached
     * and elevation changes stop for good.
     */
    private val appBarLayout: AppBarLayout? by lazy {
        activity?.findViewById<AppBarLayout>(R.id.app_bar_layout)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_validate_acquired_key, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Restores the app bar's normal elevation from resources as this screen stops being in
        // front.
        appBarLayout?.setElevation(resources.getInteger(R.integer.elevation))
    }

    override fun onResume() {
        super.onResume()
        appBarLayout?.setElevation(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no deep-link string, nothing is observed and key stays unset.
        arguments?.let { bundle ->
            val uri = bundle.getString(getString(R.string.deep_link_parameter))
            if (uri != null) {
                // The cast throws ClassCastException if the string decodes to a different type.
                val args = DeepNavigation.deserializeArg(uri) as ValidationKeyArgs
                key = args.key
                entryMode = args.entryMode

                viewModel.observeKey(key.uuid)
                // Binding to viewLifecycleOwner removes these observers when the view is
                // destroyed, so they cannot fire against a dead view.
                viewModel.keyToValidate.observe(viewLifecycleOwner, ValidatedKeyObserver(this))
                // A Valid result goes on to the success screen with the entry mode.
                viewModel.pinValidationSate.observe(viewLifecycleOwner, KeyValidationSuccessObserver(this))
            }
        }
    }

    // Binds the validation tabs for the current key to the pager and tab layout
    fun setupTabs() {
        val adapter = ValidateKeyTabsAdapter(this, key)
        validateKeyViewPager.adapter = adapter
        // TabLayoutMediator needs the pager adapter set before attach(). Tab titles come from the
        // adapter's tabs list by position.
        TabLayoutMediator(validateKeyTabLayout, validateKeyViewPager) { tab, position ->
            tab.text = getString(adapter.tabs[position].title)
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
