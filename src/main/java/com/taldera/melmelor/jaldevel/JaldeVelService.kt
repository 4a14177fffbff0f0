package com.taldera.melmelor.jaldevel

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import androidx.core.app.JobIntentService
import com.taldera.base.jaldevel.JaldevelRequestCenter
import com.taldera.base.extensions.showQuickToast
import com.taldera.base.utilities.isLocationEnabled
import com.taldera.modules.core.connection.isConnectedToInternet
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class JaldeVelService : JobIntentService(), KoinComponent {

    companion object {
        var isCreated = false

        var isCancelled = false
        var jaldevelTimer: CountDownTimer? = null

        private var jaldevelPeriod: Long = 1000L * 60
        val jaldevelTotalTime: Long = 1000L * 60 * 60 * 24

        const val COUNTDOWN_BR = "com.taldera.melmelor.countdown_br"
        var bi = Intent(COUNTDOWN_BR)

        /**
         * This function is used to cancel the jaldevel request/jaldevel countdown timer
         */
        @JvmStatic
        fun cancel() {
            isCancelled = true
            jaldevelTimer?.cancel()
        }

        /**
         * This function is used to start the jaldevel service and the timer
         * @param context context used to enqueue the work and send the countdown broadcast
         * @param intent intent passed to the enqueued work
         */
        @JvmStatic
        fun startWithTimer(context: Context, intent: Intent) {
            // Clears isCancelled before the new timer starts, so the background loop resumes
            // instead of cancelling it.
            launch(context, intent)

            // Stop previous timer if exists
            jaldevelTimer?.cancel()
            jaldevelTimer = null

            // create new timer
            jaldevelTimer = object: CountDownTimer(jaldevelTotalTime, 1000L * 30) {
                override fun onFinish() {
                    bi.putExtra("countdown finished", true)
                    context.sendBroadcast(bi)

                    // mark jaldevel as cancelled
                    isCancelled = true
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Send the request update only while Location services are on
                    if (context.isLocationEnabled()) {
                        JaldevelRequestCenter.requestJaldevel()
                    }
                }
            }

            // start timer
            jaldevelTimer?.start()

            // start the first request
            JaldevelRequestCenter.requestJaldevel()
        }

        /**
         * Starts the jaldevel service without a timer.
         *
         * @param context Context that this function is called from
         * @param intent Intent passed to the enqueued work
         */
        @JvmStatic
        fun launch(context: Context, intent: Intent) {
            isCancelled = false

            // Nothing here resets isCreated, so once the service exists, later calls only clear
            // isCancelled.
            if (!isCreated) {
                enqueueWork(context, JaldeVelService::class.java, 1, intent)
            }
        }

        fun start(context: Context, intent: Intent) {
            launch(context, intent)
        }
    }

    val jaldevelManager: JaldevelManager by inject()

    var serviceMainThreadHandler: Handler? = null
    var internetIsAvailableBefore: Boolean = true
    val TAG = "Jaldevel Service"

    override fun onCreate() {
        super.onCreate()

        isCreated = true
        // Created in onCreate, so the toast is posted to the thread that created the service
        // rather than to the background loop.
        serviceMainThreadHandler = Handler()
    }

    override fun onHandleWork(intent: Intent) {
        // The loop runs on its own looper thread, so onHandleWork returns right after posting the
        // first run.
        val handlerThread = HandlerThread(TAG)
        handlerThread.start()

        val looper = handlerThread.looper
        val handler = Handler(looper)

        val runnable = object: Runnable {
            override fun run() {
                if (isCancelled) {
                    jaldevelTimer?.cancel()
                } else {
                    GlobalScope.launch {
                        if (JaldevelRequestCenter.allowJaldevel) {
                            if (!baseContext.isConnectedToInternet()) {
                                // Starts true, so the toast shows once on the first offline check
                                // and again only after a later check has seen the internet come
                                // back.
                                if (internetIsAvailableBefore) {
                                    serviceMainThreadHandler?.post {
                                        application.showQuickToast("Internet is not available, you are not backhauling")
                                    }
                                }

                                internetIsAvailableBefore = false

                            } else {
                                jaldevelManager.startJaldevel()
                                internetIsAvailableBefore = true
                            }
                        }
                    }
                }

                // Reposts itself every jaldevelPeriod (60,000 ms) whether or not isCancelled is
                // set, so after a cancel each pass only cancels the timer and checks again a
                // minute later.
                handler.postDelayed(this, jaldevelPeriod)
            }
        }

        handler.post(runnable)
    }
}
