package com.taldera.map.viewmodel

/**
 * Sealed Class which holds our different Show toolbar commands
 */
sealed class ToolbarCommand
