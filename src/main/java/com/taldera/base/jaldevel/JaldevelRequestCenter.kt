package com.taldera.base.jaldevel

object JaldevelRequestCenter {
    /**
     * Indicates that jaldevel has been requested. Default is false
     */
    var jaldevelLocationRequested = false

    /**
     * Indicates that jaldevel is allowed. Default is false
     */
    var allowJaldevel = false

    /**
     * Only sets the flag; nothing in this object ever resets it.
     */
    fun requestJaldevel() {
        jaldevelLocationRequested = true
    }
}
