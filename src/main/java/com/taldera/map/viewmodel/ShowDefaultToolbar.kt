/*
 * ToolbarCommand subtype with no fields; as a plain class, its equality is by reference.
 */
package com.taldera.map.viewmodel

class ShowDefaultToolbar : ToolbarCommand()
