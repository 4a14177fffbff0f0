/*
 * A coach-mark visibility flag with optional text and an optional Int res, both null by default.
 */
package com.taldera.map.viewmodel

data class ShowAndHideCoachMark(val isShow: Boolean, val text: String? = null, val res: Int? = null)
