package com.taldera.map.viewmodel

/**
 * Spawns Map Units Dialog
 */
data class ShowMapUnitDialog(
    val title: String,
    val choices: Array<CharSequence>,
    val selectedIndex: Int,
    val positiveButton: String
)
