/*
 * A suspending task that asks the profile fragment's userViewModel to fetch the current user. It
 * does not use the result.
 */
package app.melmelor.settings.listeners

import com.taldera.melmelor.settings.view.ProfileFragment

class FetchCurrentUserTask(
    private val fragment: ProfileFragment
) {

    suspend operator fun invoke() {
        fragment.userViewModel.fetchCurrentUser()
    }
}
