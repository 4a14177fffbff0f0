/*
 * A payload-free NavigationCommand that uses identity equality because it is not a data class.
 */
package com.taldera.map.viewmodel

class NavigateToMapObjectsPage: NavigationCommand()
