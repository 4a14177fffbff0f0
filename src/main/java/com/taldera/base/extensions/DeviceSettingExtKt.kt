/*
 * Predicates on SDK values: listen-only means listenOnly equals 1, and relay mode means
 * operationMode equals 2.
 */
package com.taldera.base.extensions

import com.taldera.android.sdk.session.properties.GTNetMode
import com.taldera.android.sdk.transport.responses.DeviceAlertData

fun GTNetMode.isListenOnly(): Boolean {
    return this.listenOnly == 1
}

fun DeviceAlertData.OperationModeStatus.isRelayModeActive() = this.operationMode == 2
