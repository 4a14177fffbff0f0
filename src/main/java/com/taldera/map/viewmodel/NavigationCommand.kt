package com.taldera.map.viewmodel

/**
 * Describes a navigation request to go somewhere else in the application.
 */
open class NavigationCommand
