/*
 * A MapDialogCommand that holds a mutable nextPinName, used by data-class equals and hashCode.
 */
package com.taldera.map.viewmodel

data class PinAddConfirmDialog(var nextPinName: String) : MapDialogCommand()
