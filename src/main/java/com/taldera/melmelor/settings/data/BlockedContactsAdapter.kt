/*
 * Shows blocked mesh nodes in a RecyclerView, one row per node labelled with its call sign or gid,
 * and passes taps back through the constructor callback. updateContacts replaces the whole list
 * and forces a full rebind. The callback goes to each view holder when it is created and is
 * attached to the row in bind.
 */
package com.taldera.melmelor.settings.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.extensions.callSignOrGid
import com.taldera.melmelor.R
import kotlinx.android.synthetic.main.item_blocked_contact.view.*

class BlockedContactsAdapter(
    private val onItemSelected: (MeshNode) -> Unit
) : RecyclerView.Adapter<BlockedContactsAdapter.BlockedContactViewHolder>() {

    // Starts empty, so the item count is zero until updateContacts is first called.
    private var contacts: List<MeshNode> = emptyList()

    // RecyclerView.adapter overrides

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: BlockedContactViewHolder, position: Int) {
        holder.bind(contacts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedContactViewHolder {
        return BlockedContactViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_blocked_contact,
                    parent,
                    false
                ),
            onItemSelected
        )
    }

    // BlockedContactsAdapter

    fun updateContacts(newContacts: List<MeshNode>) {
        contacts = newContacts
        // The list is swapped without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    // BlockedContactViewHolder
    class BlockedContactViewHolder(
        view: View,
        private val onItemSelected: (MeshNode) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(contact: MeshNode) {
            itemView.blockedContactName.text = contact.callSignOrGid()
            // The listener is set again on every bind, so a recycled row reports the contact it
            // now shows and not the one it showed before.
            itemView.setOnClickListener {
                onItemSelected(contact)
            }
        }
    }
}
