/*
 * Drives the SMS code step of GID setup, using a SetGidViewModel shared through the activity and
 * several view models resolved from Koin. It registers click handlers, tagged 0 for the
 * send-new-code button and 1 for the next area. It then reacts to the SetGidUIState values the
 * view model emits by showing dialogs, field errors or toasts, or by navigating. The state
 * observer is only attached between onResume and onPause. lastSMSSentTimer holds the time of the
 * latest known SMS send.
 */
package com.taldera.onboarding.gid.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.taldera.base.CoroutineFragment
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.managers.AlertManager
import com.taldera.base.user.UserViewModel
import com.taldera.modules.core.connection.isConnectedToInternet
import com.taldera.onboarding.R
import com.taldera.onboarding.gid.SetGidViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.parametersOf
import unnamed.SmsVerificationClickListener

class SmsVerificationFragment : CoroutineFragment() {

    /**
     * Every lazy here runs once, on first access, and NONE mode takes no lock, so these are meant
     * to be read from the main thread only. The activity is captured when this is first read, so
     * reading it before the fragment is attached would pass null.
     */
    internal val alertManager: AlertManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<AlertManager> {
            parametersOf(activity)
        }
    }
    internal val setGidViewModel: SetGidViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SetGidViewModel>()
    }
    private val connectionViewModel: ConnectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ConnectionViewModel>()
    }
    private val frequencyViewModel: FrequencyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<FrequencyViewModel>()
    }
    private val userViewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<UserViewModel>()
    }

    /**
     * Milliseconds since the epoch. It is set when the view is created and again after each
     * confirmed resend, and it is internal so other code in the module can read it.
     */
    internal var lastSMSSentTimer: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_verify_sms, container, false)
    }

    override fun onPause() {
        super.onPause()
        // While paused, states are not delivered. Attaching again in onResume hands this observer
        // the latest value LiveData holds.
        setGidViewModel.setGidStateLiveData.removeObserver(setGidStateObserver)
    }

    override fun onResume() {
        super.onResume()
        setGidViewModel.setGidStateLiveData.observe(this, setGidStateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The code screen opens right after a send, so the view's creation time is taken as the
        // first send time.
        lastSMSSentTimer = System.currentTimeMillis()
        val descriptionTextView = view.findViewById<TextView>(R.id.descriptionTextView)
        // The stored number has no plus sign, so one is prepended; for example 15550100 is shown
        // as +15550100.
        val verifyAccountDescription = getString(
            R.string.verify_account_description,
            StringBuilder().append('+').append(setGidViewModel.formattedPhoneNumber).toString()
        );
        descriptionTextView.setText(verifyAccountDescription)
        view.findViewById<Button>(R.id.sendNewCodeButton).setOnClickListener(SmsVerificationClickListener(0, this))

        view.findViewById<FrameLayout>(R.id.nextButtonClickableLayout).setOnClickListener(SmsVerificationClickListener(1, this))

        // The user record takes the verified GID that the radio and the portal get.
        setGidViewModel.updateGidLiveData.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer { userViewModel.updateCurrentUser(it) })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val setGidStateObserver =
        androidx.lifecycle.Observer<SetGidViewModel.SetGidUIState> { state ->
            when (state) {
                SetGidViewModel.SetGidUIState.ERROR_SENDING_SMS -> {
                    // The failed send's HIDE_PROGRESS_BAR is merged into this state, so the
                    // progress dialog is closed here too.
                    alertManager.dismissIndefiniteProgressDialog()
                    // The double-bang throws if the fragment is detached when this state arrives.
                    // The connectivity check only picks which message to show.
                    if (activity!!.isConnectedToInternet()) {
                        requireView().findViewById<TextInputLayout>(R.id.verificationCodeTextInputLayout).error =
                            getString(R.string.error_sending_sms)
                    } else {
                        requireView().findViewById<TextInputLayout>(R.id.verificationCodeTextInputLayout).error =
                            getString(R.string.error_sending_sms_no_internet)
                    }
                    // The layout is forced visible so the error can be seen even if it starts
                    // hidden.
                    requireView().findViewById<TextInputLayout>(R.id.verificationCodeTextInputLayout).visibility =
                        View.VISIBLE
                }

                SetGidViewModel.SetGidUIState.SHOW_PROGRESS_BAR -> {
                    alertManager.showIndefiniteProgressDialog(
                        message = getString(R.string.sending_sms_verification),
                        isCancelable = false
                    )
                }

                SetGidViewModel.SetGidUIState.HIDE_PROGRESS_BAR -> {
                    alertManager.dismissIndefiniteProgressDialog()
                }

                SetGidViewModel.SetGidUIState.VERIFICATION_CODE_ERROR -> {
                    requireView().findViewById<TextInputLayout>(R.id.verificationCodeTextInputLayout).error =
                        getString(R.string.verification_code_incorrect_error)
                }

                SetGidViewModel.SetGidUIState.NAVIGATE_TO_NEXT_PAGE -> {
                    findNavController().navigate(R.id.action_smsVerificationFragment_to_frequencySlotListFragment)
                }
                // This marks a completed resend, so the dialog is closed, the user is told, and
                // the send timestamp is refreshed.
                SetGidViewModel.SetGidUIState.NAVIGATE_TO_SMS_VERIFICATION -> {
                    alertManager.dismissIndefiniteProgressDialog()
                    activity?.let {
                        it.showToast(getString(R.string.verification_code_sent))
                    }
                    lastSMSSentTimer = System.currentTimeMillis()
                }
                SetGidViewModel.SetGidUIState.EMPTY_VERIFICATION_CODE -> {
                    requireView().findViewById<TextInputLayout>(R.id.verificationCodeTextInputLayout).error =
                        getString(R.string.verification_input_empty_error)
                }
                // Order matters: the default frequency and the onboarding flag are set before the
                // home screen starts. The activity is finished last so Back cannot return to
                // onboarding.
                SetGidViewModel.SetGidUIState.NAVIGATE_TO_HOME_PAGE -> {
                    frequencyViewModel.initDefaultFrequency()
                    userViewModel.finishOnboarding(true)
                    activity?.startActivity(
                        Intent(
                            activity,
                            Class.forName("com.taldera.melmelor.HomeActivity")
                        )
                    )
                    activity?.finish()
                }
                SetGidViewModel.SetGidUIState.SET_GID -> {
                    // Re-posts the current device status so its observers are notified again
                    connectionViewModel.deviceStatusLiveData.postValue(
                        connectionViewModel.deviceStatusLiveData.value?.also {
                            // The self-assignment changes nothing; only the post matters. If there
                            // is no current value, null is posted.
                            it.gid = it.gid
                        }
                    )
                }
                else -> {}
            }
        }
}
