/*
 * Request to share a key whose QR content was renewed.
 */
package com.taldera.melmelor.broadcastKey.viewmodel

import com.taldera.base.crypto.db.CryptoKey

data class KeyShare(val key: CryptoKey) : KeyAction(key)
