/*
 * A Snackbar action callback that ignores the clicked view and dismisses the snackbar it is given.
 */
package app.melmelor.settings.listeners

import android.view.View
import com.google.android.material.snackbar.Snackbar

object DismissSnackbarAction : (View, Snackbar) -> Unit {
    override fun invoke(view: View, snackbar: Snackbar) = snackbar.dismiss()
}
