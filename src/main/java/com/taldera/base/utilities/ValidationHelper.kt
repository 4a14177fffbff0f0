/*
 * Validates a phone number only by digit count after joining the country code and the digits:
 * exactly 11 for code 1, otherwise 7 to 14.
 */
package com.taldera.base.utilities

fun isPhoneNumberValid(phoneNumber: String, countryCode: String): Boolean {
    val replacedNumber = phoneNumber
            .replace("[^0-9]".toRegex(), "")
            .replace(" ", "")

    val replacedCountryCode = countryCode.replace("+", "")

    val fullNumber = "$replacedCountryCode$replacedNumber"

    return if (replacedCountryCode == "1") {
        fullNumber.length == 11
    } else {
        fullNumber.length in 7..14
    }
}
