package com.taldera.android.sdk.transport

/**
 * A notification to send back to the developer to give them more information about the connection
 * state of the device that is currently connected.
 *
 *
 * Used in conjunction with the notifications listener.
 */
enum class GTConnectionNotification {
    /**
     * Delivered to GTConnectionNotificationListener callbacks on the main thread.
     */
    WRITE_ERROR_OCCURRED,
    CONNECTION_LOST,
    CONNECTION_ESTABLISHED,
    DISCONNECTED
}
