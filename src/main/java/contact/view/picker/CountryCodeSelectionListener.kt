/*
 * Handles a country chosen in the picker for one imported contact row: it shows the dial code in
 * that row's country code field, stores the new country code and rebuilt gid on the node, then
 * closes the picker.
 */
package contact.view.picker

import com.google.android.material.textfield.TextInputEditText
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.extensions.extractIntFromDialCode
import com.taldera.contact.R
import com.taldera.contact.view.adapter.EditImportsAdapter
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.CountryPickerListener

class CountryCodeSelectionListener(
    private val viewHolder: EditImportsAdapter.ImportedContactViewHolder,
    private val node: MeshNode,
    private val picker: CountryPicker,
) : CountryPickerListener {
    override fun onSelectCountry(name: String?, code: String?, dialCode: String?, flagId: Int) {
        val countryCodeEditText: TextInputEditText =
            viewHolder.itemView.findViewById(R.id.countryCodeEditText)
        countryCodeEditText.setText(dialCode)
        // A null dial code throws here, after the field text has changed but before the node is
        // touched, so the node keeps its old values and the picker stays open.
        val countryCode = dialCode!!.extractIntFromDialCode()
        // The gid holds the old code in front of the number: the number gets the new code instead.
        val number = node.phoneNumber().toLong()
        node.countryCode = countryCode
        node.gid = number
        picker.dismiss()
    }
}
