package com.taldera.onboarding.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.test.espresso.idling.CountingIdlingResource
import com.taldera.base.BaseFragment
import com.taldera.base.io.GarbageMan
import com.taldera.base.managers.AlertManager
import com.taldera.base.portal.ProConfigViewModel
import com.taldera.base.user.UserRepository
import com.taldera.base.user.UserViewModel
import com.taldera.modules.core.user.OnboardingMode
import com.taldera.onboarding.R
import com.taldera.onboarding.login.LoginViewModel
import kotlinx.android.synthetic.main.fragment_login.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import unnamed.LoginClickListener

/**
 * This class displays the [LoginFragment] that allows the user to enter a username and organization name
 * and then authorize against the Pro service.
 *
 */
internal class LoginFragment : BaseFragment() {

    internal var countingIdlingResource: CountingIdlingResource? = null

    /**
     * Shared view models are scoped to the activity, so their state outlives this fragment and is
     * seen by the other onboarding screens.
     */
    internal val configViewModel: ProConfigViewModel by sharedViewModel()

    internal val navController: NavController by lazy {
        findNavController()
    }

    private val userRepository: UserRepository by inject()

    private val userViewModel: UserViewModel by sharedViewModel()

    internal val loginViewModel: LoginViewModel by sharedViewModel()

    /**
     * the observer of changing states for the login operation
     */
    private val loginStateObserver: Observer<LoginViewModel.AuthState> = Observer { authState ->
        authState?.let {
            // A null state is ignored.
            when (it) {
                LoginViewModel.AuthState.IDLE -> {
                    dismissProgress()
                }
                // Only a toast is shown here; an open progress dialog is not dismissed.
                LoginViewModel.AuthState.NO_INTERNET -> {
                    activity?.run {
                        this.showToast(getString(R.string.internet_required_login))
                    }
                }
                // This state causes no UI change.
                LoginViewModel.AuthState.BELTEMEX_CONNECTION -> {
                }
                LoginViewModel.AuthState.IN_PROGRESS -> {
                    activity?.run {
                        // The dialog cannot be cancelled by the user; only the IDLE, FAILURE and
                        // SUCCESS states dismiss it.
                        alertManager.showIndefiniteProgressDialog(message = getString(R.string.please_wait_message), isCancelable = false)
                    }
                }
                LoginViewModel.AuthState.FAILURE -> {
                    activity?.run {
                        dismissProgress()
                        this.showToast(getString(R.string.login_failed))
                    }
                }
                LoginViewModel.AuthState.EMPTY_FIELDS -> {
                    activity?.run {
                        this.showToast(getString(R.string.fill_in_all_fields))
                    }
                }
                LoginViewModel.AuthState.SUCCESS -> {
                    activity?.run {
                        dismissProgress()
                        // The user is built from the text fields as they read now, not from a copy
                        // taken when login was submitted.
                        userViewModel.setUser(name = getUsername(), organization = getOrganization())
                        userViewModel.setOnBoardingMode(OnboardingMode.PORTAL)
                        configViewModel.startConfigUpdates()
                        navController.navigate(R.id.action_loginFragment_to_termsOfServiceFragment)
                        // The idling resource is null unless something assigns it, and it is
                        // decremented only on success, so a failed or empty-field login leaves its
                        // count unchanged.
                        countingIdlingResource?.decrement()
                    }
                }
            }
        }
    }

    /**
     * The activity is passed when the manager is first used, so it must not be accessed before the
     * fragment is attached.
     */
    internal val alertManager: AlertManager by inject { parametersOf(activity) }

    internal val garbageMan: GarbageMan by inject()

    /**
     * The password from the user text field, read by the button click listeners.
     */
    internal val password: String
        get() = passwordEditText.text.toString()

    /**
     * Get the organization name from the user text field.
     *
     * @return the string for the organization name
     */
    fun getOrganization(): String {
        return organizationEditText.text.toString()
    }

    /**
     * Get the username from the user text field.
     *
     * @return the string for the username
     */
    fun getUsername(): String {
        return usernameEditText.text.toString()
    }

    /**
     * This function dismisses any indefinite progress dialogs that are currently active.
     */
    fun dismissProgress() {
        alertManager.dismissIndefiniteProgressDialog()
    }

    /**
     * Inflate the [LoginFragment] view from the layout resource.
     *
     * @param inflater The [LayoutInflater] for the [LoginFragment]
     * @param container The [ViewGroup] for the [LoginFragment]
     * @param savedInstanceState Saved instance variable for the [Bundle]
     * @return the inflated [Fragment] view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment manager attaches the view itself, so it must not be attached to the
        // container here.
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    /**
     * Called when the fragment is resumed; wipes all stored data.
     */
    override fun onResume() {
        super.onResume()

        // This runs on every resume, including a return from a later screen, so stored data is
        // cleared each time the login screen is shown.
        garbageMan.wipeAllData()
    }

    /**
     * Set the on-click listeners for the login, forgot password and deploy offline buttons
     * and start observing the state of the login process.
     *
     * @param view The view for the [LoginFragment]
     * @param savedInstanceState Saved instance variable for the [Bundle]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The integer selects the action: 0 for login, 1 for forgot password, 2 for deploy
        // offline.
        loginButton.setOnClickListener(LoginClickListener(0, this))
        forgotPasswordButton.setOnClickListener(
            LoginClickListener(1, this)
        )
        deployOfflineButton.setOnClickListener(
            LoginClickListener(2, this)
        )
        loginViewModel.loginState.observe(this, loginStateObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
