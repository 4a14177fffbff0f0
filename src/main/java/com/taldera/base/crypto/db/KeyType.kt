/*
 * Separates broadcast keys from all other keys.
 */
package com.taldera.base.crypto.db

enum class KeyType(val value: Int) {
    BROADCAST(0), OTHERS(1)
    ;
    companion object {
        /**
         * Only 0 maps to BROADCAST. Any other value, such as 3, gives OTHERS.
         */
        fun from(rawValue: Int): KeyType {
            return if(rawValue == BROADCAST.value) {
                BROADCAST
            } else {
                OTHERS
            }
        }
    }
}
