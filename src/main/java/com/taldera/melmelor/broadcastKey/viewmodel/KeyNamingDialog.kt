/*
 * Dialog spec; onPositive returns whether the entered name was accepted.
 */
package com.taldera.melmelor.broadcastKey.viewmodel

data class KeyNamingDialog(val title: String, val onPositive: (key: String) -> Boolean)
