/*
 * Sealed root type; only its declared subclasses can extend it.
 */
package com.taldera.map.viewmodel

sealed class DisplayListCommand
