/*
 * Host callbacks that filter banner messages and open a tapped message's conversation.
 */
package com.taldera.base.alerts

import com.taldera.base.conversation.models.Message

interface InAppMessageNotificationAction {
    fun shouldShowInAppMessageNotification(message: Message): Boolean
    fun startConversationWith(conversationGid: Long)
}
