/*
 * Three event kinds; PLIButtonState carries one of them.
 */
package com.taldera.melmelor.pli

enum class PLIEventType { ACTIVATE, DEACTIVATE, CHANGE }
