/*
 * Process-wide mutable flag, false by default, for allowing deviceless onboarding.
 */
package com.taldera.base.onboarding

object DevicelessOnboardingCenter {
    var isDevicelessOnboardingAllowed = false
}
