package com.taldera.map.viewmodel

/**
 * A helper command that is used to show the details of a map object
 */
sealed class ShowMapObjectDetailCommand
