/*
 * A MapDialogCommand with a name that can be reassigned and an optional sizeLimited that defaults
 * to null.
 */
package com.taldera.map.viewmodel

data class RouteConfirmDialog(var nextName: String, var sizeLimited: Int? = null) : MapDialogCommand()
