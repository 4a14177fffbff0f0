/*
 * Carries ready-made toast text and belongs to the sealed ToastCommand hierarchy, not ShowToast.
 */
package com.taldera.map.viewmodel

data class ShowToastOnBottom(val toast: String) : ToastCommand()
