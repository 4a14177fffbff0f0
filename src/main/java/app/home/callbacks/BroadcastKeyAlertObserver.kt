/*
 * Forwards each observed value to the activity as a broadcast key alert; the cast throws for any
 * value of another type.
 */
package app.home.callbacks

import androidx.lifecycle.Observer
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.conversation.data.IncomingMessageHandler

class BroadcastKeyAlertObserver <T> (private val activity: HomeActivity) : Observer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: T) {
        activity.onBroadcastKeyAlertReceived(t as IncomingMessageHandler.MessageAction.BroadcastKeyAlert)
    }
}
