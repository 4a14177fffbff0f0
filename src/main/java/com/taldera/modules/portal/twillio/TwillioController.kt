package com.taldera.modules.portal.twillio

import com.taldera.modules.portal.ApiServiceFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * Controller with a network communication function used to send a verification code
 * to a phone number through twillio
 *
 */
class TwillioController {

    /**
     * The service comes from ApiServiceFactory and is cast to TwillioService; the cast throws if
     * the factory returns another type for TWILLIO.
     */
    private val twillioService: TwillioService = ApiServiceFactory.createApiService(ApiServiceFactory.ServiceType.TWILLIO) as TwillioService

    private val verificationMessagePrefix = "Your taldeRa verification code is: "

    /**
     * SMS verification that is sent upon pressing 'send code'
     * Will send a SMS message with verification code to user phone number
     *
     * @param phoneNumber String - user input phone number
     * @param verificationCode String - the code appended to the SMS message
     * @return void - error or success is directed to the TwilioVerificationListener callback
     */
    fun sendSMS(phoneNumber: String, verificationCode: String, twilioVerificationListener: TwilioVerificationListener) {

		// The SMS body is the fixed prefix with the code appended directly, so the prefix's
		// trailing space is the only separator.
		val message = "$verificationMessagePrefix$verificationCode"

        twillioService.sendVerificationTextMessage("YOUR_VERIFICATION_TOKEN", phoneNumber, message).enqueue(object : Callback<ResponseBody> {
			override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
				// When no HTTP reply arrives, such as on a lost connection, the status code
				// reported is HTTP_CONFLICT (409).
				twilioVerificationListener.onFailure(t.message, HttpURLConnection.HTTP_CONFLICT)
			}

			override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
				if (response.isSuccessful) {
					twilioVerificationListener.onSuccess(response.body())
				} else {
					// Replies outside 2xx pass the server's status message and code through
					// unchanged.
					twilioVerificationListener.onFailure(response.message(), response.code())
				}
			}
		})
    }

    interface TwilioVerificationListener {
        fun onSuccess(response: ResponseBody?)
        fun onFailure(message: String?, statusCode: Int)
    }

    companion object {

        /**
         * These keys match the form field names declared in TwillioService.
         */
        const val KEY_VERIFICATION_CODE = "verification_token"
        const val KEY_TO_PHONE_NUMBER = "to_phone_number"
        const val KEY_MESSAGE = "message"
    }

}
