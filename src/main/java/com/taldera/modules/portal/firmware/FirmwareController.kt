package com.taldera.modules.portal.firmware

import com.taldera.modules.portal.ApiServiceFactory
import com.taldera.modules.portal.helpers.PortalUrlHelper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * Controller class for making API calls for firmware mgmt.
 */
class FirmwareController {
    /**
     * The cast fails at construction if the factory returns anything other than a FirmwareService
     * for the FIRMWARE type.
     */
    private val firmwareService: FirmwareService =
        ApiServiceFactory.createApiService(ApiServiceFactory.ServiceType.FIRMWARE) as FirmwareService

    /**
     * Interface for firmware details request callback
     */
    interface OnActiveFirmwareListener {
        /**
         * Called when the version request is successful
         *
         * @param activeFirmware response from the servce
         */
        fun onFirmwareRequestSuccess(activeFirmware: FirmwareVersionResponse)

        /**
         * Called when the version request fails
         *
         * @param message message from the response
         * @param statusCode HTTP status code
         */
        fun onFirmwareRequestFailure(message: String?, statusCode: Int)
    }

    /**
     * Interface for firmware file request callback
     */
    interface OnFirmwareFileListener {
        /**
         * Called when the file was received
         *
         * @param firmwareFileData byte array containing the firmware
         */
        @Throws(InterruptedException::class)
        fun onFileRequestSuccess(firmwareFileData: ByteArray)

        /**
         * Called when the active firmware file was not received
         *
         * @param message message from the response
         * @param statusCode HTTP status code
         */
        fun onFileRequestFailure(message: String?, statusCode: Int)
    }

    /**
     * Gets version info of the currently active firmware
     *
     * @param activeFirmwareListener callback with firmware info
     */
    fun getActiveFirmwareDetails(activeFirmwareListener: OnActiveFirmwareListener) {

        // Runs asynchronously; the result reaches the listener only through these callbacks, after
        // this method has returned.
        firmwareService.activeFirmwareVersion.enqueue(object : Callback<FirmwareVersionResponse> {

            override fun onResponse(call: Call<FirmwareVersionResponse>, response: Response<FirmwareVersionResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    activeFirmwareListener.onFirmwareRequestSuccess(response.body()!!)

                } else {
                    // message() is the HTTP reason phrase rather than the response body, and may
                    // be empty.
                    activeFirmwareListener.onFirmwareRequestFailure(response.message(), response.code())
                }
            }

            override fun onFailure(call: Call<FirmwareVersionResponse>, t: Throwable) {
                // Transport failures have no HTTP status, so they are reported as 409 with the
                // throwable's message, which may be null.
                activeFirmwareListener.onFirmwareRequestFailure(t.message, HttpURLConnection.HTTP_CONFLICT)
            }
        })
    }

    /**
     * Gets a currently active firmware file
     *
     * @param accessToken access token required for this API
     * @param firmwareVersion firmware version string (format: 0.0.0 )
     * @param firmwareFileListener a listener for the file
     */
    fun getFirmwareFile(accessToken: String, firmwareVersion: String, firmwareFileListener: OnFirmwareFileListener) {

        // The access token goes only into this request's Authorization header and is not stored
        // here.
        var authService = PortalUrlHelper().createAndGetAuthHeader(accessToken)
        firmwareService.getActiveFirmwareFile(authService, firmwareVersion).enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // Although the call is marked @Streaming, bytes() reads the whole body into
                    // memory before the listener gets it.
                    val firmwareFileBytes = try {
                        response.body()!!.bytes()
                    } catch (e: Exception) {
                        firmwareFileListener.onFileRequestFailure(e.message, HttpURLConnection.HTTP_CONFLICT)
                        return
                    }
                    firmwareFileListener.onFileRequestSuccess(firmwareFileBytes)
                } else {
                    firmwareFileListener.onFileRequestFailure(response.message(), response.code())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                firmwareFileListener.onFileRequestFailure(t.message, HttpURLConnection.HTTP_CONFLICT)
            }
        })

    }

    /**
     * These must remain compile-time constants because FirmwareService uses them in its Retrofit
     * annotations.
     */
    companion object {
        const val KEY_FIRM_FILE_VERSION = "firmware_file_version"
        const val FIRM_ACTIVE_VERSION_ENDPOINT = "/api/active_firmware_version"
        const val FIRM_VERSION_FILE_ENDPOINT = "/api/retrieve_firmware_file"
    }
}
