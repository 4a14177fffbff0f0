/*
 * Asks the portal over the network whether a pro device can be upgraded, keyed by its serial
 * number. The request runs asynchronously through Retrofit's enqueue, and its outcome reaches the
 * caller only through the OnProUpgradeListener callbacks: either the boolean flag or a failure
 * message with a status code.
 */
package com.taldera.modules.portal.upgrade

import com.taldera.modules.portal.ApiServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

class UpgradeController {

	private val upgradeService: UpgradeService = ApiServiceFactory.createApiService(ApiServiceFactory.ServiceType.UPGRADE) as UpgradeService

	/**
	 * Sends a request over the network and checks whether the device can be upgraded
	 */
	fun checkProDeviceIsUpgradeable(serialNumber: String, upgradeListener: OnProUpgradeListener) {

		upgradeService.checkIfProDeviceIsUpgradeable(serialNumber)
				.enqueue(object : Callback<UpgradeableResponse> {
					override fun onFailure(call: Call<UpgradeableResponse>, t: Throwable) {
						// Transport errors carry no HTTP reply, so the listener receives
						// HTTP_CONFLICT (409) as the status code.
						upgradeListener.onProUpgradeRequestFailure(t.message, HttpURLConnection.HTTP_CONFLICT)
					}

					override fun onResponse(call: Call<UpgradeableResponse>, response: Response<UpgradeableResponse>) {
						if (response.isSuccessful && response.body() != null) {
							// A 2xx reply without a body is reported as a failure.
							upgradeListener.onProUpgradeable(response.body()!!.upgradeable)
						} else {
							// Non-2xx replies pass on the server's reason phrase and real status
							// code.
							upgradeListener.onProUpgradeRequestFailure(response.message(), response.code())
						}
					}
				})
	}

	interface OnProUpgradeListener {
		fun onProUpgradeable(upgradeable: Boolean)
		fun onProUpgradeRequestFailure(message: String?, statusCode: Int)
	}

	companion object {
		const val KEY_SERIAL_NUMBER = "serial_number"
		const val UPGRADE_ENDPOINT = "/api/device_upgrade"
	}

}
