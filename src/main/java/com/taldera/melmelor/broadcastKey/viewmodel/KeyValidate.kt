/*
 * Request to validate a key, posted unchanged by onKeyValidate.
 */
package com.taldera.melmelor.broadcastKey.viewmodel

import com.taldera.base.crypto.db.CryptoKey

data class KeyValidate(val key: CryptoKey) : KeyAction(key)
