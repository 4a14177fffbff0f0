/*
 * Ends a failed "Get Message" command by clearing the command center's flag that blocks another
 * get.
 */
package com.taldera.android.sdk.session

import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener

class GetMessageErrorListener(private val centerRef: GTCommandCenter, private val callback: () -> Unit) : GTErrorListener {
    override fun onError(error: GTError) {
        // Only invalid-data errors also post the finish callback to the handler.
        if (error.code == GTError.INVALID_DATA_ERROR) {
            centerRef.handler.post(callback)
        }
        centerRef.shouldBlockNotificationGet = false
    }
}
