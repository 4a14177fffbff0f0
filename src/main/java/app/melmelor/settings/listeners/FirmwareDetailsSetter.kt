package app.melmelor.settings.listeners

import android.widget.TextView
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.view.FirmwareUpdateFragment.FirmwareUpdateDetailsCallback

class FirmwareDetailsSetter(
    private val owner: FirmwareUpdateDetailsCallback
) : (String) -> Unit {

    /**
     * requireView throws if details arrive while the fragment has no view.
     */
    override fun invoke(details: String) {
        owner.fragment.requireView().findViewById<TextView>(R.id.firmwareDescriptionTextView)
            .text = details
    }
}
