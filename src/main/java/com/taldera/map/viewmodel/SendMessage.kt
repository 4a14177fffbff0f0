/*
 * A MapObjectActionEvent holding one Long gid; equality compares only that value.
 */
package com.taldera.map.viewmodel

data class SendMessage(val gid: Long) : MapObjectActionEvent()
