package com.taldera.modules.portal.firmware

/**
 * Model for the version response.
 */
data class FirmwareVersionResponse(val build: String, val description: String)
