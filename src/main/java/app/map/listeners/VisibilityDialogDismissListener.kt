/*
 * Tells the settings view model when the visibility dialog closes. Android calls a dismiss
 * listener however the dialog ends, whether by confirm, cancel or back.
 */
package app.map.listeners

import android.content.DialogInterface

import com.taldera.map.ui.MapSettingFragment
import com.taldera.map.viewmodel.VisibilitySetting

import kotlin.jvm.internal.Ref

class VisibilityDialogDismissListener(
    names: Array<String?>,
    checkedStates: BooleanArray,
    visibilities: List<VisibilitySetting>,
    changed: Ref.BooleanRef,
    val parent: MapSettingFragment.VisibilityDialogHandler
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        parent.fragment.viewModel.onVisibilityDialogDismiss()
    }
}
