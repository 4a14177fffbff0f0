/*
 * Shows MeshNode contacts in a RecyclerView and passes every user action to one
 * OnContactActionListener, which is shared by the adapter and all its view holders. updateContacts
 * swaps in a whole list and redraws every row, while removeAt drops a single row, tells the
 * listener and then animates just that position. A row tap views the contact and a tap on the
 * check image sends a message.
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

class ContactsAdapter(
    private val listener: OnContactActionListener
) : RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>() {

    interface OnContactActionListener {
        fun onContactRemoved(contact: MeshNode)
        fun onSendMessage(contact: MeshNode)
        fun onViewContact(contact: MeshNode)
    }

    /**
     * Starts empty, so no rows show until updateContacts is called.
     */
    private var contacts: MutableList<MeshNode> = ArrayList()

    override fun getItemCount() = contacts.size

    /**
     * Removes by value, so with equal duplicates the first equal element goes; position must be in
     * range or the lookup throws. The listener hears of the removal before the row animates out.
     */
    fun removeAt(position: Int) {
        val contact = contacts[position]
        contacts.remove(contact)
        listener.onContactRemoved(contact)
        notifyItemRemoved(position)
    }

    fun updateContacts(newContactList: MutableList<MeshNode>) {
        // Keeps the caller's list itself, so later removeAt calls also change that list.
        contacts = newContactList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(contacts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_contact, parent, false),
            listener
        )
    }

    class ContactViewHolder(
        itemView: View,
        private val listener: OnContactActionListener
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(contact: MeshNode) {
            itemView.findViewById<TextView>(R.id.callSignTextView).text = contact.callSign
            itemView.findViewById<TextView>(R.id.gidTextView).text = contact.gid.asDisplayGid()
            itemView.setOnClickListener { listener.onViewContact(contact) }
            itemView.findViewById<ImageView>(R.id.checkImageView).setOnClickListener { listener.onSendMessage(contact )  }
        }
    }
}
