/*
 * Click handler that forwards every click, whichever view it came from, to the edit-contact
 * fragment so that it opens its country code picker.
 */
package app.contact.ui;

import android.view.View;

import com.taldera.contact.view.fragment.EditContactFragment;

public final class EditContactCountryClickListener implements View.OnClickListener {
	public final EditContactFragment fragment;

	public EditContactCountryClickListener(EditContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showCountryCodePicker();
	}
}
