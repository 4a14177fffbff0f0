/*
 * Encodes and decodes type-length-value records made of one type byte, a big-endian length field
 * and the value bytes. Short records use a one-byte length. Longer ones are wrapped in an outer
 * record of type 0xFD, 0xFE or 0xFF, which announces a 2-, 3- or 4-byte length, and the inner
 * record reuses that width. tlvSectionsFromData walks a buffer through parseSection, unwrapping
 * wrappers. toBytes and tlvSectionsToData go the other way through createDataFromTLV.
 */
package com.taldera.base.frequency_qr;

import com.taldera.android.sdk.logs.Logger;
import com.taldera.android.sdk.utils.ByteUtils;
import com.taldera.android.sdk.utils.EndianUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public final class TLVSection {

	public TLVSection() {
		type = 0;
		value = null;
		length = 0;
	}

	public static class TLVSectionException extends Exception {

		public TLVSectionException(String detailMessage) {
			super(detailMessage);
		}
	}

	/**
	 * Smallest record: the type byte, a one-byte length and at least one value byte.
	 * tlvSectionsFromData rejects shorter input outright.
	 */
	public static final int MIN_TLV_LENGTH = 3;

	/**
	 * Bytes the record took in the parsed buffer, header included. Only parseSection sets it, the
	 * walk uses it to advance, and it stays 0 for sections built by the constructors.
	 */
	public int fullLength;

	public int getType() {
		return type;
	}

	public byte[] getValue() {
		return value;
	}

	public int type;
	public byte[] value;
	/**
	 * toBytes writes this, not value.length, so the two must agree; every constructor sets it from
	 * the value array.
	 */
	public int length;

	public TLVSection(int type, boolean value) {
		this.type = type;
		byte boolAsBytes = EndianUtils.INSTANCE.boolToBigEndian(value); //one byte
		this.value = new byte[] { boolAsBytes };
		this.length = this.value.length;
	}

	public TLVSection(int type, byte value) {
		this.type = type;
		this.value = new byte[] { value };
		this.length = this.value.length;
	}

	public TLVSection(int type, int bigEndianIntegerValue) {
		this.type = type;
		value = EndianUtils.INSTANCE.integerToBigEndianBytes(bigEndianIntegerValue);
		this.length = value.length;
	}

	public TLVSection(int type, long longValue) {
		this.type = type;
		this.value = EndianUtils.INSTANCE.longToBigEndianBytes(longValue);
		this.length = value.length;
	}

	/**
	 * getBytes uses the platform default charset, UTF-8 on Android, so length counts bytes, not
	 * characters.
	 */
	public TLVSection(int type, String stringValue) {
		this.type = type;
		this.value = stringValue.getBytes();
		this.length = this.value.length;
	}

	/**
	 * Keeps the caller's array itself, so later changes to it alter this section's encoded value.
	 */
	public TLVSection(int type, byte[] value) {
		this.type = type;
		this.value = value;
		this.length = value.length;
	}

	public static TLVSection createTLVFromData(byte[] data) throws TLVSectionException {
		return parseSection(data, null);
	}

	/**
	 * With a parent, data is an upsized wrapper's value, and the length width comes from the
	 * parent's type rather than this record's own type byte. Trace: FD 01 2F 1B 01 2C ... parses
	 * as wrapper length 303 with fullLength 306, then as inner type 0x1B with length 300.
	 */
	public static TLVSection parseSection(byte[] data, TLVSection parent) throws TLVSectionException {

		TLVSection section = new TLVSection();
		section.type = EndianUtils.INSTANCE.bytesToInteger(ByteUtils.INSTANCE.safeCopyOfRange(data, 0, 1));

		// The length field starts right after the one type byte, and one byte is also the default
		// length width.
		int endianMarker = 1;
		int integerByteCount = endianMarker;
		int type = parent != null ? parent.type : section.type;
		switch (type) {
			case 0xFF:
				integerByteCount = 4;
				break;
			case 0XFE:
				integerByteCount = 3;
				break;
			case 0XFD:
				integerByteCount = 2;
				break;
			default:
				break;
		}

		byte[] lengthBuffer = ByteUtils.INSTANCE.safeCopyOfRange(data, endianMarker, endianMarker + integerByteCount);
		section.length = EndianUtils.INSTANCE.bytesToInteger(lengthBuffer);
		// Rejecting zero guarantees fullLength is at least 3, so the walk in tlvSectionsFromData
		// always advances.
		if (section.length == 0) {
			throw new TLVSectionException("TLV has length of zero :" + ByteUtils.INSTANCE.bytesToHexString(data));
		}

		section.value = ByteUtils.INSTANCE.safeCopyOfRange(data, endianMarker + integerByteCount, endianMarker + integerByteCount + section.length);

		// The declared length must equal the bytes actually copied, so a truncated value fails
		// here.
		if (section.length != section.value.length) {
			throw new TLVSectionException("TLV length did not match value length:" + ByteUtils.INSTANCE.bytesToHexString(data));
		}

		section.fullLength = endianMarker + integerByteCount + section.value.length;

		return section;
	}

	public static byte[] createDataFromTLV(int type, int length, byte[] value) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		int integerSize = EndianUtils.INSTANCE.integerMinByteCount(length);
		// A wrapped record's inner and outer lengths share one width, so it must also fit the outer length.
		if (integerSize > 1 && type != 0xFD && type != 0xFE && type != 0xFF
				&& EndianUtils.INSTANCE.integerMinByteCount(length + 1 + integerSize) > integerSize) {
			integerSize++;
		}

		try {
			stream.write(EndianUtils.INSTANCE.integerToBigEndianBytes(type, 1));

			stream.write(EndianUtils.INSTANCE.integerToBigEndianBytes(length, integerSize));

			stream.write(value);

			// Only non-wrapper types with a multi-byte length reach the wrapping step; a wrapper's
			// own call writes plainly, which ends the recursion after one level.
			if (integerSize > 1) {
				boolean isUpsizedTLV = false;
				switch (type) {
					case 0xFF:
					case 0xFE:
					case 0xFD:
						isUpsizedTLV = true;
						break;
				}

				// A length needing more than one byte is wrapped in an upsized TLV
				if (!isUpsizedTLV) {

					int newType;

					switch (integerSize) {
						case 2:
							newType = 0xFD;
							break;
						case 3:
							newType = 0xFE;
							break;
						case 4:
							newType = 0xFF;
							break;
						default:
							newType = -1;
							break;
					}

					byte[] upsizedValue = stream.toByteArray();

					// The complete inner record, including its type and length bytes, becomes the
					// wrapper's value. For 300 value bytes, that gives a 303-byte inner record
					// under 0xFD.
					return createDataFromTLV(newType, upsizedValue.length, upsizedValue);
				}
			}

		} catch (Exception e) {
			// On a write failure the bytes written so far are returned, so the output can be a
			// partial record.
			Logger.w(e);
		}

		return stream.toByteArray();
	}

	public static byte[] createDataFromTLV(int type, byte value) {
		return createDataFromTLV(type, 1, new byte[] { value });
	}

	public static byte[] createDataFromTLV(int type, byte[] value) {
		return createDataFromTLV(type, value.length, value);
	}

	/**
	 * Each pass copies the rest of the buffer, parses one record, unwraps it if it is a wrapper
	 * and advances by the outer record's fullLength. Any malformed record throws and discards the
	 * whole list.
	 */
	public static ArrayList<TLVSection> tlvSectionsFromData(byte[] data) throws TLVSectionException {

		ArrayList<TLVSection> sections = new ArrayList<>();

		if (data == null || data.length < MIN_TLV_LENGTH) { //shorter than the smallest valid TLV
			throw new TLVSectionException("Data was null or too short for TLV :" + ByteUtils.INSTANCE.bytesToHexString(data));
		}

		int location = 0;
		while (location < data.length) {
			byte[] tlvBytes = ByteUtils.INSTANCE.safeCopyOfRange(data, location, data.length);
			TLVSection possibleSection = TLVSection.createTLVFromData(tlvBytes);

			boolean wasUpsizedTLV = false;
			switch (possibleSection.type) {
				case 0xFF:
				case 0xFE:
				case 0xFD:
					wasUpsizedTLV = true;
					break;
			}

			if (wasUpsizedTLV) {
				TLVSection section = parseSection(possibleSection.value, possibleSection);
				sections.add(section);
			} else {
				sections.add(possibleSection);
			}

			location += possibleSection.fullLength;
			// Each record takes at least three bytes, so more sections than input bytes means the
			// cursor is not advancing; the list is emptied and returned.
			if (sections.size() > data.length) {
				sections.clear();  //we have an escape here for if we have an infinite loop
				break;
			}
		}

		return sections;
	}

	/**
	 * Assumes a one-byte length, so this differs from the encoded size of upsized records;
	 * getFullLength gives the parsed size.
	 */
	public int calculateFullLength() {
		return MIN_TLV_LENGTH - 1 + value.length;
	}

	//Variant of tlvSectionsFromData that returns an empty list instead of throwing
	public static ArrayList<TLVSection> tlvSectionsFromDataEmptyListIfException(byte[] data) {

		try {
			return tlvSectionsFromData(data);
		} catch (TLVSectionException tlvSectionException) {
			Logger.w(tlvSectionException);
			return new ArrayList<>();
		}
	}

	public int getFullLength() {
		return fullLength;
	}

	/**
	 * Concatenates each section's encoding; a section that throws is logged and left out while the
	 * rest are still written.
	 */
	public static byte[] tlvSectionsToData(ArrayList<TLVSection> sections) {

		ByteArrayOutputStream output = new ByteArrayOutputStream();

		for (TLVSection section : sections) {

			try {
				output.write(section.toBytes());
			} catch (Exception exception) {
				Logger.w(exception);
			}
		}
		return output.toByteArray();

	}

	public byte[] toBytes() {
		return createDataFromTLV(type, length, value);
	}

	@Override
	public String toString() {
		// Locale.US keeps number formatting the same whatever the device locale.
		return String.format(Locale.US, " Type: %d Length: %d  Value: %s", type, length, ByteUtils.INSTANCE.bytesToHexString(value));
	}

	public static String toString(ArrayList<TLVSection> sections) {
		StringBuilder result = new StringBuilder();

		for (TLVSection section : sections) {
			result.append(section.toString()).append("\n");
		}

		return result.toString();
	}
}
