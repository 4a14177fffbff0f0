/*
 * Base for failure results; exposes the given message unchanged.
 */
package com.taldera.base.net

sealed class Failed(failureMessage: String?) : Result() {
    override val message = failureMessage
}
