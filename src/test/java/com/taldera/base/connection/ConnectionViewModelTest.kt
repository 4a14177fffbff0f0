/*
 * Pairs the radio through ConnectionViewModel. The view model is taken from the Koin context after
 * RadioLink plugs the radio in but before any connect, so the view model makes the connection
 * itself. The tests check the pair state, the device status the view model publishes, how
 * connectionState reaches observers according to their lifecycle, and unpairing and pairing again
 * from the drawer action.
 */
package com.taldera.base.connection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.transport.GTConnectionState
import com.taldera.android.sdk.transport.GTDeviceType
import com.taldera.base.connection.ConnectionViewModel.PairState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

/**
 * Pairing as onboarding's pair screen and the drawer drive it, through the app's connection view model, with the
 * radio plugged in over USB.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionViewModelTest {
    private lateinit var link: RadioLink
    private lateinit var viewModel: ConnectionViewModel

    @Before
    fun plugIn() {
        link = RadioLink()
        viewModel = KoinContextHandler.get().get()
    }

    @After
    fun tearDown() = link.close()

    @Test
    fun pairScreenPairsTheAttachedRadioAndShowsItsStatus() {
        viewModel.pairToTaldeRa()
        await(30000) { viewModel.pairStateLiveData.value == PairState.PAIRING_SUCCESSFUL }

        val status = viewModel.deviceStatusLiveData.value!!
        assertEquals(GTDeviceType.PRO_USB, status.deviceType)
        assertEquals(GTConnectionState.CONNECTED, status.connectionState)
        // System info lands in the same status object after the connection, so the test waits on
        // that object's field.
        await(30000) { status.systemInfoResponseData != null }
        assertEquals("3", status.batteryLevel)
        assertEquals("2.0.20", status.systemInfoResponseData!!.firmwareVersion.toString())
        assertEquals("GT2000000001", status.systemInfoResponseData!!.serialNumber)

        // polled every 5 minutes
        link.radio.setBattery(1, true)
        // The wait is 300000 ms for the five-minute poll plus 30000 ms of margin.
        await(330000) { status.batteryLevel == "1" }
        assertEquals(true, status.batteryChargeState)
    }

    @Test
    fun connectionStateReachesEachResumedScreen() {
        // the first screen to observe is stopped, the second in front
        val stopped = Screen(Lifecycle.State.CREATED)
        val resumed = Screen(Lifecycle.State.RESUMED)
        val states = mutableListOf<GTConnectionState>()
        // A CREATED owner counts as not started, so its observer gets no values; only the resumed
        // owner's observer records states.
        viewModel.connectionState.observe(stopped, Observer { })
        viewModel.connectionState.observe(resumed, Observer { states += it })
        viewModel.pairToTaldeRa()
        await(30000) { GTConnectionState.CONNECTED in states }

        // an observer that leaves from its own callback, and the stopped screen leaving, keep the other's in place
        viewModel.connectionState.observe(resumed, object : Observer<GTConnectionState> {
            // This observer removes itself during dispatch, and the resumed screen's first
            // observer must still go on to see DISCONNECTED.
            override fun onChanged(state: GTConnectionState?) = viewModel.connectionState.removeObserver(this)
        })
        viewModel.connectionState.removeObservers(stopped)
        viewModel.pairOrDisconnect()
        await { GTConnectionState.DISCONNECTED in states }
    }

    /**
     * A lifecycle owner fixed at the given state, with no lifecycle events after it is built.
     */
    private class Screen(state: Lifecycle.State) : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = state }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun drawerUnpairsAndPairsAgain() {
        viewModel.pairToTaldeRa()
        await(30000) { link.manager.isConnected }

        viewModel.pairOrDisconnect()
        // pairOrDisconnect disconnects while connected and pairs while disconnected, so calling it
        // twice returns to CONNECTED.
        await { viewModel.deviceStatusLiveData.value?.connectionState == GTConnectionState.DISCONNECTED }

        viewModel.pairOrDisconnect()
        await(30000) { viewModel.deviceStatusLiveData.value?.connectionState == GTConnectionState.CONNECTED }
        // Pairing again through the drawer must also leave the pair state at PAIRING_SUCCESSFUL.
        assertEquals(PairState.PAIRING_SUCCESSFUL, viewModel.pairStateLiveData.value)
    }
}
