/*
 * Successful outcome whose message is always the fixed text Success.
 */
package com.taldera.base.net

class Success : Result() {
    override val message: String?
        get() = "Success"
}
