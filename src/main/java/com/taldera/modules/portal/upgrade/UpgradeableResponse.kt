/*
 * Parsed body of the upgrade check, carrying only the upgradeable flag.
 */
package com.taldera.modules.portal.upgrade

data class UpgradeableResponse (
	val upgradeable: Boolean
)
