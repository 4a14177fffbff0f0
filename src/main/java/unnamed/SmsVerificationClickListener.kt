/*
 * Handles the SMS verification screen. Action 0 resends the code and action 1 submits the entered
 * code, and both clear the input layout's error first. Resending is throttled by comparing the
 * clock with fragment.lastSMSSentTimer, which this class only reads.
 */
package unnamed

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.taldera.onboarding.R
import com.taldera.onboarding.gid.view.SmsVerificationFragment

class SmsVerificationClickListener(val action: Int,
                                   val fragment: SmsVerificationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.requireView().findViewById<TextInputLayout>(R.id.verificationCodeTextInputLayout)
                        .error = null
                val timeInterval = System.currentTimeMillis() - fragment.lastSMSSentTimer

                // Within 30000 ms of the last send, only an error is shown. For example, a tap
                // 12000 ms after a send is refused, while one at 31000 ms shows a non-cancelable
                // progress dialog and asks the view model to send.
                if (timeInterval < 30000) {
                    fragment.requireView().findViewById<TextInputLayout>(R.id.verificationCodeTextInputLayout)
                            .error = fragment.getString(R.string.verification_recently_sent)
                } else {
                    fragment.alertManager.showIndefiniteProgressDialog(
                            message = fragment.getString(R.string.sending_sms_verification), isCancelable = false)
                    fragment.setGidViewModel.sendSMS()
                }
            }
            1 -> {
                fragment.requireView().findViewById<TextInputLayout>(R.id.verificationCodeTextInputLayout)
                        .error = null

                val code = fragment.requireView().findViewById<EditText>(R.id.verificationCodeEditText)
                        .text.toString()
                fragment.setGidViewModel.verifySMS(code)
            }
            else -> throw NullPointerException()
        }
    }

}
