/*
 * Sealed base, so handlers can match every dialog command exhaustively.
 */
package com.taldera.base.user

sealed class DialogCommand
