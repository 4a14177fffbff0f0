/*
 * Turns a single shared position, with its frequency index, accuracy, timestamp and optional text,
 * into a PBLocationMessageData byte string, and back again through from. The coordinate passes
 * through the toData and toCoordinates helpers: it is wrapped as a one-element list when written
 * and taken as the first element when read. Text is optional on the wire: it is written only when
 * non-empty and read back as an empty string when absent.
 */
package com.taldera.modules.messaging.messagedata.pro

import com.google.protobuf.ByteString
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.messagedata.pro.location.GMCoordinate
import com.taldera.modules.messaging.protobufs.Message.PBLocationMessageData
import com.taldera.modules.messaging.toCoordinates
import com.taldera.modules.messaging.toData

/**
 * A model object that encapsulates the
 * PLI share related fields and transforms them
 * into a buffer.
 *
 */
class GMLocationData(
        val coordinate: GMCoordinate,
        val frequencyIndex: Int,
        val accuracy: Int,
        val timestamp: Double,
        val text: String = ""): GMSerializable {

    // ***************************************************************************
    // region Overridden Methods
    // ***************************************************************************

    override fun serialize(): ByteString {
        return PBLocationMessageData.newBuilder()
                .setCoordinate(listOf(coordinate).toData())
                .setPliSharingFrequencyIndex(frequencyIndex)
                .setPliLocationAccuracy(accuracy)
                .setTimestamp(timestamp)
                .apply {
                    // The qualified reference picks the class's text rather than the builder's own
                    // text property, because the builder is the implicit receiver inside apply.
                    if(this@GMLocationData.text.isNotEmpty()) {
                        setText(this@GMLocationData.text)
                    }
                }
                .build()
                .toByteString()
    }

    // endregion

    // ***************************************************************************
    // region Companion Objects
    // ***************************************************************************

    companion object {
        fun from(protoLocation: PBLocationMessageData): GMLocationData {
            // first() throws if the decoded coordinate list is empty, so such a message cannot be
            // decoded. Whether field number 5 is set decides between the stored text and the
            // empty-string default.
            return GMLocationData(
                    coordinate = protoLocation.coordinate.toCoordinates().first(),
                    frequencyIndex = protoLocation.pliSharingFrequencyIndex,
                    accuracy = protoLocation.pliLocationAccuracy,
                    timestamp = protoLocation.timestamp,
                    text = if (!protoLocation.hasField(PBLocationMessageData.getDescriptor().findFieldByNumber(5))) "" else protoLocation.text)
        }
    }

    // endregion
}
