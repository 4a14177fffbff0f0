/*
 * A ShowMapObjectDetailCommand with no fields; it is not a data class, so equality is by identity.
 */
package com.taldera.map.viewmodel

class ScrollUpDetailPage : ShowMapObjectDetailCommand()
