/*
 * Mutable state pairing a nullable PliFrequency with an activation flag that defaults to true.
 */
package com.taldera.melmelor.pli

import com.taldera.base.conversation.models.PliFrequency

data class PLIActivateState(var pliFrequency: PliFrequency?, var isActivate: Boolean = true)
