/*
 * Shows a PIN entry screen that checks the entered PIN against a key passed in the fragment
 * arguments. When the PIN input completes, the PIN and key go to the activity-shared
 * ValidateKeyViewModel. The screen observes that model's validation state and marks the input as
 * an error on an Invalid result.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.taldera.base.BaseFragment
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.views.KeyPinInputView
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.viewmodel.ValidateKeyViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel

class ValidateKeyByPinFragment : BaseFragment() {

    private val viewModel by sharedViewModel<ValidateKeyViewModel>()

    private var cryptoKey: CryptoKey? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_validate_acquired_key_pin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key is read from "key_arg". If the argument is missing, cryptoKey stays null and
        // completed PINs are silently ignored.
        cryptoKey = arguments?.getParcelable("key_arg")

        requireView().findViewById<KeyPinInputView>(R.id.keyPinInputView).also { keyPinInputView ->
            keyPinInputView.setOnCompletionListener { pin ->
                cryptoKey?.let {
                    viewModel.validateKey(pin, it)
                }
            }
        }

        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. Only Invalid changes anything on this screen.
        viewModel.pinValidationSate.observe(viewLifecycleOwner, Observer {
            if (it is ValidateKeyViewModel.KeyDataValidity.Invalid) {
                requireView().findViewById<KeyPinInputView>(R.id.keyPinInputView)?.also { keyPinInput ->
                    keyPinInput.setState(KeyPinInputView.State.ERROR)
                }
            }
        })
    }
}
