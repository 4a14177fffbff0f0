/*
 * Callback pair for a fault-info request: decoded response on success, GTError on failure.
 */
package com.taldera.android.sdk.logs.bdi

import com.taldera.android.sdk.transport.responses.GTError

interface GTFaultInfoResponseListener {

    fun onSuccess(faultInfoResponse: FaultInfoResponse)

    fun onFailure(error: GTError)
}
