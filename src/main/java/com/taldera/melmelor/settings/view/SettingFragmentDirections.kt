/*
 * Creates the navigation actions that lead from the settings screen to its sub-screens and to the
 * encryption settings. Each factory wraps one generated action id in an ActionOnlyNavDirections,
 * which carries no arguments. The result can be passed to NavController.navigate.
 */
package com.taldera.melmelor.settings.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.melmelor.R

/**
 * The private constructor means no instances are ever made, so callers reach the actions only
 * through the companion functions.
 */
class SettingFragmentDirections private constructor() {
    /**
     * Every factory builds a new object on each call and reads nothing, so calls can happen in any
     * order and as often as needed.
     */
    companion object {
        /**
         * The trailing 2 in the function name matches the action id it wraps, so the two names
         * stay paired.
         */
        fun actionSettingFragmentToMapSettingFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_mapSettingFragment2)

        fun actionSettingFragmentToDeviceSettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_deviceSettingFragment)

        fun actionSettingFragmentToNotificationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_notificationFragment)

        fun actionSettingFragmentToProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_profileFragment)

        fun actionSettingFragmentToPrivacyFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_privacyFragment)

        fun actionSettingFragmentToTermsOfServiceFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_termsOfServiceFragment)

        fun actionSettingFragmentToAboutFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_aboutFragment)

        fun actionSettingFragmentToChatSettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_chatSettingFragment)

        fun actionSettingFragmentToLocationHistoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_locationHistoryFragment)

        fun actionSettingFragmentToDiagnosticLogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_diagnosticLogFragment)

        fun actionSettingFragmentToEmergencySettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_emergencySettingsFragment)

        fun actionSettingFragmentToRssiGraphFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_rssiGraphFragment)

        fun actionSettingFragmentToFirmwareUpdateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_firmwareUpdateFragment)

        /**
         * This action id names a graph rather than a fragment, but it is built the same
         * argument-free way.
         */
        fun actionSettingFragmentToEncryptionSettingGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_encryption_setting_graph)
    }
}
