/*
 * Forwards a slot selection change on the QR generation screen to the view model's updateQrData,
 * passing the possibly null slot and its new selected state.
 */
package app.onboarding.frequency.listeners

import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.onboarding.frequency.view.QRGenerationFragment

class QrSlotUpdateLambda(private val fragment: QRGenerationFragment) : (ProFrequencySlot?, Boolean) -> Unit {

    override fun invoke(slot: ProFrequencySlot?, isSelected: Boolean) {
        fragment.viewModel.updateQrData(slot, isSelected)
    }
}
