/*
 * No-argument callback that pops the RSSI graph fragment's navigation back stack. The Boolean
 * result of the pop is ignored.
 */
package app.debug.rssi

import com.taldera.debug_tools.rssi.RssiGraphFragment

class PopBackStackAction(private val fragment: RssiGraphFragment) : () -> Unit {
    override fun invoke() {
        fragment.navController.popBackStack()
    }

}
