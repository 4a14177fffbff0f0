/*
 * Success means the response code is POSITIVE; every other code counts as failure.
 */
package com.taldera.base.extensions

import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode

fun GTResponse.isSuccessful() = responseCode == GTResponseCode.POSITIVE
