/*
 * Holds a chosen PLI frequency; displayRes and pliIndex are derived only at construction, not when
 * pliFrequency changes later.
 */
package com.taldera.melmelor.pli

import com.taldera.base.conversation.models.PliFrequency

data class PLISelectedState(
    var pliFrequency: PliFrequency,
    var displayRes: Int = pliFrequency.descriptionRes,
    var isChecked: Boolean = false,
    var pliIndex: Int = PliFrequency.getPliFrequencyIndexPosition(pliFrequency.millisecondsTimeValue)
)
