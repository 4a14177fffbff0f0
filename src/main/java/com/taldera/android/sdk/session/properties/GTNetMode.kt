package com.taldera.android.sdk.session.properties

/**
 * GTNetMode wraps the ListenOnly setting
 */
data class GTNetMode(val listenOnly: Int) {
    /**
     * Always 1, one per constructor field; equals and copy ignore it.
     */
    val size: Int = 1
}
