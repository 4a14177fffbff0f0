/*
 * Type-byte codes for the TLV records of several message kinds: text, location, groups, file
 * transfer, relay, frequency slots and map shapes. TLVSection.createDataFromTLV writes a type as a
 * single byte, so every value must lie in 0x00 to 0xFF. TLVSection also treats 0xFD, 0xFE and 0xFF
 * as length-upsizing wrappers, so no record type may use them.
 */
package com.taldera.base.frequency_qr;

public final class TLVTypes {

	public static final int TLV_TYPE_MESSAGE_TYPE = 0x01;
	public static final int TLV_TYPE_SENDER_INITIALS = 0x03;
	public static final int TLV_TYPE_TEXT = 0x04;
	public static final int TLV_TYPE_REQUEST_GID = 0x05;
	public static final int TLV_TYPE_LOCATION_MESSAGE_DATA = 0x06;
	public static final int TLV_TYPE_LOCATION_NAME = 0x07;
	public static final int TLV_TYPE_LOCATION_LATITUDE = 0x08;
	public static final int TLV_TYPE_LOCATION_LONGITUDE = 0x09;
	public static final int TLV_TYPE_LOCATION_TYPE = 0x0A;
	public static final int TLV_TYPE_GROUP_GID = 0x0B;
	public static final int TLV_TYPE_GROUP_MEMBER_LIST = 0x0C;
	public static final int TLV_TYPE_GROUP_SHARED_SECRET = 0x0D;
	public static final int TLV_TYPE_FILE_TRANSFER_NAME = 0x0E;
	public static final int TLV_TYPE_FILE_TRANSFER_SIZE = 0x0F;
	public static final int TLV_TYPE_FILE_TRANSFER_UUID = 0x10;
	public static final int TLV_TYPE_FILE_TRANSFER_STATUS = 0x11;
	public static final int TLV_TYPE_FILE_TRANSFER_DATA = 0x12;
	public static final int TLV_TYPE_LOCATION_GPS_TIMESTAMP = 0x13;
	public static final int TLV_TYPE_LOCATION_SHARING_FREQUENCY = 0x14;
	public static final int TLV_TYPE_NET_RELAY_UUID = 0x15;
	public static final int TLV_TYPE_NET_RELAY_PHONE_NUMBER = 0x16;
	public static final int TLV_TYPE_NET_RELAY_MESSAGE = 0x17;
	/**
	 * GTFrequencySlotData writes 0x19 to 0x1E and 0x30 for a slot. When reading, it needs at least
	 * four sections and ignores codes it does not handle.
	 */
	public static final int TLV_TYPE_FREQUENCY_SLOT_DATA = 0x18;
	public static final int TLV_TYPE_FREQUENCY_SLOT_MAX_POWER = 0x19;
	public static final int TLV_TYPE_FREQUENCY_SLOT_FREQUENCY_LIST = 0X1A;
	public static final int TLV_TYPE_FREQUENCY_SLOT_NAME = 0X1B;
	public static final int TLV_TYPE_FREQUENCY_SLOT_ID = 0X1C;
	public static final int TLV_TYPE_FREQUENCY_SLOT_DATA_MASK = 0X1D;
	public static final int TLV_TYPE_FREQUENCY_SLOT_IS_USE_ONLY = 0X1E;
	public static final int TLV_TYPE_FREQUENCY_SLOT_CALL_SIGN = 0x30;
	/**
	 * Several codes are shared across record families: 0x1D here and for DATA_MASK, 0x1E with
	 * PERIMETER_MESSAGE_DATA, and 0x30 with SQUARE_DEPTH. A code therefore means something only
	 * within one message kind, and Java rejects two case labels of equal value in one switch.
	 */
	public static final int TLV_TYPE_GEO_FENCE = 0x1D;

	public static final int TLV_TYPE_ID = 0x26;
	public static final int TLV_TYPE_CIRCLE_SHAPE_MESSAGE_DATA = 0x27;
	public static final int TLV_TYPE_CIRCLE_SHAPE_TITLE = 0x28;
	public static final int TLV_TYPE_CIRCLE_SHAPE_CENTER = 0x29;
	public static final int TLV_TYPE_CIRCLE_SHAPE_RADIUS = 0x2A;
	public static final int TLV_TYPE_CIRCLE_SHAPE_COLOR = 0x2B;

	public static final int TLV_TYPE_SQUARE_SHAPE_MESSAGE_DATA = 0x2C;
	public static final int TLV_TYPE_SQUARE_SHAPE_TITLE = 0x2D;
	public static final int TLV_TYPE_SQUARE_CORNER_ONE = 0x2E;
	public static final int TLV_TYPE_SQUARE_CORNER_TWO = 0x2F;
	public static final int TLV_TYPE_SQUARE_DEPTH = 0x30;
	public static final int TLV_TYPE_SQUARE_SHAPE_COLOR = 0x31;

	public static final int TLV_TYPE_PERIMETER_MESSAGE_DATA = 0x1E;
	public static final int TLV_TYPE_PERIMETER_TITLE = 0x1F;
	public static final int TLV_TYPE_PERIMETER_POINTS = 0x20;
	public static final int TLV_TYPE_PERIMETER_COLOR = 0x21;

	public static final int TLV_TYPE_ROUTE_MESSAGE_DATA = 0x22;
	public static final int TLV_TYPE_ROUTE_TITLE = 0x23;
	public static final int TLV_TYPE_ROUTE_POINTS = 0x24;
	public static final int TLV_TYPE_ROUTE_COLOR = 0x25;

	public static final int TLV_TYPE_LOCATION_ACCURACY = 0x32;
	public static final int TLV_TYPE_LOCATION_DURATION_FREQUENCY = 0x33;
	/**
	 * These two sit just below the reserved 0xFD to 0xFF wrapper codes.
	 */
	public static final int TLV_TYPE_PUBLIC_KEY_DATA = 0xFC;
	public static final int TLV_TYPE_ENCRYPTION_INFO = 0xFB;
	public static final int TLV_TYPE_ADVERTISED_EXTERNAL_ADDRESS = 0x3F;
	public static final int TLV_TYPE_EXTERNAL_ORIGIN = 0x40;
	public static final int TLV_TYPE_EXTERNAL_DESTINATION = 0x41;
	/**
	 * A char literal widens to its character code, 0x55, which lies inside the one-byte range.
	 */
	public static final int TLV_TYPE_BINARY_DATA = 'U';
	public static final int TLV_TYPE_PERIODICALLY_AUTO_SHARED_LOCATION = 0x34;
}
