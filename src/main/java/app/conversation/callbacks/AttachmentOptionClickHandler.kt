/*
 * Turns a tapped row position into the attachment option at that index and starts the matching
 * fragment flow; other option types do nothing.
 */
package app.conversation.callbacks

import com.taldera.base.conversation.data.OutgoingMessagesViewModel.AttachmentOption
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment

class AttachmentOptionClickHandler(
    val fragment: ConversationFragment,
    val options: List<AttachmentOption>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The position must index into options, so the rows shown must match this list one to one.
        // For Pli, the flag passed is true only when Pli is enabled for a conversation type other
        // than this fragment's.
        when (val option = options[position]) {
            is AttachmentOption.MapObject -> fragment.selectShapeToAttach()
            is AttachmentOption.Location -> fragment.sendMyLocation()
            is AttachmentOption.Pli -> fragment.navigateToPliPageIfNoOtherPliTypeEnabled(
                option.isPliEnabled && option.pliConversationType != fragment.conversationType
            )
            is AttachmentOption.Frequency -> fragment.selectFrequencyToAttach()
            else -> {}
        }
    }
}
