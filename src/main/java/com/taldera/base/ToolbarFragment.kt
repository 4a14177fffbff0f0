/*
 * Provides an abstract fragment that styles the host activity's support action bar and status bar.
 * Once the activity is created it caches the action bar, hides the logo and applies the grey
 * surface colour. The helper methods then change colour, title and logo on that cached bar. If the
 * host is not an AppCompatActivity, actionbar stays null and every action bar call does nothing.
 */
package com.taldera.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater

import androidx.annotation.ColorRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

abstract class ToolbarFragment : BaseFragment() {

    var actionbar: ActionBar? = null
    var menu: Menu? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        actionbar = (activity as? AppCompatActivity)?.supportActionBar
        toggleLogo(false)
        setToolbarAndStatusBarColor(R.color.surface_grey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu before keeping a reference to it.
        menu.clear()
        this.menu = menu
    }

    fun setToolbarAndStatusBarColor(@ColorRes colorRes: Int) {
        activity?.let {
            actionbar?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        it,
                        colorRes
                    )
                )
            )
            it.window.statusBarColor = ContextCompat.getColor(it, colorRes)
        }
    }

    fun setToolbarTitle(title: String) {
        actionbar?.title = title
    }

    fun toggleLogo(display: Boolean) {
        actionbar?.apply {
            if (display) {
                setLogo(R.drawable.taldera_pro_logo)
                // The title is blanked so only the logo shows; hiding the logo later does not
                // restore the title.
                this.title = ""
            } else {
                setLogo(null)
            }
        }
    }
}
