/*
 * Dialog variants distinguished by how many buttons they show.
 */
package com.taldera.base.managers

enum class DialogType {
    SINGLE_BUTTON,
    DOUBLE_BUTTONS,
    TRIPLE_BUTTONS
}
