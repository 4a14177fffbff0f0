/*
 * Rejects any inserted text that contains a pipe or tab character, showing a short toast; other
 * input passes through unchanged.
 */
package com.taldera.base.frequency

import android.app.Activity
import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast

import com.taldera.base.R

class FrequencyInputFilter(private val activity: Activity): InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // One bad character drops the whole inserted chunk, valid characters included, while
        // returning null keeps the source as typed.
        if (!source.isNullOrEmpty() && source.any { INVALID_CHARACTERS.contains(it) }) {
            Toast.makeText(activity, R.string.frequency_invalid_character_entered, Toast.LENGTH_SHORT).show()
            return ""
        }
        return null
    }

    companion object {
        private const val INVALID_CHARACTERS = "|\t"
    }
}
