/*
 * Hides the soft keyboard on a destination change of the controller it is registered on, then
 * unregisters itself from the local controller through a shared reference.
 */
package app.conversation.callbacks

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import com.taldera.base.utilities.AppUtils
import com.taldera.melmelor.conversation.view.fragment.ConversationFragment
import kotlin.jvm.internal.Ref

class KeyboardHidingDestinationListener(
    val fragment: ConversationFragment,
    val listenerRef: Ref.ObjectRef<OnDestinationChangedListener?>
) : OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        AppUtils.hideSoftKeyboard(fragment.view, fragment.context)
        // If listenerRef's element is still null when a change fires, the keyboard is hidden but
        // nothing is removed, so the listener fires again on the next change.
        listenerRef.element?.let { fragment.localNavController.removeOnDestinationChangedListener(it) }
    }
}
