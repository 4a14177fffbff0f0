package com.taldera.base.frequency_qr;

import androidx.annotation.Nullable;

import com.taldera.android.sdk.frequency.FrequencySlot;
import com.taldera.android.sdk.frequency.GTFrequencyChannel;
import com.taldera.android.sdk.frequency.GTInvalidFrequencyChannelException;
import com.taldera.android.sdk.frequency.GTPowerLevel;
import com.taldera.android.sdk.utils.EndianUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides a basic transfer set for <code>FrequencySlot</code> objects
 *
 */
public class GTFrequencySlotData {

	public GTFrequencySlotData() {
		frequencySlot = null;
	}

	public FrequencySlot frequencySlot;

	//Static methods to allow us to easily transfer Frequency Slot data

	/**
	 * Create a FrequencySlot from the binary data of a frequency slot
	 *
	 * @param messageData data used to create the FrequencySlot
	 * @return a FrequencySlot or null if it fails
	 */
	@Nullable
	public static FrequencySlot createFrequencySlotFromMessageData(byte[] messageData) {
		//Parse message data into TLV sections
		ArrayList<TLVSection> sections = TLVSection.tlvSectionsFromDataEmptyListIfException(messageData);

		// Fewer than four sections yields null. This includes the empty list returned for
		// malformed data. The encoder below writes seven.
		boolean sectionsAreValid = sections.size() >= 4;

		if ( !sectionsAreValid) {
			return null;
		}

		FrequencySlot frequencySlot = new FrequencySlot();
		//Mark the slot as having local modifications
		frequencySlot.setHasLocalModifications(true);

		// Sections of unknown type are ignored. A repeated type overwrites the value from an
		// earlier section.
		for (TLVSection section : sections) {
			switch (section.getType()) {
				case TLVTypes.TLV_TYPE_FREQUENCY_SLOT_MAX_POWER:
					frequencySlot.setPowerLevel(GTPowerLevel.getPowerLevelFromDouble(EndianUtils.INSTANCE.bytesToDouble(section.getValue())));
					break;
				case TLVTypes.TLV_TYPE_FREQUENCY_SLOT_FREQUENCY_LIST:
					byte[] value = section.getValue();

					ArrayList<GTFrequencyChannel> channels = new ArrayList<>();

					ByteBuffer byteBuffer = ByteBuffer.wrap(value);
					byteBuffer.order(ByteOrder.BIG_ENDIAN);
					// Each entry is read as six bytes: a control flag (1 means control channel), a
					// skipped byte, then the frequency in hertz as a big-endian int. Channels the
					// SDK rejects are logged and dropped, and the rest of the slot is still built.
					if (value.length % 6 != 0) {
						return null;
					}
					while (byteBuffer.position() != value.length) {
						boolean isControlChannel = (byteBuffer.get() == 1);
						// skip the byte following the control channel flag
						byteBuffer.get();
						int hertz = byteBuffer.getInt();
						try {
							GTFrequencyChannel frequencyChannel = new GTFrequencyChannel(hertz, isControlChannel);
							channels.add(frequencyChannel);
						} catch (GTInvalidFrequencyChannelException e) {
							e.printStackTrace();
						}
					}

					frequencySlot.setFrequencyChannels(channels);
					break;
				case TLVTypes.TLV_TYPE_FREQUENCY_SLOT_DATA_MASK:
					// Deviation must be set before setBandwidth is called.
					int byteAsInt = EndianUtils.INSTANCE.bytesToInteger(section.getValue());

					frequencySlot.setDeviation(byteAsInt);
					frequencySlot.setBandwidth();

					break;
				case TLVTypes.TLV_TYPE_FREQUENCY_SLOT_NAME:
					// Decoded with the platform default charset, the same one TLVSection uses when
					// encoding strings.
					frequencySlot.setName(new String(section.getValue()));
					break;
				case TLVTypes.TLV_TYPE_FREQUENCY_SLOT_ID:
					frequencySlot.setId(new String(section.getValue()));
					break;
				case TLVTypes.TLV_TYPE_FREQUENCY_SLOT_CALL_SIGN:
					frequencySlot.setCallSign(new String(section.getValue()));
					break;
				case TLVTypes.TLV_TYPE_FREQUENCY_SLOT_IS_USE_ONLY:
					frequencySlot.setUseOnly(EndianUtils.INSTANCE.bytesToBoolean(section.getValue()));
					break;
			}
		}

		return frequencySlot;
	}

	/**
	 * Create message data based on the frequency slot information.
	 *
	 * @param frequencySlot the selected frequency slot
	 * @return the binary data
	 */
	public static byte[] createMessageDataFromFrequencySlot(FrequencySlot frequencySlot) {

		TLVSection maxPowerSection = new TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_MAX_POWER, EndianUtils.INSTANCE.doubleToBigEndianBytes(frequencySlot.getMaxPowerWatts()));

		List<GTFrequencyChannel> frequencyChannels = frequencySlot.getFrequencyChannels();

		// Only the first control channel found is moved to the front. The loop stops right after
		// changing the list.
		for (int i = 0; i < frequencyChannels.size(); i++) {
			GTFrequencyChannel frequencyChannel = frequencyChannels.get(i);

			//Move the control channel to the first slot of the frequency channel list
			if (frequencyChannel.isControlChannel()) {
				frequencyChannels.remove(frequencyChannel);
				frequencyChannels.add(0, frequencyChannel);
				break;
			}
		}

		// Six bytes are reserved per channel, the entry size the decoder reads.
		ByteBuffer buffer = ByteBuffer.allocate(frequencyChannels.size() * 6);
		buffer.order(ByteOrder.BIG_ENDIAN);
		for (GTFrequencyChannel frequencyChannel : frequencyChannels) {
			buffer.put(EndianUtils.INSTANCE.boolToBigEndian(frequencyChannel.isControlChannel()));
			buffer.putInt(frequencyChannel.getFrequencyHz());
		}
		byte[] frequencyBytes = buffer.array();
		TLVSection frequencySection = new TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_FREQUENCY_LIST, frequencyBytes);

		// Name and id must be non-null, because the String constructor of TLVSection calls
		// getBytes on them.
		TLVSection nameSection = new TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_NAME, frequencySlot.getName());

		TLVSection slotIdSection = new TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_ID, frequencySlot.getId());

		//A missing or empty call sign is sent as a single space
		String callSign = frequencySlot.getCallSign();

		if (callSign == null || callSign.isEmpty()) {
			callSign = " ";
		}
		TLVSection callSignSection = new TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_CALL_SIGN, callSign);

		// The deviation is written as a single byte.
		TLVSection dataSection = new TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_DATA_MASK, EndianUtils.INSTANCE.integerToBigEndianBytes(frequencySlot.getDeviation(), 1));

		TLVSection useOnlySection = new TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_IS_USE_ONLY, EndianUtils.INSTANCE.boolToBigEndian(frequencySlot.isUseOnly()));

		byte[] maxPowerBytes = maxPowerSection.toBytes();
		byte[] frequencyBytes2 = frequencySection.toBytes();
		byte[] nameBytes = nameSection.toBytes();
		byte[] slotIdBytes = slotIdSection.toBytes();
		byte[] callSignBytes = callSignSection.toBytes();
		byte[] dataMaskBytes = dataSection.toBytes();
		byte[] useOnlyBytes = useOnlySection.toBytes();

		// Sections go out as power, frequencies, name, id, call sign, mask, use-only. The decoder
		// dispatches on type, so it does not rely on this order.
		ByteBuffer dataBuffer = ByteBuffer.allocate(maxPowerBytes.length + frequencyBytes2.length + nameBytes.length + slotIdBytes.length + callSignBytes.length + dataMaskBytes.length + useOnlyBytes.length);

		dataBuffer.put(maxPowerBytes);
		dataBuffer.put(frequencyBytes2);
		dataBuffer.put(nameBytes);
		dataBuffer.put(slotIdBytes);
		dataBuffer.put(callSignBytes);
		dataBuffer.put(dataMaskBytes);
		dataBuffer.put(useOnlyBytes);

		return dataBuffer.array();
	}

	/**
	 * Return the Frequency Slot for the data
	 *
	 * @return a <code>FrequencySlot</code> object
	 */
	@Nullable
	public FrequencySlot getFrequencySlot() {
		return frequencySlot;
	}
}
