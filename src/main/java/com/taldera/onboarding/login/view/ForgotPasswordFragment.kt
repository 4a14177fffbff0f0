/*
 * Screen for requesting a password-reset email. The button reads the email field and the device's
 * connectivity and hands both to LoginViewModel.sendResetPasswordEmail. A single observer turns
 * each posted resetPasswordState into a progress dialog, a toast or navigation back. The progress
 * dialog comes from AlertManager: it is shown on IN_PROGRESS and dismissed through hideProgress by
 * the branches that call it.
 */
package com.taldera.onboarding.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.taldera.base.CoroutineFragment
import com.taldera.base.managers.AlertManager
import com.taldera.modules.core.connection.isConnectedToInternet
import com.taldera.onboarding.R
import com.taldera.onboarding.login.LoginViewModel

import kotlinx.android.synthetic.main.fragment_forgot_password.*

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ForgotPasswordFragment : CoroutineFragment() {

    private val navController by lazy { findNavController() }
    private val loginViewModel: LoginViewModel by viewModel()
    /**
     * Built with the hosting activity as a parameter, resolved when first used.
     */
    private val alertManager: AlertManager by inject { parametersOf(activity) }

    /**
     * Every branch except IDLE and null needs the activity for strings, so it is skipped while the
     * fragment is detached.
     */
    private val authStateObserver = Observer<LoginViewModel.AuthState> { state ->
        when (state) {
            LoginViewModel.AuthState.IDLE -> {
                hideProgress()
            }
            LoginViewModel.AuthState.NO_INTERNET -> {
                activity?.let { activity ->
                    activity.showToast(activity.getString(R.string.no_internet_message))
                }
            }
            LoginViewModel.AuthState.BELTEMEX_CONNECTION -> {
                activity?.let { activity ->
                    hideProgress()
                    activity.showToast(activity.getString(R.string.internet_connected_to_beltemex))
                }
            }
            LoginViewModel.AuthState.EMPTY_FIELDS -> {
                activity?.let { activity ->
                    activity.showToast(activity.getString(R.string.fill_in_all_fields))
                }
            }
            LoginViewModel.AuthState.IN_PROGRESS -> {
                activity?.let {
                    // Not cancelable by the user, so only hideProgress removes it.
                    alertManager.showIndefiniteProgressDialog(
                        message = it.getString(R.string.forgot_password_please_wait),
                        isCancelable = false)
                }
            }
            LoginViewModel.AuthState.FAILURE -> {
                activity?.let { activity ->
                    hideProgress()
                    activity.showToast(activity.getString(R.string.forgot_password_failed))
                }
            }
            LoginViewModel.AuthState.SUCCESS -> {
                activity?.let { activity ->
                    hideProgress()
                    activity.showToast(activity.getString(R.string.forgot_password_sent))
                    // Returns to the previous screen after the success toast.
                    navController.popBackStack()
                }
            }
            // A null value carries no state and is ignored.
            null -> {
            }
        }
    }

    fun hideProgress() {
        alertManager.dismissIndefiniteProgressDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment itself is the lifecycle owner, so updates stop once the fragment is
        // destroyed.
        loginViewModel.resetPasswordState.observe(this, authStateObserver)

        resetPasswordButton.setOnClickListener {
            // Skipped when there is no context. Connectivity is read at tap time, so each tap
            // reflects the current connection.
            context?.let {
                val hasInternet = it.isConnectedToInternet()
                // The email is passed untrimmed, and the view model checks only that it is
                // non-empty.
                loginViewModel.sendResetPasswordEmail(emailEditText.text.toString(), hasInternet)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
