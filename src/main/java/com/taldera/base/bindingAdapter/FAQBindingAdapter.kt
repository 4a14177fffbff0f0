package com.taldera.base.bindingAdapter

import android.text.Html
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.taldera.base.utilities.HtmlListTagHandler

@BindingAdapter("htmlText")
fun setHTMLText(textView: TextView, text: String) {
    // No image getter is given; unrecognised tags are passed to HtmlListTagHandler.
    textView.text = Html.fromHtml(text, null, HtmlListTagHandler())
}
