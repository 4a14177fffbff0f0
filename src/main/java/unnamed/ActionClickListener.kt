package unnamed

import android.view.View
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment
import kotlinx.android.synthetic.main.fragment_chat.*

/**
 * Mode 0 opens the attachment options and mode 1 sends the typed text, then clears the input;
 * any other mode throws.
 */
class ActionClickListener(val mode: Int, val fragment: ConversationFragment) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (mode) {
      0 -> { fragment.outgoingMessagesViewModel.prepareAttachmentOptions() }
      1 -> {
        fragment.outgoingMessagesViewModel.sendTextMessage(fragment.chatInputText)
        fragment.chatMessageEditText.text.clear()
      }
      else -> throw NullPointerException()
    }
  }
}
