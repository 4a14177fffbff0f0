package com.taldera.map.ui

/**
 * Pixel sizes of the download port view, its square and the toolbar above it, measured when the
 * user asks to download the area inside the square.
 */
data class DownloadPortViewParameters(
    val wholeWidth: Int,
    val wholeHeight: Int,
    val squareWidth: Int,
    val squareHeight: Int,
    val toolbarHeight: Int
)
