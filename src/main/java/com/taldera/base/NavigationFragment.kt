/*
 * Toolbar fragment that, on each resume, passes its currentTag to its activity if that activity
 * implements NavigationHost.
 */
package com.taldera.base

abstract class NavigationFragment<T>() : ToolbarFragment() , NavigationDestination<T> {

    override fun onResume() {
        super.onResume()
        (activity as? NavigationHost<T>)?.setCurrentTag(currentTag)
    }

    fun hideDefaultToolbar() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
