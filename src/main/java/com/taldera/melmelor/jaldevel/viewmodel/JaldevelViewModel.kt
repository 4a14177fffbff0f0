package com.taldera.melmelor.jaldevel.viewmodel

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.ViewModel

import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.connection.MultiLiveEvent
import com.taldera.base.extensions.ToastInfo
import com.taldera.base.managers.PermissionManager
import com.taldera.base.onboarding.DevicelessOnboardingCenter
import com.taldera.base.utilities.formatDate
import com.taldera.base.utilities.isLocationEnabled
import com.taldera.modules.core.io.GTCache
import com.taldera.melmelor.R

import java.util.Calendar

import org.koin.core.KoinComponent

/**
 * View model to coordinate jaldevel enable state.
 *
 * @param context used to check whether location is enabled
 * @param permissionManager used to check permissions
 * @param gtCache used to store the timed jaldevel state
 *
 */
class JaldevelViewModel(
  private val context: Context,
  private val permissionManager: PermissionManager,
  private val gtCache: GTCache
) : ViewModel(), KoinComponent {

  companion object {
    const val KEY_IS_DOB_JALDEVEL_ENABLED = "IS_DOB_JALDEVEL_ENABLED"
  }

  // individual jaldevel toggle status
  var isJaldevelToggleEnabled: Boolean = false

  // individual jaldevel toggle current expiry date
  var currentJaldevelExpiryTime: String = ""

  // event to change jaldevel status for a single jaldevel trigger
  val toggleJaldevelEvent = SingleLiveEvent<Boolean>()

  // event for change jaldevel toggle status along with the time for jaldevel
  val toggleTimedJaldevelEvent = MultiLiveEvent<TimedJaldevelStatus>()

  // event for changing jaldevel toggle visibility
  val toggleJaldevelVisibility = SingleLiveEvent<Boolean>()

  // event to show error to the user
  val toastInfoLivedata = SingleLiveEvent<ToastInfo>()

  /**
   * @param isEnabled should be enabled at this time
   */
  fun toggleTimedJaldevelStatus(isEnabled: Boolean) {

    // Only enabling is checked: without location services or location permission the toggle is
    // forced off and a toast explains why, while disabling always goes through.
    val status = if (isEnabled && (!context.isLocationEnabled()
          || !permissionManager.hasLocationPermission())
    ) {

      // keep jaldevel off, since location not available
      toastInfoLivedata.postValue(
        ToastInfo(
          textRes = R.string.no_location_message,
          length = Toast.LENGTH_LONG
        )
      )
      false
    } else {
      isEnabled
    }

    // cache the state
    isJaldevelToggleEnabled = status
    // Expiry is one day after the moment of the call, e.g. enabling at 10:15 PM gives 10:15 PM the
    // next day; hh is a 12-hour field, so aa carries AM/PM.
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DATE, 1)
    // An empty string means no expiry while the toggle is off.
    currentJaldevelExpiryTime = if (status) {
      calendar.time.time.formatDate("MM/dd/yy hh:mm:ss aa")
    } else {
      ""
    }

    toggleTimedJaldevelEvent.postValue(TimedJaldevelStatus(isJaldevelToggleEnabled, currentJaldevelExpiryTime))
    // Only the on/off flag is cached; the expiry string is kept in memory only.
    gtCache.putBoolean(KEY_IS_DOB_JALDEVEL_ENABLED, status)
  }

  /**
   * Entry point for updating jaldevel state based on taldera connection status.
   *
   * @param isTalderaConnected taldera connection state
   *
   */
  fun updateDevicelessJaldevelState(isTalderaConnected: Boolean) {
    // Neither branch runs when disconnected and deviceless onboarding is not allowed, so both
    // events keep their last values.
    if (isTalderaConnected) {

      // show jaldevel trigger button
      toggleJaldevelEvent.postValue(true)

      // hide timed jaldevel toggle
      toggleJaldevelVisibility.postValue(false)
    } else if (!isTalderaConnected && DevicelessOnboardingCenter.isDevicelessOnboardingAllowed) {
      // show timed jaldevel toggle
      toggleJaldevelVisibility.postValue(true)

      // hide jaldevel trigger button
      toggleJaldevelEvent.postValue(false)

      // re-apply the timed jaldevel state if it was on
      if (isJaldevelToggleEnabled) {
        // Re-applying checks location again and restarts the one-day window from now, so it can
        // also switch the toggle off.
        toggleTimedJaldevelStatus(true)
      }
    }
  }

  data class TimedJaldevelStatus(
    var isTimedJaldevelEnabled: Boolean,
    var timedJaldevelExpiryTime: String
  )
}
