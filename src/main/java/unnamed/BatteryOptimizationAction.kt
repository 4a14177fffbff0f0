/*
 * Runs a battery step chosen by mode: 0 requests doze whitelisting then location permission, 1
 * stores a cache flag, others throw.
 */
package unnamed

import com.taldera.melmelor.HomeActivity

class BatteryOptimizationAction(val mode: Int, val activity: HomeActivity) : Function0<Unit> {
  override fun invoke() {
    when (mode) {
      0 -> { activity.requestDozeWhitelist()
            activity.ensureLocationPermission() }
      1 -> activity.cache.putBoolean("key_battery_optimization_flag", true)
      else -> throw NullPointerException()
    }
  }
}
