/*
 * Carries a casualty-evacuation brief (location, marking, obstacles, wind, friendly and enemy
 * positions, remarks) and converts it to and from the generated PBABrief protobuf message.
 * Conversion is a plain field-by-field copy in both directions, with no validation or
 * transformation of values.
 */
package com.taldera.modules.messaging.messagedata.atak.cot.casevac

import com.taldera.modules.messaging.GMBufferTransformable
import com.taldera.modules.messaging.protobufs.AtakCasevac

class GMBrief(
    val latitude: Double,
    val longitude: Double,
    val markedBy: String,
    val obstacles: String,
    val windsFrom: String,
    val friendLies: String,
    val enemies: String,
    val remarks: String
) : GMBufferTransformable<AtakCasevac.PBABrief> {

    override fun toProtocolBuffer(): AtakCasevac.PBABrief {

        return AtakCasevac.PBABrief.newBuilder()
            .setLatitude(latitude)
            .setLongitude(longitude)
            .setMarkedBy(markedBy)
            .setObstacles(obstacles)
            .setWindsFrom(windsFrom)
            .setFriendLies(friendLies)
            .setEnemies(enemies)
            .setRemarks(remarks)
            .build()
    }

    companion object {

        fun from(protocolBuffer: AtakCasevac.PBABrief): GMBrief {
            // Arguments are positional, so their order must match the constructor's; an unset
            // protobuf field arrives as its default, 0.0 or an empty string, not null.
            return GMBrief(
                protocolBuffer.latitude,
                protocolBuffer.longitude,
                protocolBuffer.markedBy,
                protocolBuffer.obstacles,
                protocolBuffer.windsFrom,
                protocolBuffer.friendLies,
                protocolBuffer.enemies,
                protocolBuffer.remarks)
        }
    }
}
