package com.taldera.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import com.taldera.android.sdk.logs.GTLogListener
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.transport.GTDeviceType

/**
 * This class provides references that will be used through the TaldeRa SDK
 */
@SuppressLint("StaticFieldLeak")
object TaldeRa {

    /**
     * Reading any of these lateinit properties before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sdkToken: String

    lateinit var context: Context
        private set

    lateinit var taldeRaMainHandler: Handler

    lateinit var userAgentString: String

    var isDebugModeEnable: Boolean = false
        private set

    internal lateinit var deviceType: GTDeviceType

    /**
     * This method needs to be executed in order to initialize the TaldeRa SDK
     *
     * @param context              - a context object
     * @param applicationToken     - a unique token given to app developers
     * @param userAgent            - additional details about your application/SDK extension
     */
    fun initialize(context: Context, applicationToken: String, userAgent: String = "") {
        this.context = context
        // Bound to the main looper, so posted runnables run on the main thread whatever thread
        // posts them.
        taldeRaMainHandler = Handler(Looper.getMainLooper())
        sdkToken = applicationToken
        this.userAgentString = userAgent
        // Follows the application's FLAG_DEBUGGABLE bit; a null applicationInfo yields false.
        isDebugModeEnable = context.applicationContext.applicationInfo?.let {
            (it.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } ?: false
    }

    fun runOnUiThread(runnable: Runnable) {
        // Always queued, even when called from the main thread, so the runnable never runs inline.
        taldeRaMainHandler.post(runnable)
    }

    fun runOnUiThreadWithDelay(runnable: Runnable, delayMilliseconds: Long) {
        // The delay is counted from this call.
        taldeRaMainHandler.postDelayed(runnable, delayMilliseconds)
    }

    /**
     *  Gives you the ability to print internal SDK logs to an outside listener.
     *
     */
    fun setLogListener(logListener: GTLogListener?) {
        Logger.setLogListener(logListener)
    }


}
