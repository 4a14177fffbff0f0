/*
 * Click handler that forwards every click, whichever view it came from, to the create-contact
 * fragment so that it opens its country code picker.
 */
package app.contact.ui;

import android.view.View;

import com.taldera.contact.view.fragment.CreateContactFragment;

public final class CreateContactCountryClickListener implements View.OnClickListener {
	public final CreateContactFragment fragment;

	public CreateContactCountryClickListener(CreateContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showCountryCodePicker();
	}
}
