/*
 * Serializes a text note together with a frequency description into a PBFrequencyMessageData and
 * decodes it back. The nested GMFrequency holds the frequency details, including channels as pairs
 * of hertz and a control flag. Its own from handles the inner PBFrequency, and the outer from
 * calls it for the frequency field. serialize builds the inner message inline rather than going
 * through GMFrequency.
 */
package com.taldera.modules.messaging.messagedata.pro

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.enums.common.GMBandwidthType
import com.taldera.modules.messaging.enums.common.GMPowerType
import com.taldera.modules.messaging.protobufs.Frequency.PBChannel
import com.taldera.modules.messaging.protobufs.Frequency.PBFrequency
import com.taldera.modules.messaging.protobufs.Message.PBFrequencyMessageData

/**
 * A custom object that will be turned into a protocol buffer.
 *
 */
class GMFrequencyData(
        val text: String,
        val frequency: GMFrequency) : GMSerializable {

    /**
     * Plain holder for one frequency entry. The channels list keeps its order, and in each pair
     * the first value is the hertz and the second marks a control channel.
     */
    class GMFrequency(
            val id: String,
            val title: String,
            val callSign: String?,
            val power: GMPowerType,
            val bandwidth: GMBandwidthType,
            val useOnly: Boolean,
            val channels: List<Pair<Int, Boolean>>) {

        // ***************************************************************************
        // region Companion Methods
        // ***************************************************************************

        companion object {
            fun from(protoFrequency: PBFrequency) : GMFrequency {
                // The callsign becomes an empty string when field number 3 is unset, and each
                // PBChannel maps to one pair, kept in list order.
                return GMFrequency(
                        id =  protoFrequency.id,
                        title = protoFrequency.title,
                        callSign = if (!protoFrequency.hasField(PBFrequency.getDescriptor().findFieldByNumber(3))) "" else protoFrequency.callSign,
                        power = GMPowerType.from(protoFrequency.power),
                        bandwidth = GMBandwidthType.from(protoFrequency.bandwidth),
                        useOnly = protoFrequency.useOnly,
                        channels = protoFrequency.channelsList.map { Pair(it.hertz, it.isControl) })
            }
        }

        // endregion
    }

    // ***************************************************************************
    // region Overridden Methods
    // ***************************************************************************

    override fun serialize(): ByteString {
        return PBFrequencyMessageData.newBuilder()
                .setText(text)
                .setFrequency(PBFrequency.newBuilder()
                        .setId(frequency.id)
                        .setTitle(frequency.title)
                        .setPower(frequency.power.pbType)
                        .setBandwidth(frequency.bandwidth.pbType)
                        .setUseOnly(frequency.useOnly)
                            .addAllChannels(frequency.channels.map {
                                // Each pair turns into one PBChannel: for example, Pair(462550000,
                                // true) becomes hertz 462550000 with isControl true. An empty list
                                // adds no channels.
                                PBChannel.newBuilder().setHertz(it.first).setIsControl(it.second).build()
                            })
                            .apply {
                                // Only a non-null, non-empty callsign is set on the inner builder,
                                // so decoding an entry without one gives an empty string instead
                                // of null.
                                if (!frequency.callSign.isNullOrEmpty()) {
                                    callSign = frequency.callSign
                                }
                            }
                            .build()
                )
                .build()
                .toByteString()
    }

    // endregion

    // ***************************************************************************
    // region Companion Methods
    // ***************************************************************************

    companion object {
        fun from(protoFrequency: PBFrequencyMessageData) : GMFrequencyData {
            // Delegates the nested message to GMFrequency.from. If the frequency field was never
            // set, the protobuf getter returns its default instance, and the entry decodes with
            // default values.
            return GMFrequencyData(
                    text = protoFrequency.text,
                    frequency = GMFrequency.from(protoFrequency.frequency))
        }
    }

    // endregion
}
