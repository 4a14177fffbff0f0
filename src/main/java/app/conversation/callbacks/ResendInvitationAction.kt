/*
 * Positive-button action that resends the given invitation through the invites fragment's view
 * model.
 */
package app.conversation.callbacks

import com.taldera.base.conversation.models.GroupInvitation

class ResendInvitationAction(
    val owner: ResendInvitationPrompt,
    val invitation: GroupInvitation
) : () -> Unit {
    override fun invoke() {
        owner.fragment.viewModel.sendInvitation(invitation)
    }
}
