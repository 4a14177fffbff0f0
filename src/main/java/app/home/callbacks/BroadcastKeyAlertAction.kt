/*
 * Callback that opens key validation for a received broadcast key alert, by building a deep link
 * and handing it to the activity's nav controller.
 */
package app.home.callbacks

import android.net.Uri
import com.taldera.base.navigation.DeepNavigation
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.broadcastKey.view.share.ValidationKeyArgs
import com.taldera.melmelor.conversation.data.IncomingMessageHandler

class BroadcastKeyAlertAction(
    private val activity: HomeActivity,
    private val alert: IncomingMessageHandler.MessageAction.BroadcastKeyAlert
) : () -> Unit {

    override fun invoke() {
        // The alert's key is wrapped in ValidationKeyArgs, so the validation screen receives it
        // through the link.
        val link: Uri = activity.deepNavigation.linkFor(
            direction = DeepNavigation.DeepDestination.KEY_VALIDATION,
            arg = ValidationKeyArgs(alert.key)
        )
        activity.navController.navigate(link)
    }
}
