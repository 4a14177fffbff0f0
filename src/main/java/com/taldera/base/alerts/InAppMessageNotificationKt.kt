/*
 * Derives the icon, body text and styled title that the in-app message banner displays for a
 * Message, choosing each by conversation type and content.
 */
package com.taldera.base.alerts

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.taldera.base.R
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.TextContent

@DrawableRes
fun Message.notificationIcon(): Int = when (conversationType) {
    ConversationType.PRIVATE -> R.drawable.ic_fab_one_to_one
    ConversationType.GROUP -> R.drawable.ic_fab_group
    else -> R.drawable.ic_fab_shout
}

/**
 * Non-text content is described in a sentence built from its display message instead of being
 * shown directly.
 */
fun Message.notificationText(): String = if (content is TextContent) {
    content.displayMessage
} else {
    "Has sent a ${content.displayMessage}"
}

fun Message.notificationTitle(context: Context): SpannableStringBuilder {
    val title: SpannableStringBuilder
    // Private titles are just the call sign and group titles are plain text; only the remaining
    // types get a coloured suffix.
    title = when (conversationType) {
        ConversationType.PRIVATE -> SpannableStringBuilder()
                .append(callSign)

        ConversationType.GROUP -> SpannableStringBuilder("$callSign in Group Chat")

        else -> {
            val titleBuilder = SpannableStringBuilder()
                    .append("$callSign in ")

            val color = when (conversationType) {

                // Broadcast is blue and emergency is red, and any other type reaching this branch
                // is white.
                ConversationType.BROADCAST -> R.color.primary_blue

                ConversationType.EMERGENCY -> R.color.red

                else -> R.color.white
            }

            // Example: call sign K1 gives "K1 in " with start 6, then BROADCAST appends
            // "Broadcast", so the span covers indices 6 to 15.
            val start = titleBuilder.length
            titleBuilder.append(conversationType.name.toLowerCase().capitalize())

            // Colour only the appended conversation type name
            titleBuilder.setSpan(
                    ForegroundColorSpan(
                            ContextCompat.getColor(
                                    context,
                                    color
                            )
                    ),
                    start,
                    titleBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            titleBuilder
        }
    }
    return title
}
