/*
 * Routes clicks on the manual frequency screen to the owning fragment, using the integer action
 * fixed at construction to choose the behaviour. Action 0 focuses the slot name field and asks for
 * the soft keyboard. Actions 1 and 2 either warn that the control or data channel limit is reached
 * or open the matching create dialog. Actions 3 and 4 both save, and differ only in whether the
 * fragment then navigates home.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.taldera.base.views.CustomEditText
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.view.AddManualFrequencyFragment

class AddManualFrequencyClickListener(val action: Int,
                                      val fragment: AddManualFrequencyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val imm = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The field is focused before showSoftInput, since the input method shows the
                // keyboard for the view that holds focus.
                fragment.requireView().findViewById<CustomEditText>(R.id.frequencySlotNameEditText).requestFocus()
                imm.showSoftInput(fragment.requireView().findViewById<CustomEditText>(R.id.frequencySlotNameEditText), InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                when (fragment.frequencyViewModel.hasMaxControlChannels()) {
                    true -> fragment.showMaxControlChannelsMessage()
                    false -> fragment.showCreateNewControlChannelDialog()
                }
            }
            2 -> {
                when (fragment.frequencyViewModel.hasMaxDataChannels()) {
                    true -> fragment.showMaxDataChannelsMessage()
                    false -> fragment.showCreateNewDataChannelDialog()
                }
            }
            3 -> {
                fragment.onSaveButtonClicked(shouldNavigateHome = false)
            }
            4 -> {
                fragment.onSaveButtonClicked(shouldNavigateHome = true)

            }
            else -> throw NullPointerException()
        }
    }

}
