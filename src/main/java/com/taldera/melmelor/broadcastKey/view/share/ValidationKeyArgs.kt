/*
 * Pairs the key to validate with its entry mode, which defaults to Normal. Both types are
 * Serializable.
 */
package com.taldera.melmelor.broadcastKey.view.share

import com.taldera.base.crypto.db.CryptoKey
import java.io.Serializable

data class ValidationKeyArgs(
    val key: CryptoKey,
    var entryMode: ValidationEntryMode = ValidationEntryMode.Normal
): Serializable
