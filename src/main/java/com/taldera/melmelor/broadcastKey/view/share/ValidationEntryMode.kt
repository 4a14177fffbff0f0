/*
 * Lists the modes a key validation screen can be opened in.
 */
package com.taldera.melmelor.broadcastKey.view.share

import java.io.Serializable

enum class ValidationEntryMode: Serializable {
    Normal, Detail
}
