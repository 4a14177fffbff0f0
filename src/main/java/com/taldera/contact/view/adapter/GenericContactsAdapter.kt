/*
 * Shows contacts in a RecyclerView for picking, with each row giving the call sign and display
 * gid. The check image is visible only while the contact's isSelected is true. A row tap only
 * calls the onContactSelected lambda; the adapter changes no selection itself, so the check image
 * updates only when rows are rebound, for example by updateContacts.
 */
package com.taldera.contact.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.extensions.asDisplayGid
import com.taldera.contact.R

class GenericContactsAdapter(private val onContactSelected: (contact: MeshNode) -> Unit) :
    RecyclerView.Adapter<GenericContactsAdapter.ContactViewHolder>() {

    /**
     * Empty until updateContacts runs, so the list starts with no rows.
     */
    private var contacts: List<MeshNode> = emptyList()

    override fun getItemCount() = contacts.size

    fun updateContacts(newContactList: List<MeshNode>) {
        // Replaces the whole list with no diffing, and notifyDataSetChanged then rebinds every
        // visible row.
        contacts = newContactList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(contacts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_phone_contact, parent, false),
            onContactSelected
        )
    }

    class ContactViewHolder(itemView: View, private val onContactSelected: (contact: MeshNode) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(contact: MeshNode) {
            itemView.findViewById<TextView>(R.id.callSignTextView).text = contact.callSign
            itemView.findViewById<TextView>(R.id.gidTextView).text = contact.gid.asDisplayGid()
            itemView.findViewById<ImageView>(R.id.checkImageView).visibility =
                if (contact.isSelected) View.VISIBLE else View.GONE
            // Each bind sets a fresh listener, so a recycled row reports the contact it shows now.
            itemView.setOnClickListener { onContactSelected(contact) }
        }
    }
}
