/*
 * A dialog command that carries a mutable nextName, which data-class equality compares.
 */
package com.taldera.map.viewmodel

data class PerimeterConfirmDialog(var nextName: String) : MapDialogCommand()
