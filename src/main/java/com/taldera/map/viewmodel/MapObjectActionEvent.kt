/*
 * A sealed root type for map object action events; it declares no members.
 */
package com.taldera.map.viewmodel

sealed class MapObjectActionEvent
