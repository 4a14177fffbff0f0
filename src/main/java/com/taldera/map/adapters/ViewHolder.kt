/*
 * Pairs an image view and a text view, cached in a row's tag.
 */
package com.taldera.map.adapters

import android.widget.ImageView
import android.widget.TextView

data class ViewHolder(
	var imageView: ImageView,
	var textView: TextView
)
