/*
 * Sealed root for toast commands, so a when over its subtypes can be exhaustive.
 */
package com.taldera.map.viewmodel

sealed class ToastCommand
