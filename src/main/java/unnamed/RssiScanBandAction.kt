/*
 * Invoked as a callback, it picks an action by mode: 0 and 1 retitle the toolbar before starting a
 * VHF or UHF scan on the view model, 2 pops the navigation back stack, and any other mode throws
 * NullPointerException.
 */
package unnamed

import com.taldera.android.sdk.transport.responses.RssiScanResult
import com.taldera.debug_tools.R
import com.taldera.debug_tools.rssi.RssiGraphFragment

class RssiScanBandAction(val mode: Int, val fragment: RssiGraphFragment) : Function0<Unit> {
  override fun invoke() {
    when (mode) {
      0 -> { fragment.setToolbarTitle(fragment.getString(R.string.rssi_vhf_title))
            fragment.rssiViewModel.startScan(RssiScanResult.ScanBand.VHF) }
      1 -> { fragment.setToolbarTitle(fragment.getString(R.string.rssi_uhf_title))
            fragment.rssiViewModel.startScan(RssiScanResult.ScanBand.UHF) }
      2 -> fragment.navController.popBackStack()
      else -> throw NullPointerException()
    }
  }
}
