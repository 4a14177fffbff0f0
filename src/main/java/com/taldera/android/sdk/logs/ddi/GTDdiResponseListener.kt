/*
 * Callback pair for a DDI request: decoded DdiResponse on success, GTError on failure.
 */
package com.taldera.android.sdk.logs.ddi

import com.taldera.android.sdk.transport.responses.GTError

interface GTDdiResponseListener {

    fun onSuccess(ddiResponse: DdiResponse)

    fun onFailure(error: GTError)
}
