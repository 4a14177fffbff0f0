/*
 * For each new GID value, stores it on the current user through userViewModel. It then shows a
 * quick confirmation toast if the fragment still has a context.
 */
package app.melmelor.settings.listeners

import androidx.lifecycle.Observer
import com.taldera.base.extensions.showQuickToast
import com.taldera.map.R
import com.taldera.melmelor.settings.view.ProfileFragment

class GidUpdatedObserver(
    private val fragment: ProfileFragment
) : Observer<Long> {

    override fun onChanged(gidLong: Long) {
        fragment.userViewModel.updateCurrentUser(gidLong)
        fragment.context?.showQuickToast(fragment.getString(R.string.gid_updated_message))
    }
}
