/*
 * Wraps a Glide RequestManager bound to a Context, Activity or Fragment, so its loads follow that
 * owner's lifecycle, and loads drawable resources into ImageViews.
 */
package com.taldera.base.utilities

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class ImageLoader {

    private val requestManager: RequestManager

    constructor(context: Context) {
        this.requestManager = Glide.with(context)
    }

    constructor(activity: Activity) {
        this.requestManager = Glide.with(activity)
    }

    constructor(fragment: Fragment) {
        this.requestManager = Glide.with(fragment)
    }

    fun safeLoadImageResource(resourceId: Int, target: ImageView) {
        requestManager.load(resourceId).into(target)
    }

    /**
     * Bypasses Glide's in-memory cache, so this image is neither stored in nor served from it.
     */
    fun safeLoadLargeResource(resourceId: Int, target: ImageView) {
        requestManager
            .load(resourceId)
            .skipMemoryCache(true)
            .into(target)
    }
}
