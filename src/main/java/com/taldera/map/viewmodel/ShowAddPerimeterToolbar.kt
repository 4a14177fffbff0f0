/*
 * A ToolbarCommand holding one Int size; equality compares only that value.
 */
package com.taldera.map.viewmodel

data class ShowAddPerimeterToolbar(val size: Int) : ToolbarCommand()
