/*
 * Finishes the country picker flow opened by the create-contact fragment. When a country is
 * chosen, its dial code is written into the fragment's country code field and the picker is then
 * dismissed.
 */
package app.contact.ui;

import com.google.android.material.textfield.TextInputEditText;
import com.taldera.contact.R;
import com.taldera.contact.view.fragment.CreateContactFragment;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;

public final class CreateContactCountrySelectListener implements CountryPickerListener {
	public final CreateContactFragment fragment;
	public final CountryPicker picker;

	public CreateContactCountrySelectListener(CreateContactFragment fragment, CountryPicker picker) {
		this.fragment = fragment;
		this.picker = picker;
	}

	/**
	 * Only the dial code is used; the name, code and flag resource arguments are ignored.
	 */
	@Override
	public void onSelectCountry(
			String name, String code, String dialCode, int flagDrawableResID) {
		((TextInputEditText) fragment._$_findCachedViewById(R.id.countryCodeEditText)).setText(dialCode);
		picker.dismiss();
	}
}
