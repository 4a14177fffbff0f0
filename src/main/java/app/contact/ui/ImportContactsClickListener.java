/*
 * Click handler that starts the contact import on the import fragment for every click, whichever
 * view was tapped.
 */
package app.contact.ui;

import android.view.View;

import com.taldera.contact.view.fragment.ImportContactsFragment;

public final class ImportContactsClickListener implements View.OnClickListener {
	public final ImportContactsFragment fragment;

	public ImportContactsClickListener(ImportContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onImportContacts();
	}
}
