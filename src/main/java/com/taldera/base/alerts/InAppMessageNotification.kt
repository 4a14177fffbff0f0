/*
 * Shows a banner at the top of the screen for an incoming message, but only after the action
 * callback approves it. show first dismisses any banner still visible and inflates the
 * notification layout on the activity's root view. It fills the icon, title and body from the
 * Message extension functions. It then wires a click listener that opens the conversation, plus a
 * separate dismiss button. Margins, elevation and an auto-dismiss duration are set before the
 * banner is shown.
 */
package com.taldera.base.alerts

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.taldera.base.R
import com.taldera.base.conversation.models.Message
import com.taldera.base.extensions.rootView
import com.velvovia.notificationbanner.Banner

/**
 * Both properties are var, so the activity or action can be swapped between calls to show.
 */
class InAppMessageNotification(var activity: AppCompatActivity, var inAppMessageNotificationAction: InAppMessageNotificationAction) {

    private companion object {
        const val HORIZONTAL_MARGIN = 8
        const val VERTICAL_MARGIN = 32
        /**
         * This value is passed to setDuration so that the banner closes without a tap.
         */
        const val AUTO_DISMISS_DURATION = 5000
    }

    fun show(message: Message) {

        // When the action returns false, nothing is dismissed or shown, so an earlier banner that
        // is still visible stays up.
        if (inAppMessageNotificationAction.shouldShowInAppMessageNotification(message)) {

            //Dismiss previous banner
            Banner.getInstance()?.dismissBanner()

            //Make new banner
            val banner = Banner.make(
                activity.rootView,
                activity,
                Banner.TOP,
                R.layout.notification_in_app_message
            )

            //Set banner icon
            banner.bannerView.findViewById<ImageView>(R.id.icon).setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    message.notificationIcon()
                )
            )

            //Set banner title
            banner.bannerView.findViewById<TextView>(R.id.notificationTitle).text = message.notificationTitle(activity)

            //Set banner body
            banner.bannerView.findViewById<TextView>(R.id.notificationMessage).text = message.notificationText()

            //Set custom banner animation
            banner.setCustomAnimationStyle(R.style.NotificationAnimationTop)

            //Set onclick listener for banner
            banner.bannerView.setOnClickListener(BannerClickListener(banner, this, message))

            //Set onclick listener for dismiss button
            banner.bannerView.findViewById<ImageView>(R.id.dismissNotification).setOnClickListener(BannerDismissListener(banner))

            //Set margins and elevation
            banner.setHorizontalMargin(HORIZONTAL_MARGIN)
            banner.setVerticalOffset(VERTICAL_MARGIN)
            banner.setElevation(HORIZONTAL_MARGIN)

            //Set banner auto dismiss timer
            banner.setDuration(AUTO_DISMISS_DURATION)

            //Show new banner
            banner.show()
        }
    }
}
