/*
 * An open base class for map mode commands; it declares no members.
 */
package com.taldera.map.viewmodel

open class MapModeCommand
