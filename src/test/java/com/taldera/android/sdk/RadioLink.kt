package com.taldera.android.sdk

import android.os.Looper
import com.felhr.usbserial.UsbSerialDevice
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.GTDeviceType
import com.taldera.melmelor.host.Host
import com.taldera.stubs.radio.Radio
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's radio link as the tests drive it: the app's own connection manager (from its Koin modules) and the
 * radio stand-in plugged in over USB.
 */
class RadioLink {
    val radio: Radio = Host.plugInRadio(RuntimeEnvironment.getApplication())
    val manager: GTConnectionManager = KoinContextHandler.get().get()

    /** Pairs over USB as the app does when a radio is attached. */
    fun connect(): RadioLink {
        manager.scanAndConnect(GTDeviceType.PRO_USB)
        await { manager.isConnected }
        return this
    }

    /** Unplugs the cable end and stops the app, so nothing of this test reaches the next one. */
    fun close() {
        manager.disconnect()
        UsbSerialDevice.setReceiver(null)
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    companion object {
        /**
         * Runs the app until [done] holds; fails after [appMillis] of the app's time and then up to 20 s of real time with the
         * clock held, for background work that a loaded machine makes slower than the app's time allows.
         */
        fun await(appMillis: Long = 5000, done: () -> Boolean) =
            check(run(appMillis, done) || settle(done)) { "not reached within $appMillis ms" }

        private fun settle(done: () -> Boolean): Boolean {
            val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
            while (System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(10)
            }
            return false
        }

        /** Lets [appMillis] of the app's time pass. */
        fun pass(appMillis: Long) {
            run(appMillis) { false }
        }

        /**
         * Runs the main looper while the connection thread works, advancing the app's clock in steps of at least 10 ms, until
         * [done] holds or [appMillis] have passed.
         */
        private fun run(appMillis: Long, done: () -> Boolean): Boolean {
            val main = shadowOf(Looper.getMainLooper())
            val step = maxOf(10L, appMillis / 1000)
            var waited = 0L
            while (true) {
                main.idle()
                if (done()) return true
                if (waited >= appMillis) return false
                Thread.sleep(2)
                main.idleFor(Duration.ofMillis(step))
                waited += step
            }
        }
    }
}
