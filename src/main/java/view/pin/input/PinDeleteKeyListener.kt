/*
 * Key listener for a two-box PIN view: pressing delete while the second box is empty resets that
 * box and moves focus back to the first box, with FocusTarget.RIGHT.
 */
package view.pin.input

import android.view.KeyEvent
import android.view.View
import com.taldera.base.views.KeyPinInputView

@Suppress("unused")
class PinDeleteKeyListener(private val pinView: KeyPinInputView) : View.OnKeyListener {
    override fun onKey(
        v: View,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN) return false
        if (pinView.secondInputBox.text.isNotEmpty()) return false

        // Delete on the empty second box moves back to the first one
        pinView.configureInputBox(
            pinView.secondInputBox,
            true,
            0,
        )
        pinView.setFocus(
            pinView.firstInputBox,
            KeyPinInputView.FocusTarget.RIGHT,
        )
        // Returning false leaves the event unconsumed, so the view's own delete handling still
        // runs after the move.
        return false
    }
}
