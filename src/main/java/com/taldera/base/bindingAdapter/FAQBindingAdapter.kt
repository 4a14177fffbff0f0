package com.taldera.base.bindingAdapter

import android.text.Html
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.taldera.base.utilities.MyTagHandler

@BindingAdapter("htmlText")
fun setHTMLText(textView: TextView, text: String) {
    // No image getter is given; unrecognised tags are passed to MyTagHandler.
    textView.text = Html.fromHtml(text, null, MyTagHandler())
}
