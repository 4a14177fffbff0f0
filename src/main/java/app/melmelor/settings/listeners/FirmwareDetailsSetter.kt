/*
 * Writes the given details string into the firmware update fragment's description text view.
 */
package app.melmelor.settings.listeners

import android.widget.TextView
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.view.FirmwareUpdateFragment

class FirmwareDetailsSetter(
    private val owner: FirmwareUpdateFragment
) : (String) -> Unit {

    override fun invoke(details: String) {
        // requireView throws when the fragment has no view, so invoke this only while the view
        // exists.
        owner.requireView().findViewById<TextView>(R.id.firmwareDescriptionTextView)
            .text = details
    }
}
