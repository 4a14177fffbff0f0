/*
 * Runs when a QR scan finishes and, if a dialog is requested, calls either the onboarding or the
 * regular completion handler before resetting the scan state to idle.
 */
package app.onboarding.frequency.listeners

import com.taldera.base.frequency.model.QRSCANSTATE
import com.taldera.onboarding.frequency.view.ScanFrequencyQrFragment

class ScanStateLambda(
    private val fragment: ScanFrequencyQrFragment,
    private val showDialog: Boolean,
    private val skipOnboarding: Boolean
) : () -> Unit {

    override fun invoke() {
        if (showDialog) {
            // The onboarding handler runs only when the shared flag is set and skipOnboarding is
            // false.
            if (ScanFrequencyQrFragment.onBoardingFlag && !skipOnboarding) {
                fragment.onScanCompletedInOnboarding()
            } else {
                fragment.onScanCompleted()
            }
        }

        // postValue lets this run off the main thread, and the reset happens even when no dialog
        // is shown.
        fragment.viewModel.qrScanStateLiveData.postValue(QRSCANSTATE.IDLE)
    }
}
