package unnamed

import android.view.View
import com.taldera.melmelor.settings.view.ProfileFragment

/**
 * One listener serves the two rows of ProfileFragment. Action 0 is the call sign row, action 1 the
 * GID row; each asks its view model to start the change dialog. Other codes throw.
 */
class ProfileClickListener(val action: Int,
                           val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.userViewModel.onCallSignClicked()
            1 -> fragment.gidViewModel.onGIDChangeClicked()
            else -> throw NullPointerException()
        }
    }

}
