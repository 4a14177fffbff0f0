package com.taldera.android.sdk.transport

/**
 * An enum stating the possible connection state of a device that could be connected.
 */
enum class GTConnectionState {
    DISCONNECTED,
    SCANNING,
    CONNECTING,
    /**
     * The only state for which GTConnectionManager.isConnected returns true.
     */
    CONNECTED
}
