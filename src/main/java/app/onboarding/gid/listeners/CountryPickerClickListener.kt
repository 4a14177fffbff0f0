/*
 * Opens a country picker and, once a country is chosen, sets the phone field to format numbers for
 * that country and shows its dial code in the country code spinner. The dial code is stored on the
 * fragment as selectedGidType, which GidSubmitClickListener later sends to the view model.
 */
package app.onboarding.gid.listeners

import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.taldera.onboarding.R
import com.taldera.onboarding.gid.view.SetGidFragment
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.CountryPickerListener

class CountryPickerClickListener(private val fragment: SetGidFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val countryPickerDialog =
                CountryPicker.newInstance(fragment.getString(R.string.set_gid_select_country_code))

        countryPickerDialog.show(
                fragment.activity!!.supportFragmentManager,
                "COUNTRY_PICKER"
        )

        countryPickerDialog.setListener(CountryPickerListener { _, countryCode, dialCode, _ ->
            val phoneNumberEditText = fragment.requireView().findViewById<EditText>(R.id.numberEditText)
            // The previous watcher is removed first so that two countries' formatting rules never
            // apply to the field at once.
            phoneNumberEditText.removeTextChangedListener(fragment.phoneNumberWatcher)

            fragment.phoneNumberWatcher = PhoneNumberFormattingTextWatcher(countryCode)

            phoneNumberEditText.addTextChangedListener(fragment.phoneNumberWatcher)

            fragment.selectedGidType = dialCode

            // The spinner gets a one-item adapter, so it only ever offers the dial code just
            // picked.
            val codeArray = arrayOf(dialCode)

            fragment.activity?.let {
                fragment.requireView().findViewById<Spinner>(R.id.countryCodeSpinner)
                        .adapter = ArrayAdapter(it, R.layout.list_item_simple_spinner, codeArray)
            }

            // The dialog is closed only after the field, the stored dial code and the spinner are
            // all updated.
            countryPickerDialog.dismiss()
        })
    }
}
