package unnamed

import android.widget.CompoundButton
import com.taldera.melmelor.settings.view.NotificationFragment

/**
 * One listener serves the three switches of NotificationFragment. Action 0 is notifications, 1 is
 * vibration and 2 is sounds; each stores the new state through the view model. Other codes throw.
 */
class SwitchCheckedListener(val action: Int,
                            val fragment: NotificationFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (action) {
            0 -> fragment.viewModel.setNotificationsEnabled(isChecked)
            1 -> fragment.viewModel.setVibrationEnabled(isChecked)
            2 -> fragment.viewModel.setSoundEnabled(isChecked)
            else -> throw NullPointerException()
        }
    }

}
