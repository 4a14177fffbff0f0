/*
 * Reads the name and phone fields, clears earlier error messages, and submits both with the
 * selected dial code to the set-GID view model. When both fields are filled and the phone digits
 * parse to a Long, it also stores the user in the user view model.
 */
package app.onboarding.gid.listeners

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.taldera.base.extensions.extractDigits
import com.taldera.onboarding.R
import com.taldera.onboarding.gid.view.SetGidFragment

class GidSubmitClickListener(private val fragment: SetGidFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val name = fragment.requireView().findViewById<EditText>(R.id.nameEditText)
            .text.toString().trim { it <= ' ' }
        val phone = fragment.requireView().findViewById<EditText>(R.id.numberEditText)
            .text.toString()

        // Errors from an earlier attempt are cleared before this attempt is submitted.
        fragment.requireView().findViewById<TextInputLayout>(R.id.nameTextInputLayout).error = null
        fragment.requireView().findViewById<TextInputLayout>(R.id.numberTextInputLayout).error =
            null
        fragment.requireView().findViewById<TextView>(R.id.bottomErrorTextView).visibility =
            View.GONE

        // The view model gets the raw phone text rather than the extracted digits, and it is
        // called even when a field is empty.
        fragment.setGidViewModel.onInfoSubmitted(name, phone, fragment.selectedGidType)

        val digits = phone.extractDigits().toLongOrNull()
        if (name.isNotEmpty() && phone.isNotEmpty() && digits != null) {
            // toLongOrNull gives null if the extracted digits are empty or too large for a Long.
            fragment.userViewModel.setUser(digits, name = name)
        }
    }
}
