/*
 * Callback that deactivates PLI in the location view model, then opens automatic location, passing
 * along whether navigation started from the side bar.
 */
package app.home.callbacks

import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.pli.NavigateToPliStatus

class PliDeactivateAction(private val activity: HomeActivity, private val status: NavigateToPliStatus) : () -> Unit{

    override fun invoke() {
        activity.automaticLocationViewModel.onPLIDeactivate()
        activity.navigateToAutomaticLocation(status.isNavigateFromSideBar)
    }
}
