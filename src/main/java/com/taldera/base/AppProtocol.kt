/*
 * Lets code ask its implementer whether the app is currently in the background.
 */
package com.taldera.base

interface AppProtocol {
    fun isAppInBackground(): Boolean
}
