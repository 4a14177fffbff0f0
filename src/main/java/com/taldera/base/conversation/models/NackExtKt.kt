/*
 * Each check compares a NACK error against one single specific error code.
 */
@file:JvmName("NackExtKt")

package com.taldera.base.conversation.models

import com.taldera.android.sdk.alert.GTNackError

fun GTNackError.isListenOnlyError(): Boolean {
    return this == GTNackError.SEND_MESSAGE_NET_CFG_TRANSMIT_ORIG_DISABLE
}

fun GTNackError.isRelayError(): Boolean {
    return this == GTNackError.SEND_MESSAGE_OPERATION_MODE_INVALID
}
