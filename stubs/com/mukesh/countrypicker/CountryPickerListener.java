// Stand-in for the country-picker library (not served by any registry here): the selection callback.
package com.mukesh.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
