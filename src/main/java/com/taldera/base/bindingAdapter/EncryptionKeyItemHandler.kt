/*
 * Key-list callbacks; both default to no-ops, so implement only what's needed.
 */
package com.taldera.base.bindingAdapter

import com.taldera.base.crypto.db.CryptoKey

interface EncryptionKeyItemHandler {

    fun onShowKeyDetail(cryptoKey: CryptoKey) {}
    fun onKeySelected(cryptoKey: CryptoKey) {}
}
