/*
 * Closes the given banner when its dismiss button is tapped.
 */
package com.taldera.base.alerts

import android.view.View

import com.velvovia.notificationbanner.Banner

class BannerDismissListener(private val banner: Banner) : View.OnClickListener {
    override fun onClick(v: View?) {
        banner.dismissBanner()
    }
}
