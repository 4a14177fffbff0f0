/*
 * Offers the contacts that are not blocked in a bottom sheet list, or shows a short toast when
 * there are none. The sheet's setup lambda fills the sheet's RecyclerView with a
 * GenericContactsAdapter. Tapping a contact passes it to the fragment's
 * contactViewModel.blockOrUnblockContact and then closes the sheet.
 */
package app.melmelor.settings.listeners

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.contact.model.MeshNode
import com.taldera.contact.view.adapter.GenericContactsAdapter
import com.taldera.map.R
import com.taldera.melmelor.conversation.view.fragment.BottomItemListSheet
import com.taldera.melmelor.settings.view.ChatSettingFragment

class AddContactsAction(
    private val activity: FragmentActivity,
    private val fragment: ChatSettingFragment
) : (List<MeshNode>) -> Unit {

    override fun invoke(contactsNotBlocked: List<MeshNode>) {
        if (contactsNotBlocked.isNotEmpty()) {
            val dialog = BottomItemListSheet(
                activity.getString(R.string.chat_options_tap_to_add),
                { d: Dialog, recyclerView: RecyclerView ->
                    recyclerView.layoutManager = LinearLayoutManager(fragment.context)
                    val clickListener = GenericContactsAdapter { meshNode: MeshNode ->
                        if (meshNode.isBlocked) {
                            with(fragment) { this@AddContactsAction.activity.showToast(R.string.contact_already_blocked) }
                        } else {
                            fragment.contactViewModel.blockOrUnblockContact(meshNode)
                        }
                        // The sheet closes after every tap, whichever branch ran.
                        d.dismiss()
                    }
                    // toMutableList gives the adapter its own copy, so the caller's list is not
                    // handed over.
                    clickListener.updateContacts(contactsNotBlocked.toMutableList())
                    recyclerView.adapter = clickListener
                }
            )
            dialog.showOnce(fragment.childFragmentManager, "BottomItemListSheet")
        } else {
            with(fragment) { this@AddContactsAction.activity.showToast(R.string.contacts_empty_message_short) }
        }
    }
}
