// Stand-in for the country-picker library (not served by any registry here): a dialog listing the countries with
// their dial codes (from libphonenumber), sorted by name; a tap hands the country to the listener.
package com.mukesh.countrypicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryPicker extends DialogFragment {
    private static final String TITLE = "dialogTitle";

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle arguments = new Bundle();
        arguments.putString(TITLE, dialogTitle);
        picker.setArguments(arguments);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) getDialog().setTitle(requireArguments().getString(TITLE));
        final List<String[]> countries = new ArrayList<>();
        PhoneNumberUtil phoneNumbers = PhoneNumberUtil.getInstance();
        for (String code : phoneNumbers.getSupportedRegions()) {
            String name = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
            countries.add(new String[]{name, code, "+" + phoneNumbers.getCountryCodeForRegion(code)});
        }
        countries.sort((a, b) -> a[0].compareTo(b[0]));
        List<String> rows = new ArrayList<>();
        for (String[] country : countries) rows.add(country[0] + " (" + country[2] + ")");
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String[] country = countries.get(position);
            // The flag resource id is always 0 here, where the library passes the country's flag
            // drawable.
            if (listener != null) listener.onSelectCountry(country[0], country[1], country[2], 0);
        });
        return list;
    }
}
