/*
 * Turns a scanned QR code into key validation. Each decoded text is passed to the shared
 * ValidateKeyViewModel, and the fragment reacts to the validity state that model publishes. A
 * Valid state navigates to the key validation destination through a deep link. Invalid shows a
 * toast and calls restartCamera. KeyExists only shows the state's own message.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.zxing.Result
import com.taldera.base.ScanQrFragment
import com.taldera.base.navigation.DeepNavigation
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.viewmodel.ValidateKeyViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.viewmodel.ext.android.getSharedViewModel

class ScanKeyQrFragment : ScanQrFragment() {

    private val navController by lazy {
        findNavController()
    }
    /**
     * NONE skips locking, which holds only while these delegates are first read on a single
     * thread. getKoin().get resolves the DeepNavigation registered with Koin.
     */
    private val deepNavigation by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<DeepNavigation>()
    }
    /**
     * getSharedViewModel scopes the model to the host activity, so the state observed here is the
     * same instance that other fragments of that activity see.
     */
    private val validateKeyViewModel: ValidateKeyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<ValidateKeyViewModel>()
    }

    override fun handleResult(rawResult: Result?) {
        super.handleResult(rawResult)
        // A null result is ignored. Otherwise the raw decoded text goes to the view model
        // unparsed, and the verdict arrives later through scannedQrState.
        rawResult?.let {
            val rawText = it.text
            validateKeyViewModel.onKeyDataScanned(rawText)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        qrMessage.text = getString(R.string.acquire_key_qr_message)
        val scannedObserver = validateKeyViewModel.scannedQrState
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so a
        // recreated view does not stack a second observer.
        scannedObserver.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ValidateKeyViewModel.KeyDataValidity.Invalid -> {
                    activity?.let { fragmentActivity -> fragmentActivity.showToast(R.string.qr_invalid_key) }
                    restartCamera()
                }
                is ValidateKeyViewModel.KeyDataValidity.Valid -> {
                    val link = deepNavigation.linkFor(DeepNavigation.DeepDestination.KEY_VALIDATION, ValidationKeyArgs(it.key))
                    navController.navigate(link)
                }
                is ValidateKeyViewModel.KeyDataValidity.KeyExists -> {
                    // Unlike the Invalid branch, KeyExists does not call restartCamera.
                    activity?.let { fragmentActivity -> fragmentActivity.showToast(it.message) }
                }
                else -> Unit
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
