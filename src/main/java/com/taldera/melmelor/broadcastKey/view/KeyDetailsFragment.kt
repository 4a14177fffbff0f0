/*
 * Shows the stored details of one crypto key and turns its share, delete and validate buttons into
 * navigation or a confirmation dialog. A button click only passes the key to KeyDetailViewModel,
 * and the fragment acts when keyActionsLiveData sends back KeyShare, KeyDelete or KeyValidate.
 * Share and validate go to other screens, while delete first asks for confirmation. A confirmed
 * delete calls deleteKey through KeyDeleteAction, and keyDeleteSuccessLiveData then returns to the
 * previous screen.
 */
package com.taldera.melmelor.broadcastKey.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.taldera.base.BaseFragment
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.base.navigation.DeepNavigation
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.view.share.ShareBroadcastKeyFragment
import com.taldera.melmelor.broadcastKey.view.share.ValidationEntryMode
import com.taldera.melmelor.broadcastKey.view.share.ValidationKeyArgs
import com.taldera.melmelor.broadcastKey.viewmodel.KeyDelete
import com.taldera.melmelor.broadcastKey.viewmodel.KeyDetailViewModel
import com.taldera.melmelor.broadcastKey.viewmodel.KeyShare
import com.taldera.melmelor.broadcastKey.viewmodel.KeyValidate
import com.taldera.melmelor.databinding.FragmentKeyDetailsBinding
import kotlinx.android.synthetic.main.fragment_key_details.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The [KeyDetailsFragment] is responsible for showing the detailed view related to Key metadata
 * This fragment includes the following views:
 * - Share action button
 * - Delete action button
 * - Validate action button
 *
 * Additionally a delete confirmation dialog appears when user wants to delete a key.
 */
class KeyDetailsFragment : BaseFragment() {

    /**
     * Lazy, so the controller is looked up on first use, inside observers, once the fragment sits
     * in a navigation host.
     */
    private val navController by lazy { findNavController() }

    /**
     * The hosting activity is passed as a parameter when Koin resolves the alert manager, so
     * dialogs are built against the current activity.
     */
    private val alertManager : AlertManager by inject { parametersOf(activity) }
    private val deepNavigation: DeepNavigation by inject()

    /**
     * Read from the fragment arguments through KeyDetailsFragmentArgs.fromBundle, which throws if
     * the key is missing or null.
     */
    internal val args: KeyDetailsFragmentArgs by navArgs()

    internal val viewModel: KeyDetailViewModel by viewModel()

    // MARK: override functions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself;
        // setting key feeds the layout's data binding.
        val binding = FragmentKeyDetailsBinding.inflate(inflater, container, false)
                .apply {
                    key = args.key
                }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If getToolbar returns null, the title is simply not set.
        getToolbar()?.title = args.key.name

        // Each click forwards the same args.key, and the reply comes back through
        // keyActionsLiveData below.
        shareKeyButton.setOnClickListener { viewModel.onKeyShare(args.key) }
        deleteKeyButton.setOnClickListener {  viewModel.onKeyDeleteClicked(args.key) }
        validateKeyButton.setOnClickListener { viewModel.onKeyValidate(args.key) }

        viewModel.apply {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so a recreated view does not add a second observer.
            keyActionsLiveData.observe(viewLifecycleOwner, {
                when (it) {
                    is KeyShare ->
                        navController.navigate(KeyDetailsFragmentDirections.actionKeyDetailsFragmentToShareBroadcastKeyFragment(args.key, ShareBroadcastKeyFragment.ShareTrigger.KEY_RESHARE))
                    is KeyDelete ->
                        alertManager.showGenericAlertDialog(dialogType = DialogType.DOUBLE_BUTTONS,
                                message = getString(R.string.confirm_key_delete),
                                positiveText = getString(R.string.delete),
                                onPositive = KeyDeleteAction(viewModel = viewModel, key = args.key),
                                negativeText = getString(R.string.cancel)
                                )
                    is KeyValidate ->
                        navController.navigate(deepNavigation.linkFor(DeepNavigation.DeepDestination.KEY_VALIDATION, ValidationKeyArgs(args.key, ValidationEntryMode.Detail)))
                }
            })

            // Deletion succeeded, so the details of the removed key are no longer valid and the
            // screen pops back.
            keyDeleteSuccessLiveData.observe(viewLifecycleOwner, {
                navController.navigateUp()
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/**
 * The dialog's positive callback runs only on confirmation; until then deleteKey is not called.
 */
private class KeyDeleteAction(val viewModel: KeyDetailViewModel, val key: CryptoKey) : Function0<Unit> {
    override fun invoke() {
        viewModel.deleteKey(key)
    }
}
