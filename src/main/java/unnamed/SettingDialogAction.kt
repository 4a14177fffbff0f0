/*
 * Invoked as a dialog callback, it reads the setting type from info and acts through the
 * listener's model; a null type does nothing, and ordinals other than 1 or 2 are ignored in both
 * modes, while modes outside 0 and 1 throw NullPointerException.
 */
package unnamed

import com.taldera.base.setting.model.SettingDialogInfo
import com.taldera.melmelor.settings.view.DeviceSettingFragment

// Mode 0 confirms the setting, mode 1 restores its switch; ordinal 1 is listen-only, ordinal 2 is relay mode.
class SettingDialogAction(val mode: Int, val listener: DeviceSettingFragment.DialogObserver, val info: SettingDialogInfo) : Function0<Unit> {
  override fun invoke() {
    when (mode) {
      0 -> { val type = info.settingType
          if (type != null) { when (type.ordinal) { 1 -> listener.model.setListenOnlyMode(true)
                2 -> listener.model.setRelayMode(true) } } }
      1 -> { val type = info.settingType
          if (type != null) { when (type.ordinal) { 1 -> listener.model.restoreListenOnlySwitchToDisable()
                2 -> listener.model.restoreRelayModeSwitchToDisable() } } }
      else -> throw NullPointerException()
    }
  }
}
