/*
 * Callbacks that deliver a peer's PublicKeyContent on request or response.
 */
package com.taldera.base.crypto

interface PublicKeyEvent {
    fun publicKeyRequestEvent(requester: Long, publicKeyContent: PublicKeyContent)
    fun publicKeyResponseEvent(responder: Long, publicKeyContent: PublicKeyContent)
}
