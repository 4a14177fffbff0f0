// Stands in for the notification banner library (com.velvovia.notificationbanner), which is not
// available here: only the members the app calls.
package com.velvovia.notificationbanner

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.velvovia.notificationbanner.util.pixels
import com.velvovia.notificationbanner.util.screenWidth

/**
 * A banner made from a layout, shown in a popup window over the activity's root view. Margins,
 * offset and elevation are in dp; the duration is in milliseconds (0 keeps it until dismissed).
 * Only the banner shown last is kept as the instance.
 */
class Banner private constructor(
    private val rootView: View,
    private val activity: Activity,
    private val gravity: Int,
    layoutId: Int
) {
    val bannerView: View = LayoutInflater.from(activity).inflate(layoutId, null)

    private val popupWindow = PopupWindow(
        bannerView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismissBanner() }
    private var horizontalMargin = 0
    private var verticalOffset = 0
    private var duration = 0

    fun setCustomAnimationStyle(animationStyle: Int) {
        popupWindow.animationStyle = animationStyle
    }

    fun setHorizontalMargin(margin: Int) {
        horizontalMargin = margin
    }

    fun setVerticalOffset(offset: Int) {
        verticalOffset = offset
    }

    fun setElevation(elevation: Int) {
        popupWindow.elevation = elevation.pixels(activity).toFloat()
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun show() {
        popupWindow.width = activity.screenWidth() - 2 * horizontalMargin.pixels(activity)
        popupWindow.showAtLocation(rootView, gravity, 0, verticalOffset.pixels(activity))
        instance = this
        if (duration > 0) {
            handler.postDelayed(dismissRunnable, duration.toLong())
        }
    }

    fun dismissBanner() {
        handler.removeCallbacks(dismissRunnable)
        popupWindow.dismiss()
        if (instance === this) {
            instance = null
        }
    }

    companion object {
        const val TOP = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        private var instance: Banner? = null

        @JvmStatic
        fun getInstance(): Banner? = instance

        @JvmStatic
        fun make(rootView: View, activity: Activity, gravity: Int, layoutId: Int): Banner =
            Banner(rootView, activity, gravity, layoutId)
    }
}
