/*
 * Shows a list of CryptoKey rows in a RecyclerView. ListAdapter diffs each submitted list with the
 * callback below. Every row inflates ListItemEncryptionKeyBinding, which receives both the key and
 * the shared item handler.
 */
package com.taldera.melmelor.broadcastKey.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.taldera.base.bindingAdapter.EncryptionKeyItemHandler
import com.taldera.base.bindingAdapter.ItemBindingViewHolder
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.databinding.ListItemEncryptionKeyBinding

class BroadcastKeyListAdapter : ListAdapter<CryptoKey, ItemBindingViewHolder<CryptoKey>>(
    object : DiffUtil.ItemCallback<CryptoKey>() {
        /**
         * Matching isActive, state and encryptedKeyContent as well as uuid means a key whose
         * activity, state or content changes counts as a different item, so it is removed and
         * inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: CryptoKey, newItem: CryptoKey): Boolean {
            return oldItem.uuid == newItem.uuid
                    && oldItem.isActive == newItem.isActive
                    && oldItem.state == newItem.state
                    && oldItem.encryptedKeyContent == newItem.encryptedKeyContent
        }

        /**
         * Contents count as equal only when the items are equal, so a change in any field
         * rebinds the row.
         */
        override fun areContentsTheSame(oldItem: CryptoKey, newItem: CryptoKey): Boolean {
            return oldItem == newItem
        }
    }) {

    // An empty interface object, so rows always get a non-null handler. Assign the real one before
    // rows bind, because rows that are already bound keep the old handler until rebound.
    var encryptionKeyItemHandler: EncryptionKeyItemHandler = object : EncryptionKeyItemHandler {}

    override fun onBindViewHolder(holder: ItemBindingViewHolder<CryptoKey>, position: Int) {
        holder.itemViewBinding.apply {
            // data binding variable ids: 2 = key item, 3 = item handler
            setVariable(2, getItem(position))
            setVariable(3, encryptionKeyItemHandler)
            // Applies the variables at once, so a recycled row shows its new key in this layout
            // pass.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBindingViewHolder<CryptoKey> {
        val binding = ListItemEncryptionKeyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemBindingViewHolder(binding)
    }
}
