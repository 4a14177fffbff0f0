/*
 * Pairs a power level with a bandwidth; both stay mutable after construction.
 */
package com.taldera.android.sdk.session.properties

import com.taldera.android.sdk.frequency.GTBandwidth
import com.taldera.android.sdk.frequency.GTPowerLevel

data class PowerBandwidthValues(var power: GTPowerLevel,
                                var bandwidth: GTBandwidth)
