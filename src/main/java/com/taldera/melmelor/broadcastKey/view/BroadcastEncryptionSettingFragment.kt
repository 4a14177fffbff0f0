/*
 * Shows the broadcast encryption settings screen: a list of crypto keys, an encryption on/off
 * switch, and an add-key button. User actions are passed to a view model that is shared with the
 * host activity. Its LiveData streams send back the key list, the switch state and toast messages,
 * which are observed for as long as the view exists. Tapping a key selects it through the view
 * model, opening a key shows its details, and the add button opens key creation. The adapter is
 * created in onViewCreated and released in onDestroyView.
 */
package com.taldera.melmelor.broadcastKey.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.ToolbarFragment
import com.taldera.base.bindingAdapter.EncryptionKeyItemHandler
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.extensions.showCustomToast
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.adapters.BroadcastKeyListAdapter
import com.taldera.melmelor.broadcastKey.viewmodel.BroadcastEncryptionSettingViewModel
import kotlinx.android.synthetic.main.fragment_encryption_setting.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class BroadcastEncryptionSettingFragment : ToolbarFragment() {

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so its key list and
     * toggle state outlive this fragment's view and are shared with other fragments in that
     * activity.
     */
    private val viewModel: BroadcastEncryptionSettingViewModel by sharedViewModel()
    /**
     * Lazy, so the NavController is looked up on the first navigation rather than while the
     * fragment is being constructed.
     */
    private val navController by lazy { findNavController() }
    /**
     * Nullable because it only exists between onViewCreated and onDestroyView, and the item
     * handler below reads it through a safe call.
     */
    private var keyAdapter: BroadcastKeyListAdapter? = null

    // region - Fragment Overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_encryption_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Show the 'no keys' message until the key list has been observed
        noKeysMessageLayout.visibility = View.VISIBLE
        val context = keysRecyclerView.context
        keysRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        keyAdapter = BroadcastKeyListAdapter().apply {
            encryptionKeyItemHandler = object : EncryptionKeyItemHandler {
                override fun onKeySelected(cryptoKey: CryptoKey) {
                    // currentList is the list last passed to submitList, so the view model
                    // receives the whole list plus the chosen key; if the adapter has already been
                    // released, the tap is ignored.
                    keyAdapter?.currentList?.let { keyList ->
                        viewModel.onKeySelected(keyList, cryptoKey)
                    }
                }

                override fun onShowKeyDetail(cryptoKey: CryptoKey) {
                    navController.navigate(
                        BroadcastEncryptionSettingFragmentDirections.actionEncryptionSettingFragmentToKeyDetailsFragment(
                            cryptoKey
                        )
                    )
                }
            }
        }

        keysRecyclerView.adapter = keyAdapter
        // With no item animator, rows changed by a new submitList redraw in place without change
        // animations.
        keysRecyclerView.itemAnimator = null
        iv_add_key.setOnClickListener {
            navController.navigate(R.id.createKeyFragment)
        }

        // CompoundButton also calls this listener when isChecked is set from code with a different
        // value, so the toggle observer below can route back into onEncryptionSettingToggle.
        encryptionSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onEncryptionSettingToggle(isChecked)
        }

        setupObservers()
    }

    // region - Observers Setup
    private fun setupObservers() {
        with(viewModel) {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so each new view registers them again without duplicates.
            keyListLiveData.observe(viewLifecycleOwner, Observer { cryptoKeyList ->
                keyAdapter?.submitList(cryptoKeyList)
                // If the key list is empty show a message asking user to generate a key
                if (cryptoKeyList.isEmpty())
                    noKeysMessageLayout.visibility = View.VISIBLE else noKeysMessageLayout.visibility =
                    View.GONE
            })

            encryptionToggleLiveData.observe(viewLifecycleOwner, Observer { encryptionEnabled ->
                encryptionSwitch.isChecked = encryptionEnabled
                // Runs after the switch has been updated, whether the change came from the user or
                // from the view model.
                viewModel.afterEncryptionSettingChanged(encryptionEnabled)
            })

            // context is null when the fragment is detached, and in that case the toast is
            // skipped.
            toastLiveData.observe(viewLifecycleOwner, Observer { toast ->
                context?.showCustomToast(toast)
            })
        }
    }
    // endregion

    override fun onDestroyView() {
        // Detaching the adapter first means the RecyclerView no longer holds it once the fragment
        // drops its own reference.
        keysRecyclerView.adapter = null
        keyAdapter = null
        super.onDestroyView()
    }
    // endregion

}
