/*
 * Spinner subclass with the three standard constructors; both setSelection overrides pass the
 * position straight to the base Spinner, so selection behaves as in the platform widget.
 */
package com.taldera.base.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

class SameSelectionSpinner : Spinner {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, mode: Int) : super(context, attrs, mode)

    override fun setSelection(position: Int, animate: Boolean) {
        super.setSelection(position, animate)
    }

    override fun setSelection(position: Int) {
        val sameSelected = position == selectedItemPosition
        super.setSelection(position)
    }
}
