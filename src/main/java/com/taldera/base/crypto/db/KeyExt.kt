/*
 * Shortcuts that check a key's state against INVALIDATED and GENERATED.
 */
package com.taldera.base.crypto.db

fun CryptoKey.isInvalid(): Boolean = state == KeyState.INVALIDATED

fun CryptoKey.isSelfCreated(): Boolean = state == KeyState.GENERATED
