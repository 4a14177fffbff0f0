/*
 * Turns GID dialog commands into dialogs on the profile screen. A change warning is shown through
 * AlertManager. A type chooser becomes a single-choice list, and its OK button either opens
 * phoneNumberAsGidFragment or asks gidViewModel to randomize the GID. Other command types do
 * nothing, and so does either command when the fragment has no activity.
 */
package app.melmelor.settings.listeners

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogCommand
import com.taldera.onboarding.gid.ShowGIDChangeWarning
import com.taldera.onboarding.gid.ShowGIDTypeChooser
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.view.ProfileFragment

class GidDialogObserver(
    private val fragment: ProfileFragment
) : Observer<DialogCommand> {

    override fun onChanged(command: DialogCommand?) {
        when (command) {
            is ShowGIDChangeWarning -> fragment.activity?.let { activity ->
                val manager = AlertManager(activity)
                manager.showGenericAlertDialog(command.dialogInfo)
            }
            is ShowGIDTypeChooser -> fragment.activity?.let { activity ->
                val builder = AlertDialog.Builder(activity)

                // The first choice starts checked, so pressing OK without tapping anything reads
                // position 0.
                builder.setTitle(command.title)
                    .setSingleChoiceItems(command.choiceArray, 0, null)
                    .setPositiveButton(command.positiveText) { dialog, _ ->
                        val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition

                        dialog.dismiss()

                        // Position 0 opens the phone-number screen and position 1 randomizes. Any
                        // other position, which a longer choiceArray could give, is ignored.
                        when (selectedPosition) {
                            0 -> fragment.findNavController().navigate(R.id.phoneNumberAsGidFragment)
                            1 -> fragment.gidViewModel.onRandomizeGidSelected()
                        }
                    }.show()
            }
        }
    }
}
