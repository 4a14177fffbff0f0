/*
 * Two shape choices; CIRCLE has ordinal 0 and RECTANGLE has ordinal 1.
 */
package com.taldera.map.viewmodel

enum class ShapeMode {
    CIRCLE,
    RECTANGLE
}
