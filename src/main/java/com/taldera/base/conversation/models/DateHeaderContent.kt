/*
 * Date separator content that shows "Today" for the current date and a weekday-month-day-year
 * label for any other date.
 */
package com.taldera.base.conversation.models

import com.taldera.base.conversation.MessageContent
import com.taldera.base.utilities.formatDate
import com.taldera.base.utilities.isCurrentDate
import com.taldera.modules.messaging.messagedata.pro.GMTextData
import java.util.Date

private const val DATE_FORMAT_HEADER = "EEEE, MMMM d, y"

class DateHeaderContent(
    val timestampInMillis: Long
) : MessageContent {

    override val messageType: MessageType get() {
        return MessageType.UNKNOWN
    }

    override val displayMessage: String get() {
        return if (Date(timestampInMillis).isCurrentDate()) {
            "Today"
        } else {
            timestampInMillis.formatDate(DATE_FORMAT_HEADER)
        }
    }

    /**
     * The text depends on the day of mapping, so the same header can map to "Today" now and to a
     * dated label later.
     */
    override fun mapToTaldeRaMessage(): GMTextData {
        return GMTextData(displayMessage)
    }

}
