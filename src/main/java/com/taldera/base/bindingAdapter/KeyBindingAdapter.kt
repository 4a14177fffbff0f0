/*
 * Data-binding adapters for key rows: a radio-button callback that fires only on becoming checked,
 * a setter for the checked state, and a timestamp label.
 */
package com.taldera.base.bindingAdapter

import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.taldera.base.utilities.formatDate
import java.util.Date

@BindingAdapter("onChecked")
fun setRadioButtonCheckListener(radioButton: RadioButton, onKeyChecked: () -> Unit) {
    // Unchecking sends nothing, so in a radio group only the newly checked key is reported.
    radioButton.setOnCheckedChangeListener { _, isChecked -> if (isChecked) onKeyChecked.invoke() }
}

@BindingAdapter("isChecked")
fun setRadioButtonCheckState(radioButton: RadioButton, isChecked: Boolean) {
    radioButton.isChecked = isChecked
}

@BindingAdapter("time")
fun setTime(textView: TextView, timeStamp: Long) {
    // %tD prints the Date as month/day/two-digit year, and formatDate is given HH:mm:ss, so labels
    // look like MM/dd/yy at HH:mm:ss.
    val formatString = StringBuilder("%tD at ").append(timeStamp.formatDate("HH:mm:ss")).toString()
    textView.text = String.format(formatString, Date(timeStamp))
}
