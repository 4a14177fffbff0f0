/*
 * Immutable pair of flags; data class gives value-based equality and copy().
 */
package com.taldera.melmelor.pli

data class NavigateToPliStatus(val isOtherPliAlreadyEnabled: Boolean, val isNavigateFromSideBar: Boolean)
