/*
 * Lists imported contacts for editing, where each row edits a MeshNode's call sign and phone
 * number in place and opens a country picker for its country code. Text watchers are attached once
 * per view holder in init and write through the holder's contact field, which bind replaces when a
 * holder is recycled, so edits land on the contact bound last. The activity is passed down to each
 * holder so the picker dialog can be shown with its fragment manager.
 */
package com.taldera.contact.view.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.taldera.base.contact.model.MeshNode
import contact.view.picker.CountryCodeSelectionListener
import com.taldera.contact.R
import com.mukesh.countrypicker.CountryPicker

class EditImportsAdapter(
    private val activity: FragmentActivity,
    private val contacts: List<MeshNode>
): RecyclerView.Adapter<EditImportsAdapter.ImportedContactViewHolder>() {

    override fun getItemCount() = contacts.size

    override fun onBindViewHolder(holder: EditImportsAdapter.ImportedContactViewHolder, position: Int) {
        holder.bind(contacts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditImportsAdapter.ImportedContactViewHolder {
        return ImportedContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_edit_import, parent, false), activity)
    }

    class ImportedContactViewHolder(
        itemView: View,
        private val activity: FragmentActivity
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null until the first bind; while it is null the watchers write nothing.
         */
        var contact: MeshNode? = null
        /**
         * Every row's picker is shown under this same fragment tag.
         */
        private val pickerTag = "Picker"

        init {
            itemView.findViewById<EditText>(R.id.phoneCallSignEditText).apply {
               addTextChangedListener(object : TextWatcher {
                   override fun afterTextChanged(editable: Editable?) {
                     // Every change, including an empty field, is stored straight into the
                     // contact's call sign.
                     contact?.callSign = "$editable"
                   }
                   override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
                   override fun onTextChanged(sequence: CharSequence?, s: Int, before: Int, count: Int) {}
               })
            }

            itemView.findViewById<TextInputEditText>(R.id.phoneNumberEditText).apply {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        if (editable != null) {
                            if (editable.isNotEmpty()) {
                                // The gid setter puts the country code in front. Text that isn't
                                // digits, or a number outside the Long range, is ignored.
                                "$editable".toLongOrNull()?.let { contact?.gid = it }
                            } else {
                                // An empty field resets the gid through resetGid instead of
                                // keeping the last parsed number.
                                contact?.resetGid()
                            }
                        }
                    }

                    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun onTextChanged(sequence: CharSequence?, s: Int, before: Int, count: Int) {}
                })
            }
        }

        fun bind(contact: MeshNode) {
            // Set before the setText calls below, because those fire the watchers, which then
            // write the shown values into this contact rather than the one bound before.
            this.contact = contact
            itemView.findViewById<EditText>(R.id.phoneCallSignEditText).setText(contact.callSign)
            // Shown with a leading plus, so a country code of 44 appears as "+44".
            itemView.findViewById<TextInputEditText>(R.id.countryCodeEditText).setText("+${contact.countryCode}")
            // The gid holds the country code in front of the number; the field shows the number.
            itemView.findViewById<TextInputEditText>(R.id.phoneNumberEditText).setText(contact.phoneNumber())

            // Country Picker
            itemView.findViewById<TextInputEditText>(R.id.countryCodeEditText).setOnClickListener {
                // A new picker is built on each tap. Its listener, set after show, gets this
                // holder, the contact from the bind that set this click listener, and the picker
                // itself.
                val picker = CountryPicker.newInstance(itemView.context.getString(R.string.set_gid_select_country_code))
                picker.show(activity.supportFragmentManager, pickerTag)
                picker.setListener(CountryCodeSelectionListener(this, contact, picker))
            }
        }
    }
}
