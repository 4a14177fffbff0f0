/*
 * Tells the UI whether to show a progress dialog, with an optional message; it is not cancelable
 * unless told otherwise.
 */
package com.taldera.map.viewmodel

data class ProgressDialogCommand(
    val isShow: Boolean,
    val message: String? = null,
    val cancelable: Boolean = false
)
