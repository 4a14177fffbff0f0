/*
 * Sends the fragment's map object as a message to the conversation chosen in the attach-to-chat
 * dialog. It reads that choice from the selectedItemRef that AttachToChatItemClickListener fills.
 */
package app.map.listeners

import android.content.DialogInterface

import com.taldera.base.conversation.models.ConversationWithMessages
import com.taldera.map.models.AttachToChatItem
import com.taldera.map.ui.MapObjectDetailsFragment
import com.taldera.map.viewmodel.DetailSettingDialog

import kotlin.jvm.internal.Ref

class SendMapObjectClickListener(val selectedItemRef: Ref.ObjectRef<AttachToChatItem?>, val parent: MapObjectDetailsFragment.DialogObserver, dialog: DetailSettingDialog): DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        parent.fragment.mapObject?.let { mapObject ->
            selectedItemRef.element?.let {
                // Nothing is sent if there is no map object, no selected item, or no conversation
                // on that item.
                if (it.conversationWithMessages != null) {
                    parent.fragment.outgoingMessagesViewModel.sendMapObjectMessage(
                        mapObject,
                        (it.conversationWithMessages as ConversationWithMessages).conversation
                    )
                }
            }
        }
    }
}
