/*
 * Pairs a PLIEventType with its text; both fields are immutable.
 */
package com.taldera.melmelor.pli

data class PLIButtonState(val eventType: PLIEventType, val contentText: String)
