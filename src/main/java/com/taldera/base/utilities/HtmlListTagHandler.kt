/*
 * Renders ul, ol and li tags as indented text while Html parses markup: ordered items get a
 * running number written into the text, and unordered items get a bullet. handleTag keeps a stack
 * of open list tags and a parallel stack of next numbers for the open ol lists. Opening an li
 * drops a zero-length marker span, and closing it replaces the marker with margin and bullet spans
 * sized from the current nesting depth. Every other tag is only logged.
 */
package com.taldera.base.utilities

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan

import com.taldera.android.sdk.logs.Logger

import java.util.Stack

import org.xml.sax.XMLReader

class HtmlListTagHandler : Html.TagHandler {

    /**
     * These values are shared by all instances. listIndentStep and bulletSpan are computed from
     * bulletGapWidth only once, when the companion is initialised, so a later change to
     * bulletGapWidth leaves them as they were. With the defaults, the step is 20.
     */
    companion object {
        var bulletGapWidth : Int = 10
        var listIndentStep : Int = bulletGapWidth * 2
        val bulletSpan = BulletSpan(bulletGapWidth)
    }

    /**
     * The innermost open list is on top. An li tag must sit inside a ul or ol, because peek on an
     * empty Stack throws EmptyStackException.
     */
    internal var lists: Stack<String> = Stack()
    /**
     * Holds one counter for each open ol, and only the top counter advances. A nested ordered list
     * therefore restarts at 1, and the outer count continues after the nested list closes.
     */
    internal var olNextIndex: Stack<Int> = Stack()

    class OrderedListItem
    class UnorderedListItem

    override fun handleTag(opening: Boolean, tag: String, output:Editable, xmlReader: XMLReader) {
        if (tag.equals("ul", ignoreCase = true)) {
            if (opening) {
                lists.push(tag)
            } else {
                lists.pop()
            }
        } else if (tag.equals("ol", ignoreCase = true)) {
            if (opening) {
                lists.push(tag)
                olNextIndex.push(1).toString()
            } else {
                lists.pop()
                olNextIndex.pop().toString()
            }
        } else if (tag.equals("li", ignoreCase = true)) {
            if (opening) {
                if (output.isNotEmpty() && output[output.length - 1] != '\n') {
                    output.append("\n")
                }
                if (lists.peek().equals("ol", ignoreCase = true)) {
                    startSpan(output, OrderedListItem())
                    output.append(olNextIndex.peek().toString())
                    output.append(". ")
                    // Example: the first item writes "1. " and leaves 2 on top for the next item.
                    olNextIndex.push(olNextIndex.pop()!! + 1)
                } else if (lists.peek().equals("ul", ignoreCase = true)) {
                    startSpan(output, UnorderedListItem())
                }
            } else if (lists.peek().equals("ul", ignoreCase = true)) {
                if (output.isNotEmpty() && output[output.length - 1] != '\n') {
                    output.append("\n")
                }
                // Nested BulletSpans increases distance between the bullet and text, so we must prevent it.
                var bulletMargin = bulletGapWidth
                if (lists.size > 1) {
                    bulletMargin = bulletGapWidth - bulletSpan.getLeadingMargin(true)
                    if (lists.size > 2) {
                        // This get's more complicated when we add a LeadingMarginSpan into the same line:
                        // we have also counter it's effect to BulletSpan
                        bulletMargin -= (lists.size - 2) * listIndentStep
                    }
                }
                val newBulletSpan = BulletSpan(bulletMargin)

                // Example: with the default step of 20, depth 1 indents by 0 and depth 3 indents
                // by 40.
                val listItemIndent = (lists.size - 1) * listIndentStep
                endSpan(output, UnorderedListItem::class.java, LeadingMarginSpan.Standard(listItemIndent), newBulletSpan)
            } else if (lists.peek().equals("ol", ignoreCase = true)) {
                if (output.isNotEmpty() && output[output.length - 1] != '\n') {
                    output.append("\n")
                }
                // With the default step of 20, the result is 0 at depth 1 and 20 at every deeper
                // level. At depth 3, for instance, 40 − 20 = 20.
                var numberMargin = listIndentStep * (lists.size - 1)
                if (lists.size > 2) {
                    // Same as in unordered lists: counter the effect of nested Spans
                    numberMargin -= (lists.size - 2) * listIndentStep
                }
                endSpan(output, OrderedListItem::class.java, LeadingMarginSpan.Standard(numberMargin))
            }
        } else {
            if (opening) {
                Logger.d("Found an unsupported tag %s", tag)
            }
        }
    }

    /**
     * Places an empty span at the current end of the text; endSpan later reads its start back as
     * the item's first offset.
     */
    private fun startSpan(editable: Editable, span: Any) {
        val length = editable.length
        editable.setSpan(span, length, length, Spanned.SPAN_MARK_MARK)
    }

    /**
     * Takes the last span of the given type that getSpans returns, reads its start and removes it.
     * It then spreads each given span from that start to the current end.
     */
    private fun <T> endSpan(editable: Editable, type: Class<T>, vararg objects: Any) {
        val length = editable.length
        val spans = editable.getSpans(0, length, type)
        var o: Any? = null
        if (spans.isNotEmpty()) {
            o = spans[spans.size - 1]
        }
        val where = editable.getSpanStart(o)
        editable.removeSpan(o)
        // An empty item, whose start equals the end, gets no spans.
        if (where != length) {
            for (`object` in objects) {
                editable.setSpan(`object`, where, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
