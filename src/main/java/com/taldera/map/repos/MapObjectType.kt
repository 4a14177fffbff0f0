package com.taldera.map.repos

/**
 * It allows to define the possible [MapObject] types.
 */
enum class MapObjectType {
    /**
     * This defines the [Pin] objects.
     */
    PIN,

    /**
     * This defines the [Line] objects.
     */
    LINE,

    /**
     * This defines the [Perimeter] objects.
     */
    PERIMETER,

    /**
     * This defines the [Rectangle] objects.
     */
    RECTANGLE,

    /**
     * This defines the [Circle] objects.
     */
    CIRCLE
}
