/*
 * Dialog command carrying the next name; mutable, since it is declared var.
 */
package com.taldera.map.viewmodel

data class CircleConfirmDialog(var nextName: String) : MapDialogCommand()
