/*
 * Sealed root of outcomes; each subclass supplies a nullable message.
 */
package com.taldera.base.net

sealed class Result {
    abstract val message: String?
}
