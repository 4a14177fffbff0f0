/*
 * Converts one weapon entry of a nine-line message between a Kotlin object and PBANineLineWeapon.
 * Id, count and timing are always copied, while the five strings parentName, name, description,
 * prone and standing are optional. Serialising leaves each null string unset, and parsing turns
 * each absent string into an empty one, so a parsed weapon never holds null.
 */
package com.taldera.modules.messaging.messagedata.atak.cot.nineline

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakNineline

/**
 * This class represents a weapon within the nine line CoT.
 */

class GMNineLineWeapon(

        val id: Int,
        val parentName: String?,
        val name: String?,
        val description: String?,
        val prone: String?,
        val standing: String?,
        val count: Int,
        val timing: Double

) : GMBufferTransformable<AtakNineline.PBANineLineWeapon> {
    override fun toProtocolBuffer(): AtakNineline.PBANineLineWeapon {
        val builder = AtakNineline.PBANineLineWeapon.newBuilder()
                .setId(id)                    // required
                .setCount(count)              // required
                .setTiming(timing)            // required

        // Each optional string is guarded separately, so any mix of present and null values is
        // allowed, and the protobuf setters never receive null.
        parentName?.let {
            builder.setParentName(it)   // optional
        }
        name?.let {
            builder.setName(it)         // optional
        }
        description?.let {
            builder.setDescription(it)  // optional
        }
        prone?.let {
            builder.setProne(it)        // optional
        }
        standing?.let {
            builder.setStanding(it)     // optional
        }

        return builder.build()
    }

    companion object {

        /**
         * Parse GMNineLineWeapon from protocol buffer
         */
        fun from(protocolBuffer: AtakNineline.PBANineLineWeapon): GMNineLineWeapon {
            // The descriptor is fetched once and reused for the five presence checks.
            val descriptor = AtakNineline.PBANineLineWeapon.getDescriptor()
            // Field numbers 2 to 6 pair with parentName through standing in argument order, and
            // the arguments must follow the constructor's positional order.
            return GMNineLineWeapon(
                    protocolBuffer.id,
                    if (protocolBuffer.hasField(descriptor.findFieldByNumber(2)))
                        protocolBuffer.parentName else "",
                    if (protocolBuffer.hasField(descriptor.findFieldByNumber(3)))
                        protocolBuffer.name else "",
                    if (protocolBuffer.hasField(descriptor.findFieldByNumber(4)))
                        protocolBuffer.description else "",
                    if (protocolBuffer.hasField(descriptor.findFieldByNumber(5)))
                        protocolBuffer.prone else "",
                    if (protocolBuffer.hasField(descriptor.findFieldByNumber(6)))
                        protocolBuffer.standing else "",
                    protocolBuffer.count,
                    protocolBuffer.timing
            )
        }
    }
}
