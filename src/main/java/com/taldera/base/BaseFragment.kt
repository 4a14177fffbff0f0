/*
 * Fragment base that adds toolbar lookup, orientation locking, Up-button handling and toast
 * helpers for subclasses.
 */
package com.taldera.base

import android.view.MenuItem
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

open class BaseFragment: Fragment() {

    fun getToolbar(): ActionBar? {
        // Returns null when the fragment is detached or its host is not an AppCompatActivity.
        return (activity as? AppCompatActivity)?.supportActionBar
    }

    fun lockScreenOrientation(orientation: Int) {
        activity?.requestedOrientation = orientation
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {(activity as AppCompatActivity).onSupportNavigateUp()}
        }
        // Returns true for every item, so the event counts as handled even for non-home ids.
        return true
    }

    /**
     * These are member extensions, so they can only be called inside subclasses, with a
     * FragmentActivity receiver.
     */
    fun FragmentActivity.showToast(message: String, duration: Int = Toast.LENGTH_LONG) {
        Toast.makeText(this, message, duration).show()
    }

    fun FragmentActivity.showToast(@StringRes resource: Int, duration: Int = Toast.LENGTH_LONG) {
        Toast.makeText(this, getString(resource), duration).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
