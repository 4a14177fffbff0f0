/*
 * A suspending task that wipes all stored data through the fragment's garbageMan and then clears
 * the keystore, in that order.
 */
package app.melmelor.settings.listeners

import com.taldera.melmelor.settings.view.SettingFragment

class WipeAllDataTask(
    private val fragment: SettingFragment
) {

    suspend operator fun invoke() {
        fragment.garbageMan.wipeAllData()
        fragment.garbageMan.clearKeystore()
    }
}
