/*
 * A MapDialogCommand holding a name that can be reassigned, which also changes its equals and
 * hashCode.
 */
package com.taldera.map.viewmodel

data class RectangleConfirmDialog(var nextName: String) : MapDialogCommand()
