/*
 * Declares the Retrofit form POST that asks the portal to text a verification code to a phone
 * number.
 */
package com.taldera.modules.portal.twillio

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TwillioService {

	/**
	 * The three fields travel form-encoded in the request body.
	 */
	@POST("send_verification_sms.php/")
	@FormUrlEncoded
	fun sendVerificationTextMessage(@Field("verification_token") verificationCode: String,
									@Field("to_phone_number") toPhoneNumber: String,
									@Field("message") message: String): Call<ResponseBody>
}
