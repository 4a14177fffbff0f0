/*
 * Key lifecycle states, each with a stored integer value.
 */
package com.taldera.base.crypto.db

enum class KeyState(val value: Int) {
    GENERATED(0), INVALIDATED(1), VALIDATED(2)
    ;
    companion object {
        /**
         * Any value other than 0 or 2 becomes INVALIDATED, so 5 maps to INVALIDATED rather than
         * failing.
         */
        fun from(rawValue: Int): KeyState {
            return if (rawValue == GENERATED.value) {
                GENERATED
            } else if (rawValue == VALIDATED.value) {
                VALIDATED
            } else {
                INVALIDATED
            }
        }
    }
}
