/*
 * Callback pair for a stat request; unlike the other listeners, failure carries no error.
 */
package com.taldera.android.sdk.logs.stat

interface GTStatResponseListener {

    fun onSuccess(statInfoResponse: StatInfoResponse)

    fun onFailure()
}
