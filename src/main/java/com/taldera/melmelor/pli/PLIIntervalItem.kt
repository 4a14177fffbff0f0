/*
 * Mutable item pairing a non-null PliFrequency with a checked flag that defaults to false.
 */
package com.taldera.melmelor.pli

import com.taldera.base.conversation.models.PliFrequency

data class PLIIntervalItem(var pliFrequency: PliFrequency, var isChecked: Boolean = false)
