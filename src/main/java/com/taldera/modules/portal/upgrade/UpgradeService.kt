/*
 * Maps the upgrade check to a GET on UPGRADE_ENDPOINT, sending the serial number as a query
 * parameter.
 */
package com.taldera.modules.portal.upgrade

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface UpgradeService {

	@GET(UpgradeController.UPGRADE_ENDPOINT)
	fun checkIfProDeviceIsUpgradeable(@Query(UpgradeController.KEY_SERIAL_NUMBER) serialNumber: String): Call<UpgradeableResponse>

}
