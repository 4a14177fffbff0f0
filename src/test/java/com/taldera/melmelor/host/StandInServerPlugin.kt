package com.taldera.melmelor.host

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric calls this before it creates the app for each test. The app fixes its services' base URLs when they are
 * first loaded, which its Application does at start, so the stand-in server is up and named before then, in every
 * test, whichever test class runs first.
 */
class StandInServerPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Host.startServer()
    }
}
