package unnamed

import com.taldera.melmelor.HomeActivity

/**
 * Mode 0 turns timed jaldevel off and mode 1 turns it on; any other mode throws.
 */
class JaldevelToggleAction(val mode: Int, val activity: HomeActivity) : Function0<Unit> {
  override fun invoke() {
    when (mode) {
      0 -> { activity.jaldevelViewModel.toggleTimedJaldevelStatus(false) }
      1 -> { activity.jaldevelViewModel.toggleTimedJaldevelStatus(true) }
      else -> throw NullPointerException()
    }
  }
}
