/*
 * Converts geofence settings between an immutable Kotlin model and the generated
 * PBAGeoFenceMessageData protobuf, in both directions. toProtocolBuffer writes every constructor
 * value into a fresh builder, and the companion from reads the same six fields back, so a value
 * encoded here and decoded again keeps its flag and integers unchanged. The two enum fields cross
 * the boundary through their pbType property when writing and their from lookup when reading.
 */
package com.taldera.modules.messaging.messagedata.atak.location

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.enums.atak.GMMonitoredType
import com.taldera.modules.messaging.enums.atak.GMTriggerType
import com.taldera.modules.messaging.protobufs.AtakLocation.PBAGeoFenceMessageData

/**
 * A model object that encapsulates the Geofence message data and fields that will compose the protobuf model object
 *
 */
class GMGeofence(
        val trigger: GMTriggerType,
        val monitoredType: GMMonitoredType,
        val elevationMonitored: Boolean,
        val rangeInKm: Int,
        val minElevation: Int,
        val maxElevation: Int): GMBufferTransformable<PBAGeoFenceMessageData> {

    // ***************************************************************************
    // region Overridden Methods
    // ***************************************************************************

    override fun toProtocolBuffer(): PBAGeoFenceMessageData {
        // No range check happens here: the integers go into the buffer as given, so for example a
        // minElevation of 200 with a maxElevation of 100 is encoded unchanged.
        return PBAGeoFenceMessageData.newBuilder()
                .setTrigger(trigger.pbType)
                .setMonitoredType(monitoredType.pbType)
                .setElevationMonitored(elevationMonitored)
                .setRangeKm(rangeInKm)
                .setMinElevation(minElevation)
                .setMaxElevation(maxElevation)
                .build()
    }

    // endregion

    // ***************************************************************************
    // region Companion Objects
    // ***************************************************************************

    companion object {
        fun from(protoGeoFence: PBAGeoFenceMessageData) : GMGeofence {
            return GMGeofence(
                    trigger = GMTriggerType.from(protoGeoFence.trigger),
                    monitoredType = GMMonitoredType.from(protoGeoFence.monitoredType),
                    elevationMonitored = protoGeoFence.elevationMonitored,
                    rangeInKm = protoGeoFence.rangeKm,
                    minElevation = protoGeoFence.minElevation,
                    maxElevation = protoGeoFence.maxElevation)
        }
    }

    // endregion

}
