/*
 * Runs the settings screen. Fifteen rows each get a SettingClickListener with its own index, and
 * SettingViewModel commands drive the progress and report-issue observers. A task on a private
 * Default-dispatcher scope updates the logout text. logOut asks for confirmation through
 * AlertManager, passing ClearDataLogoutAction as the positive action. clearDataAndLogOut wipes
 * data in the background, clears the frequency slot cache and replaces the activity with
 * onboarding.
 */
package com.taldera.melmelor.settings.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.melmelor.settings.listeners.ClearDataLogoutAction
import app.melmelor.settings.listeners.LogoutTextUpdateTask
import app.melmelor.settings.listeners.ProgressDialogObserver
import app.melmelor.settings.listeners.ReportIssueObserver
import app.melmelor.settings.listeners.WipeAllDataTask
import com.taldera.base.ToolbarFragment
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.io.GarbageMan
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.base.user.UserViewModel
import com.taldera.onboarding.OnBoardingActivity
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.viewmodel.SettingViewModel
import kotlinx.android.synthetic.main.fragment_settings.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.SettingClickListener

class SettingFragment : ToolbarFragment() {


  internal val garbageMan: GarbageMan by lazy(LazyThreadSafetyMode.NONE) {
    get<GarbageMan>()
  }
  /**
   * Uses the default synchronized lazy, unlike the others; findNavController throws if the
   * fragment is not hosted in a navigation graph when first read.
   */
  internal val navController: NavController by lazy {
    findNavController()
  }
  internal val userViewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getSharedViewModel<UserViewModel>()
  }
  private val frequencyViewModel: FrequencyViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getSharedViewModel<FrequencyViewModel>()
  }
  /**
   * getViewModel scopes this one to the fragment, unlike the activity-shared user and frequency
   * view models.
   */
  internal val settingViewModel: SettingViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<SettingViewModel>()
  }
  private val job = Job()
  /**
   * Not tied to the lifecycle: onDestroyView cancels only logoutTextJob, so other work launched
   * here, such as the data wipe, keeps running after the view is gone.
   */
  private val scope = CoroutineScope(Dispatchers.Default + job)
  private var logoutTextJob: Job? = null
  /**
   * The activity at first read is passed as a Koin parameter and kept for later reads.
   */
  internal val alertManager: AlertManager by lazy(LazyThreadSafetyMode.NONE) {
    get<AlertManager>(parameters = { parametersOf(activity) })
  }
  internal val requestCode = 12345

  internal fun clearDataAndLogOut() {
    // launch returns at once, so the wipe runs on Default while the cache is cleared and
    // onboarding starts; nothing waits for it to finish.
    scope.launch { WipeAllDataTask(this@SettingFragment)() }
    frequencyViewModel.clearFrequencySlotsCache()
    // The cast fails if the fragment is detached and activity is null, whereas finish uses a safe
    // call.
    OnBoardingActivity.start(activity as Activity)
    activity?.finish()
  }

  internal fun logOut() {
    // Only the positive button is given an action; none is passed for the negative one.
    alertManager.showGenericAlertDialog(
        DialogType.DOUBLE_BUTTONS,
        getString(R.string.logout_dialog_title),
        getString(R.string.logout_dialog_message),
        onPositive = ClearDataLogoutAction(this),
        positiveText = getString(R.string.alert_yes),
        negativeText = getString(R.string.alert_no)
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_settings, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Fetches the user on the Default scope; the task sets the text on the main thread.
    logoutTextJob = scope.launch { LogoutTextUpdateTask(this@SettingFragment)() }

    // Each listener dispatches on its index to the matching settings action
    profileButtonView.setOnClickListener(SettingClickListener(7, this))
    emergencyButtonView.setOnClickListener(SettingClickListener(8, this))
    firmwareButtonView.setOnClickListener(SettingClickListener(9, this))
    rssiLayout.setOnClickListener(SettingClickListener(10, this))
    diagnosticLogsLayout.setOnClickListener(SettingClickListener(11, this))
    locationUpdateHistoryLayout.setOnClickListener(SettingClickListener(12, this))
    deviceSettingsLayout.setOnClickListener(SettingClickListener(13, this))
    aboutButtonView.setOnClickListener(SettingClickListener(14, this))
    // Indices 0 to 14 are each used once across the fifteen views; only the index matters, not the
    // order of these calls.
    logoutButtonView.setOnClickListener(SettingClickListener(0, this))
    chatButtonView.setOnClickListener(SettingClickListener(1, this))
    notificationSettingLayout.setOnClickListener(SettingClickListener(2, this))
    privacyPolicyView.setOnClickListener(SettingClickListener(3, this))
    reportIssueRelativeLayout.setOnClickListener(SettingClickListener(4, this))
    termsOfServiceView.setOnClickListener(SettingClickListener(5, this))
    mapButtonView.setOnClickListener(SettingClickListener(6, this))

    settingViewModel.showProgressCommandLiveData.observe(viewLifecycleOwner, ProgressDialogObserver(this))
    settingViewModel.sendLogViaEmailCommandLiveData.observe(viewLifecycleOwner, ReportIssueObserver(this))
  }

  override fun onDestroyView() {
    // Cancelled before the view goes so the task stops setting text on views being destroyed;
    // nulling it lets a recreated view store a fresh job.
    logoutTextJob?.cancel()
    logoutTextJob = null
    super.onDestroyView()
  }
}
