/*
 * Classifies message types: the three key-exchange types are the only ones left unencrypted.
 */
@file:JvmName("MessageTypeKt")

package com.taldera.base.conversation.models

fun MessageType.isKeyExchange(): Boolean {
    return this == MessageType.PUBLIC_KEY_REQUEST ||
        this == MessageType.PUBLIC_KEY_RESPONSE ||
        this == MessageType.BROADCAST_QR
}

fun MessageType.shouldBeEncrypted(): Boolean {
    return !isKeyExchange()
}
