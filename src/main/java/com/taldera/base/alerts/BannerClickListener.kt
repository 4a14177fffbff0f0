/*
 * Handles a tap on an in-app message banner by asking the notification's action to open that
 * message's conversation, then dismissing the banner.
 */
package com.taldera.base.alerts

import android.view.View

import com.taldera.base.conversation.models.Message
import com.velvovia.notificationbanner.Banner

class BannerClickListener(private val banner: Banner, private val notification: InAppMessageNotification, private val message: Message) : View.OnClickListener {
    override fun onClick(v: View?) {
        notification.inAppMessageNotificationAction.startConversationWith(message.conversationId)
        banner.dismissBanner()
    }
}
