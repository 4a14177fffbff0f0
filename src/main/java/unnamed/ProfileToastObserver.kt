/*
 * Shows each emitted ToastInfo as a custom toast in the fragment's context. Action codes 0 and 1
 * behave the same, and with no context the update is dropped.
 */
package unnamed

import androidx.lifecycle.Observer
import com.taldera.base.extensions.ToastInfo
import com.taldera.base.extensions.showCustomToast
import com.taldera.melmelor.settings.view.ProfileFragment

class ProfileToastObserver(val action: Int,
                           val fragment: ProfileFragment) : Observer<ToastInfo?> {
    override fun onChanged(t: ToastInfo?) {
        when (action) {
            0, 1 -> {
                fragment.context?.apply {
                    showCustomToast(t!!)
                }
            }
            else -> throw NullPointerException()
        }
    }

}
