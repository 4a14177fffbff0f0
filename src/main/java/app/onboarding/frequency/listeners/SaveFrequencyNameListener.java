/*
 * Saves a frequency under the name typed into a dialog's text field.
 */
package app.onboarding.frequency.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taldera.onboarding.frequency.view.AddManualFrequencyFragment;

public final class SaveFrequencyNameListener implements DialogInterface.OnClickListener {
    public final AddManualFrequencyFragment fragment;
    public final EditText text;

    public SaveFrequencyNameListener(AddManualFrequencyFragment addManualFrequencyFragment, EditText editText) {
        this.fragment = addManualFrequencyFragment;
        this.text = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, not at construction, so the name is whatever the field
        // holds when the button is pressed; an empty field passes an empty string on.
        this.fragment.onSaveFrequencyWithName(this.text.getText().toString());
    }
}
