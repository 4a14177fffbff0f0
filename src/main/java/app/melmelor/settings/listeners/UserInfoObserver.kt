/*
 * Shows the observed user's call sign and GID in the profile screen's two text views.
 */
package app.melmelor.settings.listeners

import android.widget.TextView
import androidx.lifecycle.Observer
import com.taldera.modules.core.user.User
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.view.ProfileFragment

class UserInfoObserver(
    private val fragment: ProfileFragment
) : Observer<User?> {

    override fun onChanged(user: User?) {
        // A null user leaves both labels as they were.
        val currentUser = user ?: return
        fragment.requireView().findViewById<TextView>(R.id.usernameTextView).text =
            currentUser.callSign
        fragment.requireView().findViewById<TextView>(R.id.gidTextView).text =
            currentUser.gid.toString()
    }
}
