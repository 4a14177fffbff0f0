/*
 * Enumerates onboarding modes, read back from ordinals or listed as names.
 */
package com.taldera.modules.core.user

enum class OnboardingMode {
    MANUAL_FREQUENCY,
    OFFLINE_QR_SCAN,
    BELTEMEX,
    PORTAL;

    companion object {
        /**
         * Matches by ordinal, so 1 gives OFFLINE_QR_SCAN; an unmatched value throws
         * NoSuchElementException.
         */
        fun fromInt(value: Int): OnboardingMode = OnboardingMode.values().first {
            it.ordinal == value
        }

        @JvmStatic
        fun getOnboardingMode(): List<String> =
            OnboardingMode.values().map { it.toString() }
    }
}
