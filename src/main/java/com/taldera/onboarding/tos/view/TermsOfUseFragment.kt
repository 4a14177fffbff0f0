/*
 * Displays the terms of use as a collapsible list and sends the agree and cancel buttons to
 * navigation actions. onViewCreated attaches the adapter and layout manager to the list.
 * onActivityCreated then starts observing the view model's loading state; on completion, the
 * progress bar is swapped for the list and the loaded sections are handed to the adapter. The
 * adapter must exist before the first state is delivered, and the fragment lifecycle calls
 * onViewCreated before onActivityCreated.
 */
package com.taldera.onboarding.tos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.espresso.idling.CountingIdlingResource
import app.onboarding.tos.actions.TermsNavigationListener
import app.onboarding.tos.actions.TosAgreeButtonHider
import app.onboarding.tos.actions.TosDecisionClickListener
import app.onboarding.tos.actions.TosNavigateToLoginAction
import com.taldera.base.CoroutineFragment
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.base.user.UserRepository
import com.taldera.onboarding.R
import com.taldera.onboarding.tos.TermsOfUseViewModel
import com.taldera.onboarding.tos.model.TermsOfUseLoadingState
import kotlinx.android.synthetic.main.fragment_terms_of_use.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class TermsOfUseFragment : CoroutineFragment() {

    /**
     * Unsynchronized lazy; it is read only from lifecycle callbacks and the LiveData observer,
     * which run on the main thread.
     */
    private val termsOfUseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<TermsOfUseViewModel>()
    }

    private lateinit var termsOfUseAdapter: TermsOfUseAdapter

    internal var countingIdlingResource: CountingIdlingResource? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // the synthetic view references are not touched afterwards; LiveData redelivers the latest
        // state when the view is recreated.
        termsOfUseViewModel.termsOfUseLoadingStateLiveData.observe(viewLifecycleOwner, loadingStateObserver)
    }

    private var loadingStateObserver: Observer<TermsOfUseLoadingState> =
        Observer {
            updateUI(it)
        }

    /**
     * Only LOADING_COMPLETE changes the screen; INACTIVE, LOADING and LOADING_FAILED leave the
     * views as they are.
     */
    private fun updateUI(state: TermsOfUseLoadingState) {
        when (state) {
            TermsOfUseLoadingState.LOADING_COMPLETE -> {
                progressBar.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // Passes the view model's current sections; the adapter copies them into its own
                // list.
                termsOfUseAdapter.setViewModelList(termsOfUseViewModel.termsOfUseData)
            }

            else -> {
            }
        }
    }

    // Asks for confirmation before leaving the terms of use
    internal fun showCancellationAlert() {
        // The positive button runs TosNavigateToLoginAction; the negative button has no action of
        // its own.
        alertManager.showGenericAlertDialog(
            DialogType.DOUBLE_BUTTONS,
            getString(R.string.logout_dialog_title),
            getString(R.string.tou_cancel_message),
            positiveText = getString(R.string.alert_continue),
            onPositive = TosNavigateToLoginAction(this),
            negativeText = getString(R.string.alert_cancel)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_terms_of_use, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up recycler view
        termsOfUseAdapter = TermsOfUseAdapter()
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = termsOfUseAdapter

        // Runs the suspending check on uiScope, so view setup doesn't wait for it.
        uiScope.launch {
            TosAgreeButtonHider(this@TermsOfUseFragment).hideAgreeButtonIfOnboardingFinished()
        }

        agreeButton.setOnClickListener(TermsNavigationListener(this))

        // Onboarding finished (opened from Settings): back; otherwise the dialog regarding leaving tos
        cancelButton.setOnClickListener(TosDecisionClickListener(this))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal val userRepository: UserRepository by inject()
    /**
     * Resolved on first access with the current activity as a parameter, so the fragment must be
     * attached when an alert is first shown.
     */
    private val alertManager: AlertManager by inject { parametersOf(activity) }
}
