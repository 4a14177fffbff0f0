package com.taldera.android.sdk.transport.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.session.GTCommand
import com.taldera.android.sdk.session.GTCommandCenter
import com.taldera.android.sdk.session.GTCommandType
import com.taldera.android.sdk.transport.CommandMode
import com.taldera.android.sdk.transport.GTConnectionNotification
import com.taldera.android.sdk.transport.GTDeviceType
import com.taldera.android.sdk.transport.NotificationIndicator
import com.taldera.android.sdk.transport.packets.ChunkProcessor
import com.taldera.android.sdk.transport.packets.GTPacket
import com.taldera.android.sdk.utils.ByteUtils
import java.util.LinkedList
import java.util.Queue
import java.util.UUID

/**
 * Class that handles all of the logic having to do with our device, such as sending packets to the
 * device and response from the device. Encapsulates what we know about the peripheral
 */
class GTPeripheralHandler internal constructor(
    private val commandCenter: GTCommandCenter,
    private val handler: Handler,
    @JvmField internal val listener: GTPeripheralListener
) {
    /* A reference to the context */
    private val context: Context = TaldeRa.context

    /* The Bluetooth device */
    private var device: BluetoothDevice? = null

    /* The Bluetooth GATT */
    private var bluetoothGatt: BluetoothGatt? = null

    /* Whether or not we are currently connected to the peripheral device */
    private var connected: Boolean = false

    /* Notification characteristic. Bluetooth devices write data here as "notifications" */
    private var notificationCharacteristic: BluetoothGattCharacteristic? = null
    /* Write characteristic. Used to write data to our device */
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    /* Read characteristic. Where most of the data will be read from */
    private var readCharacteristic: BluetoothGattCharacteristic? = null

    /* Current packets that we are writing. */
    private var currentPackets: LinkedList<GTPacket>? = null

    /* Current packet that is being written */
    private var currentPacketOut: GTPacket? = null

    /* Chunk processor so that we can receive chunks of data and turn them into readable data */
    private val chunkProcessor = ChunkProcessor(CommandMode.BLUETOOTH,
        object : ChunkProcessor.ChunkProcessorListener {
            // Each fully reassembled response is handed to the command center along with its
            // command mode.
            override fun onResponseReady(responseData: ByteArray, commandMode: CommandMode) {
                commandCenter.dispatchResponse(responseData, commandMode)
            }
        })

    /* Bits used to determine if the beginning of a response is an echo or not */
    private var allowedToPullData: Boolean = false

    /**
     * Its mtuRate determines how commands are split into packets.
     */
    private val mtuRequestHandler: MtuRequestHandler = MtuRequestHandler(commandCenter, handler)

    /* Queue for writing descriptors */
    private var descriptorWriteQueue: Queue<BluetoothGattDescriptor> = LinkedList<BluetoothGattDescriptor>()

    // ----------------------------------------------
    // region Private Methods
    // ----------------------------------------------

    private val gattCallback = object : BluetoothGattCallback() {

        /**
         * Callback that is fired whenever a characteristic on the device has changed.
         *
         * @param gatt           The gatt that is being changed.
         * @param characteristic The characteristic that is being changed.
         */
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            super.onCharacteristicChanged(gatt, characteristic)
            if (characteristic == readCharacteristic) {
                // Might be a received packet, read it out to check TEXT confirmation
                val data = characteristic.value
                Logger.v("RECEIVED PACKET: %s", ByteUtils.bytesToHexString(data))
                // Reassembly is posted to the handler, so chunks are fed to the processor in the
                // order they arrived, on the handler's thread.
                handler.post { chunkProcessor.registerIncomingReadChunk(data) }
            } else if (characteristic == notificationCharacteristic) {
                // Notifications that arrive before markIsAllowedToPullData are dropped, not
                // buffered. The flag goes back to false on every disconnect.
                if (!allowedToPullData) {
                    // If not allowed to pull data, that means we are waiting on echo, so ignore notification
                    Logger.d("Not allowed to pull data yet. Waiting for echo to process.")
                    return
                }
                val data = characteristic.value
                if (data != null && data.isNotEmpty()) {
                    // Only the first byte is decoded as the indicator. The remaining bytes appear
                    // only in the log.
                    val notificationIndicator = NotificationIndicator(data[0].toInt())
                    if (!notificationIndicator.isEmpty) {
                        Logger.i("RECEIVED Notification: %s", ByteUtils.bytesToHexString(data))
                        Logger.d(notificationIndicator.toString())
                    }
                    // Runs even when the indicator is empty; only the logging above is skipped in
                    // that case.
                    notificationIndicator.handleIfNeeded(commandCenter)
                }
            }
        }


        /**
         * Callback that is fired whenever a characteristic was written on our device or not.
         *
         * @param gatt           The current GATT being written to.
         * @param characteristic The characteristic being written.
         * @param status         The status of the write. 0 = success, everything else = fail.
         */
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.v("SUCCESSFULLY WROTE PACKET")
                // A successful write completion is what moves the packet list forward, so packets
                // go out one per callback.
                currentPacketOut?.successfullySent = true
                writeNextPacket()
            } else {
                Logger.w("PERIPHERAL WRITE ERROR: ERROR WRITING PACKET - STATUS: %d", status)
                handler.post { listener.onConnectionNotification(GTConnectionNotification.WRITE_ERROR_OCCURRED) }
                // Status 133 also tears down the connection. Any other failing status only reports
                // WRITE_ERROR_OCCURRED, and the remaining packets stay in currentPackets with no
                // further write started.
                if (status == 133) {
                    handler.post {
                        disconnect()
                        listener.didDisconnect()
                        listener.onConnectionNotification(GTConnectionNotification.CONNECTION_LOST)
                        Logger.i("BLUETOOTH DISCONNECTED")
                    }
                }
            }
        }

        /**
         * Callback that is fired whenever the connection state changes.
         *
         * @param gatt     The current gatt whose connection state is changing.
         * @param status   The status of the connection. 0 = success, everything else = fail.
         * @param newState The new state we changed to.
         */
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            // The gatt is taken from the callback because the value returned by connectGatt is not
            // kept.
            bluetoothGatt = gatt
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                connected = true
                Logger.i("CONNECTED TO TALDERA: %s", device?.address)
                // Discovery is started before didConnect is posted. The characteristics arrive
                // later through onServicesDiscovered.
                bluetoothGatt?.discoverServices()
                handler.post { listener.didConnect(device) }
            } else if (newState == BluetoothProfile.STATE_CONNECTED && status == 257) {
                // GATT ERROR
                connected = false
                Logger.w("CONNECTION TO TALDERA FAILED")
                handler.post { listener.failedToConnect() }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && status == 62) {
                // Connection failed.
                connected = false
                Logger.i("BLUETOOTH TOLD US CONNECTION FAILED")
                // For status 62 the listener gets didDisconnect but not CONNECTION_LOST, unlike
                // the general disconnect branch below.
                handler.post {
                    disconnect()
                    listener.didDisconnect()
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Disconnect was not handled, but we got a signal from the manager, do full disconnect
                connected = false
                Logger.i("BLUETOOTH TOLD US ABOUT A DISCONNECT.  Status: %d", status)
                handler.post {
                    disconnect()
                    listener.didDisconnect()
                    listener.onConnectionNotification(GTConnectionNotification.CONNECTION_LOST)
                    Logger.i("BLUETOOTH DISCONNECTED")
                }
            } else {
                Logger.d("Unhandled connection state: %d with status %d", newState, status)
            }

        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            // The head of the queue is the descriptor whose write just finished. It is removed
            // whatever the status, and only then is the next one started, so only one descriptor
            // write is in flight at a time.
            descriptorWriteQueue.remove()

            if (!descriptorWriteQueue.isEmpty()) {
                // element() reads the head without removing it. It is removed when this callback
                // fires for it.
                gatt.writeDescriptor(descriptorWriteQueue.element())
            } else {
                Logger.i("FINISHED WRITING ALL THE DESCRIPTORS")
                // The MTU is requested only after the last descriptor write has completed.
                // didRetrieveAllCharacteristics follows only once that request completes, so both
                // setup steps are done before the listener hears of it.
                mtuRequestHandler.requestMtu(gatt, object : MtuRequestHandler.MtuRequestListener {
                    override fun onMtuRequestCompleted() {
                        listener.didRetrieveAllCharacteristics()
                    }
                })
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            mtuRequestHandler.onMtuChanged(mtu, status)
        }


        /**
         * Callback that is fired when services have been discovered on our peripheral device. This
         * usually quickly follows after a successful connection. We have to discover the services
         * before we can get a list of characteristics
         *
         * @param gatt   The GATT that the services are being discovered on
         * @param status The status of the attempt to discover the services. 0 = success.
         */
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            bluetoothGatt = gatt
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val services = gatt.services
                Logger.i("DISCOVERED %d SERVICES", services.size)

                val notificationUUID: UUID
                val readUUID: UUID
                val writeUUID: UUID

                // Any device type other than MESH uses the Pro UUIDs.
                when (deviceType) {
                    GTDeviceType.MESH -> {
                        notificationUUID = meshNotificationUuid
                        readUUID = meshReadUuid
                        writeUUID = meshWriteUuid
                    }
                    else -> {
                        notificationUUID = proNotificationUuid
                        readUUID = proReadUuid
                        writeUUID = proWriteUuid
                    }
                }

                for (service in services) {
                    Logger.v("Looking at Service %s", service.uuid.toString())
                    for (characteristic in service.characteristics) {
                        Logger.v("Looking at Characteristic %s", characteristic.uuid.toString())
                        when {
                            characteristic.uuid == notificationUUID -> {
                                // This is the notification characteristic
                                Logger.d("FOUND NOTIFICATION CHARACTERISTIC")
                                // Local notifications are enabled on all three characteristics,
                                // including the write one. The queued descriptor writes enable
                                // them on the peripheral side.
                                gatt.setCharacteristicNotification(characteristic, true)
                                notificationCharacteristic = characteristic
                            }
                            characteristic.uuid == readUUID -> {
                                Logger.d("FOUND READ CHARACTERISTIC")
                                gatt.setCharacteristicNotification(characteristic, true)
                                readCharacteristic = characteristic
                            }
                            characteristic.uuid == writeUUID -> {
                                Logger.d("FOUND WRITE CHARACTERISTIC")
                                gatt.setCharacteristicNotification(characteristic, true)
                                writeCharacteristic = characteristic
                            }
                        }
                    }
                }

                // Verify that we have all three characteristics
                if (notificationCharacteristic != null && readCharacteristic != null && writeCharacteristic != null) {
                    Logger.i("SUCCESSFULLY RETRIEVED ALL CHARACTERISTICS")

                    // Cleared first so that a repeated discovery does not replay descriptors
                    // queued by an earlier one.
                    descriptorWriteQueue.clear()

                    // Queue order is read, then write, then notification descriptors. Only the
                    // first write is started here, and each onDescriptorWrite starts the next.
                    queueDescriptorWrites(readCharacteristic!!)
                    queueDescriptorWrites(writeCharacteristic!!)
                    queueDescriptorWrites(notificationCharacteristic!!)

                    // With no descriptors queued, no write starts, so onDescriptorWrite never runs
                    // and the MTU request is not reached.
                    if (!descriptorWriteQueue.isEmpty()) {
                        bluetoothGatt?.writeDescriptor(descriptorWriteQueue.peek())
                    }
                } else {
                    Logger.w("FAILED TO RETRIEVE ALL CHARACTERISTICS")
                    handler.post { listener.failedToRetrieveAllCharacteristics() }
                }
            } else {
                Logger.e("ERROR DISCOVERING SERVICES WITH STATUS: %d", status)
                handler.post { listener.failedToDiscoverServices() }
            }
        }
    }


    // ----------------------------------------------
    // region Internal Methods
    // ----------------------------------------------

    internal fun connectToDevice(device: BluetoothDevice) {
        // Posted so that tearing down any previous connection and the new connectGatt run in order
        // with other handler work. Passing false connects directly instead of waiting for the
        // device to become available.
        handler.post {
            disconnect()
            this.device = device
            device.connectGatt(context, false, gattCallback)
        }
    }

    /**
     * Disconnects us from the peripheral device, nulls out any remaining references to the device.
     */
    internal fun disconnect() {
        // disconnect is called before close. Afterwards every characteristic is reset, so
        // isPeripheralConnected stays false until discovery finds the write characteristic again.
        bluetoothGatt?.disconnect()
        bluetoothGatt?.close()
        Logger.i("CLOSED BLUETOOTH CONNECTION")

        chunkProcessor.clear()
        connected = false
        device = null
        bluetoothGatt = null
        readCharacteristic = null
        writeCharacteristic = null
        notificationCharacteristic = null
        allowedToPullData = false
        descriptorWriteQueue.clear()
    }

    /**
     * Method to determine if this peripheral is set up with a device and has found our characteristics
     *
     * @return True if we have a peripheral device and a valid write characteristic, false if not.
     */
    internal val isPeripheralConnected: Boolean
        get() = device != null && writeCharacteristic != null && connected

    /**
     * Sets the bit saying that it is allowed to pull response data.
     */
    internal fun markIsAllowedToPullData() {
        Logger.d("Echo was processed. Allowed to pull data now.")
        allowedToPullData = true
    }

    /**
     * Writes a command packet. Generates packets and writes the packets to the device.
     *
     * @param command The command packet to write. This could be a single packet or many packets.
     *                If the packet is larger than our MTU rate, we will break it up to multiple packets.
     */
    internal fun writeCommandPacket(command: GTCommand) {
        // Gotta wait, bro
        val millisecondDelay = if (command.commandType == GTCommandType.DELETE_FIRST_STORED_MESSAGE) 150 else 0
        // DELETE_FIRST_STORED_MESSAGE is delayed by 150 ms, and every other command is posted with
        // no delay. Packets are sized with the MTU rate current when the post runs, not when this
        // method is called.
        handler.postDelayed({
            // Assigning here replaces any packets still pending from an earlier command.
            currentPackets = GTPacketPreparer.generatePackets(command, mtuRequestHandler.mtuRate)
            Logger.d("\n\n****** Writing Command ******\n\n$command************************************")
            writeNextPacket()
        }, millisecondDelay.toLong())
    }

    /**
     * Writes the next packet. Pulls the first packet off of our
     * currentPackets array and does the write on the write characteristic.
     */
    fun writeNextPacket() {
        // Entered both from handler posts and from the GATT write callback, so access to the
        // packet fields is serialized.
        synchronized (this) {
            if (currentPackets == null) {
                Logger.d("WARNING: CurrentPackets array was null for some reason")
            }
            currentPacketOut = currentPackets?.pollFirst()
            // Once the list is exhausted it is set to null. A later completion then logs the null
            // warning above and does nothing else.
            if (currentPacketOut == null) {
                currentPackets = null
            } else {
                // Write the packet
                Logger.v("WRITING PACKET: %s", ByteUtils.bytesToHexString(currentPacketOut!!.data))
                if (writeCharacteristic != null && bluetoothGatt != null) {
                    writeCharacteristic?.value = currentPacketOut?.data
                    bluetoothGatt!!.writeCharacteristic(writeCharacteristic)
                } else {
                    // Without a gatt or write characteristic, the rest of the command is dropped
                    // rather than retried.
                    currentPacketOut = null
                    currentPackets = null
                }
            }
        }
    }

    fun queueDescriptorWrites(characteristic: BluetoothGattCharacteristic) {
        val descriptors = characteristic.descriptors
        for (descriptor in descriptors) {
            // Descriptors of the read characteristic get indications; those of the others get
            // notifications. The comparison uses the readCharacteristic field, so that field must
            // already be set before this is called, as onServicesDiscovered does.
            val value = if (characteristic == readCharacteristic) {
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE // Need to do indication for read
            } else {
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE // Notification is fine for it
            }
            descriptor.value = value
            descriptorWriteQueue.add(descriptor)
        }
    }

    /**
     * Most callbacks are posted to the handler. didRetrieveAllCharacteristics is instead invoked
     * directly from the MTU request listener.
     */
    interface GTPeripheralListener {
        fun didConnect(connectedDevice: BluetoothDevice?)

        fun failedToConnect()

        fun didDisconnect()

        fun failedToDiscoverServices()

        fun didRetrieveAllCharacteristics()

        fun failedToRetrieveAllCharacteristics()

        fun onConnectionNotification(connectionNotification: GTConnectionNotification)
    }

    /**
     * The GTDeviceType of our peripheral device. taldeRa Pro or taldeRa Mesh
     */
    internal var deviceType: GTDeviceType = GTDeviceType.PRO

    /**
     * Each device type has its own three characteristic UUIDs, which discovery matches exactly.
     */
    companion object {
        private val meshNotificationUuid = UUID.fromString("12762b18-df5e-11e6-bf01-fe55135034f3")
        private val meshWriteUuid = UUID.fromString("1276b20a-df5e-11e6-bf01-fe55135034f3")
        private val meshReadUuid = UUID.fromString("1276b20b-df5e-11e6-bf01-fe55135034f3")

        private val proNotificationUuid = UUID.fromString("f5922b18-0447-4380-ac5e-c4d350609b6d")
        private val proWriteUuid = UUID.fromString("f592b20a-0447-4380-ac5e-c4d350609b6d")
        private val proReadUuid = UUID.fromString("f592b20b-0447-4380-ac5e-c4d350609b6d")
    }
}
