package com.taldera.android.sdk.transport.responses

import com.taldera.android.sdk.frequency.GTBandwidth
import com.taldera.android.sdk.frequency.GTPowerLevel

/**
 * onError only delegates to the default from GTErrorListener, so only onResponse must be
 * implemented.
 */
interface GTPowerBandwidthResponseListener : GTErrorListener {
    override fun onError(error: GTError) {
        super.onError(error)
    }

    /**
     * When the state of the called method is successfully updated, the result of the call will be returned here.
     *
     * @param powerLevel new power level
     * @param bandwidth  new bandwidth
     */
    fun onResponse(powerLevel: GTPowerLevel, bandwidth: GTBandwidth)
}
