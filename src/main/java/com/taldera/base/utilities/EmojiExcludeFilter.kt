package com.taldera.base.utilities

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter that drops typed or pasted text holding an emoji (a surrogate pair or another
 * symbol character); other text passes unchanged.
 */
class EmojiExcludeFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        for (index in start until end) {
            val type = Character.getType(source[index])
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                return ""
            }
        }
        return null
    }
}
