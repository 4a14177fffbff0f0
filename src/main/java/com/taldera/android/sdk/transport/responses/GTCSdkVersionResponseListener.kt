package com.taldera.android.sdk.transport.responses

import com.taldera.android.sdk.transport.GTCSdkVersion

/**
 * Listener used to get cSdk Version from taldeRa.
 */
interface GTCSdkVersionResponseListener : GTErrorListener {
    /**
     * Called when the [GTCSdkVersion] comes in from the taldeRa.
     *
     * @param cSdkVersion The [GTCSdkVersion] in response to the request
     */
    fun onResponse(cSdkVersion: GTCSdkVersion)
}
