/*
 * Animation listener that removes the coachmark text from the layout when its fade-out finishes.
 */
package com.taldera.map.ui

import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.taldera.map.R

/**
 * Hides the coachmark once the fade-out animation ends.
 */
internal class MapFragmentCoachMarkFadeOutListener(private val fragment: MapFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // requireView throws if the fragment's view is gone; GONE also frees the coachmark's
        // layout space.
        fragment.requireView().findViewById<TextView>(R.id.coachmarkTextView).visibility = View.GONE
    }
}
