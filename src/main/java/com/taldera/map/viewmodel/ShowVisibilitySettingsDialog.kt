/*
 * Dialog command carrying the VisibilitySetting list to present; it extends no base class.
 */
package com.taldera.map.viewmodel

data class ShowVisibilitySettingsDialog(val visibilitySettings: List<VisibilitySetting>)
