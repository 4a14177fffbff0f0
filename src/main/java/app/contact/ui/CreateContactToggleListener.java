/*
 * Passes each checked-state change of the toggle group's buttons to the create-contact fragment,
 * which chooses the form from the button id and whether that button was checked or unchecked.
 */
package app.contact.ui;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.taldera.contact.view.fragment.CreateContactFragment;

public final class CreateContactToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
	public final CreateContactFragment fragment;

	public CreateContactToggleListener(CreateContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonChecked(
			MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
		fragment.switchForm(checkedId, isChecked);
	}
}
