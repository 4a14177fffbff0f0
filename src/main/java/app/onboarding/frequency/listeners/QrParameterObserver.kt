/*
 * Observes QR parameter changes and shows the generate text view only while the frequency slot
 * list is non-empty, hiding it otherwise.
 */
package app.onboarding.frequency.listeners

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.taldera.base.frequency.model.QRParameter
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.view.QRGenerationFragment

class QrParameterObserver<T>(private val fragment: QRGenerationFragment) : Observer<T> {

    override fun onChanged(t: T?) {
        // The unchecked cast assumes the observed data is a QRParameter, and a null value leaves
        // visibility unchanged.
        val qrParameter = t as QRParameter?

        qrParameter?.let {
            fragment.requireView().findViewById<TextView>(R.id.generateTextView)
                    .visibility = if (it.frequencySlotList.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
