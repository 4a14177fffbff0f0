package com.taldera.android.sdk.transport.packets

/**
 * An object representing a simple packet from the device
 *
 * @param data               the data associated with the packet
 * @param successfullySent   whether or not the packet was sent successfully
 */
class GTPacket(val data: ByteArray,
               var successfullySent: Boolean = false)
