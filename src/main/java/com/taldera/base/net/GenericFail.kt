/*
 * Failure result for any other error, with an optional message.
 */
package com.taldera.base.net

class GenericFail(failedMessage: String? = null) : Failed(failedMessage)
