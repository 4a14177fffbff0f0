/*
 * A MapObjectActionEvent holding one name string; equality compares only that string.
 */
package com.taldera.map.viewmodel

data class RenameMapObject(val name: String) : MapObjectActionEvent()
