/*
 * Dialog command carrying the current color int, which stays reassignable after creation.
 */
package com.taldera.map.viewmodel

data class ColorPickerDialog(var currentColor: Int) : MapDialogCommand()
