/*
 * Handles a click on the frequency slot list screen by stopping any scan and disconnecting, wiping
 * stored data in the background, and going to the login screen.
 */
package app.onboarding.frequency.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.view.FrequencySlotListFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FrequencySlotListClickListener(private val fragment: FrequencySlotListFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.connectionViewModel.stopScanAndDisconnect()
        // The wipe runs on GlobalScope, so the navigation below does not wait for it to finish.
        GlobalScope.launch {
            fragment.garbageMan.wipeAllData()
        }
        fragment.findNavController().navigate(R.id.action_frequencySlotListFragment_to_loginFragment)
    }
}
