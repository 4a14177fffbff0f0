/*
 * Request to delete a key, posted by onKeyDeleteClicked.
 */
package com.taldera.melmelor.broadcastKey.viewmodel

import com.taldera.base.crypto.db.CryptoKey

data class KeyDelete(val key: CryptoKey) : KeyAction(key)
