/*
 * There are three pin modes, and DEFAULT comes first, so its ordinal is zero.
 */
package com.taldera.map.viewmodel

enum class PinMode {
    DEFAULT,
    EMERGENCY,
    WARNING
}
