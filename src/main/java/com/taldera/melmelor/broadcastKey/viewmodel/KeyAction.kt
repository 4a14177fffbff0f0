/*
 * Base for key actions; each subclass carries the affected CryptoKey.
 */
package com.taldera.melmelor.broadcastKey.viewmodel

import com.taldera.base.crypto.db.CryptoKey

sealed class KeyAction(val cryptoKey: CryptoKey)
