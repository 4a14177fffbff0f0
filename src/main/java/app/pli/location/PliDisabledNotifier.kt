package app.pli.location

import com.taldera.base.conversation.models.ConversationType
import com.taldera.melmelor.pli.AutomaticLocationUpdatesViewModel
import com.taldera.melmelor.pli.ShowToast

/** Posts the "PLI disabled" toast appropriate to the active PLI conversation type. */
class PliDisabledNotifier(private val viewModel: AutomaticLocationUpdatesViewModel) {

    /**
     * Notify the user that the PLI has been disabled using [AutomaticLocationUpdatesViewModel.toastLiveData].
     */
    suspend fun notifyDisabled() {
        // Conversation types other than these three post no toast.
        when (viewModel.getPliConversationType()) {
            ConversationType.GROUP -> viewModel.toastLiveData.postValue(ShowToast.ShowGroupPliDisabled)
            ConversationType.BROADCAST -> viewModel.toastLiveData.postValue(ShowToast.ShowBroadcastPliDisabled)
            ConversationType.PRIVATE -> {
                // The name is null when no node matches the gid or the node has no call sign. The
                // private toast is still posted with that null.
                val name = viewModel.meshNodeRepository.getNodeByGid(viewModel.getPliConversationGid())?.callSign
                viewModel.toastLiveData.postValue(ShowToast.ShowPrivatePliDisabled(name))
            }
            else -> Unit
        }
    }
}
