/*
 * A simple on/off state, with no other members or behaviour.
 */
package com.taldera.base.setting.model

enum class ModeState {
    ON, OFF;
}
