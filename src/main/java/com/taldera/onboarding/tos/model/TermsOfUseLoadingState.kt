/*
 * Names the four states a terms-of-use load can be in; the fragment acts only on LOADING_COMPLETE.
 */
package com.taldera.onboarding.tos.model

enum class TermsOfUseLoadingState {
    INACTIVE,
    LOADING,
    LOADING_FAILED,
    LOADING_COMPLETE
}
