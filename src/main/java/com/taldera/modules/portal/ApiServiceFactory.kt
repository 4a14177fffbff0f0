/*
 * Builds Retrofit clients for the portal's HTTP APIs. A caller passes a ServiceType,
 * createApiService picks the matching service interface, and createRetrofit builds a client for
 * that type's base URL. Each client uses Gson conversion and sets a User-Agent header on every
 * request, and it logs full bodies when the SDK's debug flag is on. The result comes back as Any,
 * so the caller must cast it to the interface that matches the type it asked for.
 */
package com.taldera.modules.portal

import com.taldera.android.sdk.TaldeRa
import com.taldera.modules.portal.auth.AuthService
import com.taldera.modules.portal.jaldevel.JaldevelService
import com.taldera.modules.portal.firmware.FirmwareService
import com.taldera.modules.portal.beltemex.BelteMexConfigService
import com.taldera.modules.portal.helpers.PortalUrlHelper
import com.taldera.modules.portal.proconfig.ConfigService
import com.taldera.modules.portal.twillio.TwillioService
import com.taldera.modules.portal.upgrade.UpgradeService

import java.util.concurrent.Executors

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ApiServiceFactory {

    /**
     * Each base URL is computed once, when the enum class is first loaded. Five types share the
     * portal base URL, and two wrap fixed server addresses through withServerUrl.
     */
    enum class ServiceType(val baseUrl: String) {
        AUTH(PortalUrlHelper().portalBaseUrl),
        JALDEVEL(PortalUrlHelper().portalBaseUrl),
        CONFIG(PortalUrlHelper().portalBaseUrl),
        FIRMWARE(PortalUrlHelper().portalBaseUrl),
        UPGRADE(PortalUrlHelper().portalBaseUrl),
        BELTEMEX(PortalUrlHelper.withServerUrl("https://kit-config.example")),
        TWILLIO(PortalUrlHelper.withServerUrl("https://scripts-host.example/production/scripts/"))
    }

    companion object {
        private val callbackExecutor = Executors.newCachedThreadPool()

        /**
         * Each call makes a new Retrofit and OkHttpClient. All of them share one thread pool, whose
         * idle threads end, and callbacks run on its threads, not the main thread.
         */
        private fun createRetrofit(baseUrl: String): Retrofit {
            val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(callbackExecutor)

            val clientBuilder = OkHttpClient.Builder()

            // The flag is read on every createRetrofit call, so changing it affects only clients
            // built afterwards.
            if (TaldeRa.isDebugModeEnable) {
                clientBuilder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            }

            // This is added after the logging interceptor, so the logged request is the one before
            // the User-Agent header is set.
            clientBuilder.addInterceptor(UserAgentInterceptor())

            builder.client(clientBuilder.build())

            return builder.build()
        }

        /**
         * Because when is used here as an expression over the enum, every ServiceType needs a
         * branch or the code won't compile. A cast to the wrong interface fails at run time with
         * ClassCastException.
         */
        fun createApiService(serviceType: ServiceType): Any {
            return when(serviceType) {
                ServiceType.AUTH -> {
                    createRetrofit(serviceType.baseUrl).create(AuthService::class.java)
                }
                ServiceType.JALDEVEL -> {
                    createRetrofit(serviceType.baseUrl).create(JaldevelService::class.java)
                }
                ServiceType.CONFIG -> {
                    createRetrofit(serviceType.baseUrl).create(ConfigService::class.java)
                }
                ServiceType.FIRMWARE -> {
                    createRetrofit(serviceType.baseUrl).create(FirmwareService::class.java)
                }
                ServiceType.BELTEMEX -> {
                    createRetrofit(serviceType.baseUrl).create(BelteMexConfigService::class.java)
                }
                ServiceType.TWILLIO -> {
                    createRetrofit(serviceType.baseUrl).create(TwillioService::class.java)
                }
                ServiceType.UPGRADE -> {
                    createRetrofit(serviceType.baseUrl).create(UpgradeService::class.java)
                }
            }
        }
    }
}
