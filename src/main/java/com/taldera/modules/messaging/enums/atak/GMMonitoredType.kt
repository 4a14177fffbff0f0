/*
 * Wraps the protobuf monitored-type enum one-to-one, with pbType giving the wire form and from
 * returning to this enum.
 */
package com.taldera.modules.messaging.enums.atak

import com.taldera.modules.messaging.protobufs.AtakDataType.PBAMonitoredTypes

enum class GMMonitoredType(val pbType: PBAMonitoredTypes) {

    TAK_USERS(PBAMonitoredTypes.TAK_USERS),
    FRIENDLY(PBAMonitoredTypes.FRIENDLY),
    HOSTILE(PBAMonitoredTypes.HOSTILE),
    CUSTOM(PBAMonitoredTypes.CUSTOM),
    ALL(PBAMonitoredTypes.ALL);

    companion object {
        /**
         * Throws NoSuchElementException when no constant holds the given pbType.
         */
        fun from(protoType: PBAMonitoredTypes): GMMonitoredType {
            return values().first { it.pbType == protoType }
        }
    }
}
