// Stand-in for the taldeRa mesh radio (a device that can't be had here): an in-process radio that reads the USB
// frames the app's codec (src/main/c, taldera-lib) writes and answers every command from its own state: GIDs,
// properties, stored-message queue, notification flags, device alerts, counters and the firmware transfer.
// A message from another radio is put into its queue with queueMessageFromRadio; setAntennaQuality,
// changeOperationMode and changeEmergencyBeacon act as the radio's own side does and raise its alerts.
package com.taldera.stubs.radio;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class Radio {
    // Command ids (GtCommandConstants, GtCommandPrivateConstants)
    private static final int ECHO = 0x00;
    private static final int SET_TOKEN = 0x01;
    private static final int SET_PROPERTY = 0x02;
    private static final int GET_PROPERTY = 0x03;
    private static final int GET_SYS_INFO = 0x04;
    private static final int SET_GID = 0x05;
    private static final int RESET_GID = 0x06;
    private static final int DELETE_GID = 0x07;
    private static final int INITIATE_FW_IMAGE = 0x08;
    private static final int DOWNLOAD_FW_IMAGE = 0x09;
    private static final int FINALIZE_FW_IMAGE = 0x0A;
    private static final int SEND_MESSAGE = 0x0B;
    private static final int GET_FIRST_STORED_MSG = 0x0C;
    private static final int DELETE_FIRST_STORED_MSG = 0x0D;
    private static final int DELETE_ALL_STORED_MSG = 0x0E;
    private static final int STORE_EMERGENCY = 0x0F;
    private static final int SEND_MORSE = 0x10;
    private static final int GET_NOTIFICATION = 0x12;
    private static final int GET_DEVICE_ALERT = 0x13;
    private static final int GET_FAULT_INFO = 0x14;
    private static final int GET_DDI = 0x15;
    private static final int GET_STAT = 0x16;
    private static final int CHANNEL_SCAN = 0x1E;
    private static final int BER_TEST = 0x1F;
    private static final int IF_TEST = 0x20;
    private static final int GET_CHANNEL_SCAN_DATA = 0x22;

    // Properties (GtPropertyConstants, GtPropertyPrivateConstants)
    private static final int PROP_API_VERSION = 0x00;
    private static final int PROP_OPERATION_MODE = 0x01;
    private static final int PROP_LED_STATE = 0x02;
    private static final int PROP_EMERGENCY_BEACON = 0x03;
    private static final int PROP_CHANNEL_SPEC = 0x11;
    private static final int PROP_RSSI = 0xF1;

    // Message types (taldera_transport_message_type_e)
    private static final int PRIVATE = 0;
    private static final int GROUP = 1;
    private static final int EMERGENCY = 3;

    private static final int FRAME_MAX_SIZE = 300;
    private static final int FW_MAX_PACKET_SIZE = 250;
    private static final int ALERTS_MAX_REPORTED = 16;
    private static final int NOISE_FLOOR_DBM = -120;
    private static final int TEMPERATURE = 2500;
    private static final int HARDWARE_VERSION = 1;
    private static final int BOOT_VERSION = 0x0100;

    // Lifetime counters; statistics report them since the last statistics reset.
    private static final int FRAMES_IN = 0;
    private static final int FRAMES_OUT = 1;
    private static final int FRAME_ERRORS = 2;
    private static final int MESSAGES_SENT = 3;
    private static final int MESSAGES_RECEIVED = 4;
    private static final int MESSAGES_REJECTED = 5;
    private static final int ACKS_SENT = 6;
    private static final int ACKS_RECEIVED = 7;
    private final long[] counters = new long[8];
    private final long[] statisticsBase = new long[8];
    private final long startMillis = System.currentTimeMillis();

    private final byte[] serial;
    private final int firmwareMajor;
    private int firmwareMinor;
    private int firmwareBuild;
    private int batteryLevel = 3;
    private boolean charging;
    private boolean chargingChanged;
    private int antennaQuality = 7;
    private Integer operationModeAlert;
    private Integer emergencyBeaconAlert;
    private byte[] token = new byte[0];
    private final List<Set<Long>> gids = List.of(new LinkedHashSet<>(), new LinkedHashSet<>(), new LinkedHashSet<>(),
            new LinkedHashSet<>());
    private final Map<Integer, byte[]> properties = new HashMap<>();
    private final Deque<byte[]> storedMessages = new ArrayDeque<>();
    private final List<byte[]> antennaReadings = new ArrayList<>();
    private final List<byte[]> sentMessages = new ArrayList<>();
    private byte[] emergencyMessage;
    private int peerMessageId;
    private int scanBand;
    private int scanWidth;
    private ByteArrayOutputStream firmwareTransfer;
    private int firmwarePacketsExpected;
    private int firmwarePacketsReceived;
    private int firmwareSizeExpected;
    private byte[] firmwareImage;

    private final ByteArrayOutputStream input = new ByteArrayOutputStream();
    private Consumer<byte[]> output;

    /**
     * @param serial the 12-character serial it reports (padded or cut to 12)
     */
    public Radio(String serial, int firmwareMajor, int firmwareMinor, int firmwareBuild) {
        this.serial = Arrays.copyOf(String.format("%-12s", serial).getBytes(StandardCharsets.US_ASCII), 12);
        this.firmwareMajor = firmwareMajor;
        this.firmwareMinor = firmwareMinor;
        this.firmwareBuild = firmwareBuild;
        properties.put(PROP_API_VERSION, new byte[] {1, 0, 0});
        properties.put(PROP_OPERATION_MODE, new byte[] {1});
        properties.put(PROP_LED_STATE, new byte[] {1});
        properties.put(0x03, new byte[] {0}); // emergency beacon
        properties.put(0x04, new byte[] {0}); // X capability
        properties.put(0x10, new byte[] {2, 1}); // power level, bandwidth
        properties.put(PROP_CHANNEL_SPEC, new byte[] {0});
        properties.put(0x12, new byte[] {0}); // geo region
        properties.put(0x18, new byte[] {0}); // network mode
        properties.put(0xE0, new byte[] {0, 0}); // mask, bitrate
        properties.put(0xE8, new byte[] {1, 1, 1, 1}); // network flood
        properties.put(0xF0, new byte[] {0, 0}); // MAC mode
    }

    /** Where the radio's replies go, one whole USB frame per call. */
    public synchronized void setOutput(Consumer<byte[]> toApp) {
        output = toApp;
    }

    /** Bytes the app wrote; a frame may come in several pieces, and a piece may hold several frames. */
    public void receive(byte[] bytesFromApp) {
        List<byte[]> replies = new ArrayList<>();
        Consumer<byte[]> to;
        synchronized (this) {
            input.write(bytesFromApp, 0, bytesFromApp.length);
            byte[] buffer = input.toByteArray();
            int i = 0;
            while (true) {
                while (i < buffer.length && buffer[i] != 0x7E) {
                    i++;
                }
                if (buffer.length - i < 3) {
                    break;
                }
                int length = u16(buffer, i + 1);
                if (length < 4 || 3 + length > FRAME_MAX_SIZE) {
                    counters[FRAME_ERRORS]++;
                    i++;
                    continue;
                }
                if (buffer.length - i < 3 + length) {
                    break;
                }
                byte[] body = Arrays.copyOfRange(buffer, i + 3, i + 3 + length);
                i += 3 + length;
                if (crc16(body, 0, length - 2) != u16(body, length - 2)) {
                    counters[FRAME_ERRORS]++;
                    continue;
                }
                counters[FRAMES_IN]++;
                byte[] reply = answer(body[0] & 0xFF, Arrays.copyOfRange(body, 2, length - 2));
                replies.add(frame(body[0], body[1], reply));
                counters[FRAMES_OUT]++;
            }
            input.reset();
            input.write(buffer, i, buffer.length - i);
            to = output;
        }
        if (to != null) {
            for (byte[] reply : replies) {
                to.accept(reply);
            }
        }
    }

    /**
     * A message another radio sent: kept if it is a broadcast or emergency message, or its destination is a GID this
     * radio was given (its own private GID or one of its groups). Returns whether it was kept.
     */
    public synchronized boolean queueMessageFromRadio(int type, int priority, long fromGid, long toGid, byte[] payload) {
        boolean addressed = type == PRIVATE || type == GROUP;
        if (addressed && !gids.get(type).contains(toGid)) {
            counters[MESSAGES_REJECTED]++;
            return false;
        }
        byte[] header = new byte[addressed ? 12 : 10];
        peerMessageId = (peerMessageId + 1) & 0x0FFF;
        header[0] = (byte) ((type & 0x03) << 2 | (priority & 0x03));
        header[1] = (byte) 0x80;
        header[3] = (byte) ((addressed ? 0x40 : 0x00) | (peerMessageId >> 8));
        header[4] = (byte) peerMessageId;
        putU16(header, 8, hashGid(fromGid));
        if (addressed) {
            putU16(header, 10, hashGid(toGid));
        }
        byte[] message = concat(header, payload, new byte[] {1, 2, 1, 0}); // RX metadata: one hop, strongest
        if (message.length > 255) {
            throw new IllegalArgumentException("a stored message holds at most 255 bytes");
        }
        storedMessages.add(message);
        counters[MESSAGES_RECEIVED]++;
        if (addressed) {
            counters[ACKS_SENT]++;
        }
        return true;
    }

    /** A new battery state; a change of charging raises the charging-changed notification. */
    public synchronized void setBattery(int level, boolean charging) {
        batteryLevel = level;
        chargingChanged |= this.charging != charging;
        this.charging = charging;
    }

    /**
     * The antenna quality the radio measures from now on (AntennaQuality: 0-1 bad, 2 poor, 3-4 average, 5-6 good,
     * 7 excellent, 255 unknown): in system info and DDI, and in the antenna alert of each message it sends.
     */
    public synchronized void setAntennaQuality(int quality) {
        antennaQuality = quality;
    }

    /** The operation mode is switched at the radio (0 off, 1 normal, 2 relay): an operation-mode alert is raised. */
    public synchronized void changeOperationMode(int mode) {
        properties.put(PROP_OPERATION_MODE, new byte[] {(byte) mode});
        operationModeAlert = mode;
    }

    /** The emergency beacon is switched at the radio (0 off, 1 on): an emergency-beacon alert is raised. */
    public synchronized void changeEmergencyBeacon(int state) {
        properties.put(PROP_EMERGENCY_BEACON, new byte[] {(byte) state});
        emergencyBeaconAlert = state;
    }

    public synchronized Set<Long> getGids(int type) {
        return new LinkedHashSet<>(gids.get(type));
    }

    public synchronized byte[] getPropertyValue(int property) {
        byte[] value = properties.get(property);
        return value == null ? null : value.clone();
    }

    public synchronized int getStoredMessageCount() {
        return storedMessages.size();
    }

    /** Transport header and payload of each message the app sent, in order. */
    public synchronized List<byte[]> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    public synchronized byte[] getEmergencyMessage() {
        return emergencyMessage;
    }

    public synchronized String getFirmwareVersion() {
        return firmwareMajor + "." + firmwareMinor + "." + firmwareBuild;
    }

    /** The last firmware image whose transfer was finalized, or null. */
    public synchronized byte[] getFirmwareImage() {
        return firmwareImage;
    }

    private byte[] answer(int command, byte[] p) {
        switch (command) {
            case ECHO:
                return ack();
            case SET_TOKEN:
                if (p.length == 0) {
                    return nack(1);
                }
                token = p;
                return ack();
            case SET_PROPERTY:
                return setProperty(p);
            case GET_PROPERTY:
                return getProperty(p);
            case GET_SYS_INFO:
                return ack(systemInfo());
            case SET_GID:
            case DELETE_GID:
                if (p.length != 9 || p[0] < 0 || p[0] > 3) {
                    return nack(1);
                }
                Set<Long> ofType = gids.get(p[0]);
                long gid = ByteBuffer.wrap(p, 1, 8).getLong();
                if (command == DELETE_GID) {
                    ofType.remove(gid);
                } else {
                    if (p[0] == PRIVATE) {
                        ofType.clear(); // a radio has one own GID
                    }
                    ofType.add(gid);
                }
                return ack();
            case RESET_GID:
                gids.forEach(Set::clear);
                return ack();
            case INITIATE_FW_IMAGE:
                return initiateFirmware(p);
            case DOWNLOAD_FW_IMAGE:
                if (firmwareTransfer == null || p.length == 0 || p.length > FW_MAX_PACKET_SIZE
                        || firmwareTransfer.size() + p.length > firmwareSizeExpected) {
                    return nack(1);
                }
                firmwareTransfer.write(p, 0, p.length);
                firmwarePacketsReceived++;
                return ack();
            case FINALIZE_FW_IMAGE:
                return finalizeFirmware(p);
            case SEND_MESSAGE:
            case STORE_EMERGENCY:
                return message(command, p);
            case SEND_MORSE:
                return properties.get(PROP_OPERATION_MODE)[0] == 0 ? nack(1) : ack();
            case GET_FIRST_STORED_MSG:
                return storedMessages.isEmpty() ? nack(1) : ack(storedMessages.peekFirst());
            case DELETE_FIRST_STORED_MSG:
                return storedMessages.pollFirst() == null ? nack(1) : ack();
            case DELETE_ALL_STORED_MSG:
                if (storedMessages.isEmpty()) {
                    return nack(1);
                }
                storedMessages.clear();
                return ack();
            case GET_NOTIFICATION:
                // bit 0 message waiting, bit 1 alert, bit 5 charging state changed; a uint32, low byte first
                boolean alert = !antennaReadings.isEmpty() || operationModeAlert != null || emergencyBeaconAlert != null;
                int flags = (storedMessages.isEmpty() ? 0 : 0x01) | (alert ? 0x02 : 0)
                        | (chargingChanged ? 0x20 : 0);
                chargingChanged = false;
                return ack(new byte[] {(byte) flags, 0, 0, 0});
            case GET_DEVICE_ALERT:
                return deviceAlert();
            case GET_FAULT_INFO:
                return ack(new byte[32]); // no fault recorded
            case GET_DDI:
                return ack(ddi());
            case GET_STAT:
                return statistics(p);
            case CHANNEL_SCAN:
                if (p.length != 2) {
                    return nack(1);
                }
                if ((p[0] != 1 && p[0] != 2) || p[1] != 0) {
                    return nack(2);
                }
                scanBand = p[0];
                scanWidth = p[1];
                return ack();
            case GET_CHANNEL_SCAN_DATA:
                return channelScanData();
            case BER_TEST:
                return p.length == 9 ? ack() : nack(1);
            case IF_TEST:
                return ifTest(p);
            default:
                return nack(1);
        }
    }

    private byte[] setProperty(byte[] p) {
        if (p.length == 0) {
            return nack(1);
        }
        int property = p[0] & 0xFF;
        byte[] value = Arrays.copyOfRange(p, 1, p.length);
        byte[] current = properties.get(property);
        if (property == PROP_CHANNEL_SPEC) {
            if (value.length == 0 || value[0] < 0 || value[0] > 16 || value.length != 1 + 5 * value[0]) {
                return nack(2);
            }
        } else if (current == null || property == PROP_API_VERSION || value.length != current.length) {
            return nack(1);
        }
        properties.put(property, value);
        return ack();
    }

    private byte[] getProperty(byte[] p) {
        if (p.length == 0) {
            return nack(1);
        }
        int property = p[0] & 0xFF;
        if (property == PROP_RSSI) {
            if (p.length != 2) {
                return nack(1);
            }
            // type, channel count, then avg, min, max per configured channel
            int channels = properties.get(PROP_CHANNEL_SPEC)[0];
            byte[] rssi = new byte[2 + 3 * channels];
            Arrays.fill(rssi, (byte) NOISE_FLOOR_DBM);
            rssi[0] = p[1];
            rssi[1] = (byte) channels;
            return ack(rssi);
        }
        byte[] value = properties.get(property);
        return value == null || p.length != 1 ? nack(1) : ack(value);
    }

    private byte[] systemInfo() {
        return ByteBuffer.allocate(30)
                .putShort((short) storedMessages.size())
                .put((byte) 0)
                .put((byte) batteryLevel)
                .putShort((short) TEMPERATURE) // power amp, 0.01 °C
                .put((byte) 0) // no system error
                .put((byte) firmwareMajor).put((byte) firmwareMinor).put((byte) firmwareBuild)
                .putShort((short) TEMPERATURE)
                .put((byte) antennaQuality)
                .put(serial)
                .put((byte) (charging ? 1 : 0))
                .put((byte) HARDWARE_VERSION)
                .put(properties.get(PROP_LED_STATE)[0])
                .putShort((short) BOOT_VERSION)
                .array();
    }

    private byte[] initiateFirmware(byte[] p) {
        if (p.length != 6) {
            return nack(1);
        }
        int packets = u16(p, 0);
        int size = ByteBuffer.wrap(p, 2, 4).getInt();
        if (packets == 0 || size <= (packets - 1) * FW_MAX_PACKET_SIZE || size > packets * FW_MAX_PACKET_SIZE) {
            return nack(1);
        }
        firmwareTransfer = new ByteArrayOutputStream();
        firmwarePacketsExpected = packets;
        firmwarePacketsReceived = 0;
        firmwareSizeExpected = size;
        return ack();
    }

    /** Sub-command 00 aborts the transfer; any other installs it as major.minor.build with the given minor, build. */
    private byte[] finalizeFirmware(byte[] p) {
        if (p.length != 3) {
            return nack(1);
        }
        if (p[0] == 0) {
            firmwareTransfer = null;
            return ack();
        }
        if (firmwareTransfer == null || firmwarePacketsReceived != firmwarePacketsExpected
                || firmwareTransfer.size() != firmwareSizeExpected) {
            return nack(2);
        }
        firmwareImage = firmwareTransfer.toByteArray();
        firmwareTransfer = null;
        firmwareMinor = p[1] & 0xFF;
        firmwareBuild = p[2] & 0xFF;
        return ack();
    }

    /**
     * Send message and store emergency message: transport header (12 bytes for private and group, else 10) and
     * payload. A sent private or group message that requires an ack gets the destination's mesh ACK in the queue.
     */
    private byte[] message(int command, byte[] p) {
        int type = p.length < 10 ? -1 : (p[0] >> 2) & 0x03;
        boolean addressed = type == PRIVATE || type == GROUP;
        if (type < 0 || (p[0] & 0xF0) != 0 || p.length < (addressed ? 12 : 10)) {
            return nack(3);
        }
        if (command == STORE_EMERGENCY) {
            if (type != EMERGENCY) {
                return nack(3);
            }
            emergencyMessage = p;
            return ack();
        }
        if (properties.get(PROP_OPERATION_MODE)[0] == 0) {
            return nack(1);
        }
        sentMessages.add(p);
        counters[MESSAGES_SENT]++;
        byte id0 = (byte) (p[3] & 0x0F);
        byte id1 = p[4];
        antennaReadings.add(new byte[] {(byte) antennaQuality, id0, id1});
        if (antennaReadings.size() > ALERTS_MAX_REPORTED) {
            antennaReadings.remove(0);
        }
        if (addressed && (p[3] & 0x40) != 0) {
            byte[] ack = new byte[12 + 7 + 4];
            ack[0] = (byte) (p[0] & 0x03); // private, the message's priority
            ack[1] = (byte) 0x80;
            ack[3] = (byte) (0x80 | 0x10 | id0); // is ack, TL originated, message id
            ack[4] = id1;
            ack[8] = p[10]; // from the message's destination
            ack[9] = p[11];
            Set<Long> own = gids.get(PRIVATE);
            putU16(ack, 10, own.isEmpty() ? 0 : hashGid(own.iterator().next()));
            byte[] tlvs = {2, 5, 1, id0, id1, 0, 0, 1, 2, 1, 0}; // RX ACK (one hop, id), RX metadata
            System.arraycopy(tlvs, 0, ack, 12, tlvs.length);
            storedMessages.add(ack);
            counters[ACKS_RECEIVED]++;
        }
        return ack(new byte[] {0, id0, id1});
    }

    /**
     * Available bits, remaining bits, then a TLV per alert: the antenna quality of each message sent since the last
     * read (with another alert and none sent, the quality now, message id 0), the operation mode, the beacon state.
     */
    private byte[] deviceAlert() {
        if (antennaReadings.isEmpty() && operationModeAlert == null && emergencyBeaconAlert == null) {
            return nack(2);
        }
        if (antennaReadings.isEmpty()) {
            antennaReadings.add(new byte[] {(byte) antennaQuality, 0, 0});
        }
        ByteArrayOutputStream alert = new ByteArrayOutputStream();
        alert.write(1 << 3 | (operationModeAlert == null ? 0 : 1 << 4) | (emergencyBeaconAlert == null ? 0 : 1 << 5));
        alert.write(0);
        alert.write(4);
        alert.write(3 * antennaReadings.size());
        antennaReadings.forEach(reading -> alert.write(reading, 0, 3));
        antennaReadings.clear();
        if (operationModeAlert != null) {
            alert.write(5);
            alert.write(1);
            alert.write(operationModeAlert);
        }
        if (emergencyBeaconAlert != null) {
            alert.write(6);
            alert.write(1);
            alert.write(emergencyBeaconAlert);
        }
        operationModeAlert = null;
        emergencyBeaconAlert = null;
        return ack(alert.toByteArray());
    }

    private byte[] ddi() {
        ByteBuffer ddi = ByteBuffer.allocate(79)
                .putInt((int) counters[MESSAGES_SENT])
                .putInt((int) counters[MESSAGES_RECEIVED])
                .putInt(0) // relayed
                .putInt((int) counters[MESSAGES_REJECTED]);
        ddi.position(ddi.position() + 10 * 4); // transmit and receive times
        ddi.putInt((int) counters[FRAMES_IN])
                .putInt((int) counters[FRAMES_OUT])
                .putShort((short) counters[FRAME_ERRORS])
                .putShort((short) ((System.currentTimeMillis() - startMillis) / 60000)) // uptime, minutes
                .putShort((short) 0) // thermal events
                .put((byte) NOISE_FLOOR_DBM).put((byte) NOISE_FLOOR_DBM)
                .put((byte) antennaQuality).put((byte) antennaQuality)
                .put((byte) 0) // BLE RSSI: linked by USB
                .put((byte) counters[MESSAGES_SENT])
                .put((byte) counters[MESSAGES_RECEIVED])
                .put((byte) 0)
                .put((byte) counters[MESSAGES_REJECTED]);
        return ddi.array();
    }

    /** Sub-command 01 reports the 44 counters of StatResponseConstants, 02 resets them. */
    private byte[] statistics(byte[] p) {
        if (p.length != 1 || (p[0] != 1 && p[0] != 2)) {
            return nack(1);
        }
        if (p[0] == 2) {
            System.arraycopy(counters, 0, statisticsBase, 0, counters.length);
            return ack();
        }
        long[] c = new long[counters.length];
        Arrays.setAll(c, i -> counters[i] - statisticsBase[i]);
        long received = c[MESSAGES_RECEIVED] + c[ACKS_RECEIVED];
        int[] stat = new int[44];
        stat[0] = (int) c[FRAMES_OUT]; // ble_tx_msg
        stat[1] = (int) c[FRAMES_IN]; // ble_rx_msg
        stat[4] = (int) c[MESSAGES_SENT]; // tport_tx_msg
        stat[5] = (int) c[ACKS_SENT]; // tport_tx_ack
        stat[7] = (int) c[MESSAGES_RECEIVED]; // tport_rx_msg
        stat[8] = (int) c[ACKS_RECEIVED]; // tport_rx_ack
        stat[10] = (int) (c[MESSAGES_SENT] + c[ACKS_SENT]); // net_tx_msg
        stat[11] = (int) received; // net_rx_msg
        stat[19] = stat[10]; // mac_tx_msg
        stat[22] = (int) received; // mac_rx
        ByteBuffer data = ByteBuffer.allocate(4 * stat.length);
        data.asIntBuffer().put(stat);
        return ack(data.array());
    }

    /** Band (1 VHF, 2 UHF), width (0 = 250 kHz), then the RSSI of each 250 kHz step across the band. */
    private byte[] channelScanData() {
        if (scanBand == 0) {
            return nack(6);
        }
        int samples = (scanBand == 1 ? 175000 - 142000 : 480000 - 445000) / 250;
        byte[] data = new byte[2 + samples];
        Arrays.fill(data, (byte) NOISE_FLOOR_DBM);
        data[0] = (byte) scanBand;
        data[1] = (byte) scanWidth;
        return ack(data);
    }

    /** Mode 0 loopback and 2 RX answer with size bytes, mode 1 TX with none. */
    private byte[] ifTest(byte[] p) {
        if (p.length != 3) {
            return nack(1);
        }
        if (p[0] < 0 || p[0] > 2) {
            return nack(2);
        }
        int size = u16(p, 1);
        if (size > 255) {
            return nack(3);
        }
        byte[] data = new byte[p[0] == 1 ? 0 : size];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        return ack(data);
    }

    private static byte[] ack() {
        return new byte[] {0};
    }

    private static byte[] ack(byte[] data) {
        return concat(new byte[] {0}, data);
    }

    private static byte[] nack(int code) {
        return new byte[] {(byte) code};
    }

    /** 7E, length (BE), command id, seq, status and data, CRC (BE) over command id .. data. */
    private static byte[] frame(byte command, byte sequence, byte[] statusAndData) {
        int length = 2 + statusAndData.length + 2;
        byte[] frame = new byte[3 + length];
        frame[0] = 0x7E;
        putU16(frame, 1, length);
        frame[3] = command;
        frame[4] = sequence;
        System.arraycopy(statusAndData, 0, frame, 5, statusAndData.length);
        putU16(frame, frame.length - 2, crc16(frame, 3, length - 2));
        return frame;
    }

    /** CRC-16/CCITT-FALSE: polynomial 1021, initial FFFF, not reflected, no final xor. */
    private static int crc16(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /** The GID's short form in transport headers: the CRC over its 8 bytes, high first. */
    private static int hashGid(long gid) {
        return crc16(ByteBuffer.allocate(8).putLong(gid).array(), 0, 8);
    }

    private static int u16(byte[] data, int offset) {
        return (data[offset] & 0xFF) << 8 | (data[offset + 1] & 0xFF);
    }

    private static void putU16(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
