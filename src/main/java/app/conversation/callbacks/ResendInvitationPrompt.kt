/*
 * Asks for yes/no confirmation before resending a tapped group invitation. Only the yes button
 * runs ResendInvitationAction; no handler is passed for the no button.
 */
package app.conversation.callbacks

import com.taldera.base.conversation.models.GroupInvitation
import com.taldera.base.managers.DialogType
import com.taldera.map.R
import com.taldera.melmelor.conversation.view.fragment.GroupInvitesFragment

class ResendInvitationPrompt(val fragment: GroupInvitesFragment) : (GroupInvitation) -> Unit {
    override fun invoke(invitation: GroupInvitation) {
        fragment.alertManager.showGenericAlertDialog(
            DialogType.DOUBLE_BUTTONS,
            message = fragment.getString(R.string.resend_invitation_alert_message),
            positiveText = fragment.getString(R.string.alert_yes),
            onPositive = ResendInvitationAction(this, invitation),
            negativeText = fragment.getString(R.string.alert_no)
        )
    }
}
