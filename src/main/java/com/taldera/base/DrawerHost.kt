/*
 * Contract for a host that opens, closes and reports the state of a drawer.
 */
package com.taldera.base

interface DrawerHost {
    fun openDrawer()
    fun closeDrawer()
    fun isDrawerOpen(): Boolean
}
