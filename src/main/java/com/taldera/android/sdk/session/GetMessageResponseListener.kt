/*
 * Handles a "Get Message" response: a positive one is processed on the handler thread and followed
 * by the message commands, while any other code only clears the blocking flag, so the next get is
 * queued without the 24-second wait.
 */
package com.taldera.android.sdk.session

import app.session.commands.QueueMessageCommands
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode

class GetMessageResponseListener(private val centerRef: GTCommandCenter, private val callback: () -> Unit) : GTCommandResponseListener {
    override fun onResponse(response: GTResponse) {
        when (response.responseCode) {
            GTResponseCode.POSITIVE -> {
                centerRef.handler.post {
                    // Clears the blocking flag before the message is handled.
                    callback()

                    // A failure while handling is logged and does not stop the follow-up commands
                    // below.
                    try {
                        centerRef.handleGetMessageResponse(response)
                    } catch (e: Exception) {
                        Logger.e(e)
                    }
                    // The radio keeps a message until it is deleted: delete the one just read, then get the next.
                    QueueMessageCommands(centerRef).invoke()
                }
            }
            else -> {
                centerRef.shouldBlockNotificationGet = false
            }
        }
    }
}
