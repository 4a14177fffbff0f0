/*
 * When the visibility dialog is confirmed, this passes the edited settings and the changed flag to
 * the view model, then closes the dialog. The flag is read at click time, so every toggle made
 * before confirming counts.
 */
package app.map.listeners

import android.content.DialogInterface

import com.taldera.map.ui.MapSettingFragment
import com.taldera.map.viewmodel.VisibilitySetting

import kotlin.jvm.internal.Ref

class VisibilityDialogConfirmListener(
    names: Array<String?>,
    checkedStates: BooleanArray,
    val visibilities: List<VisibilitySetting>,
    val changed: Ref.BooleanRef,
    val parent: MapSettingFragment.VisibilityDialogHandler
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        parent.fragment.viewModel.onVisibilityDialogDone(visibilities, changed.element)
        dialogInterface.dismiss()
    }
}
